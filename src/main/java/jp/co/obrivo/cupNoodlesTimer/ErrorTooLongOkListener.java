/*
 * OK handler for the over-20-character name notice raised by NameInputClickListener; it reaches
 * Regist through that listener and shows Regist's dialog with id 1.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;

class ErrorTooLongOkListener implements DialogInterface.OnClickListener {
	final NameInputClickListener parent;

	ErrorTooLongOkListener(final NameInputClickListener parent){
		this.parent = parent;
	}

	public void onClick(final DialogInterface dialog, final int whichButton){
		this.parent.regist.showDialog(1);
	}
}
