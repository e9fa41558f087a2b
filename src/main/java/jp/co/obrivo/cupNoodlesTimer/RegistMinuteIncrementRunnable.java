/*
 * One tick of the repeating minute increment on the Regist time dialog. It reads MinuteView from
 * timeDialogView, adds one with wraparound, writes the value back and reposts itself after 100 ms.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.widget.TextView;

class RegistMinuteIncrementRunnable implements Runnable {
	final RegistMinuteIncrementLongClickListener longClickListener;

	RegistMinuteIncrementRunnable(RegistMinuteIncrementLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void run() {
		this.longClickListener.regist.MinuteView = (TextView)this.longClickListener.regist.timeDialogView.findViewById(R.id.MinuteView);
		CharSequence cs = this.longClickListener.regist.MinuteView.getText();
		String targetStr = "00";
		if (cs.length() != 0) {
			int targetInt = Integer.parseInt(cs.toString().trim().replace("\n", ""));
			// Examples: "08" gives "09"; 99 or above wraps to "00"; a negative value also gives
			// "00"; empty text gives "00". Non-numeric text makes parseInt throw.
			if (targetInt < 0) {
				targetStr = "00";
			} else {
				if (targetInt >= 99) {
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

		this.longClickListener.regist.MinuteView.setText(targetStr, TextView.BufferType.NORMAL);
		this.longClickListener.regist.handler.postDelayed(this, 100L);
	}
}
