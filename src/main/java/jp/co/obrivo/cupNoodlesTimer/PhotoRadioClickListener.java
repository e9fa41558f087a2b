/*
 * Forwards a click on the photo option to selectRadioGroup by checking photoRadio, so the group
 * keeps a single selection.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class PhotoRadioClickListener implements View.OnClickListener {
	final Regist regist;

	PhotoRadioClickListener(Regist regist) {
		this.regist = regist;
	}

	@Override
	public void onClick(View v) {
		this.regist.selectRadioGroup.check(R.id.photoRadio);
	}
}
