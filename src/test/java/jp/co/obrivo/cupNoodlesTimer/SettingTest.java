/*
 * Drives the Setting activity under Robolectric and checks that its two check boxes mirror and
 * write the default shared preferences, and that the completion box hides or shows the sound
 * chooser. It also checks that the chooser marks the stored sound, plays, stores and labels a
 * tapped one, and that the close button finishes with RESULT_OK. The tests read the same
 * preferences the activity writes, so a second open() sees what the first one stored.
 */
package jp.co.obrivo.cupNoodlesTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool.Playback;

public class SettingTest extends AppTestBase {

	/**
	 * The assertions read -1 as the default so that a key the activity never wrote fails them
	 * instead of passing.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/**
	 * setup() runs the activity up to resumed, and each call builds a new instance, so reopening
	 * reads the stored values again.
	 */
	private static Setting open() {
		return Robolectric.buildActivity(Setting.class).setup().get();
	}

	@Test
	public void boxesShowAndStoreTheirSettingsAndTheCompletionBoxShowsTheChooser() {
		Setting setting = open();
		CheckBox complete = setting.findViewById(R.id.complete_music);
		CheckBox alert = setting.findViewById(R.id.alert_music);
		// With nothing stored, both boxes start checked and the chooser is visible.
		assertTrue(complete.isChecked());
		assertTrue(alert.isChecked());
		assertEquals(View.VISIBLE, setting.findViewById(R.id.SelectMusic).getVisibility());

		complete.performClick();
		alert.performClick();
		// Unchecking a box stores 1 and checking it stores 0, as the second half shows, so 0
		// stands for the checked state.
		assertEquals(1, prefs.getInt("Complete_setting", -1));
		assertEquals(1, prefs.getInt("alert_setting", -1));
		assertEquals(View.GONE, setting.findViewById(R.id.SelectMusic).getVisibility());
		assertEquals(View.GONE, setting.findViewById(R.id.SelectMusicLabel).getVisibility());

		// Reopening proves the 1s were kept: both boxes come up unchecked and the chooser stays
		// hidden.
		setting = open();
		complete = setting.findViewById(R.id.complete_music);
		assertFalse(complete.isChecked());
		assertFalse(((CheckBox) setting.findViewById(R.id.alert_music)).isChecked());
		assertEquals(View.GONE, setting.findViewById(R.id.SelectMusic).getVisibility());
		complete.performClick();
		((CheckBox) setting.findViewById(R.id.alert_music)).performClick();
		assertEquals(0, prefs.getInt("Complete_setting", -1));
		assertEquals(0, prefs.getInt("alert_setting", -1));
		assertEquals(View.VISIBLE, setting.findViewById(R.id.SelectMusic).getVisibility());
	}

	@Test
	public void theChooserChecksTheStoredSoundAndATapPlaysStoresAndLabelsIt() {
		// Index 2 maps to the third sound, both as the sound3 label and as radio3, so the stored
		// index counts from zero against the one-based names.
		prefs.edit().putInt("Complete_music", 2).commit();
		Setting setting = open();
		assertEquals(R.drawable.txt_sound_sound3, shownResource(setting, R.id.SelectedMusic));
		setting.findViewById(R.id.SelectMusic).performClick();
		AlertDialog chooser = shown();
		assertEquals(R.id.radio3, ((RadioGroup) chooser.findViewById(R.id.soundRadioGroup)).getCheckedRadioButtonId());

		// The fourth row stores index 3, shows the sound4 label and plays alarm_3 once.
		clickIn(chooser, R.id.linearLayout4);
		assertEquals(3, prefs.getInt("Complete_music", -1));
		assertEquals(R.drawable.txt_sound_sound4, shownResource(setting, R.id.SelectedMusic));
		assertEquals(1, shadowOf(setting.soundPool).getResourcePlaybacks(R.raw.alarm_3).size());
		// The sixth row plays alarm_5 at a left volume of 0.5.
		clickIn(chooser, R.id.linearLayout6);
		Playback half = shadowOf(setting.soundPool).getResourcePlaybacks(R.raw.alarm_5).get(0);
		assertEquals(0.5f, half.leftVolume, 0);
		assertEquals(R.drawable.txt_sound_sound6, shownResource(setting, R.id.SelectedMusic));

		setting.findViewById(R.id.CloseButton).performClick();
		assertTrue(setting.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
	}
}
