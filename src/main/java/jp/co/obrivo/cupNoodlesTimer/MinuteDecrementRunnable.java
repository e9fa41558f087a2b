/*
 * Each run lowers the minute field in Detail's time dialog by one and reposts itself after 100 ms,
 * so it keeps repeating while it stays posted.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.widget.TextView;

class MinuteDecrementRunnable implements Runnable {
	
	final MinuteDecrementLongClickListener parent;

	MinuteDecrementRunnable(MinuteDecrementLongClickListener parent) {
		this.parent = parent;
	}

	public void run() {

		String wkMin;

		this.parent.detail.minuteView = (TextView) this.parent.detail.timeDialogView.findViewById(R.id.MinuteView);
		CharSequence wkMin_CS = this.parent.detail.minuteView.getText();

		if (wkMin_CS.length() != 0) {

			int tmpMin = Integer.parseInt(wkMin_CS.toString().trim()
					.replace("\n", ""));

			// Wraps around: 0 or less and anything over 99 become 99, and other values drop by
			// one; e.g. 10 gives 9, padded below to 09, while empty text gives 00.
			if (tmpMin <= 0)
				wkMin = "99";
			else if (tmpMin > 99)
				wkMin = "99";
			else {
				tmpMin--;
				wkMin = String.valueOf(tmpMin);
			}
			if (wkMin.length() == 1)
				wkMin = "0" + wkMin;
		} else {
			wkMin = "00";
		}

		this.parent.detail.minuteView.setText(wkMin, TextView.BufferType.NORMAL);

		// 繰り返し100msecで呼び出す
		this.parent.detail.handler.postDelayed(this, 100);

	}
}
