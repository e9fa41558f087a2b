/*
 * Tests the language screen: a choice is stored under EnergyTimerLangSet and Top's help text
 * follows it, and Back is swallowed on LangSet and the splash screen.
 */
package jp.co.obrivo.cupNoodlesTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LangSetTest extends AppTestBase {

	private static LangSet open() {
		return Robolectric.buildActivity(LangSet.class).setup().get();
	}

	/**
	 * Builds Top from the intent LangSet started and reads its help line in the stored language.
	 */
	private static String help(Intent toTop) {
		Top top = Robolectric.buildActivity(Top.class, toTop).setup().get();
		return ((TextView) top.findViewById(R.id.help)).getText().toString();
	}

	/**
	 * True only when the Back press is reported handled and the activity has not begun finishing.
	 */
	private static boolean backSwallowed(Activity activity) {
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
				&& !activity.isFinishing();
	}

	@Test
	public void aChosenLanguageIsStoredAndTopShowsItsTexts() {
		// openTop lets Top's first run finish before LangSet is opened.
		openTop(null);
		LangSet langSet = open();
		// With no language stored yet, Japanese is marked.
		assertEquals(View.VISIBLE, langSet.findViewById(R.id.chk_ja).getVisibility());
		assertEquals(View.INVISIBLE, langSet.findViewById(R.id.chk_en).getVisibility());

		langSet.findViewById(R.id.btn_en).performClick();
		assertEquals("en", PreferenceManager.getDefaultSharedPreferences(langSet).getString("EnergyTimerLangSet", ""));
		// The stored 'en' changes Top's help to English, and a reopened LangSet marks English.
		assertEquals("Pick the minutes, then press Start.", help(nextStarted(langSet)));
		assertEquals(View.VISIBLE, open().findViewById(R.id.chk_en).getVisibility());

		langSet = open();
		langSet.findViewById(R.id.btn_ja).performClick();
		assertEquals("ja", PreferenceManager.getDefaultSharedPreferences(langSet).getString("EnergyTimerLangSet", ""));
		assertEquals("分を選んでスタートを押してください。", help(nextStarted(langSet)));
	}

	@Test
	public void closeAndTheLanguageButtonMoveBetweenLangSetAndTopAndBackIsSwallowed() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("EnergyTimerLangSet", "en").commit();
		Top top = openTop(null);
		assertFalse(top.isFinishing());
		// With tables made and a language stored, Top starts nothing on its own.
		assertEquals(null, nextStarted(top));
		assertEquals(View.VISIBLE, top.findViewById(R.id.BottomStratImage).getVisibility());
		top.findViewById(R.id.LangSetButton).performClick();
		assertEquals(LangSet.class.getName(), nextStarted(top).getComponent().getClassName());
		assertTrue(top.isFinishing());

		LangSet langSet = open();
		assertTrue(backSwallowed(langSet));
		langSet.findViewById(R.id.closeButton).performClick();
		// Close goes back by starting Top, not just by finishing.
		assertEquals(Top.class.getName(), nextStarted(langSet).getComponent().getClassName());
		assertTrue(langSet.isFinishing());

		// SplashActivity also keeps the activity open on Back.
		assertTrue(backSwallowed(Robolectric.buildActivity(SplashActivity.class).setup().get()));
	}
}
