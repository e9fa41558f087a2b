/*
 * In edit mode, a long press opens a confirmation dialog for removing the trade image of the
 * Detail entry whose row id is held here. The cancel button gets a DismissDialogClickListener and
 * the confirm button gets a ClearTradeImageClickListener. Both receive this listener so they can
 * reach Detail and the id.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

class ImageDeleteLongClickListener implements View.OnLongClickListener {

	final Detail detail;
	final String id;

	ImageDeleteLongClickListener(final Detail detail, final String id) {
		this.detail = detail;
		this.id = id;
	}

	public boolean onLongClick(final View view) {

		if (this.detail.editMode) {

			AlertDialog.Builder imageDeleteDialog = new AlertDialog.Builder(this.detail);
			LayoutInflater imageDeleteFactory = LayoutInflater.from(this.detail);

			// Detail.dialogView is reused: it first holds the title layout, then is overwritten by
			// the content layout whose two buttons are looked up below.
			this.detail.dialogView = imageDeleteFactory.inflate(R.layout.dialog_title_image_delete, null);
			imageDeleteDialog.setCustomTitle(this.detail.dialogView);

			this.detail.dialogView = imageDeleteFactory.inflate(R.layout.dialog_contents_image_delete, null);
			imageDeleteDialog.setView(this.detail.dialogView);
			this.detail.positiveButton = (ImageView) this.detail.dialogView.findViewById(R.id.positiveButton);
			this.detail.negativeButton = (ImageView) this.detail.dialogView.findViewById(R.id.negativeButton);
			AlertDialog dialog = imageDeleteDialog.create();

			dialog.show();

			this.detail.negativeButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
			this.detail.positiveButton.setOnClickListener(new ClearTradeImageClickListener(this, dialog));
		}

		// Returning true consumes the long press even outside edit mode, so no ordinary click
		// follows it.
		return true;
	}
}
