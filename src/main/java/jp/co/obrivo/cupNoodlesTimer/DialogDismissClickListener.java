/*
 * Click handler that only dismisses the AlertDialog it was built with; the stored Regist reference
 * is not read here.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final Regist regist;
	final AlertDialog selectDialogShow;

	DialogDismissClickListener(Regist regist, AlertDialog dialog) {
		this.regist = regist;
		this.selectDialogShow = dialog;
	}

	@Override
	public void onClick(View v) {
		this.selectDialogShow.dismiss();
	}
}
