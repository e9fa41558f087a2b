/*
 * Save handler of the Regist screen. When Regist.dialogShown is true, it inserts one row into
 * Entry_Tbl with the trade name, the SelectTime text and the image bytes. It then opens Custom
 * with REG_CUS_FLG set to true and finishes Regist. Otherwise it shows a notice dialog and saves
 * nothing.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class RegistSaveClickListener implements View.OnClickListener {
	final Regist regist;

	RegistSaveClickListener(Regist regist) {
		this.regist = regist;
	}

	@Override
	public void onClick(View v) {
		if (this.regist.dialogShown) {
			this.regist.dbHelper = EntryDbHelper.getInstance(this.regist.getBaseContext());
			SQLiteDatabase db = null;
			// If getInstance returns null, db stays null and the whole click does nothing, with no
			// message to the user.
			if (this.regist.dbHelper != null) {
				db = this.regist.dbHelper.getWritableDatabase();
			}

			if (db != null) {
				ContentValues val = new ContentValues();
				this.regist.editTradeName = (EditText)this.regist.findViewById(R.id.TradeName);
				String trade_name = this.regist.editTradeName.getText().toString();
				this.regist.selectTimeEdit = (EditText)this.regist.findViewById(R.id.SelectTime);
				String select_time = this.regist.selectTimeEdit.getText().toString();
				val.put("trade_name", trade_name);
				val.put("select_time", select_time);
				// imageBytes is null after ImageClearClickListener runs; in that case trade_image
				// is stored as SQL NULL.
				val.put("trade_image", this.regist.imageBytes);
				db.insert("Entry_Tbl", null, val);
				db.close();
				Intent activity = new Intent();
				activity.setClass(this.regist, Custom.class);
				activity.putExtra("REG_CUS_FLG", true);
				// setClassName replaces the component set by setClass with the same target, so
				// both lines name Custom.
				activity.setClassName("jp.co.obrivo.cupNoodlesTimer", "jp.co.obrivo.cupNoodlesTimer.Custom");
				this.regist.startActivity(activity);
				// finish() removes Regist from the back stack, so pressing back in Custom does not
				// return to the filled form.
				this.regist.finish();
			}
		} else {
			AlertDialog.Builder noticeDialog = new AlertDialog.Builder(this.regist);
			LayoutInflater inflater = LayoutInflater.from(this.regist);
			this.regist.nameDialogView = inflater.inflate(R.layout.dialog_title_notice, null);
			noticeDialog.setCustomTitle(this.regist.nameDialogView);
			this.regist.nameDialogView = inflater.inflate(R.layout.dialog_contents_edit_err1, null);
			noticeDialog.setView(this.regist.nameDialogView);
			noticeDialog.setPositiveButton("OK", new RegistNoticeOkListener(this));
			AlertDialog noticeDialogShow = noticeDialog.create();
			noticeDialogShow.show();
		}

	}
}
