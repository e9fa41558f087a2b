package jp.co.obrivo.cupNoodlesTimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Shared set-up: a fresh database helper for each test (the app keeps one in a static field) and
 * AsyncTasks that run their background part at once; the clock moves only when a test moves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void resetApp() throws Exception {
		// Clearing the static field by reflection makes getInstance build a new helper for this
		// test's application.
		Field instance = EntryDbHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// With the choreographer paused, frames run only when the looper clock passes them, which
		// is why idle() moves the clock by 20 ms.
		ShadowChoreographer.setPaused(true);
	}

	ActivityController<TimerCount> controller;

	/** Picks a preset on Top, presses Start and opens the TimerCount that Top asks for. */
	TimerCount startFromTop(int presetId) throws InterruptedException {
		Top top = openTop(null);
		top.findViewById(presetId).performClick();
		top.findViewById(R.id.BottomStratImage).performClick();
		// The controller is kept so that leave() and stopTimers() can reach the same TimerCount.
		controller = Robolectric.buildActivity(TimerCount.class, nextStarted(top)).setup();
		return controller.get();
	}

	/** Leaves the screen; ticks already on their way are drawn at once. */
	void leave() throws InterruptedException {
		// Pausing is the point where TimerCount sets its alarm, which AlarmReceiverTest then
		// fires.
		controller.pause();
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	@After
	public void stopTimers() {
		if (controller != null) {
			// Cancels the countdown timers so their ticks cannot run into the next test.
			controller.get().countTimer.cancel();
			if (controller.get().alternateTimer != null) {
				controller.get().alternateTimer.cancel();
			}
		}
	}

	/** Top as it opens once the first run has made the timer tables. */
	static Top openTop(Intent intent) {
		// The first Top ever opened starts another screen after making the tables. Taking that
		// intent off the queue leaves only the second Top's starts to be seen.
		nextStarted(Robolectric.buildActivity(Top.class).setup().get());
		return Robolectric.buildActivity(Top.class, intent).setup().get();
	}

	/** Moves the clock on, then waits for the countdown timer's next tick and runs it. */
	static void runFor(long millis) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idleFor(Duration.ofMillis(millis));
		// Waits up to 400 × 5 ms = 2 s of real time for the tick to land on the looper, then runs
		// it.
		for (int i = 0; i < 400 && looper.isIdle(); i++) {
			Thread.sleep(5);
		}
		looper.idle();
	}

	static int shownResource(Activity activity, int viewId) {
		return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
	}

	static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The dialog on screen, if any. */
	static AlertDialog shown() {
		AlertDialog dialog = latestDialog();
		// A latest dialog that has been dismissed counts as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Clicks a view of the dialog's own layout. */
	static void clickIn(Dialog dialog, int viewId) {
		dialog.findViewById(viewId).performClick();
		idle();
	}

	static void pressOk(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The message of a notice, whether it is the dialog's message or its own layout's text. */
	static String message(AlertDialog dialog) {
		CharSequence message = shadowOf(dialog).getMessage();
		// When the message is empty, the dialog's own view is read instead, and that view must be
		// a TextView.
		return String.valueOf(message.length() > 0 ? message : ((TextView) shadowOf(dialog).getView()).getText());
	}

	/** Runs what is due, letting one frame pass so that a pending layout does not hold the queue. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static byte[] picture(int width, int height) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A fully transparent picture of the given size. PNG is lossless, so the quality 100 has
		// no effect.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	/** What the gallery answers: a picture of that size behind a content address. */
	static Intent galleryResult(Activity activity, int width, int height) {
		return galleryResult(activity, picture(width, height));
	}

	static Intent galleryResult(Activity activity, byte[] content) {
		Uri uri = Uri.parse("content://gallery/picture");
		// Registers the bytes for that address so the app's content resolver reads them when it
		// opens it.
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
		return new Intent().setData(uri);
	}

	/** Taps the picture, chooses the dialog's row (gallery or camera), presses OK and answers the request. */
	static void pickPicture(Activity activity, int imageId, int rowId, Intent result) {
		activity.findViewById(imageId).performClick();
		AlertDialog dialog = latestDialog();
		// The row is chosen before OK, because the chosen row decides what OK starts.
		clickIn(dialog, rowId);
		clickIn(dialog, R.id.positiveButton);
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// Answers with RESULT_OK and the given intent. An empty intent gives a result with no
		// data.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
	}

	/** A favourite as Regist stores it; returns its id. */
	static String addEntry(String name, String time, byte[] image) {
		ContentValues values = new ContentValues();
		values.put("trade_name", name);
		values.put("select_time", time);
		values.put("trade_image", image);
		// insert returns the new row id, or -1 on failure, and it is returned here as text.
		return String.valueOf(EntryDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.insert("Entry_Tbl", null, values));
	}

	static boolean tableExists(Activity activity, String table) {
		SQLiteDatabase db = EntryDbHelper.getInstance(activity).getReadableDatabase();
		// sqlite_master is where SQLite lists every table by name.
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
				new String[] { table });
		boolean found = c.moveToFirst();
		c.close();
		return found;
	}
}
