/*
 * Because onTouch returns true, the view's own onTouchEvent never runs, so click listeners on the
 * same view never fire.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.MotionEvent;
import android.view.View;

/*
 * タッチイベントを消費して、背景への伝播をブロックするだけ
 */
class DetailTouchBlocker implements View.OnTouchListener
{
	// 外部クラスのデータ参照
	final Detail detail;

	DetailTouchBlocker(Detail detail)
	{
		this.detail = detail;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// イベントを消費する
		return true;
	}
}
