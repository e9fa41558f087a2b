/*
 * OK handler for the empty-name notice raised by NameInputClickListener; it reaches Regist through
 * that listener and shows Regist's dialog with id 1.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;

class ErrorEmptyOkListener implements DialogInterface.OnClickListener {
	final NameInputClickListener parent;

	ErrorEmptyOkListener(final NameInputClickListener parent) {
		this.parent = parent;
	}

	public void onClick(final DialogInterface dialog, final int whichButton) {
		this.parent.regist.showDialog(1);
	}
}
