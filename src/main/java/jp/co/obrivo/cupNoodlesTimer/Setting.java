/*
 * Shows and edits the timer's sound settings kept in the default SharedPreferences.
 * Complete_setting and alert_setting hold 1 for off and anything else, including the default 2,
 * for on, while Complete_music holds the chosen sound index. onCreate loads eight alarm clips into
 * one SoundPool, sets the check boxes and shows the label of the chosen sound, hiding the sound
 * row when the completion sound is off. Dialog 0 lists the eight sounds as radio buttons. The
 * listener classes wired up here receive this activity and, being in the same package, can reach
 * its non-private fields such as soundPool, soundIds, radioGroup and pendingSound.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class Setting extends Activity {

	CheckBox completeMusicCheckBox;

	CheckBox alertMusicCheckBox;
	LinearLayout selectMusicLayout;
	private LinearLayout layout1_0;
	private LinearLayout layout1_1;
	private LinearLayout layout1_2;
	private LinearLayout layout1_3;
	private LinearLayout layout1_4;
	private LinearLayout layout1_5;
	private LinearLayout layout1_6;
	private LinearLayout layout1_7;

	/**
	 * Sound IDs returned by SoundPool.load; index 0–7 matches alarm_0 to alarm_7 and the
	 * Complete_music index.
	 */
	int soundIds[] = new int[8];
	int reverseId;
	// カスタムビュー
	private View dialogView;
	RadioGroup radioGroup;
	private RadioButton radio0;
	private RadioButton radio1;
	private RadioButton radio2;
	private RadioButton radio3;
	private RadioButton radio4;
	private RadioButton radio5;
	private RadioButton radio6;
	private RadioButton radio7;

	ImageView selectMusicLabel;
	ImageView selectedMusicLabel;

	/**
	 * Sound index read from Complete_music in onCreate, 0 when nothing is stored.
	 */
	int pendingSound;

	SoundPool soundPool;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.setting);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.setting_title);

		ImageButton closeButton = (ImageButton) findViewById(R.id.CloseButton);
		completeMusicCheckBox = (CheckBox) findViewById(R.id.complete_music);
		alertMusicCheckBox = (CheckBox) findViewById(R.id.alert_music);
		selectMusicLabel = (ImageView) findViewById(R.id.SelectMusicLabel);
		selectMusicLayout = (LinearLayout) findViewById(R.id.SelectMusic);
		selectedMusicLabel = (ImageView) findViewById(R.id.SelectedMusic);

		// Up to eight streams can play at once. load decodes in the background, so the IDs exist
		// before their clips are ready to play.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		soundIds[0] = soundPool.load(this, R.raw.alarm_0, 1);
		soundIds[1] = soundPool.load(this, R.raw.alarm_1, 1);
		soundIds[2] = soundPool.load(this, R.raw.alarm_2, 1);
		soundIds[3] = soundPool.load(this, R.raw.alarm_3, 1);
		soundIds[4] = soundPool.load(this, R.raw.alarm_4, 1);
		soundIds[5] = soundPool.load(this, R.raw.alarm_5, 1);
		soundIds[6] = soundPool.load(this, R.raw.alarm_6, 1);
		soundIds[7] = soundPool.load(this, R.raw.alarm_7, 1);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// A missing key reads as 2, which the checks below treat as on, so with nothing stored
		// both boxes start checked.
		int completeSetting = prefs.getInt("Complete_setting", 2);
		int alertSetting = prefs.getInt("alert_setting", 2);

		// 「完了音設定」にチェックが入っているか
		if (completeSetting != 1) {
			completeMusicCheckBox.setChecked(true);
			selectMusicLabel.setVisibility(View.VISIBLE);
			selectMusicLayout.setVisibility(View.VISIBLE);
		} else {
			// When the completion sound is off, the sound choice row and its label are removed
			// from the layout with GONE.
			selectMusicLabel.setVisibility(View.GONE);
			selectMusicLayout.setVisibility(View.GONE);
		}

		// 「TOP画面通知時にアラーム音を鳴らす」にチェックが入っているか
		if (alertSetting != 1) {
			alertMusicCheckBox.setChecked(true);
		}

		pendingSound = prefs.getInt("Complete_music", 0);
		// Indexes 0–7 map to the labels sound1–sound8; any other stored value falls back to the
		// first label.
		switch (pendingSound) {
		case 0:
			selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound1);
			break;
		case 1:
			selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound2);
			break;
		case 2:
			selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound3);
			break;
		case 3:
			selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound4);
			break;
		case 4:
			selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound5);
			break;
		case 5:
			selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound6);
			break;
		case 6:
			selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound7);
			break;
		case 7:
			selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound8);
			break;
		default:
			selectedMusicLabel.setImageResource(R.drawable.txt_sound_sound1);
		}
		completeMusicCheckBox.setOnClickListener(new CompleteSettingCheckListener(this));
		alertMusicCheckBox.setOnClickListener(new AlertSettingCheckListener(this));
		closeButton.setOnClickListener(new SettingFinishClickListener(this));
		selectMusicLayout.setOnClickListener(new SettingShowSoundDialogClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog mDialog = super.onCreateDialog(id);

		switch (id) {
		// The dialog built here is returned as the dialog for id 0, so Activity's managed-dialog
		// handling can keep it for later showDialog(0) calls.
		case 0: {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			LayoutInflater inflater2 = LayoutInflater.from(this);
			// dialogView holds the title layout first and is then replaced by the contents layout,
			// where the rows and radio buttons live.
			dialogView = inflater2.inflate(R.layout.dialog_title_sound, null);
			alertDialog.setCustomTitle(dialogView);

			dialogView = inflater2.inflate(R.layout.dialog_contents_sound, null);
			alertDialog.setView(dialogView);

			layout1_0 = (LinearLayout) dialogView.findViewById(R.id.linearLayout1);
			layout1_1 = (LinearLayout) dialogView.findViewById(R.id.linearLayout2);
			layout1_2 = (LinearLayout) dialogView.findViewById(R.id.linearLayout3);
			layout1_3 = (LinearLayout) dialogView.findViewById(R.id.linearLayout4);
			layout1_4 = (LinearLayout) dialogView.findViewById(R.id.linearLayout5);
			layout1_5 = (LinearLayout) dialogView.findViewById(R.id.linearLayout6);
			layout1_6 = (LinearLayout) dialogView.findViewById(R.id.linearLayout7);
			layout1_7 = (LinearLayout) dialogView.findViewById(R.id.linearLayout8);
			// Each row is made clickable so that a tap on it reaches the listener set below.
			layout1_0.setClickable(true);
			layout1_1.setClickable(true);
			layout1_2.setClickable(true);
			layout1_3.setClickable(true);
			layout1_4.setClickable(true);
			layout1_5.setClickable(true);
			layout1_6.setClickable(true);
			layout1_7.setClickable(true);

			radioGroup = (RadioGroup) dialogView.findViewById(R.id.soundRadioGroup);

			// ラジオボタンで音が選択されたときの処理
			layout1_0.setOnClickListener(new Radio1ClickListener(this));
			layout1_1.setOnClickListener(new SettingRadio2Listener(this));
			layout1_2.setOnClickListener(new SettingRadio3Listener(this));
			layout1_3.setOnClickListener(new SettingRadio4Listener(this));
			layout1_4.setOnClickListener(new SettingRadio5Listener(this));
			layout1_5.setOnClickListener(new Radio6ClickListener(this));
			layout1_6.setOnClickListener(new Radio7ClickListener(this));
			layout1_7.setOnClickListener(new Radio8ClickListener(this));

			SharedPreferences musicSettings = PreferenceManager.getDefaultSharedPreferences(this);
			// The dialog reads the stored index afresh each time it is built, rather than using
			// the pendingSound field.
			int soundSetting = musicSettings.getInt("Complete_music", 0);

			radio0 = (RadioButton) dialogView.findViewById(R.id.radio1);
			radio1 = (RadioButton) dialogView.findViewById(R.id.radio2);
			radio2 = (RadioButton) dialogView.findViewById(R.id.radio3);
			radio3 = (RadioButton) dialogView.findViewById(R.id.radio4);
			radio4 = (RadioButton) dialogView.findViewById(R.id.radio5);
			radio5 = (RadioButton) dialogView.findViewById(R.id.radio6);
			radio6 = (RadioButton) dialogView.findViewById(R.id.radio7);
			radio7 = (RadioButton) dialogView.findViewById(R.id.radio8);
			// Stored indexes 0–6 check radio1–radio7; any other value, 7 included, checks radio8.
			switch (soundSetting) {

			case 0:
				radioGroup.check(R.id.radio1);
				break;
			case 1:
				radioGroup.check(R.id.radio2);
				break;
			case 2:
				radioGroup.check(R.id.radio3);
				break;
			case 3:
				radioGroup.check(R.id.radio4);
				break;
			case 4:
				radioGroup.check(R.id.radio5);
				break;
			case 5:
				radioGroup.check(R.id.radio6);
				break;
			case 6:
				radioGroup.check(R.id.radio7);
				break;
			default:
				radioGroup.check(R.id.radio8);
				break;
			}
			// The change listener is attached after the initial check, so setting the stored
			// choice does not trigger it.
			radioGroup.setOnCheckedChangeListener(new SoundSelectListener(this));

			// The dialog gets a single standard OK button whose listener receives this activity.
			alertDialog.setPositiveButton("OK", new SettingNoticeOkListener(this));

			AlertDialog soundAlert = alertDialog.create();

			return soundAlert;
		}
		default:
			break;
		}
		return mDialog;
	}

	@Override
	protected void onDestroy() {
		// soundPool is created in onCreate, so it is non-null here, and releasing it frees all
		// eight loaded clips.
		super.onDestroy();
		// 音声の停止と解放
		soundPool.release();
	}
}
