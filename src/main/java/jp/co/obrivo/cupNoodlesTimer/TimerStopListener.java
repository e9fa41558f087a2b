/*
 * Handles the stop button on TimerCount. It sets RESULT_OK with an Intent aimed at Top, cancels
 * the vibration, stops the countdown through stopTimer and finishes the activity.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/*
 * リスナークラス ストップウォッチ画面の停止ボタン
 */
class TimerStopListener implements View.OnClickListener
{
	// 外部クラスのデータ参照
	final TimerCount timerCount;

	TimerStopListener(TimerCount timerCount)
	{
		this.timerCount = timerCount;
	}

	@Override
	public void onClick(View view)
	{
		// 親アクティビティにOKを返すIntent
		Intent finishIntent = new Intent();

		// 親アクティビティにOKを通知
		finishIntent.setClass(timerCount,Top.class);
		// setResult runs before finish so that the caller receives the result.
		timerCount.setResult(Activity.RESULT_OK, finishIntent);

		// バイブレータ停止
		timerCount.vibrator.cancel();
		// カウントダウン停止
		timerCount.stopTimer();

		// ストップウォッチアクティビティ終了
		timerCount.finish();
	}
}
