/*
 * Shows btn_start_on while the start button is pressed and btn_start on release. Returning false
 * lets the view's click listener still run.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class TopStartTouchListener implements View.OnTouchListener
{
	// 親クラスの外部クラス参照
	final Top top;
	TopStartTouchListener(Top top)
	{
		// 親クラスの外部クラス参照
		this.top = top;
	}

	/**
	 * The view must be an ImageView, or the cast below throws ClassCastException.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// ViewからImageViewに変換
		ImageView image = (ImageView)view;

		// 指を押した場合、スタートボタン 画像変更
		if( event.getAction() == MotionEvent.ACTION_DOWN ) {
			image.setImageResource(R.drawable.btn_start_on);
		// 指を離した場合、スタートボタン 画像変更
		} else if( event.getAction() == MotionEvent.ACTION_UP ) {
			image.setImageResource(R.drawable.btn_start);
		}

		// イベントは消費せず、クリック処理へ渡す
		return false;
	}
}
