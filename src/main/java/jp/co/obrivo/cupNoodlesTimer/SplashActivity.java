/*
 * Shows the splash screen in the language saved in default preferences, falling back to Japanese,
 * then starts loading by keeping a SplashCheckRunnable as the pending task and running a
 * SplashDelayRunnable on a new thread. The Back key is blocked while the splash is shown.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import java.util.Locale;

public class SplashActivity extends Activity {

	SharedPreferences prefs;
	
	Runnable pendingTask = null;
	Handler handler = new Handler();
	long startTime = 0;

	/**
	 * Reads every table name from sqlite_master and returns true if any equals tableName exactly,
	 * matching case-sensitively.
	 */
	final boolean hasTable( String tableName ) {

		boolean ret = false;

		EntryDbHelper dbHelper = EntryDbHelper.getInstance( getBaseContext() );
		SQLiteDatabase db = null;

		if (dbHelper != null) db = dbHelper.getReadableDatabase();

		if (db != null) {
			String[] qcols;
			String qwhere;
			String[] qargs;
			
			Cursor c;
			qcols = new String[] {"name"};
			qwhere = "type=?";
			qargs  = new String[] {"table"};

			c = db.query("sqlite_master", qcols, qwhere, qargs, null, null, null );
			while (c.moveToNext()) {
				String name = c.getString(0);
				if (name.equals( tableName )) ret = true;
			}
			c.close();
		}
		
		db.close();

		return ret;
	}

	public void startLoading() {
		pendingTask = new SplashCheckRunnable( this );

		Thread th = new Thread( new SplashDelayRunnable( this ));
		th.start();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		if( event.getAction() == KeyEvent.ACTION_DOWN ){
			// Only the down event of Back is consumed, so Back cannot close the splash, while
			// other keys pass through.
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
		}
		
		return super.dispatchKeyEvent( event );
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		prefs = PreferenceManager.getDefaultSharedPreferences( this );

		String lang = prefs.getString("EnergyTimerLangSet", "" );
		// An unset or empty setting counts as no choice yet.
		if (lang.equals("")) lang = "ja";

		// 言語切替
		Locale locale = new Locale( lang );
		Locale.setDefault( locale );

    	Configuration config = new Configuration();
    	config.locale = locale;

    	// Done before setContentView so the layout loads strings for the chosen locale.
    	getResources().updateConfiguration( config, null );

		setContentView(R.layout.splash);

		startLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();		
		// A splash destroyed within its first second starts no load of its own.
		handler.removeCallbacks(pendingTask);
	}
}
