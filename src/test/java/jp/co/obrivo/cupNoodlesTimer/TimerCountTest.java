/*
 * Checks TimerCount as started from Top with a preset. It covers the six digit images and the
 * circles during the count, the switch to the "l" image set with alerts inside the last thirty
 * seconds, and the finish screen with its vibration pattern and beeps. It also covers the back and
 * pink taps, and how leaving saves the rest to the database and schedules an alarm that coming
 * back reads and clears. Time moves on through runFor in milliseconds, and the helpers read the
 * Robolectric shadows of the activity's sound pool, vibrator and alarm manager.
 */
package jp.co.obrivo.cupNoodlesTimer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.RotateAnimation;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSoundPool;

public class TimerCountTest extends AppTestBase {

	private static ShadowSoundPool sounds(TimerCount timer) {
		return shadowOf(timer.soundPool);
	}

	/**
	 * Gives the length of the latest one-shot vibration, which stays 0 when none was made.
	 */
	private static long vibrated(TimerCount timer) {
		return shadowOf((Vibrator) timer.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	/**
	 * Returns the digit images in display order: four big digits for minutes and seconds, then two
	 * small ones for hundredths.
	 */
	private static int[] digits(TimerCount timer) {
		return new int[] { shownResource(timer, R.id.TimerSetTime0), shownResource(timer, R.id.TimerSetTime1),
				shownResource(timer, R.id.TimerSetTime2), shownResource(timer, R.id.TimerSetTime3),
				shownResource(timer, R.id.TimerSetTime4), shownResource(timer, R.id.TimerSetTime5) };
	}

	@Test
	public void countdownDrawsTheRestWithTheLastSetUnderThirtySeconds() throws Exception {
		TimerCount timer = startFromTop(R.id.BottomSettimeImage_1);
		// The one-minute preset leaves 60000 - 1234 = 58766 ms, drawn as 00:58.76 in the "n" set.
		runFor(1234);
		assertArrayEquals(new int[] { R.drawable.num_main_b_n_0, R.drawable.num_main_b_n_0, R.drawable.num_main_b_n_5,
				R.drawable.num_main_b_n_8, R.drawable.num_main_s_n_7, R.drawable.num_main_s_n_6 }, digits(timer));
		assertEquals(R.drawable.sircle_min_1_0, shownResource(timer, R.id.TimerSetCircle1));
		assertEquals(R.drawable.sircle_sec_n_58, shownResource(timer, R.id.TimerSetCircle2));
		assertTrue(timer.msecCircle.getAnimation() instanceof RotateAnimation);
		assertNull(timer.findViewById(R.id.TimerThunderImage).getAnimation());
		assertNull(timer.findViewById(R.id.LimitCircle).getAnimation());

		// After 30734 ms in all, 29266 ms are left, so the display reads 00:29.26 in the "l" set.
		// That step also brings the flashes, a 500 ms vibration and one sircle beep.
		runFor(29500);
		assertArrayEquals(new int[] { R.drawable.num_main_b_l_0, R.drawable.num_main_b_l_0, R.drawable.num_main_b_l_2,
				R.drawable.num_main_b_l_9, R.drawable.num_main_s_l_2, R.drawable.num_main_s_l_6 }, digits(timer));
		assertEquals(R.drawable.sircle_sec_l_29, shownResource(timer, R.id.TimerSetCircle2));
		assertEquals(R.drawable.sircle_msec_l, shownResource(timer, R.id.TimerSetCircle3));
		assertTrue(timer.findViewById(R.id.TimerThunderImage).getAnimation() != null);
		assertTrue(timer.findViewById(R.id.LimitCircle).getAnimation() != null);
		assertEquals(500, vibrated(timer));
		assertEquals(1, sounds(timer).getResourcePlaybacks(R.raw.sircle).size());
	}

	@Test
	public void eachAlertSecondAlertsOnce() throws Exception {
		TimerCount timer = startFromTop(R.id.BottomSettimeImage_1);
		runFor(30500); // 29.5 s left: the 30 s alert
		// The ticks at 29.3 and 27.3 s left fall inside the window already alerted, so the count
		// stays at one.
		runFor(200);
		runFor(2000); // 27.3 s left
		assertEquals(1, sounds(timer).getResourcePlaybacks(R.raw.sircle).size());
		runFor(3000); // 24.3 s left: the 25 s alert
		runFor(400);
		assertEquals(2, sounds(timer).getResourcePlaybacks(R.raw.sircle).size());
		runFor(23600); // 0.3 s left: the 1 s alert
		assertEquals(3, sounds(timer).getResourcePlaybacks(R.raw.sircle).size());
	}

	@Test
	public void alertSettingOneFlashesWithoutSoundOrVibration() throws Exception {
		// With alert_setting 1, the limit circle still flashes, but there is neither vibration nor
		// a sircle beep.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("alert_setting", 1).commit();
		TimerCount timer = startFromTop(R.id.BottomSettimeImage_1);
		runFor(30500);
		assertTrue(timer.findViewById(R.id.LimitCircle).getAnimation() != null);
		assertEquals(0, vibrated(timer));
		assertTrue(sounds(timer).getResourcePlaybacks(R.raw.sircle).isEmpty());
	}
	@Test
	public void thunderFlashesOnlyInsideTheLastThirtySecondsAndMovesItsNextPointDown() throws Exception {
		// The second preset is three minutes, so 180000 - 35000 = 145000 ms reads 2:25.00, still
		// outside the last thirty seconds.
		TimerCount timer = startFromTop(R.id.BottomSettimeImage_2);
		View thunder = timer.findViewById(R.id.TimerThunderImage);
		runFor(35000); // 2:25.00 left
		assertNull(thunder.getAnimation());
		runFor(115734); // 0:29.26 left
		Object first = thunder.getAnimation();
		assertTrue(first != null);
		runFor(100);
		// While the rest stays above the next point, the same animation object is kept; crossing
		// the point starts a new one.
		assertTrue(first == thunder.getAnimation());
		runFor(6116); // 0:23.05 left, below the next point
		assertFalse(first == thunder.getAnimation());
	}

	@Test
	public void finishShowsItsFlashesOnceThenVibratesAndBeepsThreeTimes() throws Exception {
		TimerCount timer = startFromTop(R.id.BottomSettimeImage_1);
		runFor(60000);
		assertEquals(View.VISIBLE, timer.findViewById(R.id.TimerPinkImage).getVisibility());
		assertEquals(View.VISIBLE, timer.findViewById(R.id.TimerWhiteImage).getVisibility());
		Object finishString = timer.findViewById(R.id.TimerFinishStringImage1).getAnimation();
		assertTrue(finishString != null);
		assertFalse(timer.running);
		// The pattern waits 0 ms, then gives three 500 ms pulses with 500 ms gaps.
		assertArrayEquals(new long[] { 0, 500, 500, 500, 500, 500 },
				shadowOf((Vibrator) timer.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
		// The beeps come from a timer of their own, once a second.
		for (int i = 0; i < 100 && timer.counter < 4; i++) {
			// A real sleep lets that timer's thread fire, and runFor then runs what it posted. The
			// loop stops once the counter reaches 4 or after 100 rounds.
			Thread.sleep(50);
			runFor(20);
		}
		assertEquals(3, sounds(timer).getResourcePlaybacks(R.raw.alarm_0).size());
		// The finish string's animation is the same object, so the beeps do not restart it.
		assertTrue(finishString == timer.findViewById(R.id.TimerFinishStringImage1).getAnimation());
	}

	@Test
	public void finishWithCompleteSettingOneWakesTheScreenSilently() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("Complete_setting", 1).commit();
		TimerCount timer = startFromTop(R.id.BottomSettimeImage_1);
		runFor(60000);
		// With Complete_setting 1, the finish holds a wake lock and shows the pink layer, but it
		// starts no beep timer and plays no alarm_0.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(View.VISIBLE, timer.findViewById(R.id.TimerPinkImage).getVisibility());
		Thread.sleep(200);
		runFor(0);
		assertNull(timer.alternateTimer);
		assertTrue(sounds(timer).getResourcePlaybacks(R.raw.alarm_0).isEmpty());
	}

	@Test
	public void pinkLayerStopsAndClosesAndBackOpensTopWithTheSetTime() throws Exception {
		// The third preset sends 4 minutes and 0 seconds back to Top: the set time, not what is
		// left.
		TimerCount timer = startFromTop(R.id.BottomSettimeImage_3);
		runFor(1000);
		timer.findViewById(R.id.TimerBottomBackImage).performClick();
		Intent top = nextStarted(timer);
		assertEquals(Top.class.getName(), top.getComponent().getClassName());
		assertEquals(4, top.getIntExtra("SETTTIME_MIN", -1));
		assertEquals(0, top.getIntExtra("SETTTIME_SEC", -1));
		assertTrue(timer.isFinishing());

		timer = startFromTop(R.id.BottomSettimeImage_1);
		runFor(60000);
		// Once the count has finished, a tap on the pink layer closes the activity and cancels the
		// vibration.
		timer.findViewById(R.id.TimerPinkImage).performClick();
		assertTrue(timer.isFinishing());
		assertTrue(shadowOf((Vibrator) timer.getSystemService(Context.VIBRATOR_SERVICE)).isCancelled());
	}
	/**
	 * Counts every row of the table, closing the cursor before returning.
	 */
	private static int rows(Context context, String table) {
		Cursor c = EntryDbHelper.getInstance(context).getReadableDatabase().query(table, null, null, null, null, null, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	/**
	 * Gives the next alarm still scheduled, or null when none is left.
	 */
	private static ScheduledAlarm alarm(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	@Test
	public void leavingWhileCountingSavesTheRestAndSetsTheAlarmAndComingBackGoesOn() throws Exception {
		// On the three-minute preset, leaving after 10 s stores START_TIME 3 with START_TYPE 1,
		// and the rest as the string "170000". The alarm is set at STOP_DATE plus that rest.
		TimerCount timer = startFromTop(R.id.BottomSettimeImage_2);
		runFor(10000);
		leave();
		Cursor start = EntryDbHelper.getInstance(timer).getReadableDatabase()
				.rawQuery("SELECT START_TIME, START_TYPE FROM START_TIME_TBL", null);
		assertTrue(start.moveToFirst());
		assertEquals(3, start.getInt(0));
		assertEquals(1, start.getInt(1));
		start.close();
		Cursor stop = EntryDbHelper.getInstance(timer).getReadableDatabase()
				.rawQuery("SELECT STOP_DATE, STOP_REST_TIME FROM STOP_TIME_TBL", null);
		assertTrue(stop.moveToFirst());
		assertEquals("170000", stop.getString(1));
		assertEquals(Long.parseLong(stop.getString(0)) + 170000, alarm(timer).triggerAtTime);
		stop.close();
		assertFalse(timer.running);

		// After 40 s away, 170000 - 40000 = 130000 ms are left, and the extra 20 ms bring the
		// display to 2:09.98. That puts 2 in digit 1 and 9 in digit 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
		controller.resume();
		runFor(20);
		assertEquals(130000, timer.restMillis, 100);
		assertEquals(R.drawable.num_main_b_n_2, shownResource(timer, R.id.TimerSetTime1));
		assertEquals(R.drawable.num_main_b_n_9, shownResource(timer, R.id.TimerSetTime3));
		// Coming back cancels the alarm and deletes the stored stop row.
		assertNull(alarm(timer));
		assertEquals(0, rows(timer, "STOP_TIME_TBL"));
	}

	@Test
	public void aPauseLongerThanTheRestEndsTheCountAtOnceWithoutAlerts() throws Exception {
		// Leaving 35 s of the minute and staying away 60 s makes the pause longer than the rest.
		// The count then ends at once, with the pink layer but no vibration and no beep timer.
		TimerCount timer = startFromTop(R.id.BottomSettimeImage_1);
		runFor(25000);
		leave();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		controller.resume();
		runFor(20);
		assertTrue(timer.timeUp);
		assertEquals(View.VISIBLE, timer.findViewById(R.id.TimerPinkImage).getVisibility());
		assertEquals(0, vibrated(timer));
		assertNull(timer.alternateTimer);
	}

	@Test
	public void closingTimerCountClearsBothTablesAndTheAlarm() throws Exception {
		TimerCount timer = startFromTop(R.id.BottomSettimeImage_1);
		runFor(1000);
		leave();
		assertEquals(1, rows(timer, "START_TIME_TBL"));
		// Stopping and destroying the activity empties both tables and cancels the alarm that
		// leaving set.
		controller.stop().destroy();
		assertEquals(0, rows(timer, "START_TIME_TBL"));
		assertEquals(0, rows(timer, "STOP_TIME_TBL"));
		assertNull(alarm(timer));
	}
}
