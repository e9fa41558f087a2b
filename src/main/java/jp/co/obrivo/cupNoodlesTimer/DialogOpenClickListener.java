/*
 * Opens Detail's dialog with id 0 on a tap, but only while Detail is in edit mode; otherwise the
 * tap does nothing.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class DialogOpenClickListener implements View.OnClickListener {
	final Detail detail;

	DialogOpenClickListener(final Detail detail) {
		this.detail = detail;
	}

	public void onClick(final View view) {
		if (this.detail.editMode) {
			this.detail.showDialog(0);
		}
	}
}
