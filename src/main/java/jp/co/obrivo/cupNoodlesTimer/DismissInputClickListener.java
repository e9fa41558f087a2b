/*
 * Closes the dialog it was given, then sets that dialog window's soft input mode to always hidden
 * so the on-screen keyboard is kept down.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

class DismissInputClickListener implements View.OnClickListener {
	final Regist regist;
	final AlertDialog dialog;

	DismissInputClickListener(final Regist regist, final AlertDialog dialog) {
		this.regist = regist;
		this.dialog = dialog;
	}

	public void onClick(final View view) {
		this.dialog.dismiss();
		this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
