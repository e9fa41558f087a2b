/*
 * One tick of the repeating minute decrement on the Regist time dialog. It reads MinuteView from
 * timeDialogView, steps the value down by one with wraparound, writes it back and reposts itself
 * after 100 ms.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.widget.TextView;

class RegistMinuteDecrementRunnable implements Runnable {
	final RegistMinuteDecrementLongClickListener longClickListener;

	RegistMinuteDecrementRunnable(RegistMinuteDecrementLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void run() {
		this.longClickListener.regist.MinuteView = (TextView)this.longClickListener.regist.timeDialogView.findViewById(R.id.MinuteView);
		CharSequence cs = this.longClickListener.regist.MinuteView.getText();
		String targetStr = "00";
		if (cs.length() != 0) {
			int targetInt = Integer.parseInt(cs.toString().trim().replace("\n", ""));
			// Examples: "10" gives "09"; 0 or below wraps to "99"; any value above 99 also becomes
			// "99"; empty text gives "00". Non-numeric text makes parseInt throw.
			if (targetInt <= 0) {
				targetStr = "99";
			} else {
				if (targetInt > 99) {
					targetStr = "99";
				} else {
					--targetInt;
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
