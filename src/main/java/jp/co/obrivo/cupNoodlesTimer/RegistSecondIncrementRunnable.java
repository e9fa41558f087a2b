/*
 * Adds one second to the time dialog's seconds field, wrapping 59 to 00 and padding to two digits,
 * then reposts itself every 100 ms.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.widget.TextView;

class RegistSecondIncrementRunnable implements Runnable {
	final RegistSecondIncrementLongClickListener longClickListener;

	RegistSecondIncrementRunnable(RegistSecondIncrementLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void run() {
		this.longClickListener.regist.SecondView = (TextView)this.longClickListener.regist.timeDialogView.findViewById(R.id.SecondView);
		CharSequence cs = this.longClickListener.regist.SecondView.getText();
		String targetStr = "00";
		if (cs.length() != 0) {
			// Spaces and newlines are stripped first; text that is still not an integer makes
			// parseInt throw.
			int targetInt = Integer.parseInt(cs.toString().trim().replace("\n", ""));
			if (targetInt < 0) {
				targetStr = "00";
			} else {
				if (targetInt >= 59) {
					targetStr = "00";
				} else {
					++targetInt;
					targetStr = String.valueOf(targetInt);
				}

				if (targetStr.length() == 1) {
					targetStr = "0" + targetStr;
				}
			}
		}

		this.longClickListener.regist.SecondView.setText(targetStr, TextView.BufferType.NORMAL);
		// Reposts with no stop condition, so it repeats until the callback is removed from the
		// handler.
		this.longClickListener.regist.handler.postDelayed(this, 100L);
	}
}
