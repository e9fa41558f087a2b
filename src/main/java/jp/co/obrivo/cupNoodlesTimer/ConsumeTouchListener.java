/*
 * Touch listener that consumes every touch event by returning true, so nothing further handles
 * touches on its view.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

	final Detail detail;

	ConsumeTouchListener(final Detail detail) {
		this.detail = detail;
	}

	public boolean onTouch(final View v, final MotionEvent event) {
		//何もせず消費
		return true;
	}
}
