/*
 * Closes the given alert dialog when the view is clicked; the stored Detail reference is kept but
 * not used here.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener{
	final AlertDialog dialog;
	final Detail detail;
	DismissDialogListener(Detail detail,final AlertDialog dialog){
		this.detail = detail;
		this.dialog = dialog;
	}
	public void onClick(View v){
		dialog.dismiss();
	}
}
