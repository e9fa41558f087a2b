/*
 * Checks the Top activity. Its preset buttons highlight one at a time with their "_on" image, and
 * start passes the chosen minutes and seconds with TOP_FLG to TimerCount. A SETTTIME_MIN extra
 * picks the matching preset. The other buttons open Custom and Setting, and the back key moves the
 * task back without finishing.
 */
package jp.co.obrivo.cupNoodlesTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class TopTest extends AppTestBase {

	@Test
	public void presetIsHighlightedAndStartPassesItToTimerCount() {
		// With no extra, the second preset starts highlighted, and the ad layout's first child is
		// the AdView.
		Top top = openTop(null);
		assertFalse(top.isFinishing());
		assertEquals(R.drawable.btn_settime_2_on, shownResource(top, R.id.BottomSettimeImage_2));
		assertTrue(((ViewGroup) top.findViewById(R.id.layout_ad)).getChildAt(0) instanceof AdView);

		// Highlighting a preset puts the one highlighted before back to its plain image.
		top.findViewById(R.id.BottomSettimeImage_4).performClick();
		assertEquals(R.drawable.btn_settime_4_on, shownResource(top, R.id.BottomSettimeImage_4));
		assertEquals(R.drawable.btn_settime_2, shownResource(top, R.id.BottomSettimeImage_2));
		top.findViewById(R.id.BottomSettimeImage_1).performClick();
		assertEquals(R.drawable.btn_settime_1_on, shownResource(top, R.id.BottomSettimeImage_1));
		assertEquals(R.drawable.btn_settime_4, shownResource(top, R.id.BottomSettimeImage_4));

		top.findViewById(R.id.BottomStratImage).performClick();
		Intent timer = nextStarted(top);
		assertEquals(TimerCount.class.getName(), timer.getComponent().getClassName());
		// The first preset passes 1 minute and 0 seconds.
		assertEquals(1, timer.getIntExtra("SETTTIME_MIN", -1));
		assertEquals(0, timer.getIntExtra("SETTTIME_SEC", -1));
		assertTrue(timer.getBooleanExtra("TOP_FLG", false));
	}

	@Test
	public void setTimeExtraPicksTheHighlightedPreset() {
		// A set time of 5 minutes highlights the fourth preset, and start passes 5 on to
		// TimerCount.
		Top top = openTop(new Intent().putExtra("SETTTIME_MIN", 5));
		assertEquals(R.drawable.btn_settime_4_on, shownResource(top, R.id.BottomSettimeImage_4));
		assertEquals(R.drawable.btn_settime_2, shownResource(top, R.id.BottomSettimeImage_2));
		top.findViewById(R.id.BottomStratImage).performClick();
		assertEquals(5, nextStarted(top).getIntExtra("SETTTIME_MIN", -1));
	}

	@Test
	public void buttonsOpenFavouritesAndSettingsAndBackMovesTheTaskBack() {
		Top top = openTop(null);
		top.findViewById(R.id.BottomCustomImage).performClick();
		assertEquals(Custom.class.getName(), nextStarted(top).getComponent().getClassName());
		top.findViewById(R.id.BottomSettingImage).performClick();
		assertEquals(Setting.class.getName(), nextStarted(top).getComponent().getClassName());
		assertFalse(top.isFinishing());

		// The back key moves the task to the back instead of finishing the activity.
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(top).isTaskMovedToBack());
		assertFalse(top.isFinishing());
	}
}
