/*
 * Builds the list screen of saved cup-noodle entries: it picks a theme from three boolean extras,
 * reads every row of Entry_Tbl ordered by timer length, and hands the rows as NoodleItem objects
 * to NoodleListAdapter. Item taps, long taps, the done button and the add button each get a
 * listener built with this activity, so further navigation lives in those classes. The database is
 * opened and closed within onCreate, and the list holds copied strings and decoded bitmaps rather
 * than an open cursor.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Custom extends Activity {

	//DB 헬퍼 오브젝트
	EntryDbHelper dbHelper;

	View dialogView;

	View customDialogView;

	//이미지 표시용
	ImageView positiveButton;
	ImageView negativeButton;
	
	/**REG_CUS_FLG：trueの場合CustomTheme2を適用する*/
	private boolean regCusFlg;
	
	/**DEL_CUS_FLG：trueの場合CustomTheme3を適用する*/
	private boolean delCusFlg;

	/**RELOAD_FLG：trueの場合CustomTheme4を適用する*/
	private boolean reloadFlg;
	
	/**
	 * カスタム画面の設定を開始する
	 *
	 * 1.前画面からの情報を取得して、レイアウト初期化<br />
	 * 1-1.テーマ選択
	 * <p>
	 * 2.リストビューの作成<br />
	 * 2-1.TOPデータの取得(トレードネーム、タイマー時間、タイマー画像)<br />
	 * 2-2.カスタムアダプターの作成<br />
	 * <p>
	 * 3.クリックリスナーの登録<br />
	 * 3-1.リストクリックリスナーの登録<br />
	 * 3-2.リストロングクリックリスナーの登録<br />
	 * 3-3.完了ボタンクリックリスナーの登録<br />
	 * 3-4.追加ボタンクリックリスナーの登録<br />
	 *
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		/**DBから取得した各情報を格納するリスト */
		List<NoodleItem> customlist = new ArrayList<NoodleItem>();
		/**カスタムアダプター */
		NoodleListAdapter adapter;
		/**カスタム画面の表示View */
		ListView customView;
		/**完了ボタン */
		ImageButton returnButton;
		/**追加ボタン */
		ImageButton plusButton;

		/*****************************************************************************/
		// 1.前画面からの情報を取得して、レイアウト初期化
		/*****************************************************************************/

		//1.前画面からのデータの取得
		Intent intent_tmp = this.getIntent();
		// setTheme runs before super.onCreate and setContentView so the chosen theme applies to
		// the inflated layout; when several flags are true the last call wins, e.g. REG_CUS_FLG
		// and RELOAD_FLG both true give CustomTheme4.
		regCusFlg = intent_tmp.getBooleanExtra("REG_CUS_FLG", false);
		//1-1.テーマ選択
		if (regCusFlg == true) {
			setTheme(R.style.CustomTheme2);
		}
		delCusFlg = intent_tmp.getBooleanExtra("DEL_CUS_FLG", false);
		if(delCusFlg==true){
			setTheme(R.style.CustomTheme3);
		}
		reloadFlg = intent_tmp.getBooleanExtra("RELOAD_FLG", false);
		if(reloadFlg==true){
			setTheme(R.style.CustomTheme4);
		}
		
		super.onCreate(savedInstanceState);
		// ボリュームコントロールストリームを設定
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// 新しいタイトルを適用するしなければならない前にコール
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// カスタム画面を設定
		setContentView(R.layout.custom);
		// タイトルバーの設定
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);

		//完了ボタンを取得
		returnButton = (ImageButton) findViewById(R.id.ReturnButton);
		//追加ボタンを取得
		plusButton = (ImageButton) findViewById(R.id.PlusButton);

		/*****************************************************************************/
		// 2.リストビューの作成
		/*****************************************************************************/

		//2-1.TOPデータの取得(トレードネーム、タイマー時間、タイマー画像)
		dbHelper = EntryDbHelper.getInstance(getBaseContext());
		// If dbHelper is null, db stays null and db.query below throws.
		SQLiteDatabase db;
		if (dbHelper != null) {
			db = dbHelper.getWritableDatabase();
		} else {
			db = null;
		}

		// Prefixing '0' and keeping the last five characters pads a one-digit minute: "3:00"
		// becomes "03:00", while "12:30" becomes "012:30" and then "12:30". The padded value keeps
		// the select_time name, so the text ordering below sorts 03:00 before 12:30.
		String[] columnsTmp = { "_id",
				"trade_name",
				"substr('0'||select_time,-5,5) as select_time",
				"trade_image", };
		//SQLiteのクエリメソッドを利用した検索処理
		Cursor cursor = db.query("Entry_Tbl",
				columnsTmp,
				null,
				null,
				null,
				null,
				"select_time ASC");

		//SQLiteのクエリの取得件数を取得
		int rcnt = cursor.getCount();
		//TOPを指す
		cursor.moveToFirst();

		//表示するアイテムのループ作成
		for (int i = 0; i < rcnt; i++) {
			//リストデータ作成
			NoodleItem listItem = new NoodleItem();
			// Column indexes follow columnsTmp: 0 _id, 1 trade_name, 2 padded select_time, 3
			// trade_image. On an empty table rcnt is 0, the loop body never runs and the adapter
			// gets an empty list.
			String id = cursor.getString(0);
			String name = cursor.getString(1);
			String time = cursor.getString(2);
			//画像が登録されていない場合はnullのまま
			Bitmap image = null;
			// A null blob means no picture was saved; the thumbnail then stays null for the
			// adapter to handle.
			if (cursor.getBlob(3) != null) {
				image = BitmapFactory.decodeByteArray(cursor.getBlob(3), 0,
						cursor.getBlob(3).length);
			}
			listItem.id = id;
			// Names longer than 10 characters are cut for the row: a 14-character name shows its
			// first 10 plus "...", 13 characters in all.
			if (name.length() > 10) {
				name = name.substring(0, 10) + "...";
			}
			listItem.name = name;
			listItem.time = time;
			listItem.thumbnail = image;
			customlist.add(listItem);
			//次を参照する
			cursor.moveToNext();

		}

		//クローズ処理
		cursor.close();
		// Every row has been copied into customlist before closing, so the adapter needs neither
		// the cursor nor the database.
		db.close();

		//2-2.カスタムアダプターの作成
		adapter = new NoodleListAdapter(this,
				0,
				customlist);
		customView = (ListView) this.findViewById(R.id.customView);
		customView.setScrollingCacheEnabled(false);
		customView.setAdapter(adapter);

		/*****************************************************************************/
		// 3.クリックリスナーの登録
		/*****************************************************************************/

		//3-1.リストクリックリスナーの登録
		customView.setOnItemClickListener(new CustomItemClickListener(this));
		//3-2.リストロングクリックリスナーの登録
		customView.setOnItemLongClickListener(new CustomItemLongClickListener(this));
		//3-3.完了ボタンクリックリスナーの登録
		returnButton.setOnClickListener(new CustomDoneListener(this));
		//3-4.追加ボタンクリックリスナーの登録
		plusButton.setOnClickListener(new CustomAddListener(this));
	}
}
