/*
 * Cancel handler for the image-delete confirmation built by ImageDeleteLongClickListener: it only
 * dismisses that dialog, leaving the trade image and its database row as they were.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final ImageDeleteLongClickListener parent;
	final AlertDialog dialog;

	DismissDialogClickListener(final ImageDeleteLongClickListener parent, final AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	public void onClick(final View view) {
		this.dialog.dismiss();
	}
}
