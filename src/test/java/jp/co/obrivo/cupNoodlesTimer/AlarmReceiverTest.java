/*
 * Checks the completion notification built from stored preferences. The first test runs a real
 * countdown, leaves the screen and fires the alarm it scheduled by hand; the second calls
 * onReceive directly. Both read the notification posted under the id R.string.app_name, so each
 * new post replaces the one read before.
 */
package jp.co.obrivo.cupNoodlesTimer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AlarmReceiverTest extends AppTestBase {

	private static Notification posted(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(R.string.app_name);
	}

	@Test
	public void theAlarmSetOnLeavingPostsMissionCompleteAndItsTapOpensTimerCount() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Complete_music 3 picks raw/alarm_3 and the long vibration pattern.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("Complete_music", 3).commit();
		startFromTop(R.id.BottomSettimeImage_1);
		runFor(1000);
		leave();
		// Sends the PendingIntent of the next scheduled alarm at once instead of waiting for its
		// trigger time.
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
		idle();

		Notification notification = posted(app);
		assertEquals("Mission Complete!", notification.tickerText.toString());
		assertEquals(Uri.parse("android.resource://jp.co.obrivo.cupNoodlesTimer/raw/alarm_3"), notification.sound);
		assertArrayEquals(new long[] { 1000, 1000, 0, 0, 1000 }, notification.vibrate);
		// The intent saved in the content PendingIntent is what a tap on the notification starts.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(TimerCount.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void soundFiveVibratesShorterAndCompleteSettingOneIsSilent() {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("Complete_music", 5).commit();
		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
		assertEquals(Uri.parse("android.resource://jp.co.obrivo.cupNoodlesTimer/raw/alarm_5"), posted(app).sound);
		// Sound 5 shortens the first two pattern entries from 1000 to 500 ms.
		assertArrayEquals(new long[] { 500, 500, 0, 0, 1000 }, posted(app).vibrate);

		// Complete_setting 1 silences both sound and vibration although Complete_music is still 5.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("Complete_setting", 1).commit();
		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
		assertNull(posted(app).sound);
		assertNull(posted(app).vibrate);
	}
}
