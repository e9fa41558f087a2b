/*
 * Lets the user pick Japanese or English. onCreate reads the code saved under EnergyTimerLangSet
 * in the default SharedPreferences and shows the matching check mark, with Japanese marked when
 * nothing or an unknown code is stored. A click on either button first changes the locale used by
 * this activity's resources, then writes the code back with a synchronous commit, then starts Top.
 * Back key down events are consumed, so the default Back handling does not run.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Locale;

public class LangSet extends Activity implements View.OnClickListener {
	public Intent nextIntent;
	/**
	 * Set by getSavedLanguage, which onCreate calls before any click listener is attached;
	 * saveLanguage reads it, so it depends on that call having run first.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	private String getSavedLanguage() {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		return prefs.getString("EnergyTimerLangSet", "");
	}

	/**
	 * Builds a fresh Configuration holding only the locale and pushes it into this activity's
	 * Resources, so strings loaded afterwards come from the matching language resources; the JVM
	 * default locale is changed too.
	 */
	private void applyLanguage(String language) {
		Locale systemLocale = new Locale(language);
		Locale.setDefault(systemLocale);

		Configuration systemConfiguration = new Configuration();
		systemConfiguration.locale = systemLocale;

		getResources().updateConfiguration(
				systemConfiguration,
				null);
	}

	private void saveLanguage(String language) {
		prefsEditor = prefs.edit();
		prefsEditor.putString("EnergyTimerLangSet", language);
		prefsEditor.commit();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the down press of Back is consumed and reported as handled; its up press and every
		// other key go to the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * ボタンが押されたとき、選択された言語を適用・保存し、Top画面へ遷移
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_en:
			applyLanguage("en");
			saveLanguage("en");
			break;
		case R.id.btn_ja:
			applyLanguage("ja");
			saveLanguage("ja");
			break;
		// Any other view id falls back to Japanese, matching the default check mark in onCreate.
		default:
			applyLanguage("ja");
			saveLanguage("ja");
			break;
		}
		nextIntent = new Intent(this, Top.class);
		this.startActivity(nextIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.langset);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.langset_title);

		ImageView btnJa = (ImageView) findViewById(R.id.btn_ja);
		ImageView btnEn = (ImageView) findViewById(R.id.btn_en);
		ImageView chkJa = (ImageView) findViewById(R.id.chk_ja);
		ImageView chkEn = (ImageView) findViewById(R.id.chk_en);
		ImageButton closeBtn = (ImageButton) findViewById(R.id.closeButton);

		chkJa.setVisibility(View.INVISIBLE);
		chkEn.setVisibility(View.INVISIBLE);

		btnJa.setOnClickListener(this);
		btnEn.setOnClickListener(this);
		closeBtn.setOnClickListener(new OpenTopClickListener(this));

		// An empty result means no language has been saved yet; like any unrecognised code, it
		// marks Japanese.
		String selectedLanguage = "";
		selectedLanguage = getSavedLanguage();
		if (selectedLanguage.equals("ja")) {
			chkJa.setVisibility(View.VISIBLE);
		} else if (selectedLanguage.equals("en")) {
			chkEn.setVisibility(View.VISIBLE);
		} else {
			chkJa.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}


}
