/*
 * A long press stores a new SecondDecrementRunnable in Detail.repeatRunnable and posts it on
 * Detail's handler after 100 ms, starting the repeated seconds countdown.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class SecondDecrementLongClickListener implements View.OnLongClickListener {

	final Detail detail;

	SecondDecrementLongClickListener(final Detail detail) {
		this.detail = detail;
	}

	public boolean onLongClick(final View view) {
		this.detail.repeatRunnable = new SecondDecrementRunnable(this);
		this.detail.handler.postDelayed(this.detail.repeatRunnable, 100);
		return false;
	}
}
