/*
 * A long press stores a new RegistMinuteDecrementRunnable in Regist.timerRunnable, replacing any
 * earlier one, and posts it to Regist.handler after 100 ms.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class RegistMinuteDecrementLongClickListener implements View.OnLongClickListener {
	final Regist regist;

	RegistMinuteDecrementLongClickListener(Regist regist) {
		this.regist = regist;
	}

	@Override
	public boolean onLongClick(View v) {
		this.regist.timerRunnable = new RegistMinuteDecrementRunnable(this);
		this.regist.handler.postDelayed(this.regist.timerRunnable, 100L);
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
