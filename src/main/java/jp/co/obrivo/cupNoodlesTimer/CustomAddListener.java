/*
 * Handles Custom's add button. It counts the Entry_Tbl rows through the shared EntryDbHelper. At
 * 30 or more rows it shows a notice dialog; below 30 it opens Regist, reports RESULT_OK to
 * Custom's caller and finishes Custom. The database is closed before the branch, so maxId carries
 * the count past the close.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;

class CustomAddListener implements View.OnClickListener
{
	// 外部クラスのデータ参照
	final Custom custom;

	CustomAddListener(Custom custom)
	{
		this.custom = custom;
	}

	@Override
	public void onClick(View view)
	{
		SQLiteDatabase db = null;
		custom.dbHelper = EntryDbHelper.getInstance(custom.getBaseContext());
		// DBを書き込み可能な状態で開く
		if(custom.dbHelper != null) {
			db = custom.dbHelper.getWritableDatabase();
		}
		// 登録済みネタ一覧をカーソルで取得
		Cursor cursor = db.query(
			"Entry_Tbl",
			new String[]{"_id" ,"trade_name", "substr('0'||select_time,-5,5) as select_time", "trade_image"},
			null, null, null, null, "select_time ASC");
		// カーソルの総個数
		int maxId = cursor.getCount();

		// 実際登録されているネタ数が30以上の場合
		if(maxId >= 30) {
			// ネタ数オーバー通知ダイアログを構える
			AlertDialog.Builder builder = new AlertDialog.Builder(custom);
			LayoutInflater factory = LayoutInflater.from(custom);
			// The dialogView field holds the title view first and is overwritten by the body view
			// at the next inflate. The builder keeps its own reference to each view.
			custom.dialogView = factory.inflate(R.layout.dialog_title_notice, null);
			builder.setCustomTitle(custom.dialogView);

			// 本文ビュー
			custom.dialogView = factory.inflate(R.layout.dialog_contents_edit_err6, null);

			builder.setView(custom.dialogView);

			// OKボタン（処理なし）のリスナー設定
			DialogDismissListener dialogListener = new DialogDismissListener(this);
			// The listener does nothing, so pressing OK only closes the dialog, which AlertDialog
			// does by itself.
			builder.setPositiveButton("OK", dialogListener );
			builder.create().show();
		}
		cursor.close();

		// ４．クローズ
		db.close();

		// ネタ数が30件未満の場合のみ、登録アクティビティを起動する
		if(maxId < 30) {
			// 登録アクティビティを起動するIntent
			Intent intent = new Intent();

			// Registクラスをクラス名で指定
			intent.setClassName("jp.co.obrivo.cupNoodlesTimer", "jp.co.obrivo.cupNoodlesTimer.Regist");
			// 登録アクティビティ呼び出し
			custom.startActivity(intent);

			// 親アクティビティにOKを通知、アクティビティを終了
			custom.setResult(Activity.RESULT_OK, intent);
			custom.finish();
		}
	}
}
