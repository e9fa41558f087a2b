/*
 * Each run raises the seconds field in Detail's time dialog by one and reposts itself after 100
 * ms, so it keeps repeating while it stays posted.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.widget.TextView;

class SecondIncrementRunnable implements Runnable {

	final SecondIncrementLongClickListener parent;

	SecondIncrementRunnable(SecondIncrementLongClickListener parent) {
		this.parent = parent;
	}

	public void run() {

		String wkScd;

		this.parent.detail.secondView = (TextView) this.parent.detail.timeDialogView.findViewById(R.id.SecondView);
		CharSequence wkScd_CS = this.parent.detail.secondView.getText();

		if (wkScd_CS.length() != 0) {

			int tmpScd = Integer.parseInt(wkScd_CS.toString().trim()
					.replace("\n", ""));

			// Wraps around: negatives and 59 or more become 00, and other values rise by one; e.g.
			// 58 gives 59, 59 gives 00, 8 gives 09 after padding.
			if (tmpScd < 0)
				wkScd = "00";
			else if (tmpScd >= 59)
				wkScd = "00";
			else {
				tmpScd++;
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
