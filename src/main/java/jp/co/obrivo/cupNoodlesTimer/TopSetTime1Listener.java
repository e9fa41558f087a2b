/*
 * Selects the 1-minute preset on Top. It shows btn_settime_1_on, resets the other three preset
 * images to their off state and stores 1 in settimeMin; settimeSec is left unchanged.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

/*
 * リスナークラス 時間セットボタン1（1分）
 * 	用途 : 他の時間セットボタンの画像をリセットして、このボタンのオン時画像を表示する。
 */
class TopSetTime1Listener implements View.OnClickListener
{
	// 親クラスの外部クラス参照
	final Top top;
	TopSetTime1Listener(Top top)
	{
		// 親クラスの外部クラス参照
		this.top = top;
	}

	@Override
	public void onClick(View view)
	{
		// ボタンイメージ変更
		top.settime1Image.setImageResource(R.drawable.btn_settime_1_on);
		top.settime2Image.setImageResource(R.drawable.btn_settime_2);
		top.settime3Image.setImageResource(R.drawable.btn_settime_3);
		top.settime4Image.setImageResource(R.drawable.btn_settime_4);

		// 設定時間（分）を記憶
		top.settimeMin = 1;
	}

}
