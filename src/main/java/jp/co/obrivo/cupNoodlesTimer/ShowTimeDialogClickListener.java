/*
 * Shows Regist's managed dialog 2; the three time-error OK listeners reopen this same id.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class ShowTimeDialogClickListener implements View.OnClickListener {
	final Regist regist;

	ShowTimeDialogClickListener(Regist regist) {
		this.regist = regist;
	}

	@Override
	public void onClick(View v) {
		this.regist.showDialog(2);
	}
}
