/*
 * OK handler of the notice dialog from RegistSaveClickListener; its onClick is empty, so pressing
 * OK only closes the dialog.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;

class RegistNoticeOkListener implements DialogInterface.OnClickListener {
	final RegistSaveClickListener saveListener;

	RegistNoticeOkListener(RegistSaveClickListener saveListener) {
		this.saveListener = saveListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
