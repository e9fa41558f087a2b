/*
 * Starts a new Top carrying setMinutes and setSeconds under SETTTIME_MIN and SETTTIME_SEC, the
 * keys TopStartTimerListener also uses, then finishes TimerCount. Unlike TimerStopListener, it
 * calls neither stopTimer nor vibrator.cancel.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.Intent;
import android.view.View;

/*
 * リスナークラス ストップウォッチ画面のTOPボタン
 * 	用途 : 設定時間を持ってトップ画面へ戻る。
 */
class TimerToTopListener implements View.OnClickListener
{
	// 外部クラスのデータ参照
	final TimerCount timerCount;
	TimerToTopListener(TimerCount timerCount)
	{
		this.timerCount = timerCount;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(timerCount.getApplication(),Top.class);
		// 設定時間を渡すためにIntentに再度格納
		intent.putExtra("SETTTIME_MIN", timerCount.setMinutes);	// 設定分
		intent.putExtra("SETTTIME_SEC", timerCount.setSeconds);	// 設定秒
		// トップアクティビティ起動
		timerCount.startActivity(intent);
		// ストップウォッチアクティビティ終了
		timerCount.finish();
	}
}
