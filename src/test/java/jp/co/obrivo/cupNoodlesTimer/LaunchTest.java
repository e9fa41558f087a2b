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

	@Test
	public void freshInstallGoesThroughTopToLangSet() throws Exception {
		long shown = SystemClock.uptimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The delay is posted from a worker thread.
		while (!splash.handler.hasCallbacks(splash.pendingTask)) {
			Thread.sleep(10);
		}
		Intent toTop;
		while ((toTop = nextStarted(splash)) == null) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue(SystemClock.uptimeMillis() - shown >= 1000);
		assertEquals(Top.class.getName(), toTop.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Top top = Robolectric.buildActivity(Top.class, toTop).setup().get();
		assertTrue(tableExists(top, "START_TIME_TBL"));
		assertTrue(tableExists(top, "STOP_TIME_TBL"));
		assertEquals(LangSet.class.getName(), nextStarted(top).getComponent().getClassName());
		assertTrue(top.isFinishing());
	}
}
