package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Clears the stored product image for the record and shows the placeholder image.
 */
class ClearTradeImageClickListener implements View.OnClickListener {

	final ImageDeleteLongClickListener parent;
	final AlertDialog dialog;

	ClearTradeImageClickListener(final ImageDeleteLongClickListener parent, final AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	public void onClick(final View view) {

		/****************************/
		/*    更新処理              */
		/****************************/
		// Gets the data repository in write mode
		this.parent.detail.dbHelper = EntryDbHelper.getInstance(this.parent.detail.getBaseContext());

		SQLiteDatabase db = null;

		if (this.parent.detail.dbHelper != null) {
			db = this.parent.detail.dbHelper.getWritableDatabase();
		}

		// Create a new map of values, where column names are the keys
		ContentValues values = new ContentValues();
		// The image is cleared by writing an empty string to trade_image, not by deleting the row.
		values.put("trade_image", "");

		// Which row to update, based on the ID
		String selection = "_id = ?";
		// Updates only the row whose _id equals the id given to the long-click listener.
		String[] selectionArgs = new String[] { String.valueOf(this.parent.id) };

		// 更新実行
		db.update("Entry_Tbl", values, selection, selectionArgs);

		// DB クローズ
		db.close();

		Drawable dw = this.parent.detail.getResources().getDrawable(R.drawable.noodle_dammy);
		this.parent.detail.tradeImage.setImageDrawable(dw);

		// The in-memory bitmap is dropped as well, so the screen stays in step with the database.
		this.parent.detail.imageBytes = null;

		this.dialog.dismiss();
	}
}
