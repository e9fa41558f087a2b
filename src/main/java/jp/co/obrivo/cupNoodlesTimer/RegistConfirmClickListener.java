/*
 * Confirm handler of the Regist time dialog. It reads the minute and second counters and validates
 * them. A valid time is written into SelectTime as "MM:SS"; otherwise an error dialog is shown
 * whose OK reopens the time dialog. There are three error cases: either field empty, both values
 * zero, or seconds above 59. The time dialog is dismissed on every path once the branch has run.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class RegistConfirmClickListener implements View.OnClickListener {
	final Regist regist;
	final AlertDialog timeDialogShow;

	RegistConfirmClickListener(Regist regist, AlertDialog dialog) {
		this.regist = regist;
		this.timeDialogShow = dialog;
	}

	@Override
	public void onClick(View v) {
		// SelectTime is looked up in the activity layout, while the counters come from
		// timeDialogView, the time dialog's content.
		this.regist.selectTimeEdit = (EditText)this.regist.findViewById(R.id.SelectTime);
		this.regist.MinuteView = (TextView)this.regist.timeDialogView.findViewById(R.id.MinuteView);
		this.regist.SecondView = (TextView)this.regist.timeDialogView.findViewById(R.id.SecondView);
		CharSequence cs1 = this.regist.MinuteView.getText();
		CharSequence cs2 = this.regist.SecondView.getText();
		if (cs1.length() != 0 && cs2.length() != 0) {
			int minutes = Integer.parseInt(cs1.toString().trim().replace("\n", ""));
			int seconds = Integer.parseInt(cs2.toString().trim().replace("\n", ""));
			// The zero check runs before the range check, so "00:75" reaches the seconds error and
			// "00:00" reaches the zero-time error.
			if (minutes == 0 && seconds == 0) {
				AlertDialog.Builder customDialog = new AlertDialog.Builder(this.regist);
				LayoutInflater inflater = LayoutInflater.from(this.regist);
				// zeroTimeErrorView is reused for the title and then the contents; only the
				// contents view stays in the field.
				this.regist.zeroTimeErrorView = inflater.inflate(R.layout.dialog_title_notice, null);
				customDialog.setCustomTitle(this.regist.zeroTimeErrorView);
				this.regist.zeroTimeErrorView = inflater.inflate(R.layout.dialog_contents_edit_err4, null);
				customDialog.setView(this.regist.zeroTimeErrorView);
				customDialog.setPositiveButton("OK", new ZeroTimeOkListener(this));
				AlertDialog customDialogShow = customDialog.create();
				customDialogShow.show();
			} else if (seconds > 59) {
				AlertDialog.Builder errDialog = new AlertDialog.Builder(this.regist);
				CharSequence errTit = this.regist.getResources().getText(R.string.edit_err_notice_str);
				CharSequence errMsg = this.regist.getResources().getText(R.string.edit_err5_str);
				errDialog.setTitle(errTit);
				errDialog.setMessage(errMsg);
				errDialog.setPositiveButton("OK", new InvalidSecondsOkListener(this));
				AlertDialog errDialogShow = errDialog.create();
				errDialogShow.show();
			} else {
				// %02d pads single digits. For example, minutes 3 and seconds 5 give "03:05".
				String minSet = String.format("%02d", minutes);
				String secSet = String.format("%02d", seconds);
				this.regist.selectTimeEdit.setText(minSet + ":" + secSet, TextView.BufferType.NORMAL);
			}
		} else {
			AlertDialog.Builder errDialog = new AlertDialog.Builder(this.regist);
			CharSequence errTit = this.regist.getResources().getText(R.string.edit_err_notice_str);
			CharSequence errMsg = this.regist.getResources().getText(R.string.edit_err3_str);
			errDialog.setTitle(errTit);
			errDialog.setMessage(errMsg);
			errDialog.setPositiveButton("OK", new MissingTimeOkListener(this));
			AlertDialog errDialogShow = errDialog.create();
			errDialogShow.show();
		}

		// This runs after any error dialog has been shown, so only the error dialog stays up, and
		// its OK reopens dialog 2.
		this.timeDialogShow.dismiss();
	}
}
