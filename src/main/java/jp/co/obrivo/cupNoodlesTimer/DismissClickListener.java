/*
 * Click listener that dismisses the AlertDialog passed to its constructor, with no other effect on
 * Regist or stored data.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final Regist regist;
	final AlertDialog dialog;

	DismissClickListener(final Regist regist, final AlertDialog dialog) {
		this.regist = regist;
		this.dialog = dialog;
	}

	public void onClick(final View view) {
		this.dialog.dismiss();
	}
}
