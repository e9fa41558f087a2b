/*
 * Validates the minute and second values entered in the time dialog. When they pass, it writes
 * them as zero-padded "mm:ss" text into the detail screen's time edit field. An empty field, a
 * time of zero, or seconds above 59 each opens its own error dialog, whose OK handler reopens
 * Detail dialog 2. The source dialog is dismissed on every path.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.BufferType;

class TimeConfirmListener implements OnClickListener{
	final AlertDialog dialog;
	final Detail detail;
	TimeConfirmListener(Detail detail,final AlertDialog dialog){
		this.detail = detail;
		this.dialog = dialog;
	}
	public void onClick(View v){
		detail.selectTimeEdit = (EditText)detail.findViewById(R.id.DetailSelectTime);
		detail.minuteView = (TextView)detail.timeDialogView.findViewById(R.id.MinuteView);
		detail.secondView = (TextView)detail.timeDialogView.findViewById(R.id.SecondView);
		
		CharSequence minute_dialog_str = detail.minuteView.getText();
		CharSequence second_dialog_str = detail.secondView.getText();

		// If either field is empty, the error is shown before any parsing is attempted.
		if(minute_dialog_str.length() == 0 ||
		   second_dialog_str.length() == 0){
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(detail);
        	alertDialogBuilder.setTitle(detail.getResources().getText(R.string.edit_err_notice_str));
        	alertDialogBuilder.setMessage(detail.getResources().getText(R.string.edit_err3_str));
        	alertDialogBuilder.setPositiveButton("OK",new TimeEmptyErrorListener(this));
        	
        	AlertDialog alertDialog = alertDialogBuilder.create();
        	alertDialog.show();
			
		}else{
			// Surrounding spaces and newlines are stripped first, so a value such as " 5\n" parses
			// as 5.
			int minute = Integer.parseInt(minute_dialog_str.toString().trim().replace("\n",""));
			int second = Integer.parseInt(second_dialog_str.toString().trim().replace("\n",""));
			
			// Zero is checked before the range, so "00" and "00" reports the zero-time error, not
			// a range error.
			if(minute == 0 && second == 0){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(detail);
	        	LayoutInflater dlg_inflater = LayoutInflater.from(detail);
	        	detail.zeroTimeErrorView = dlg_inflater.inflate(R.layout.dialog_title_notice, null);
	        	alertDialogBuilder.setCustomTitle(detail.zeroTimeErrorView);
	        	detail.zeroTimeErrorView = dlg_inflater.inflate(R.layout.dialog_contents_edit_err4, null);
	        	alertDialogBuilder.setView(detail.zeroTimeErrorView);
	        	alertDialogBuilder.setPositiveButton("OK",new ZeroTimeErrorListener(this));
	        	AlertDialog alertDialog = alertDialogBuilder.create();
	        	alertDialog.show();
			}else if(second > 59){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(detail);
	        	alertDialogBuilder.setTitle(detail.getResources().getText(R.string.edit_err_notice_str));
	        	alertDialogBuilder.setMessage(detail.getResources().getText(R.string.edit_err5_str));
	        	alertDialogBuilder.setPositiveButton("OK",new TimeRangeErrorListener(this));
	    
	        	AlertDialog alertDialog = alertDialogBuilder.create();
	        	alertDialog.show();
			}else{
				// For example, minute 3 and second 5 give "03:05", while minute 120 gives
				// "120:05", since %02d only pads to at least two digits.
				detail.selectTimeEdit.setText(String.format("%02d", minute) + ":" + 
			                      String.format("%02d", second),
			                      BufferType.NORMAL);
			}
		}
		// The time dialog closes even when an error dialog was just opened; the error's OK handler
		// is what brings it back.
		dialog.dismiss();
	}
}
