/*
 * Opens the SQLite file entry.db at version 1 and creates Entry_Tbl in it. getInstance hands out
 * one helper for the whole process, and getWritableDatabase counts each non-null open in
 * openCount.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EntryDbHelper extends SQLiteOpenHelper
{
	// インスタンス保持用変数
	private static EntryDbHelper instance = null;
	// 開いたDBの数のカウント用変数
	private int openCount = 0;

    public EntryDbHelper(Context context)
    {
    	// DBファイル名 entry.db、バージョン1
        super(context, "entry.db", null, 1);
    }

    public static synchronized EntryDbHelper getInstance(Context context)
    {
        // getInstance is synchronized, so two threads making the first call cannot build two
        // helpers.
        if (instance == null) {
            // always ensure you use the application's context and not a specific activity context
            instance = new EntryDbHelper(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase()
    {
    	SQLiteDatabase db = super.getWritableDatabase();

    	if(db != null) {
    		// openCount only increases: three opens give 3, and nothing in this class lowers it.
    		openCount++;
    	}

    	return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
		// onCreate runs only when entry.db does not exist yet. select_time is stored as TEXT, and
		// trade_image as a BLOB.
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS Entry_Tbl "
				// ID:アイデンティティ（順序）
						+ "( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL "
						+ ", trade_name TEXT "
						+ ", select_time TEXT "
						+ ", trade_image BLOB)"
		);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion , int newVersion)
    {
    	// 未使用
    }
}
