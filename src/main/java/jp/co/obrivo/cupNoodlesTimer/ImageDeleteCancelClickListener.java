/*
 * Cancel handler of the image-delete dialog from RegistImageDeleteLongClickListener; it only
 * dismisses the dialog, so the current image and imageBytes stay as they are.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;

class ImageDeleteCancelClickListener implements View.OnClickListener {
	final RegistImageDeleteLongClickListener longClickListener;
	final AlertDialog deleteDialogShow;

	ImageDeleteCancelClickListener(RegistImageDeleteLongClickListener longClickListener, AlertDialog dialog) {
		this.longClickListener = longClickListener;
		this.deleteDialogShow = dialog;
	}

	@Override
	public void onClick(View v) {
		this.deleteDialogShow.dismiss();
	}
}
