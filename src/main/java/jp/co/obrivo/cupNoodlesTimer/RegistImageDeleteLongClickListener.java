/*
 * On a long press of the Regist image, builds an image-delete confirmation dialog from a title
 * layout and a contents layout with two image buttons, then shows it. Cancel is wired to
 * ImageDeleteCancelClickListener and confirm to ImageClearClickListener; both hold this listener
 * and the shown dialog.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

class RegistImageDeleteLongClickListener implements View.OnLongClickListener {
	final Regist regist;

	RegistImageDeleteLongClickListener(Regist regist) {
		this.regist = regist;
	}

	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this.regist);
		LayoutInflater inflater = LayoutInflater.from(this.regist);
		this.regist.imageDeleteDialogView = inflater.inflate(R.layout.dialog_title_image_delete, null);
		deleteDialog.setCustomTitle(this.regist.imageDeleteDialogView);
		// imageDeleteDialogView is overwritten with the contents view, and the button lookups below read from
		// it.
		this.regist.imageDeleteDialogView = inflater.inflate(R.layout.dialog_contents_image_delete, null);
		deleteDialog.setView(this.regist.imageDeleteDialogView);
		// positiveButton and negativeButton are fields of Regist, so each long press replaces the
		// previous references.
		this.regist.positiveButton = (ImageView)this.regist.imageDeleteDialogView.findViewById(R.id.positiveButton);
		this.regist.negativeButton = (ImageView)this.regist.imageDeleteDialogView.findViewById(R.id.negativeButton);
		AlertDialog deleteDialogShow = deleteDialog.create();
		deleteDialogShow.show();
		this.regist.negativeButton.setOnClickListener(new ImageDeleteCancelClickListener(this, deleteDialogShow));
		this.regist.positiveButton.setOnClickListener(new ImageClearClickListener(this, deleteDialogShow));
		// Returning true consumes the long press, so no ordinary click on the image follows it.
		return true;
	}
}
