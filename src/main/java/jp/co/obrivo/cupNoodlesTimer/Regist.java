/*
 * Collects a picture, a name and a time for a new entry. The picture comes from a gallery pick
 * (request code 1) or a camera capture (request code 2); onActivityResult scales it so its longer
 * side is 95 scaled-density pixels, shows it in the TradeImage view and keeps a JPEG copy in
 * imageBytes. onCreateDialog builds the image-source dialog for id 0, the name dialog for id 1 and
 * the minute/second dialog for any other id, and the listeners created here each receive this
 * activity. The minute and second step methods look up views inside timeDialogView, so the time
 * dialog must have been built before they run.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

public class Regist extends Activity {

	/**
	 * JPEG bytes at quality 100 of the scaled picture. They are set to null when a pick or capture
	 * fails, and rebuilt from bmp at the end of every onActivityResult call while bmp is non-null.
	 */
	byte[] imageBytes;

	/**
	 * Every step method removes pending runs of this runnable from handler before it changes a
	 * value.
	 */
	Runnable timerRunnable;

	Handler handler = new Handler();
	boolean dialogShown = false;

	String dialogTitle = "";

	/**
	 * bmpOrg is the decoded or captured source and bmp the scaled copy shown on screen; both are
	 * recycled before a new pick and in onDestroy.
	 */
	private Bitmap bmpOrg = null;

	private Bitmap bmp = null;

	private Uri imageUri;
	private LinearLayout layoutgallery;
	private LinearLayout layoutphoto;
	RadioButton imageSourceRadio;
	RadioButton radioGallery;
	private RadioButton radioPhoto;

	private ImageButton imageButtonInputDatas;
	EditText editTradeName;

	EditText selectTimeEdit;
	ImageView imageGallerySelect;
	EntryDbHelper dbHelper;
	// カスタムビュー
	View dialogView;

	// カスタムビュー
	View nameDialogView;

	// カスタムビュー
	View timeDialogView;

	View nameEmptyErrorView;
	View nameLengthErrorView;
	View zeroTimeErrorView;
	View imageDeleteDialogView;
	RadioGroup selectRadioGroup;
	EditText nameContents;
	TextView MinuteView;
	TextView SecondView;
	private Button MinutePlusButton;
	private Button SecondPlusButton;
	private Button MinuteMinusButton;
	private Button SecondMinusButton;
	ImageView positiveButton;
	ImageView negativeButton;

	/**
	 * 縮小倍率を計算する
	 *
	 * @param widthDp 縮小後の長辺の長さ(px)
	 * @return 縮小倍率
	 */
	public float scaleFactor(float widthDp) {
		// Needs bmpOrg to be decoded already. The longer side decides: for an 800x600 source and
		// widthDp 190, the width branch gives 190/800 = 0.2375, and a 600x800 source takes the
		// height branch with the same result. A square source uses the width branch.
		float originalWidth = bmpOrg.getWidth();
		float originalHeight = bmpOrg.getHeight();

		if (originalWidth >= originalHeight) {
			return widthDp / originalWidth;
		} else {
			return widthDp / originalHeight;
		}
	}

	/**
	 * Steps the minute down by one and shows it with two digits. For example, 05 becomes 04, while
	 * 00 or any negative wraps to 99 and values above 99 snap to 99. Empty text becomes 00. Text
	 * that is not a whole number after trimming and dropping newlines makes parseInt throw.
	 */
	public void MinuteMinusOnClick(View view) {
		handler.removeCallbacks(timerRunnable);
		MinuteView = (TextView) timeDialogView.findViewById(R.id.MinuteView);
		CharSequence charSequence = MinuteView.getText();
		String minute = null;

		if (charSequence.length() != 0) {
			int num = Integer.parseInt(charSequence.toString().trim().replace("\n", ""));
			if (num <= 0) {
				minute = "99";
			} else if (num > 99) {
				minute = "99";
			} else {
				num = num - 1;
				minute = String.valueOf(num);
			}
			// Pads single digits, so 4 shows as 04; the wrap value 99 already has two.
			if (minute.length() == 1) {
				minute = '0' + minute;
			}
		} else {
			minute = "00";
		}
		MinuteView.setText(minute, BufferType.NORMAL);
	}

	/**
	 * Works like the minute step but on a 0–59 range: 30 becomes 29, 00 or below wraps to 59, and
	 * anything above 59 snaps to 59.
	 */
	public void SecondMinusOnClick(View view) {
		handler.removeCallbacks(timerRunnable);
		SecondView = (TextView) timeDialogView.findViewById(R.id.SecondView);
		CharSequence charSequence = SecondView.getText();
		String second = null;

		if (charSequence.length() != 0) {
			int num = Integer.parseInt(charSequence.toString().trim().replace("\n", ""));
			if (num <= 0) {
				second = "59";
			} else if (num > 59) {
				second = "59";
			} else {
				num = num - 1;
				second = String.valueOf(num);
			}
			if (second.length() == 1) {
				second = '0' + second;
			}
		} else {
			second = "00";
		}
		SecondView.setText(second, BufferType.NORMAL);
	}

	/**
	 * Steps the minute up: 98 becomes 99, 99 or more wraps to 00, and a negative value resets to
	 * 00; the result is padded to two digits like the other steps.
	 */
	public void MinutePlusOnClick(View view) {
		handler.removeCallbacks(timerRunnable);

		MinuteView = (TextView) timeDialogView.findViewById(R.id.MinuteView);
		CharSequence charSequence = MinuteView.getText();
		String minute = null;

		if (charSequence.length() != 0) {
			int num = Integer.parseInt(charSequence.toString().trim().replace("\n", ""));
			if (num < 0) {
				minute = "00";
			} else if (num >= 99) {
				minute = "00";
			} else {
				num = num + 1;
				minute = String.valueOf(num);
			}
			if (minute.length() == 1) {
				minute = '0' + minute;
			}
		} else {
			minute = "00";
		}
		MinuteView.setText(minute, BufferType.NORMAL);
	}

	/**
	 * The second counterpart on 0–59: 58 becomes 59, while 59 or more wraps to 00, as does a
	 * negative value.
	 */
	public void SecondPlusOnClick(View view) {
		handler.removeCallbacks(timerRunnable);
		SecondView = (TextView) timeDialogView.findViewById(R.id.SecondView);
		CharSequence charSequence = SecondView.getText();
		String second = null;

		if (charSequence.length() != 0) {
			int num = Integer.parseInt(charSequence.toString().trim().replace("\n", ""));

			if (num < 0) {
				second = "00";
			} else if (num >= 59) {
				second = "00";
			} else {
				num = num + 1;
				second = String.valueOf(num);
			}
			if (second.length() == 1) {
				second = '0' + second;
			}
		} else {
			second = "00";
		}
		SecondView.setText(second, BufferType.NORMAL);
	}

	/**
	 * ギャラリー画像選択
	 */
	public void imageGallery() {
		try {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);

			startActivityForResult(intent, 1);

		} catch (Exception e) {
		}
	}

	/**
	 * カメラ画像選択
	 */
	public void cameraImage() {

		// Without an output Uri, the camera returns only a small bitmap in the "data" extra, which
		// the request-code-2 branch reads.
		Intent intent = new Intent();
		intent.setAction("android.media.action.IMAGE_CAPTURE");

		startActivityForResult(intent, 2);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		InputStream is = null;

		// 現在の画面解像度を取得する
		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics supply scaledDensity: on a device where it is 2.0, the target long side is
		// 95 × 2.0 = 190 pixels.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// ギャラリーからの画像選択処理
		if (resultCode == RESULT_OK && requestCode == 1) {

			// すでにbmpOrgに画像の参照がある場合は、参照をクリアする。初回の場合はnull。
			if (bmpOrg != null) {
				bmpOrg.recycle();
				bmpOrg = null;
				System.gc();
			}

			// すでにbmpに画像の参照がある場合は、参照をクリアする。初回の場合はnull。
			if (bmp != null) {
				bmp.recycle();
				bmp = null;
				System.gc();
			}

			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// 2 の場合, 1/2 サイズに縮小される
				options.inSampleSize = 2;

				// The Uri is kept in imageUri and used both to open the stream and in the error
				// text below.
				imageUri = data.getData();

				ContentResolver contentResolver = getContentResolver();
				// InputStreamオブジェクトの取得
				is = contentResolver.openInputStream(imageUri);

				// decodeStream returns null for undecodable data, which then takes the IOException path.
				bmpOrg = BitmapFactory.decodeStream(is, null, options);
				if (bmpOrg == null) {
					throw new IOException("not a picture: " + imageUri);
				}

				// For example, a 1600x1200 photo decodes at 800x600 through the sample size, and a
				// factor of 190/800 = 0.2375 then gives a bitmap of roughly 190 by 142.
				float scaleFactor = scaleFactor(95 * metrics.scaledDensity);

				Matrix matrix = new Matrix();
				matrix.postScale(scaleFactor, scaleFactor);

				// 画像を拡大縮小する。※bmpはbmpOrgから拡大縮小されるので参照引数はbmpOrg
				bmp = Bitmap.createBitmap(bmpOrg, 0, 0, bmpOrg.getWidth(), bmpOrg.getHeight(), matrix, true);

				// 画像ビューに拡大縮小した画像を表示
				imageGallerySelect.setImageBitmap(bmp);

			} catch (IOException e) {
				e.printStackTrace();
				// The old bitmaps are recycled already: the placeholder takes their place.
				imageGallerySelect.setImageResource(R.drawable.noodle_dammy);
				imageBytes = null;
			} finally {
				// 最後にストリームを閉じる
				if (is != null) {
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			// カメラからの画像撮影処理
		} else if (resultCode == RESULT_OK && requestCode == 2) {

			// Here the recycling sits inside the try, so anything thrown while clearing, reading
			// the extra or scaling falls through to the placeholder branch.
			try {
				// すでにbmpOrgに画像の参照がある場合は、参照をクリアする。初回の場合はnull。
				if (bmpOrg != null) {
					bmpOrg.recycle();
					bmpOrg = null;
					System.gc();
				}

				// すでにbmpに画像の参照がある場合は、参照をクリアする。初回の場合はnull。
				if (bmp != null) {
					bmp.recycle();
					bmp = null;
					System.gc();
				}

				// bmpOrgにカメラの撮影画像を代入
				bmpOrg = (Bitmap) data.getExtras().get("data");

				// 画像を表示可能サイズにする
				float scaleFactor = scaleFactor(95 * metrics.scaledDensity);
				Matrix matrix = new Matrix();
				matrix.postScale(scaleFactor, scaleFactor);

				// 画像を拡大縮小する。※bmpはbmpOrgから拡大縮小されるので参照引数はbmpOrg
				bmp = Bitmap.createBitmap(bmpOrg, 0, 0, bmpOrg.getWidth(), bmpOrg.getHeight(), matrix, true);

				// 画像ビューに拡大縮小した画像を表示
				imageGallerySelect.setImageBitmap(bmp);

			} catch (Exception e) {
				// No picture came back (no data extra): the placeholder takes the recycled bitmaps' place.
				imageGallerySelect.setImageResource(R.drawable.noodle_dammy);
				imageBytes = null;
			}
		}

		// Runs after either branch and also for cancelled or unknown results. bmp is null after
		// any failure above, so imageBytes stays null then, while an earlier picture is re-encoded
		// when nothing new arrived. If compress returns false, imageBytes keeps its previous
		// value.
		if (bmp != null) {
			//画像をByte型に変換
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)) {
				imageBytes = baos.toByteArray();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.regist);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.regist_title);

		ImageButton cancelButton = (ImageButton) findViewById(R.id.CancelButton);
		imageButtonInputDatas = (ImageButton) findViewById(R.id.SaveButton);
		imageGallerySelect = (ImageView) findViewById(R.id.TradeImage);
		View tradeNameView = findViewById(R.id.TradeName);
		View selectTimeView = findViewById(R.id.SelectTime);

		// Each listener object receives this activity; the picture view gets both a click listener
		// and a long-click listener.
		cancelButton.setOnClickListener(new OpenCustomClickListener(this));
		imageButtonInputDatas.setOnClickListener(new RegistSaveClickListener(this));
		imageGallerySelect.setOnClickListener(new ShowImageDialogClickListener(this));
		imageGallerySelect.setOnLongClickListener(new RegistImageDeleteLongClickListener(this));
		tradeNameView.setOnClickListener(new ShowNameDialogClickListener(this));
		selectTimeView.setOnClickListener(new ShowTimeDialogClickListener(this));
	}

	@SuppressLint("NewApi")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity's own implementation returns null. Each case below builds and shows its own
		// AlertDialog, and the method still returns this base result.
		Dialog mDialog = super.onCreateDialog(id);
		switch (id) {
		case 0:
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			// dialogView first holds the title layout and is then replaced by the contents layout;
			// the layouts, radio buttons and action images all come from the contents view.
			dialogView = inflater.inflate(R.layout.dialog_title_image_set, null);
			String title[] = {
					getResources().getText(R.string.edit_image_select1_str).toString(),
					getResources().getText(R.string.edit_image_select2_str).toString()
			};
			// dialogTitle starts as the first of the two strings.
			dialogTitle = title[0];
			alertDialog.setCustomTitle(dialogView);

			dialogView = inflater.inflate(R.layout.dialog_contents_image_set, null);
			alertDialog.setView(dialogView);

			layoutgallery = (LinearLayout) dialogView.findViewById(R.id.galleryLinearLayout);
			layoutphoto = (LinearLayout) dialogView.findViewById(R.id.photoLinearLayout);
			layoutgallery.setClickable(true);
			layoutphoto.setClickable(true);
			selectRadioGroup = (RadioGroup) dialogView.findViewById(R.id.selectRadioGroup);
			radioGallery = (RadioButton) dialogView.findViewById(R.id.galleryRadio);
			radioPhoto = (RadioButton) dialogView.findViewById(R.id.photoRadio);
			layoutgallery.setOnClickListener(new GalleryRadioClickListener(this));
			layoutphoto.setOnClickListener(new PhotoRadioClickListener(this));

			// positiveButton and negativeButton are shared by all three dialogs; each build
			// overwrites them with its own views.
			positiveButton = (ImageView) dialogView.findViewById(R.id.positiveButton);
			negativeButton = (ImageView) dialogView.findViewById(R.id.negativeButton);

			// The dialog is created and shown before its action images get listeners, because
			// those listeners take the created AlertDialog as an argument.
			AlertDialog imageAlert = alertDialog.create();
			imageAlert.show();
			negativeButton.setOnClickListener(new DialogDismissClickListener(this, imageAlert));

			positiveButton.setOnClickListener(new RadioSelectClickListener(this, imageAlert));
			break;
		case 1:
			alertDialog = new AlertDialog.Builder(this);
			inflater = LayoutInflater.from(this);
			nameDialogView = inflater.inflate(R.layout.dialog_title_name, null);
			alertDialog.setCustomTitle(nameDialogView);

			nameDialogView = inflater.inflate(R.layout.dialog_name, null);
			alertDialog.setView(nameDialogView);

			// Copies the current TradeName text into the dialog and puts the cursor after its last
			// character, so typing continues the existing name.
			editTradeName = (EditText) findViewById(R.id.TradeName);
			nameContents = (EditText) nameDialogView.findViewById(R.id.NameView);
			nameContents.setText(editTradeName.getText());
			nameContents.setSelection(editTradeName.getText().length());
			positiveButton = (ImageView) nameDialogView.findViewById(R.id.positiveButton);
			negativeButton = (ImageView) nameDialogView.findViewById(R.id.negativeButton);

			AlertDialog nameAlert = alertDialog.create();
			nameAlert.show();

			negativeButton.setOnClickListener(new DismissInputClickListener(this, nameAlert));
			positiveButton.setOnClickListener(new NameInputClickListener(this, nameAlert));

			//キーボードを常に表示状態にする
			nameAlert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			break;
		default:
			alertDialog = new AlertDialog.Builder(this);
			inflater = LayoutInflater.from(this);

			timeDialogView = inflater.inflate(R.layout.dialog_title_time, null);
			alertDialog.setCustomTitle(timeDialogView);

			timeDialogView = inflater.inflate(R.layout.dialog_time, null);
			alertDialog.setView(timeDialogView);

			MinutePlusButton = (Button) timeDialogView.findViewById(R.id.MinutePlusButton);
			SecondPlusButton = (Button) timeDialogView.findViewById(R.id.SecondPlusButton);
			MinuteMinusButton = (Button) timeDialogView.findViewById(R.id.MinuteMinusButton);
			SecondMinusButton = (Button) timeDialogView.findViewById(R.id.SecondMinusButton);
			positiveButton = (ImageView) timeDialogView.findViewById(R.id.positiveButton);
			negativeButton = (ImageView) timeDialogView.findViewById(R.id.negativeButton);

			MinuteView = (TextView) timeDialogView.findViewById(R.id.MinuteView);
			SecondView = (TextView) timeDialogView.findViewById(R.id.SecondView);
			selectTimeEdit = (EditText) findViewById(R.id.SelectTime);
			// The SelectTime text must hold a colon: "03:00" splits into "03" and "00", while text
			// without a colon leaves no time[1] and the lookup throws.
			String time[] = selectTimeEdit.getText().toString().split(":");
			MinuteView.setText(time[0], BufferType.NORMAL);
			SecondView.setText(time[1], BufferType.NORMAL);

			AlertDialog timeAlert = alertDialog.create();
			timeAlert.show();
			negativeButton.setOnClickListener(new DismissClickListener(this, timeAlert));
			positiveButton.setOnClickListener(new RegistConfirmClickListener(this, timeAlert));

			// Only long presses get listeners here; each listener receives this activity.
			MinutePlusButton.setOnLongClickListener(new RegistMinuteIncrementLongClickListener(this));
			SecondPlusButton.setOnLongClickListener(new RegistSecondIncrementLongClickListener(this));
			MinuteMinusButton.setOnLongClickListener(new RegistMinuteDecrementLongClickListener(this));
			SecondMinusButton.setOnLongClickListener(new RegistSecondDecrementLongClickListener(this));
			break;
		}
		return mDialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both bitmaps are recycled so their pixel memory is freed when the screen closes; the
		// null checks cover a screen where no picture was ever chosen.
		if (bmpOrg != null) {
			bmpOrg.recycle();
			bmpOrg = null;
			System.gc();
		}

		if (bmp != null) {
			bmp.recycle();
			bmp = null;
			System.gc();
		}
	}
}
