package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

/**
 * Opens dialog 1, but only in edit mode.
 */
class DialogOneClickListener implements View.OnClickListener {
	final Detail detail;

	DialogOneClickListener(final Detail detail) {
		this.detail = detail;
	}

	public void onClick(final View view) {
		if (this.detail.editMode) {
			this.detail.showDialog(1);
		}
	}
}
