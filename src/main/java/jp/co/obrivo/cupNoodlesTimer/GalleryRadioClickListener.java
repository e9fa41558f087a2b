/*
 * Forwards a click on the gallery option to selectRadioGroup by checking galleryRadio
 * programmatically.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class GalleryRadioClickListener implements View.OnClickListener {
	final Regist regist;

	GalleryRadioClickListener(Regist regist) {
		this.regist = regist;
	}

	@Override
	public void onClick(View v) {
		this.regist.selectRadioGroup.check(R.id.galleryRadio);
	}
}
