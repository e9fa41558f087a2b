package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

/**
 * Opens dialog 1 of Regist.
 */
class ShowSecondDialogClickListener implements View.OnClickListener {
	final Regist regist;

	ShowSecondDialogClickListener(Regist regist) {
		this.regist = regist;
	}

	@Override
	public void onClick(View v) {
		this.regist.showDialog(1);
	}
}
