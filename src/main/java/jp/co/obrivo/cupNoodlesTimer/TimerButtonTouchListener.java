/*
 * Swaps the button image to btn_back_on while pressed and back to btn_back on release. Returning
 * false lets the click listener still fire.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class TimerButtonTouchListener implements View.OnTouchListener
{
	// 外部クラスのデータ参照
	final TimerCount timerCount;

	TimerButtonTouchListener(TimerCount timerCount)
	{
		// 外部クラス参照
		this.timerCount = timerCount;
	}

	/**
	 * The view this listener is set on must be an ImageView; otherwise the cast below throws
	 * ClassCastException on the first touch.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// ViewからImageViewに変換
		ImageView image = (ImageView)view;

		// 指を押した場合
		if( event.getAction() == MotionEvent.ACTION_DOWN ) {
			image.setImageResource(R.drawable.btn_back_on);
		}
		// 指を離した場合
		else if( event.getAction() == MotionEvent.ACTION_UP ) {
			image.setImageResource(R.drawable.btn_back);
		}

		// イベントは消費せず、クリック処理へ渡す
		return false;
	}
}
