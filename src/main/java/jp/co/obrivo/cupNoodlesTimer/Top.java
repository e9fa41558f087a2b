/*
 * Main screen activity. onCreate applies the language code saved in preferences, using "ja" when
 * it is unset, and loads a banner ad. It highlights one of four preset-time buttons from the
 * SETTTIME_MIN extra and wires the screen's buttons to their Top listeners. It then checks for the
 * START_TIME_TBL and STOP_TIME_TBL tables; if either is missing, it creates it, starts LangSet and
 * finishes itself. The ad view follows the activity through onPause, onResume and onDestroy, and
 * the back key sends the task to the background.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Top extends Activity implements Animation.AnimationListener
{
    private ImageView settingImage;
    private ImageView customImage;
    private ImageView startImage;
    /**
     * Package-visible preset-time buttons; onCreate highlights the one matching settimeMin.
     */
    ImageView settime1Image;
    ImageView settime2Image;
    ImageView settime3Image;
    ImageView settime4Image;

    /**
     * Selected minutes, replaced in onCreate by the SETTTIME_MIN extra, which defaults to 3.
     */
    int settimeMin = 3;

    int settimeSec = 0;
    boolean topFlag = true;

    private EntryDbHelper dbHelper;
    /**
     * Becomes true when onCreate has to create either time table, which then sends the user to
     * LangSet.
     */
    private boolean tablesCreated = false;

    /*---Admob広告用---*/
    AdView adView;
    LinearLayout adLayout;
    
    /**
     * Ad unit id passed to the AdView in onCreate.
     */
    private static final String PUBLISHER_ID = "YOUR_AD_UNIT_ID";
    
    SharedPreferences prefs;
    
    /***************************************************/
    /*                 onCreate処理                    */
    /***************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	
    	/* 設定画面で言語設定した値 */
    	String myLang = prefs.getString("EnergyTimerLangSet", "");
    	
    	// A missing preference and an empty one both give "", which falls back to "ja".
    	if( myLang.equals("") ) myLang = "ja";
    	
    	/* 言語の読み込み */
    	Locale locale = new Locale( myLang );
    	// The locale is applied before setContentView, so the layout loads its strings in the
    	// chosen language; e.g. a stored "en" selects English resources.
    	Locale.setDefault( locale );
    	
    	/* 言語の設定 */
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getResources().updateConfiguration(config, null);    
        
        // 音量ボタンでメディア音量調節
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        setContentView(R.layout.main);
        
        /*---Admob広告挿入---*/
        adView = new AdView(this);
		// The banner is created in code, added to the layout_ad container, and then an ad request
		// is sent.
		adView.setAdUnitId(Top.PUBLISHER_ID);
		adView.setAdSize(AdSize.BANNER);
		adLayout = (LinearLayout) findViewById(R.id.layout_ad);
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        
        Intent i = getIntent();
        // A missing extra yields 3, the same as the field's initial value.
        this.settimeMin = i.getIntExtra("SETTTIME_MIN", 3);
        
        this.settime1Image = (ImageView) findViewById(R.id.BottomSettimeImage_1);
        this.settime2Image = (ImageView) findViewById(R.id.BottomSettimeImage_2);
        this.settime3Image = (ImageView) findViewById(R.id.BottomSettimeImage_3);
        this.settime4Image = (ImageView) findViewById(R.id.BottomSettimeImage_4);
        
        // 選択時間の設定
        switch (this.settimeMin) {
			// Highlights one button: 1 picks the first, 3 the second, 4 the third, 5 the fourth,
			// and any other value, e.g. 2, also picks the second.
			case 1:
				this.settime1Image.setImageResource(R.drawable.btn_settime_1_on);
				break;
				
			case 3:
				this.settime2Image.setImageResource(R.drawable.btn_settime_2_on);
				break;
				
			case 4:
				this.settime3Image.setImageResource(R.drawable.btn_settime_3_on);
				break;
				
			case 5:
				this.settime4Image.setImageResource(R.drawable.btn_settime_4_on);
				break;
				
			default:
				this.settime2Image.setImageResource(R.drawable.btn_settime_2_on);
				break;
        }
        
        // 言語設定ボタン(右上)
        ImageView langSetButton = (ImageView) findViewById(R.id.LangSetButton);
        langSetButton.setOnClickListener(new TopLangSetListener(this));
        
        // 設定ボタン
	    this.settingImage = (ImageView) this.findViewById(R.id.BottomSettingImage);
	    // お気に入りボタン
	    this.customImage = (ImageView) this.findViewById(R.id.BottomCustomImage);
	    // スタートタイマーボタン
	    this.startImage = (ImageView) this.findViewById(R.id.BottomStratImage);
	    
        // 選択時間ボタン
        this.settime1Image.setOnClickListener(new TopSetTime1Listener(this));
        this.settime2Image.setOnClickListener(new TopSetTime2Listener(this));
        this.settime3Image.setOnClickListener(new TopSetTime3Listener(this));
        this.settime4Image.setOnClickListener(new TopSetTime4Listener(this));
        
        // スタートタイマーボタン
        this.startImage.setOnClickListener(new TopStartTimerListener(this));
        this.startImage.setOnTouchListener(new TopStartTouchListener(this));
        
        // お気に入り画面へ遷移
        this.customImage.setOnClickListener(new TopCustomListener(this));
        
        // 設定画面へ遷移
        this.settingImage.setOnClickListener(new TopSettingListener(this));

        ///////////////////////////////////////////////////////////////////////////
        //  初回起動時の動作   //
        ///////////////////////////////////////////////////////////////////////////
        if ( !this.tableExists("START_TIME_TBL") ) {
        	
			// Reached only when sqlite_master lists no START_TIME_TBL; IF NOT EXISTS keeps the
			// statement from failing if the table is already there.
			this.dbHelper = EntryDbHelper.getInstance(this.getBaseContext());
	    	
			SQLiteDatabase db = null;
			if (this.dbHelper != null) {
				db = this.dbHelper.getWritableDatabase();
				String sql = "CREATE TABLE IF NOT EXISTS START_TIME_TBL (START_TIME INTEGER, START_TYPE INTEGER)";
				db.execSQL(sql);
			}
			db.close();
			
			this.tablesCreated = true;
        }
        
        // Checked on its own, so either missing table by itself triggers creation and the move to
        // LangSet.
        if ( !this.tableExists("STOP_TIME_TBL") ) { 
        	
			this.dbHelper = EntryDbHelper.getInstance(this.getBaseContext());
	    	
			SQLiteDatabase db = null;
			if (this.dbHelper != null) {
				db = this.dbHelper.getWritableDatabase();
				String sql = "CREATE TABLE IF NOT EXISTS STOP_TIME_TBL (STOP_DATE TEXT, STOP_REST_TIME TEXT)";
				db.execSQL(sql);
			}
			db.close();
			
			this.tablesCreated = true;
        }
        
        // After creating tables, Top starts LangSet and finishes, so on that launch the language
        // screen replaces Top.
        if( this.tablesCreated ){
			
			Intent intent = new Intent(getApplication(), LangSet.class);
	    	startActivity(intent);
	    	
	    	finish();
		}
    }
    
    /***************************************************/
    /*                onDestroy処理                    */
    /***************************************************/
    @Override
	public void onDestroy(){
    	/*---Admob広告挿入---*/
    	this.adView.destroy();
		super.onDestroy();
		// Requests garbage collection after teardown; the runtime may ignore the request.
		System.gc();
	}
    
    /***************************************************/
    /*             テーブルの存在チェック              */
    /***************************************************/
    private boolean tableExists(String TableName){
    	
    	// Scans every table name in sqlite_master (rows whose type is 'table') and returns true
    	// when one equals TableName exactly, case included; e.g. asking for start_time_tbl would
    	// not match START_TIME_TBL.
    	boolean retFlg = false;
    	String tableName = "";	
    	this.dbHelper = EntryDbHelper.getInstance(this.getBaseContext());
    	
    	SQLiteDatabase db = null;
		if (this.dbHelper != null) { db = this.dbHelper.getReadableDatabase();}
    	
		String[] columns = new String[]{ "name" };
        // where句．
        String where = "type=?";
        // where句の変数をセット．
        String[] whereArgs = new String[] { "table" };
        
        Cursor cursor = null;    
        if ( db != null ) {
        	
        	// The query fetches names only, with no name filter in SQL, so the loop below compares
        	// each row.
        	cursor = db.query(
        			"sqlite_master", 
        			columns, 
        			where, 
        			whereArgs, 
        			null, 
        			null, 
        			null);
        	
        	while(cursor.moveToNext()){
            		tableName = cursor.getString(0);
            		
            		if( tableName.equals(TableName) )
            		{
            			//table exist
            			retFlg = true;
            		}
        	}
        	
        	cursor.close();
        }
        
        db.close();
        
        return retFlg;
    }
    
    /*---Admob広告挿入---*/
    @Override
	public void onPause() {
		// The ad is paused before the activity pauses and, in onResume, resumed only after
		// super.onResume.
		this.adView.pause();
		super.onPause();
	}
    
    /*---Admob広告挿入---*/
    @Override
	public void onResume() {
        super.onResume();
        
	    this.adView.resume();
    }
    
    /**
     * アニメーション開始イベント
     */
	public void onAnimationStart(Animation animation) {
	}
	
	
	/**
     * アニメーション繰り返しイベント
     */
	public void onAnimationRepeat(Animation animation) {
	}
	
	/**
     * アニメーション終了イベント
     */
	public void onAnimationEnd(Animation animation) {
		/* 非表示する */
		findViewById(R.id.help).setVisibility(View.GONE);
	}
	
	/***************************************
	 * onKeyDown 
	 ***************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	// Back is consumed and moves the whole task to the background, so Top stays alive instead
    	// of finishing; every other key returns false without calling the superclass.
    	boolean flag = false;
    	
    	/*---バックキー---*/
        if( keyCode == KeyEvent.KEYCODE_BACK )
        {
        	/*---アプリを非表示に---*/
    		moveTaskToBack(true);
    		flag = true;
    	}
    	
        return flag;
    }
}
