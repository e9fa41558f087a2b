/*
 * Cancel handler for the delete dialog built by CustomItemLongClickListener; it only dismisses
 * that dialog and leaves the list entry untouched.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;

class CustomDeleteCancelClickListener implements View.OnClickListener {
	final CustomItemLongClickListener longClickListener;
	final AlertDialog deleteDialogShow;

	CustomDeleteCancelClickListener(CustomItemLongClickListener longClickListener, AlertDialog dialog) {
		this.longClickListener = longClickListener;
		this.deleteDialogShow = dialog;
	}

	@Override
	public void onClick(View v) {
		this.deleteDialogShow.dismiss();
	}
}
