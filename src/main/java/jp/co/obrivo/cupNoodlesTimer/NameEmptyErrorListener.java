/*
 * On OK in the empty-name error dialog, reopens the Detail screen's managed dialog with id 1.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NameEmptyErrorListener implements OnClickListener {
	final TradeNameConfirmListener owner;
	
	NameEmptyErrorListener(TradeNameConfirmListener owner){
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int which) {
		owner.detail.showDialog(1);
	}
	
}
