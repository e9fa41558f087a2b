package jp.co.obrivo.cupNoodlesTimer;

import android.content.Intent;
import android.view.View;

/*
 * リスナークラス トップ画面のスタートボタン
 * 	用途 : トップ画面の設定時間とフラグを持って、ストップウォッチ画面へ遷移する。
 */
class TopStartTimerListener implements View.OnClickListener
{
	// 親アクティビティの外部クラス参照
	final Top top;
	/**
	 * Starts the countdown with the chosen minutes, settimeSec seconds and topFlag as TOP_FLG.
	 */
	TopStartTimerListener(Top top)
	{
		this.top = top;
	}

	@Override
	public void onClick(View view)
	{
		// ストップウォッチアクティビティへ設定を渡すIntent
		Intent intent = new Intent();

		// ストップウォッチアクティビティをセット
		intent.setClass(top,TimerCount.class);

		// 設定分を渡す
		intent.putExtra("SETTTIME_MIN", top.settimeMin);
		// 設定秒を渡す
		intent.putExtra("SETTTIME_SEC", top.settimeSec);

		// トップアクティビティのフラグをIntentに格納
		intent.putExtra("TOP_FLG", top.topFlag);

		// クラス名で明示的に指定
		intent.setClassName("jp.co.obrivo.cupNoodlesTimer", "jp.co.obrivo.cupNoodlesTimer.TimerCount");

		// ストップウォッチアクティビティ呼び出し
		top.startActivity(intent);
	}
}
