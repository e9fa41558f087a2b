/*
 * Confirms the name typed in Regist's name dialog. An empty name, or one longer than 20
 * characters, opens a notice whose OK button asks Regist for dialog 1 through ErrorEmptyOkListener
 * or ErrorTooLongOkListener. A valid name is copied into Regist's TradeName field.
 * Regist.dialogShown records the outcome: false after an error, true after success. In every case
 * the input dialog is closed and its keyboard hidden.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

class NameInputClickListener implements View.OnClickListener {
	final Regist regist;
	final AlertDialog dialog;

	NameInputClickListener(final Regist regist, final AlertDialog dialog) {
		this.regist = regist;
		this.dialog = dialog;
	}

	public void onClick(final View view) {

		this.regist.editTradeName = (EditText) this.regist.findViewById(R.id.TradeName);

		this.regist.nameContents = (EditText) this.regist.nameDialogView.findViewById(R.id.NameView);
		CharSequence namCS = this.regist.nameContents.getText();

		// Length counts chars of the CharSequence, so 20 is the longest accepted name and 21 is
		// rejected.
		if (namCS.length() == 0) {

			this.regist.dialogShown = false;

			AlertDialog.Builder nameErrorEntryDialog = new AlertDialog.Builder(this.regist);
			LayoutInflater nameErrorEntryFactory = LayoutInflater.from(this.regist);

			// nameEmptyErrorView first holds the title view and is then replaced by the content
			// view; nameLengthErrorView below follows the same pattern.
			this.regist.nameEmptyErrorView = nameErrorEntryFactory.inflate(R.layout.dialog_title_notice, null);
			nameErrorEntryDialog.setCustomTitle(this.regist.nameEmptyErrorView);

			this.regist.nameEmptyErrorView = nameErrorEntryFactory.inflate(R.layout.dialog_contents_edit_err1, null);
			nameErrorEntryDialog.setView(this.regist.nameEmptyErrorView);
			nameErrorEntryDialog.setPositiveButton("OK", new ErrorEmptyOkListener(this));
			nameErrorEntryDialog.create().show();

		} else if (namCS.length() > 20) {

			this.regist.dialogShown = false;

			AlertDialog.Builder nameLengthErrorDialog = new AlertDialog.Builder(this.regist);
			LayoutInflater nameLengthErrorFactory = LayoutInflater.from(this.regist);

			this.regist.nameLengthErrorView = nameLengthErrorFactory.inflate(R.layout.dialog_title_notice, null);
			nameLengthErrorDialog.setCustomTitle(this.regist.nameLengthErrorView);

			this.regist.nameLengthErrorView = nameLengthErrorFactory.inflate(R.layout.dialog_contents_edit_err2, null);
			nameLengthErrorDialog.setView(this.regist.nameLengthErrorView);
			nameLengthErrorDialog.setPositiveButton("OK", new ErrorTooLongOkListener(this));
			nameLengthErrorDialog.create().show();

		} else {

			this.regist.editTradeName.setText(namCS,TextView.BufferType.NORMAL);
			this.regist.dialogShown = true;
		}

		// Runs on all three paths, after any notice dialog has already been shown.
		this.dialog.dismiss();
		this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
