/*
 * Shows Regist's managed dialog 1 on click; the activity creates that dialog and caches it.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class ShowNameDialogClickListener implements View.OnClickListener {
	final Regist regist;

	ShowNameDialogClickListener(Regist regist) {
		this.regist = regist;
	}

	@Override
	public void onClick(View v) {
		this.regist.showDialog(1);
	}
}
