/*
 * Shows Regist's managed dialog 0 on click; the name and time buttons use ids 1 and 2.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class ShowImageDialogClickListener implements View.OnClickListener {
	final Regist regist;

	ShowImageDialogClickListener(Regist regist) {
		this.regist = regist;
	}

	@Override
	public void onClick(View v) {
		this.regist.showDialog(0);
	}
}
