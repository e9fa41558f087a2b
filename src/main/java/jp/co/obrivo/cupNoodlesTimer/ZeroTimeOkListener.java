/*
 * OK handler of the zero-time error dialog from RegistConfirmClickListener; showDialog(2) reopens
 * the time dialog so a nonzero time can be entered.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;

class ZeroTimeOkListener implements DialogInterface.OnClickListener {
	final RegistConfirmClickListener confirmListener;

	ZeroTimeOkListener(RegistConfirmClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.confirmListener.regist.showDialog(2);
	}
}
