/*
 * Shows Detail's dialog with id 1 on a tap, only while Detail is in edit mode; otherwise the tap
 * is ignored.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class NameDialogOpenClickListener implements View.OnClickListener {
	final Detail detail;

	NameDialogOpenClickListener(final Detail detail) {
		this.detail = detail;
	}

	public void onClick(final View view) {
		if (this.detail.editMode) {
			this.detail.showDialog(1);
		}
	}
}
