/*
 * Carries out a delete chosen from the dialog opened by a long press on Custom's list. It removes
 * the Entry_Tbl row whose _id is the id of the NoodleItem at position. It then starts a new Custom
 * with RELOAD_FLG set, finishes the old instance and dismisses the dialog.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class DeleteEntryListener implements View.OnClickListener
{
	// 外部クラスのデータ参照
	final CustomItemLongClickListener owner;
	// カスタムアクティビティのリストビュー
	final AdapterView listView;
	// リストビューの選択項目の位置指数
	final int position;
	// ダイアログの参照
	final AlertDialog dialog;

	DeleteEntryListener(CustomItemLongClickListener owner, AdapterView listView, int position, AlertDialog dialog)
	{
		// 外部クラスのデータ参照
		this.owner = owner;
		// カスタムアクティビティのリストビュー
		this.listView = listView;
		// リストビューの選択項目の位置指数
		this.position = position;
		// ダイアログの参照
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0)
	{
		// 定型処理でDBを開ける。１．DBオブジェクト取得
		SQLiteDatabase db = null;
		owner.custom.dbHelper = EntryDbHelper.getInstance(owner.custom.getBaseContext());
		// ２．DBオブジェクトを書き込み可能な状態で開く
		if(owner.custom.dbHelper != null) {
			// listView must be a ListView for the cast below to work. The where clause is built
			// from the item's id, so id 7 gives "_id = 7".
			db =owner.custom.dbHelper.getWritableDatabase();
		}
		// ３．選択項目のIDで削除 戻り値判定はなし
		db.delete("Entry_Tbl", "_id = " + ((NoodleItem)((ListView) listView).getItemAtPosition(position)).id, null);
		// ４．クローズ
		db.close();

		// カスタムアクティビティを再起動
		Intent intent = new Intent();

		// カスタムアクティビティをセットして、リロードフラグONでIntent格納
		intent.setClass(owner.custom,Custom.class);
		// The setClassName call below sets the same Custom component that setClass already set.
		intent.putExtra("RELOAD_FLG", true);

		// クラス名で明示的に指定
		intent.setClassName("jp.co.obrivo.cupNoodlesTimer", "jp.co.obrivo.cupNoodlesTimer.Custom");

		// カスタムアクティビティ起動
		owner.custom.startActivity(intent);
		// カスタムアクティビティ終了
		owner.custom.finish();
		// リストビュークリックでポップアップしたダイアログの破棄
		dialog.dismiss();
	}
}
