/*
 * On OK in the name-too-long error dialog, reopens the Detail screen's managed dialog with id 1.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NameTooLongErrorListener implements OnClickListener {
	final TradeNameConfirmListener owner;
	
	NameTooLongErrorListener(TradeNameConfirmListener owner){
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int which) {
		owner.detail.showDialog(1);
	}
	
}
