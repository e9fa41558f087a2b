/*
 * Chooses the screen that follows the splash. In the background, if STOP_TIME_TBL exists, it
 * parses STOP_DATE from each row into SplashActivity.startTime. Afterwards, on the main thread, it
 * opens TimerCount when startTime is positive and Top otherwise, then finishes the splash.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

/*
 * 停止時刻読み出しタスク class
 */
class StopTimeLoadTask extends AsyncTask<Void, Void, Void>
{
	// 親クラスの外部クラス参照
	final SplashCheckRunnable splash;

	StopTimeLoadTask(SplashCheckRunnable splash)
	{
		// 親クラスの外部クラス参照
		this.splash = splash;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... arg0)
	{
		/* ストップウォッチ情報テーブルが存在すれば
		 * 停止時刻データを読み出す */
		if(splash.activity.hasTable("STOP_TIME_TBL")) {
			SQLiteDatabase db = null;
			EntryDbHelper dbHelper = EntryDbHelper.getInstance(splash.activity.getBaseContext());

			// 停止時刻の読み出しSQL実行
			if(dbHelper != null) {
				db = dbHelper.getReadableDatabase();
				// Each row overwrites startTime, so with several rows the last one read wins. A
				// non-numeric STOP_DATE makes Long.parseLong throw NumberFormatException.
				Cursor cursor = db.query(
						"STOP_TIME_TBL",
						new String[]{"STOP_DATE", "STOP_REST_TIME"},
						null,
						null,
						null,
						null,
						null);
				// 読み込むカーソル
				while(cursor.moveToNext()) {
					// 停止ミリ秒時刻情報(long)を取得
					splash.activity.startTime = Long.parseLong(cursor.getString(0));
				}
				cursor.close();
			}
			db.close();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void unused)
	{
		super.onPostExecute(unused);
		// onPostExecute runs after doInBackground returns, so startTime is final here. With no
		// table or no rows, startTime keeps its earlier value.
		Intent intent = new Intent();
		// TimerCount.class -> 停止時刻データがある場合
		if(0 < splash.activity.startTime) {
			intent.setClass(splash.activity.getApplication(), TimerCount.class);
		// Top.class -> 停止時刻データ無し
		} else {
			intent.setClass(splash.activity.getApplication(), Top.class);
		}

		// 次のアクティビティ起動
		splash.activity.startActivity(intent);
		// スプラッシュアクティビティ終了
		splash.activity.finish();
	}
}
