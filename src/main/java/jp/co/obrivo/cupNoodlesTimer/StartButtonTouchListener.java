/*
 * Swaps the start button image, showing the pressed drawable on ACTION_DOWN and the normal one on
 * ACTION_UP. Returning false leaves the event unconsumed, so the view's own click handling still
 * runs.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class StartButtonTouchListener implements View.OnTouchListener {

	final Detail detail;

	StartButtonTouchListener(final Detail detail) {
		this.detail = detail;
	}

	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		ImageView imgVw = (ImageView) view;
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			imgVw.setImageResource(R.drawable.btn_start_custom_on);
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			imgVw.setImageResource(R.drawable.btn_start_custom);
		}
		return false;
	}
}
