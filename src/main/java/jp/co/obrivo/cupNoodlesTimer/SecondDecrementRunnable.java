/*
 * Each run lowers the seconds field in Detail's time dialog by one and reposts itself after 100
 * ms, so it keeps repeating while it stays posted.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.widget.TextView;

class SecondDecrementRunnable implements Runnable {

	final SecondDecrementLongClickListener parent;

	SecondDecrementRunnable(SecondDecrementLongClickListener parent) {
		this.parent = parent;
	}

	public void run() {

		String wkScd;

		this.parent.detail.secondView = (TextView) this.parent.detail.timeDialogView.findViewById(R.id.SecondView);
		CharSequence wkScd_CS = this.parent.detail.secondView.getText();

		if (wkScd_CS.length() != 0) {

			int tmpScd = Integer.parseInt(wkScd_CS.toString().trim()
					.replace("\n", ""));

			// Wraps around: 0 or less and anything over 59 become 59, and other values drop by
			// one; e.g. 10 gives 9, padded below to 09, while empty text gives 00.
			if (tmpScd <= 0)
				wkScd = "59";
			else if (tmpScd > 59)
				wkScd = "59";
			else {
				tmpScd--;
				wkScd = String.valueOf(tmpScd);
			}
			if (wkScd.length() == 1)
				wkScd = "0" + wkScd;
		} else {
			wkScd = "00";
		}

		this.parent.detail.secondView.setText(wkScd, TextView.BufferType.NORMAL);

		// 繰り返し100msecで呼び出す
		this.parent.detail.handler.postDelayed(this, 100);
	}
}
