/*
 * Tests the screen that adds a favourite: name and time dialogs with their refusals, the picture
 * picked from the gallery or camera and scaled for display, and saving to Entry_Tbl, which opens
 * Custom. confirmName and confirmTime drive a dialog through its OK and return the notice shown
 * afterwards, null when the value was accepted.
 */
package jp.co.obrivo.cupNoodlesTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class RegistTest extends AppTestBase {

	/**
	 * JUnit makes a new instance for each test method, so every test gets its own freshly set up
	 * Regist.
	 */
	private final Regist regist = Robolectric.buildActivity(Regist.class).setup().get();

	private static String text(AlertDialog dialog, int viewId) {
		return ((TextView) dialog.findViewById(viewId)).getText().toString();
	}

	/** Opens the time dialog, sets its fields and presses its OK; returns what shows next. */
	private AlertDialog confirmTime(String minutes, String seconds) {
		regist.findViewById(R.id.SelectTime).performClick();
		AlertDialog time = latestDialog();
		((TextView) time.findViewById(R.id.MinuteView)).setText(minutes);
		((TextView) time.findViewById(R.id.SecondView)).setText(seconds);
		clickIn(time, R.id.positiveButton);
		// OK always closes the time dialog; a refused value shows an error notice in its place.
		assertFalse(time.isShowing());
		return shown();
	}

	private AlertDialog confirmName(String name) {
		regist.findViewById(R.id.TradeName).performClick();
		AlertDialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.NameView)).setText(name);
		clickIn(dialog, R.id.positiveButton);
		assertFalse(dialog.isShowing());
		return shown();
	}

	@Test
	public void aNamedTimedPictureIsSavedAndOpensCustom() {
		regist.findViewById(R.id.SaveButton).performClick();
		// Saving with nothing entered is refused with edit_err1_str.
		assertEquals(regist.getString(R.string.edit_err1_str), message(latestDialog()));
		assertNull(nextStarted(regist));

		pickPicture(regist, R.id.TradeImage, R.id.galleryLinearLayout, galleryResult(regist, 400, 200));
		Bitmap shown = ((BitmapDrawable) ((ImageView) regist.findViewById(R.id.TradeImage)).getDrawable()).getBitmap();
		// The longer side is scaled to 95 pixels: 400x200 becomes 95 by 47.5, shown as 48.
		assertEquals(95, shown.getWidth());
		assertEquals(48, shown.getHeight());

		assertNull(confirmName("Seafood Curry"));
		regist.findViewById(R.id.SelectTime).performClick();
		AlertDialog time = latestDialog();
		// The time dialog opens at the default 03 minutes.
		assertEquals("03", text(time, R.id.MinuteView));
		time.findViewById(R.id.MinuteMinusButton).performClick();
		time.findViewById(R.id.SecondPlusButton).performClick();
		// Minus takes 03 to 02 and plus takes the seconds from 00 to 01, giving 02:01.
		clickIn(time, R.id.positiveButton);
		assertEquals("02:01", ((TextView) regist.findViewById(R.id.SelectTime)).getText().toString());

		regist.findViewById(R.id.SaveButton).performClick();
		Cursor row = EntryDbHelper.getInstance(regist).getReadableDatabase()
				.rawQuery("SELECT trade_name, select_time, trade_image FROM Entry_Tbl", null);
		assertTrue(row.moveToFirst());
		assertEquals("Seafood Curry", row.getString(0));
		assertEquals("02:01", row.getString(1));
		// The row keeps name, time and the picture's bytes; Custom is told with REG_CUS_FLG.
		assertNotNull(row.getBlob(2));
		row.close();
		Intent custom = nextStarted(regist);
		assertEquals(Custom.class.getName(), custom.getComponent().getClassName());
		assertTrue(custom.getBooleanExtra("REG_CUS_FLG", false));
		assertTrue(regist.isFinishing());
	}

	@Test
	public void cameraPictureIsShownAndALongPressClearsIt() {
		// A camera answers with a bitmap in the 'data' extra.
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888));
		regist.findViewById(R.id.TradeImage).performClick();
		AlertDialog dialog = latestDialog();
		clickIn(dialog, R.id.photoLinearLayout);
		clickIn(dialog, R.id.positiveButton);
		IntentForResult request = shadowOf(regist).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		shadowOf(regist).receiveResult(request.intent, Activity.RESULT_OK, photo);
		ImageView image = regist.findViewById(R.id.TradeImage);
		// Scaled by the longer side again: 600 high becomes 95.
		assertEquals(95, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
		assertNotNull(regist.imageBytes);

		image.performLongClick();
		// Confirming the long-press dialog restores the placeholder and drops the bytes.
		clickIn(latestDialog(), R.id.positiveButton);
		assertEquals(R.drawable.noodle_dammy, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertNull(regist.imageBytes);

		regist.findViewById(R.id.CancelButton).performClick();
		assertEquals(Custom.class.getName(), nextStarted(regist).getComponent().getClassName());
		assertTrue(regist.isFinishing());
	}

	/**
	 * Native graphics so that the bytes 'not a picture' really fail to decode.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureThatCannotBeHadShowsThePlaceholderAndKeepsNoBytes() {
		pickPicture(regist, R.id.TradeImage, R.id.galleryLinearLayout, galleryResult(regist, 400, 200));
		// An empty camera answer replaces the good picture with the placeholder and keeps no
		// bytes.
		pickPicture(regist, R.id.TradeImage, R.id.photoLinearLayout, new Intent());
		assertEquals(R.drawable.noodle_dammy, shownResource(regist, R.id.TradeImage));
		assertNull(regist.imageBytes);

		pickPicture(regist, R.id.TradeImage, R.id.galleryLinearLayout, galleryResult(regist, 400, 200));
		// Gallery bytes that do not decode end the same way.
		pickPicture(regist, R.id.TradeImage, R.id.galleryLinearLayout, galleryResult(regist, "not a picture".getBytes()));
		assertEquals(R.drawable.noodle_dammy, shownResource(regist, R.id.TradeImage));
		assertNull(regist.imageBytes);
	}

	@Test
	public void anEmptyOrTooLongNameIsRefusedAndItsErrorReopensTheDialog() {
		AlertDialog error = confirmName("");
		// An empty name gives edit_err1_str; after its OK the name dialog is shown again.
		assertEquals(regist.getString(R.string.edit_err1_str), message(error));
		pressOk(error);
		assertNotNull(latestDialog().findViewById(R.id.NameView));
		error = confirmName("123456789012345678901");
		assertEquals(regist.getString(R.string.edit_err2_str), message(error));
		pressOk(error);
		assertNotNull(latestDialog().findViewById(R.id.NameView));
		// dialogShown stays false while names are refused and turns true once one is accepted;
		// twenty characters is the longest accepted.
		assertFalse(regist.dialogShown);
		assertNull(confirmName("12345678901234567890"));
		assertTrue(regist.dialogShown);
		assertEquals("12345678901234567890", ((TextView) regist.findViewById(R.id.TradeName)).getText().toString());
	}

	@Test
	public void emptyZeroAndOverlongSecondsAreRefusedAndTheirErrorsReopenTheDialog() {
		// Each pair is minutes and seconds: empty minutes, 00:00 and 60 seconds give
		// edit_err3_str, edit_err4_str and edit_err5_str in turn.
		String[][] refused = { { "", "10" }, { "00", "00" }, { "01", "60" } };
		int[] errors = { R.string.edit_err3_str, R.string.edit_err4_str, R.string.edit_err5_str };
		for (int i = 0; i < refused.length; i++) {
			AlertDialog error = confirmTime(refused[i][0], refused[i][1]);
			assertEquals(regist.getString(errors[i]), message(error));
			pressOk(error);
			assertNotNull(latestDialog().findViewById(R.id.MinuteView));
		}
		// Refused values leave the shown time at its 03:00 default.
		assertEquals("03:00", ((TextView) regist.findViewById(R.id.SelectTime)).getText().toString());
		// Single digits are accepted and padded: 5 and 7 show as 05:07.
		assertNull(confirmTime("5", "7"));
		assertEquals("05:07", ((TextView) regist.findViewById(R.id.SelectTime)).getText().toString());
	}

	/** Keeps a button held for that many repeats of 100 ms. */
	static void hold(int repeats) {
		// Each 100 ms step of the paused clock lets one posted repeat run.
		for (int i = 0; i < repeats; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void plusAndMinusWrapAndAHeldButtonRepeatsUntilReleased() {
		regist.findViewById(R.id.SelectTime).performClick();
		AlertDialog time = latestDialog();
		TextView minutes = time.findViewById(R.id.MinuteView);
		TextView seconds = time.findViewById(R.id.SecondView);
		minutes.setText("99");
		// Plus wraps 99 minutes to 00 and minus wraps 00 back to 99; seconds wrap between 59 and
		// 00.
		time.findViewById(R.id.MinutePlusButton).performClick();
		assertEquals("00", minutes.getText().toString());
		time.findViewById(R.id.MinuteMinusButton).performClick();
		assertEquals("99", minutes.getText().toString());
		seconds.setText("59");
		time.findViewById(R.id.SecondPlusButton).performClick();
		assertEquals("00", seconds.getText().toString());
		time.findViewById(R.id.SecondMinusButton).performClick();
		assertEquals("59", seconds.getText().toString());

		minutes.setText("10");
		// The first repeat runs 100 ms after the long press, so three holds add three: 10 to 13.
		time.findViewById(R.id.MinutePlusButton).performLongClick();
		hold(3);
		assertEquals("13", minutes.getText().toString());
		// The click adds one more and stops the repeat, so five further holds leave 14.
		time.findViewById(R.id.MinutePlusButton).performClick();
		hold(5);
		assertEquals("14", minutes.getText().toString());

		time.findViewById(R.id.SecondMinusButton).performLongClick();
		// Minus repeats the same way: 59 down two to 57, then the click's step to 56 and no more.
		hold(2);
		assertEquals("57", seconds.getText().toString());
		time.findViewById(R.id.SecondMinusButton).performClick();
		hold(5);
		assertEquals("56", seconds.getText().toString());
	}
}
