/*
 * Outside edit mode, a click starts TimerCount with Detail's selected minutes and seconds as the
 * SETTTIME_MIN and SETTTIME_SEC extras. It then sets Detail's result to RESULT_OK with that intent
 * and finishes Detail. In edit mode the click does nothing.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class StartTimerClickListener implements View.OnClickListener {

	final Detail detail;

	StartTimerClickListener(final Detail detail) {
		this.detail = detail;
	}

	public void onClick(final View view) {
		
		if (!this.detail.editMode) {
			/* 現在の画面からタイマー画面へintentを発行 */
			Intent timerIntent = new Intent (); timerIntent.setClass(this.detail, TimerCount.class);
			
			/* 設定時間をセット */
			timerIntent.putExtra("SETTTIME_MIN", this.detail.selectMinutes);
			timerIntent.putExtra("SETTTIME_SEC", this.detail.selectSeconds);
			timerIntent.setClassName("jp.co.obrivo.cupNoodlesTimer", "jp.co.obrivo.cupNoodlesTimer.TimerCount");
			this.detail.startActivity(timerIntent);

			this.detail.setResult(Activity.RESULT_OK, timerIntent);

			/* Detailを破棄する */
			this.detail.finish();
		}
	}
}
