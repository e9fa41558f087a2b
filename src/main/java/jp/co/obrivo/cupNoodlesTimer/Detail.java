/*
 * Shows one saved cup-noodle entry, found by the id in the SET_DATA_ID extra, and hosts the
 * dialogs that edit its picture, name and timer. onCreate reads the row, fills the title, name,
 * time and picture, and hands this activity to listener classes; those open the dialogs built in
 * onCreateDialog by id 0, 1 or any other. The picture dialog leads to pickImage or captureImage,
 * whose results return in onActivityResult, which recycles the previous bitmaps, scales the new
 * one to 95 scaled pixels on its longer side and keeps a JPEG copy in imageBytes. The minute and
 * second step methods edit the time dialog's text fields, wrapping at 99 minutes and 59 seconds.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Selection;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
public class Detail extends Activity {

	/**初期化時にカップ麺IDを保持*/
	private String entryId;
	/**初期化時に選択していたタイマーの分情報を保持*/
	int selectMinutes;
	/**初期化時に選択していたタイマーの秒情報を保持*/
	int selectSeconds;
	/**カスタムボタン */
	private ImageButton customButton;
	/**編集ボタン */
	ImageButton updateButton;
	/**タイトルテキスト */
	TextView titleText;
	/**お知らせイメージ */
	ImageView noticeStr;
	/**トレードマークイメージ */
	ImageView tradeImage;
	/**トレード名編集テキスト */
	EditText tradeNameEdit;
	/**選択時間編集テキスト */
	EditText selectTimeEdit;
	/**トレード名表示テキスト */
	TextView tradeNameText;
	/**選択時間表示テキスト */
	TextView selectTimeText;
	/**TradeNameの操作をロックするためのもの */ 
	LinearLayout nameCover;
	/**SelectTimeの操作をロックするためのもの */
	LinearLayout timeCover;
	/**スタートイメージ */
	ImageView startImage;

	/**ギャラリーを開くとき用ID */
	private static final int PICK_IMAGE = 1;
	/**カメラを開くとき用ID */
	private static final int CAPTURE_IMAGE = 2;
	/**The "mm:ss" form that the time dialog writes; a time typed in another form is not read */
	static final String TIME_FORM = "\\d{1,2}:\\d{1,2}";

	/**ギャラリーから取得したロケーションを格納するための*/
	private Uri imageUri;
	/**イメージをバイト化した情報を格納するためのもの */
	byte[] imageBytes;
	/**取得した元画像と縮小後の画像 */
	private Bitmap originalBitmap = null;
	/**
	 * Both bitmaps are recycled before each new picture result and again in onDestroy;
	 * scaledBitmap is the one shown in tradeImage and encoded into imageBytes.
	 */
	private Bitmap scaledBitmap = null;

	/**イメージダイアログのView */
	View imageDialogView;
	/**ギャラリー・カメラ選択のレイアウト */
	private LinearLayout galleryLayout;
	/**
	 * Both layouts are looked up again each time dialog 0 is built and made clickable, so a tap
	 * anywhere on the row reaches its listener.
	 */
	private LinearLayout photoLayout;
	/**イメージを選択するオブジェクト */
	RadioGroup selectRadioGroup;
	RadioButton galleryRadio;
	private RadioButton photoRadio;
	RadioButton imageSourceRadio;

	/**ネームダイアログのView */
	View nameDialogView;

	/**タイムダイアログのView */
	View timeDialogView;
	
	/**ダイアログに設定する文字列 */
	String dialogTitle = "";

	View dialogView;
	View nameEmptyErrorView;
	View nameLengthErrorView;
	View zeroTimeErrorView;
	/**ダイアログOKボタン */
	ImageView positiveButton;
	/**ダイアログ戻るボタン */
	ImageView negativeButton;

	/**ネームダイアログのEditText */
	EditText nameEdit;

	/**分のTextView */
	TextView minuteView;
	/**秒のTextView */
	TextView secondView;

	/**分＋ボタン */
	private Button minutePlusButton;
	/**秒＋ボタン */
	private Button secondPlusButton;
	/**分ーボタン */
	private Button minuteMinusButton;
	/**秒ーボタン */
	private Button secondMinusButton;
	
	//ハンドラを作成
	Handler handler = new Handler();
	//ペンディングフラグ
	boolean editMode = false;
	//レディーフラグ
	boolean nameValid = true;

	/**分を1減らす（0以下または99超の場合は99にする）*/
	public  void MinuteMinusOnClick(View v) {
		// Removing repeatRunnable from the handler first cancels any pending repeated step before
		// this single step runs.
		handler.removeCallbacks(repeatRunnable); 
		minuteView = (TextView) timeDialogView.findViewById(R.id.MinuteView);
		CharSequence minuteCs = minuteView.getText();
		String minuteStr = "00";
		// An empty field skips parsing and is written back as "00".
		if(minuteCs.length() != 0) {
			// The text is trimmed and stripped of newlines before parsing, so "05\n" reads as 5.
			int minute = Integer.parseInt(minuteCs.toString().trim().replace("\n", ""));
			// Steps down with wrap-around: "05" gives "04", "00" wraps to "99", and any value over
			// 99 is clamped to "99".
			if( 0 >= minute ) {
				minuteStr = "99";
			}else if( minute > 99 ) {
				minuteStr = "99";
			}else {
				minute -= 1;
				minuteStr = String.valueOf(minute);
			}
			// Single digits are zero-padded, e.g. 9 becomes "09", so the field stays two
			// characters wide.
			if(minuteStr.length() == 1) {
				minuteStr = "0"+minuteStr;
			}
		}
		minuteView.setText(minuteStr, BufferType.NORMAL);
		
	}

	/**
	 * Raises the minute field by one, wrapping 99 or more and negative values to "00"; an empty
	 * field also becomes "00", not "01".
	 */
	public void MinutePlusOnClick(View v) {
		handler.removeCallbacks(repeatRunnable); 
		minuteView = (TextView) timeDialogView.findViewById(R.id.MinuteView);
		CharSequence minuteCs = minuteView.getText();
		String minuteStr = "00";
		if(minuteCs.length() != 0) {
			int minute = Integer.parseInt(minuteCs.toString().trim().replace("\n", ""));
			// e.g. "08" gives "09", "98" gives "99", and "99" wraps to "00".
			if( 0 > minute ) {
				minuteStr = "00";
			}else if( minute >= 99 ) {
				minuteStr = "00";
			}else {
				minute += 1;
				minuteStr = String.valueOf(minute);
			}
			if(minuteStr.length() == 1) {
				minuteStr = "0"+minuteStr;
			}
		}
		minuteView.setText(minuteStr, BufferType.NORMAL);
	}

	/**
	 * Seconds step down like minutes but wrap at 59: "00" becomes "59", "10" becomes "09", and
	 * values above 59 are clamped to "59"; an empty field becomes "00".
	 */
	public void SecondMinusOnClick(View v) {
		handler.removeCallbacks(repeatRunnable); 
		secondView = (TextView) timeDialogView.findViewById(R.id.SecondView);
		CharSequence secondCs = secondView.getText();
		String secondStr = "00";
		if(secondCs.length() != 0) {
			int second = Integer.parseInt(secondCs.toString().trim().replace("\n", ""));
			if( 0 >= second ) {
				secondStr = "59";
			}else if( second > 59 ) {
				secondStr = "59";
			}else {
				second -= 1;
				secondStr = String.valueOf(second);
			}
			if(secondStr.length() == 1) {
				secondStr = "0"+secondStr;
			}
		}
		secondView.setText(secondStr, BufferType.NORMAL);
	}

	/**
	 * Seconds step up until 59 and then wrap: "58" gives "59", while "59" or more gives "00"; an
	 * empty field becomes "00".
	 */
	public void SecondPlusOnClick(View v) {
		handler.removeCallbacks(repeatRunnable); 
		secondView = (TextView) timeDialogView.findViewById(R.id.SecondView);
		CharSequence secondCs = secondView.getText();
		String secondStr = "00";
		if(secondCs.length() != 0) {
			int second = Integer.parseInt(secondCs.toString().trim().replace("\n", ""));
			if( 0 > second ) {
				secondStr = "00";
			}else if( second >= 59 ) {
				secondStr = "00";
			}else {
				second += 1;
				secondStr = String.valueOf(second);
			}
			if(secondStr.length() == 1) {
				secondStr = "0"+secondStr;
			}
		}
		secondView.setText(secondStr, BufferType.NORMAL);
	}

	/**ハンドラに登録される繰り返し処理 */
	Runnable repeatRunnable;

	/**カップ麺情報のDBヘルパー */
	EntryDbHelper dbHelper;
	
	/**
	 * Returns the ratio that makes the longer side of originalBitmap equal the given width:
	 * 400x200 with a target of 190 gives 190/400 = 0.475, and a 100x300 portrait gives 190/300,
	 * about 0.633. originalBitmap has to be set before the call; callers pass a pixel target, not
	 * the real screen width.
	 */
	public float scaleFactor(float screenWidth) {

		float originalWidth = originalBitmap.getWidth();
		float originalHeight = originalBitmap.getHeight();
		float factor = 0;

		if (originalWidth >= originalHeight) {
			factor = screenWidth / originalWidth;
		} else {
			factor = screenWidth / originalHeight;
		}

		return factor;
	}
	
	/**
	 * スマホ内のフォルダからトレードマークを選択する<br />
	 * PICK_IMAGEをリクエストコードとしてintent送信をしている
	 */
	public void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		
		//PickImageの定義をしているIndentを送信
		startActivityForResult(intent, PICK_IMAGE);
	}
	
	/**
	 * カメラをキックしトレードマークを取得する<br />
	 * CAPTURE_IMAGEをリクエストコードとしてintent送信をしている
	 */
	public void captureImage() {
		// ACTION_IMAGE_CAPTURE is sent without an output URI, so the camera hands back a small
		// bitmap in the "data" extra, which onActivityResult reads under CAPTURE_IMAGE.
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		   
		//CaptureImageの定義をしているIndentを送信
		startActivityForResult(intent, CAPTURE_IMAGE);
		
	}

	/**
	 * スマホ内のフォルダからトレードマークを選択、またはカメラを起動しトレードマークを取得する<br />
	 * @param requestCode intentのIDが格納されている
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		//デバイス情報を格納するためのオブジェクト
		DisplayMetrics metrics = new DisplayMetrics();
		// scaledDensity from these metrics turns the 95-unit target into pixels: at scaledDensity
		// 2.0 the longer side becomes 190 px.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		float scale;

		//RESULT_OKとIntent Code どちらも問題ない場合実行
		if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
			InputStream imageStream = null;

			// The previous pictures are recycled before decoding, so after a failed pick both
			// fields are null rather than pointing at recycled bitmaps.
			if (originalBitmap != null) {
				// Recycle the bitmap
				originalBitmap.recycle();
				originalBitmap = null;
				System.gc();  // Force garbage collection
			}
			if (scaledBitmap != null) {
				// Recycle the bitmap
				scaledBitmap.recycle();
				scaledBitmap = null;
				System.gc();  // Force garbage collection
			}
			try {
				//トレードマーク画像のオプション設定
				BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
				//イメージのサンプルサイズの設定（半分にする）
				bfoOptions.inSampleSize = 2;
				//トレードマークの格納オブジェクトにピックしたイメージのデータを抽出する
				imageUri = intent.getData();
				//画像からストリームの作成
				imageStream = getContentResolver().openInputStream(imageUri);
				//ストリームからビットマップのデコードを行う
				originalBitmap = BitmapFactory.decodeStream(imageStream, null, bfoOptions);
				// An undecodable picture gives null and takes the IOException path.
				if (originalBitmap == null) {
					throw new IOException("not a picture: " + imageUri);
				}
				//表示サイズに合わせた倍率を算出
				scale = scaleFactor(metrics.scaledDensity * 95.0f);
				//マトリックス作成
				Matrix resize = new Matrix();
				// createBitmap applies this matrix with filtering on; e.g. a 2000x1000 picture is
				// sampled to 1000x500 and, at scale 0.19, becomes 190x95.
				resize.postScale(scale, scale);
				//ピックした画像を拡大/縮小したものを作成
				scaledBitmap = Bitmap.createBitmap(originalBitmap, 
						0, 
						0, 
						originalBitmap.getWidth(), 
						originalBitmap.getHeight(), 
						resize, 
						true);
				//拡大/縮小された画像をトレードマークImageエリアに設定
				tradeImage.setImageBitmap(scaledBitmap);
			} 
			//ファイル例外処理
			catch (IOException e) {
				e.printStackTrace();
				// The old bitmaps are recycled already: the placeholder takes their place.
				tradeImage.setImageResource(R.drawable.noodle_dammy);
				imageBytes = null;
			} 
			//finallyブロック 必ず実行
			finally {
				// The stream is closed whether decoding succeeded, failed or threw.
				if (imageStream != null) {
					try {
						imageStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} 
		else if (resultCode == RESULT_OK && requestCode == CAPTURE_IMAGE) {
			try {
				// As in the pick branch, the old bitmaps are released before the camera result is
				// read.
				if (originalBitmap != null) {
					// Recycle the bitmap
					originalBitmap.recycle();
					originalBitmap = null;
					System.gc();  // Force garbage collection
				}
				if (scaledBitmap != null) {
					// Recycle the bitmap
					scaledBitmap.recycle();
					scaledBitmap = null;
					System.gc();  // Force garbage collection
				}
				//カメラの結果からビットマップを取得
				originalBitmap = (Bitmap) intent.getExtras().get("data");

				//取得した画像をトレードマークの画像サイズに合わせて拡大縮小を行う
				scale = scaleFactor(metrics.scaledDensity * 95.0f);
				//マトリックス作成
				Matrix resize = new Matrix();
				// The camera bitmap is scaled to the same 95-unit target as a picked picture.
				resize.postScale(scale, scale);
				//ピックした画像を拡大/縮小したものを作成
				scaledBitmap = Bitmap.createBitmap(originalBitmap, 
						0, 
						0, 
						originalBitmap.getWidth(), 
						originalBitmap.getHeight(), 
						resize, 
						true);

				tradeImage.setImageBitmap(scaledBitmap);
			} 
			catch (Exception e) {
				// No picture came back (no data extra): the placeholder takes the recycled bitmaps' place.
				tradeImage.setImageResource(R.drawable.noodle_dammy);
				imageBytes = null;
			}
		} 

		//ローカルバイト型ストリームの作成
		if (scaledBitmap != null) {

			// This runs after either branch and also when the result was cancelled or had another
			// request code; then scaledBitmap is still the earlier picture, or null, and
			// imageBytes is re-encoded from it or left alone.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			//ビットマップをバイトに変換
			boolean resultByte = scaledBitmap.compress(CompressFormat.JPEG, 100, out);
			// JPEG at quality 100; imageBytes changes only when compress reports success and
			// otherwise keeps its previous value.
			if (resultByte == true) {
				imageBytes = out.toByteArray();
			}
		}
	}

	/**
	 * detailの設定を開始する
	 *
	 * 1.カップ麺のIDを取得<br />
	 * <p>
	 * 2.画面項目を取得<br />
	 * <p>
	 * 3.カップ麺情報をデータベースから取得して表示<br />
	 * <p>
	 * 4.各リスナーの登録<br />
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		/*****************************************************************************/
		//変数定義
		/*****************************************************************************/
		/**カラムリスト */
		String[] columns;
		
		/*****************************************************************************/
		/*****************************************************************************/
		super.onCreate(savedInstanceState);
		// 新しいタイトルを適用するしなければならない前にコール
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// 詳細画面を設定
		setContentView(R.layout.detail);
		/* 1.カップ麺のIDを取得*/
		Intent intent = this.getIntent();
		// entryId is the _id of the row to show; the query below binds it as the only selection
		// argument.
		entryId = intent.getStringExtra("SET_DATA_ID");
		// ボリュームコントロールストリームを設定
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// タイトルバーの設定
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.detail_title);

		/* 2-1.カスタムボタンの作成*/
		customButton = (ImageButton)findViewById(R.id.CustomButton);
		/* 2-2.タイトルテキストの作成*/
		titleText = (TextView) findViewById(R.id.DetailTitleText);
		/* 2-3.更新ボタンの作成*/
		updateButton = (ImageButton)findViewById(R.id.UpdateButton);
		/* 2-5.お知らせイメージの作成*/
		noticeStr = (ImageView) findViewById(R.id.DetailNoticeStr);
		/* 2-6.トレードマークイメージの作成*/
		tradeImage = (ImageView) findViewById(R.id.DetailTradeImage);	
		/*2-7.トレード名・選択時間のView（クリックリスナ設定用）*/
		final View tradeNameView = findViewById(R.id.DetailTradeName);
		// These are the same views as tradeNameEdit and selectTimeEdit, which are hidden just
		// below.
		final View selectTimeView = findViewById(R.id.DetailSelectTime);
		//編集テキストは非表示にする
		tradeNameEdit = (EditText) findViewById(R.id.DetailTradeName);
		tradeNameEdit.setVisibility(View.GONE);
		selectTimeEdit = (EditText) findViewById(R.id.DetailSelectTime);
		selectTimeEdit.setVisibility(View.GONE);
		/* 2-8.タイマーボタンの作成*/
		startImage = (ImageView) findViewById(R.id.DetailStartImage);
		
		// The database is opened only for the single lookup below and closed as soon as the row
		// has been read.
		dbHelper = EntryDbHelper.getInstance(getBaseContext());
		// A null dbHelper leaves db null, and db.query then throws.
		SQLiteDatabase db;
		if (dbHelper != null) {
			db = dbHelper.getWritableDatabase();
		} else {
			db = null;
		}
		//カラムリストの作成
		columns = new String[] {
				"_id",
				"trade_name",
				"select_time",
				"trade_image",
		};
		//SQLiteのクエリメソッドを利用した検索処理
		Cursor cursor = db.query(
				"Entry_Tbl",
				columns,
				"_id = ?",
				new String[] { entryId },
				null,
				null,
				null);
		//TOPを指す
		cursor.moveToFirst();
		// Columns are read by their index in the columns array: 0 _id, 1 trade_name, 2
		// select_time, 3 trade_image.
		final String noodleId = cursor.getString(0);
		String name = cursor.getString(1);
		// fullName keeps the whole name for the body text, while name is shortened for the title
		// bar.
		String fullName = name;
		//タイトル用ネーム
		if (name.length() > 7) {
			// Titles over 7 characters show 7 plus "...": a 12-character name appears as 10
			// characters.
			name = name.substring(0, 7) + "...";
		}
		String time = cursor.getString(2);
		Bitmap image = null;
		if (cursor.getBlob(3) != null) {
			image = BitmapFactory.decodeByteArray(cursor.getBlob(3), 0, cursor.getBlob(3).length);
		}
		cursor.close();
		db.close();
		titleText.setText(name, BufferType.NORMAL);

		tradeNameText = (TextView) findViewById(R.id.DetailTradeNameText);
		tradeNameText.setText(fullName, BufferType.NORMAL);

		selectTimeText = (TextView) findViewById(R.id.DetailSelectTimeText);
		selectTimeText.setText(time, BufferType.NORMAL);
		
		// When no blob was stored, image stays null and the noodle_dammy placeholder is shown
		// instead.
		if (image == null) {
			Drawable tmpDrawable = getResources().getDrawable(R.drawable.noodle_dammy);
			tradeImage.setImageDrawable(tmpDrawable);
		} else {
			tradeImage.setImageBitmap(image);
		}
		// The stored time is split on its colon: "03:00" gives selectMinutes 3 and selectSeconds
		// 0, the values the screen started with.
		String[] timeHM = time.split(":");
		selectMinutes = Integer.parseInt(timeHM[0]);
		selectSeconds = Integer.parseInt(timeHM[1]);
		
		/* 3.クリックリスナの登録*/
		customButton.setOnClickListener(new DetailDeleteListener(this));
		// The edit listener and the image long-click listener also get the row id read from the
		// cursor; the other listeners get only this activity.
		updateButton.setOnClickListener(new EditToggleListener(this, noodleId));
		tradeImage.setOnClickListener(new DialogOpenClickListener(this));
		tradeImage.setOnLongClickListener(new ImageDeleteLongClickListener(this, noodleId));

		tradeNameView.setOnClickListener(new NameDialogOpenClickListener(this));
		selectTimeView.setOnClickListener(new TimeDialogOpenClickListener(this));
		startImage.setOnClickListener(new StartTimerClickListener(this));
		startImage.setOnTouchListener(new StartButtonTouchListener(this));
		nameCover = (LinearLayout) findViewById(R.id.nameCover);
		nameCover.setOnTouchListener(new ConsumeTouchListener(this));
		timeCover = (LinearLayout) findViewById(R.id.timeCover);
		timeCover.setOnTouchListener(new DetailTouchBlocker(this));
	}

	/**
	 * ダイアログを作成して表示します。
	 *
	 * 0.トレードマーク画像の取得方法（ギャラリー/カメラ）を選択するダイアログ
	 * <p>
	 * 1.トレード名を編集するダイアログ
	 * <p>
	 * それ以外.タイマーの時間を編集するダイアログ
	 *
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		AlertDialog alertDialog;
		// Activity's own onCreateDialog returns null, and this value is what the method gives
		// back; each case instead builds its own AlertDialog and shows it here.
		Dialog dialog = super.onCreateDialog(id);

		// id 0 is the picture-source dialog, id 1 the name dialog, and every other id the time
		// dialog.
		switch (id) {
			/* 2-1.トレードマーク編集ダイアログ */
			case 0:
				//Viewを作成して、ダイアログの操作を行う
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				LayoutInflater inflater1 = LayoutInflater.from(this);
				// Each dialog view field first holds the inflated title and is then reassigned to
				// the content layout, so the findViewById calls that follow search the content
				// only.
				imageDialogView = inflater1.inflate(R.layout.dialog_title_image_set, null);
				//1つ目のダイアログファイルの作成
				String[] msg = {
						getResources().getText(R.string.edit_image_select1_str).toString(),
						getResources().getText(R.string.edit_image_select2_str).toString(),
				};
				dialogTitle = msg[0];
				builder.setCustomTitle(imageDialogView);
				//2つ目のダイアログファイルの作成
				//onCreateDialogにより画面描画しているViewをbuilderに割り当てる
				imageDialogView = inflater1.inflate(R.layout.dialog_contents_image_set, null);
				builder.setView(imageDialogView);

				//ギャラリー・カメラ選択部分のレイアウトを取得
				galleryLayout = (LinearLayout) imageDialogView.findViewById(R.id.galleryLinearLayout);
				photoLayout = (LinearLayout) imageDialogView.findViewById(R.id.photoLinearLayout);
				//クリック可能にする
				galleryLayout.setClickable(true);
				photoLayout.setClickable(true);
				//ラジオグループとラジオボタンの取得

				selectRadioGroup = (RadioGroup) imageDialogView.findViewById(R.id.selectRadioGroup);
				galleryRadio = (RadioButton) imageDialogView.findViewById(R.id.galleryRadio);
				photoRadio = (RadioButton) imageDialogView.findViewById(R.id.photoRadio);

				// Taps are taken on the whole gallery or photo row rather than on the radio
				// buttons themselves.
				galleryLayout.setOnClickListener(new DetailGalleryRadioListener(this));
				photoLayout.setOnClickListener(new DetailPhotoRadioListener(this));
				//ダイアログボタン１
				positiveButton = (ImageView)imageDialogView.findViewById(R.id.positiveButton);
				//ダイアログボタン２
				negativeButton = (ImageView)imageDialogView.findViewById(R.id.negativeButton);

				// The buttons are found before show() and get listeners after it; each listener
				// receives the shown AlertDialog so it can close it.
				alertDialog = builder.create();
				alertDialog.show();
				//negativeButton(戻るボタン)のClickListener
				negativeButton.setOnClickListener(new DetailDialogDismissListener(this, alertDialog));
				//OKボタンの処理
				positiveButton.setOnClickListener(new DetailApplyListener(this, alertDialog));
				break;
			/* 2-2.トレード名編集ダイアログ */
			case 1:
				AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
				LayoutInflater inflater2 = LayoutInflater.from(this);
				//1つ目のダイアログファイルの作成
				nameDialogView = inflater2.inflate(R.layout.dialog_title_name, null);
				builder2.setCustomTitle(nameDialogView);
				//2つ目のダイアログファイルの作成
				nameDialogView = inflater2.inflate(R.layout.dialog_name, null);
				builder2.setView(nameDialogView);

				// 最新のトレード名をダイアログ表示させる
				tradeNameEdit=(EditText) findViewById(R.id.DetailTradeName);
				// The dialog starts from the text of the hidden tradeNameEdit, not tradeNameText,
				// with the cursor placed after its last character.
				nameEdit=(EditText) nameDialogView.findViewById(R.id.NameView);
				nameEdit.setText(tradeNameEdit.getText());
				//カーソルを文字数末尾へ
				Spannable span = nameEdit.getText();
				Selection.setSelection(span, tradeNameEdit.getText().length());
				//ダイアログボタン１
				positiveButton = (ImageView)nameDialogView.findViewById(R.id.positiveButton);
				//ダイアログボタン２
				negativeButton = (ImageView)nameDialogView.findViewById(R.id.negativeButton);

				alertDialog = builder2.create();
				alertDialog.show();
				//negativeButton(戻るボタン)のClickListener
				negativeButton.setOnClickListener(new DetailCloseListener(this, alertDialog));
				//OKボタンの処理
				positiveButton.setOnClickListener(new TradeNameConfirmListener(this, alertDialog));
				//ソフトウェアキーボードを常に表示する
				alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);			
				break;				
			/* 2-3.タイマー編集ダイアログ */
			default:
				AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
				LayoutInflater inflater3 = LayoutInflater.from(this);
				//1つ目のダイアログファイルの作成
				timeDialogView = inflater3.inflate(R.layout.dialog_title_time, null);
				builder3.setCustomTitle(timeDialogView);
				//2つ目のダイアログファイルの作成
				timeDialogView = inflater3.inflate(R.layout.dialog_time, null);
				builder3.setView(timeDialogView);

				//各の+-ボタン処理
				minutePlusButton = (Button) timeDialogView.findViewById(R.id.MinutePlusButton);
				secondPlusButton = (Button) timeDialogView.findViewById(R.id.SecondPlusButton);
				minuteMinusButton = (Button) timeDialogView.findViewById(R.id.MinuteMinusButton);
				secondMinusButton = (Button) timeDialogView.findViewById(R.id.SecondMinusButton);
				//ダイアログボタン１
				positiveButton = (ImageView)timeDialogView.findViewById(R.id.positiveButton);
				//ダイアログボタン２
				negativeButton = (ImageView)timeDialogView.findViewById(R.id.negativeButton);
				
				// 最新のタイマーをダイアログ表示させる
				minuteView = (TextView) timeDialogView.findViewById(R.id.MinuteView);
				secondView = (TextView) timeDialogView.findViewById(R.id.SecondView);
				// Reads the time from selectTimeEdit, the hidden EditText, rather than
				// selectTimeText. A time typed in another form than "mm:ss" leaves both fields empty.
				String time = selectTimeEdit.getText().toString();
				String[] timeHM = time.split(":");
				// matches() needs the whole string to fit, so timeHM has exactly two numeric parts
				// before it is indexed: "3:5" fills "3" and "5" unpadded, and a minute step then
				// turns the "3" into "04".
				if (time.matches(TIME_FORM)) {
					minuteView.setText(timeHM[0], BufferType.NORMAL);
					secondView.setText(timeHM[1], BufferType.NORMAL);
				}
				
				alertDialog = builder3.create();
				alertDialog.show();

				//negativeButton(戻るボタン)のClickListener
				negativeButton.setOnClickListener(new DismissDialogListener(this, alertDialog));

				//OKボタン(入力したタイマーを表示)の処理
				positiveButton.setOnClickListener(new TimeConfirmListener(this, alertDialog));

				//ロングタップのリスナー
				minutePlusButton.setOnLongClickListener(new MinuteIncrementLongClickListener(this));
				secondPlusButton.setOnLongClickListener(new SecondIncrementLongClickListener(this));
				minuteMinusButton.setOnLongClickListener(new MinuteDecrementLongClickListener(this));
				secondMinusButton.setOnLongClickListener(new SecondDecrementLongClickListener(this));

				break;
		}
		return dialog;
	}

	/**
	 * 作成したビットマップをRecycleする
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both picture bitmaps are released when the activity is destroyed; the null checks cover
		// a screen where no picture was ever chosen.
		if (originalBitmap != null) {
			// Recycle the bitmap
			originalBitmap.recycle();
			originalBitmap = null;
			System.gc();  // Force garbage collection
		}
		if (scaledBitmap != null) {
			// Recycle the bitmap
			scaledBitmap.recycle();
			scaledBitmap = null;
			System.gc();  // Force garbage collection
		}
	}
}
