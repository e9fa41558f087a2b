/*
 * OK handler of the error dialog shown when the minute or second field is empty; showDialog(2)
 * reopens the time dialog.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;

class MissingTimeOkListener implements DialogInterface.OnClickListener {
	final RegistConfirmClickListener confirmListener;

	MissingTimeOkListener(RegistConfirmClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.confirmListener.regist.showDialog(2);
	}
}
