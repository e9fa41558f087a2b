/*
 * Confirm handler of the image-delete dialog. It resets the Regist image view to the noodle_dammy
 * drawable and clears imageBytes, so a later save stores null in trade_image, then closes the
 * dialog.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

class ImageClearClickListener implements View.OnClickListener {
	final RegistImageDeleteLongClickListener longClickListener;
	final AlertDialog deleteDialogShow;

	ImageClearClickListener(RegistImageDeleteLongClickListener longClickListener, AlertDialog dialog) {
		this.longClickListener = longClickListener;
		this.deleteDialogShow = dialog;
	}

	@Override
	public void onClick(View v) {
		Drawable drawable = this.longClickListener.regist.getResources().getDrawable(R.drawable.noodle_dammy);
		this.longClickListener.regist.imageGallerySelect.setImageDrawable(drawable);
		this.longClickListener.regist.imageBytes = null;
		this.deleteDialogShow.dismiss();
	}
}
