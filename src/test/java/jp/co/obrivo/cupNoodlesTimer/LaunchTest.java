/*
 * Tests the launcher path: the splash screen waits at least a second of the clock, then opens Top
 * on a fresh install or the running timer when a countdown was left going.
 */
package jp.co.obrivo.cupNoodlesTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

	/** Starts the launcher activity and returns what it opens after its delay. */
	private static Intent openedBySplash() throws InterruptedException {
		// Clock time before the splash, to measure its delay.
		long shown = SystemClock.uptimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The delay is posted from a worker thread.
		while (!splash.handler.hasCallbacks(splash.pendingTask)) {
			Thread.sleep(10);
		}
		Intent next;
		// Moves the paused clock 10 ms at a time until the splash starts its next screen.
		while ((next = nextStarted(splash)) == null) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue(SystemClock.uptimeMillis() - shown >= 1000);
		assertTrue(splash.isFinishing());
		return next;
	}

	@Test
	public void freshInstallGoesThroughTopToLangSet() throws Exception {
		Intent toTop = openedBySplash();
		assertEquals(Top.class.getName(), toTop.getComponent().getClassName());

		Top top = Robolectric.buildActivity(Top.class, toTop).setup().get();
		// Top's first run creates both time tables and sends the user on to LangSet.
		assertTrue(tableExists(top, "START_TIME_TBL"));
		assertTrue(tableExists(top, "STOP_TIME_TBL"));
		assertEquals(LangSet.class.getName(), nextStarted(top).getComponent().getClassName());
		assertTrue(top.isFinishing());
	}

	@Test
	public void aCountdownLeftWhenTheAppClosedGoesOnFromSplash() throws Exception {
		startFromTop(R.id.BottomSettimeImage_2);
		// Ten seconds run before leaving, so that time is already gone from the countdown.
		runFor(10000);
		leave();

		Intent toTimer = openedBySplash();
		assertEquals(TimerCount.class.getName(), toTimer.getComponent().getClassName());
		controller = Robolectric.buildActivity(TimerCount.class, toTimer).setup();
		runFor(20);
		long rest = controller.get().restMillis;
		// Preset 2 is three minutes, as the back button's SETTTIME_MIN 3 shows: 180000 less the
		// 10000 run, and a little more passed since, falls between 165000 and 170000.
		assertTrue(rest > 165000 && rest < 170000);
		assertEquals(R.drawable.btn_settime_2_on, shownResource(controller.get(), R.id.TimerBottomSettimeImage_2));
		assertEquals(R.drawable.sircle_min_3_2, shownResource(controller.get(), R.id.TimerSetCircle1));
		controller.get().findViewById(R.id.TimerBottomBackImage).performClick();
		assertEquals(3, nextStarted(controller.get()).getIntExtra("SETTTIME_MIN", -1));
	}
}
