/*
 * On OK in the seconds-range error dialog, reopens the Detail screen's managed dialog with id 2.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class TimeRangeErrorListener implements OnClickListener {
	final TimeConfirmListener owner;
	
	TimeRangeErrorListener(TimeConfirmListener owner){
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int which) {
		owner.detail.showDialog(2);
	}
	
}
