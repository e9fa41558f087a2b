/*
 * A long press stores a new SecondIncrementRunnable in Detail.repeatRunnable and posts it on
 * Detail's handler after 100 ms, starting the repeated seconds count-up.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class SecondIncrementLongClickListener implements View.OnLongClickListener {

	final Detail detail;

	SecondIncrementLongClickListener(final Detail detail) {
		this.detail = detail;
	}

	public boolean onLongClick(final View view) {
		this.detail.repeatRunnable = new SecondIncrementRunnable(this);
		this.detail.handler.postDelayed(this.detail.repeatRunnable, 100);
		return false;
	}
}
