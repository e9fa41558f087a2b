/*
 * OK handler of the seconds-out-of-range error dialog; showDialog(2) reopens the dialog that
 * ShowTimeDialogClickListener opens, so the time can be entered again.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;

class InvalidSecondsOkListener implements DialogInterface.OnClickListener {
	final RegistConfirmClickListener confirmListener;

	InvalidSecondsOkListener(RegistConfirmClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.confirmListener.regist.showDialog(2);
	}
}
