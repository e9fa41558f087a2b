/*
 * Shows Detail's dialog with id 2 on a tap, only while Detail is in edit mode; otherwise the tap
 * is ignored.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class TimeDialogOpenClickListener implements View.OnClickListener {
	final Detail detail;

	TimeDialogOpenClickListener(final Detail detail) {
		this.detail = detail;
	}

	public void onClick(final View view) {
		if (this.detail.editMode) {
			this.detail.showDialog(2);
		}
	}
}
