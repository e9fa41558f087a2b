/*
 * Confirms the image source chosen in Regist's radio dialog. The checked button is looked up in
 * dialogView: if it is radioGallery, Regist.imageGallery runs, otherwise cameraImage does. The
 * dialog is then dismissed.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;

class RadioSelectClickListener implements View.OnClickListener {
	final Regist regist;
	final AlertDialog dialog;

	RadioSelectClickListener(final Regist regist, final AlertDialog dialog) {
		this.regist = regist;
		this.dialog = dialog;
	}

	public void onClick(final View view) {

		this.regist.imageSourceRadio = (RadioButton) this.regist.dialogView.findViewById(this.regist.selectRadioGroup.getCheckedRadioButtonId());

		// With nothing checked the id is -1, the lookup gives null, and the camera branch runs.
		if (this.regist.imageSourceRadio == this.regist.radioGallery) {
			this.regist.imageGallery();
		} else {
			this.regist.cameraImage();
		}

		this.dialog.dismiss();
	}
}
