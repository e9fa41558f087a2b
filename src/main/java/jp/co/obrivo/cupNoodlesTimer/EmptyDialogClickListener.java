/*
 * Dialog button callback with an empty body, so pressing the button leaves only the dialog's own
 * dismissal to happen.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final EditToggleListener editToggleListener;

	EmptyDialogClickListener(final EditToggleListener editToggleListener) {
		this.editToggleListener = editToggleListener;
	}

	public void onClick(final DialogInterface dialog, final int whichButton) {
		/* 何もしない */
	}
}
