/*
 * A long press stores a new MinuteDecrementRunnable in Detail.repeatRunnable and posts it on
 * Detail's handler after 100 ms, starting the repeated minute countdown.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class MinuteDecrementLongClickListener implements View.OnLongClickListener {

	final Detail detail;

	MinuteDecrementLongClickListener(final Detail detail) {
		this.detail = detail;
	}

	public boolean onLongClick(final View view) {
		this.detail.repeatRunnable = new MinuteDecrementRunnable(this);
		this.detail.handler.postDelayed(this.detail.repeatRunnable, 100);
		return false;
	}
}
