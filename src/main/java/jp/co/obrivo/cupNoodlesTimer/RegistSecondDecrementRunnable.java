/*
 * One tick of the repeating second decrement on the Regist time dialog. It reads SecondView from
 * timeDialogView, steps the value down by one with wraparound, writes it back and reposts itself
 * after 100 ms.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.widget.TextView;

class RegistSecondDecrementRunnable implements Runnable {
	final RegistSecondDecrementLongClickListener longClickListener;

	RegistSecondDecrementRunnable(RegistSecondDecrementLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	@Override
	public void run() {
		this.longClickListener.regist.SecondView = (TextView)this.longClickListener.regist.timeDialogView.findViewById(R.id.SecondView);
		CharSequence cs = this.longClickListener.regist.SecondView.getText();
		String targetStr = "00";
		if (cs.length() != 0) {
			int targetInt = Integer.parseInt(cs.toString().trim().replace("\n", ""));
			// Examples: "30" gives "29"; 0 or below wraps to "59"; any value above 59 also becomes
			// "59"; empty text gives "00". Non-numeric text makes parseInt throw.
			if (targetInt <= 0) {
				targetStr = "59";
			} else {
				if (targetInt > 59) {
					targetStr = "59";
				} else {
					--targetInt;
					targetStr = String.valueOf(targetInt);
				}

				if (targetStr.length() == 1) {
					targetStr = "0" + targetStr;
				}
			}
		}

		this.longClickListener.regist.SecondView.setText(targetStr, TextView.BufferType.NORMAL);
		this.longClickListener.regist.handler.postDelayed(this, 100L);
	}
}
