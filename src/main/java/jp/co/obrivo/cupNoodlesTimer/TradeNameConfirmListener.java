/*
 * Checks the name typed in the name dialog. If it is empty or longer than 20 characters, it sets
 * Detail.nameValid to false and shows an error dialog, whose OK handler reopens Detail dialog 1.
 * Otherwise it copies the text into the detail screen's name edit field and sets nameValid to
 * true. EditToggleListener refuses to save while nameValid is false.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView.BufferType;

class TradeNameConfirmListener implements OnClickListener{
	final AlertDialog dialog;
	final Detail detail;
	TradeNameConfirmListener(Detail detail,final AlertDialog dialog){
		this.detail = detail;
		this.dialog = dialog;

	}
	public void onClick(View v){
		detail.tradeNameEdit = (EditText)detail.findViewById(R.id.DetailTradeName);
		detail.nameEdit = (EditText)detail.nameDialogView.findViewById(R.id.NameView);
		CharSequence dialog_str = detail.nameEdit.getText();
		
		// The length is checked on the raw text, so a name made only of spaces counts as
		// non-empty.
		if(dialog_str.length() == 0){
			detail.nameValid = false;
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(detail);
        	LayoutInflater dlg_inflater = LayoutInflater.from(detail);
        	detail.nameEmptyErrorView = dlg_inflater.inflate(R.layout.dialog_title_notice, null);
        	alertDialogBuilder.setCustomTitle(detail.nameEmptyErrorView);
        	detail.nameEmptyErrorView = dlg_inflater.inflate(R.layout.dialog_contents_edit_err1, null);
        	alertDialogBuilder.setView(detail.nameEmptyErrorView);
        	alertDialogBuilder.setPositiveButton("OK",new NameEmptyErrorListener(this));
        	AlertDialog alertDialog = alertDialogBuilder.create();
        	alertDialog.show();
			
		}else if(dialog_str.length() > 20){
			// A name of exactly 20 characters passes; 21 or more fails.
			detail.nameValid = false;
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(detail);
        	LayoutInflater dlg_inflater = LayoutInflater.from(detail);
        	detail.nameLengthErrorView = dlg_inflater.inflate(R.layout.dialog_title_notice, null);
        	alertDialogBuilder.setCustomTitle(detail.nameLengthErrorView);
        	detail.nameLengthErrorView = dlg_inflater.inflate(R.layout.dialog_contents_edit_err2, null);
        	alertDialogBuilder.setView(detail.nameLengthErrorView);
        	alertDialogBuilder.setPositiveButton("OK",new NameTooLongErrorListener(this));
        	AlertDialog alertDialog = alertDialogBuilder.create();
        	alertDialog.show();
        	
		}else{
			// nameValid becomes true only on this path, which is what later lets
			// EditToggleListener save.
			detail.tradeNameEdit.setText(dialog_str,BufferType.NORMAL);
			detail.nameValid = true;
		}
		// After the dialog is dismissed, its window is still asked to keep the soft keyboard
		// visible.
		dialog.dismiss();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
