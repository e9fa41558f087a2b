/*
 * Tests the screen for one favourite, opened with its Entry_Tbl id in SET_DATA_ID. Outside edit
 * mode it only shows the row and starts the timer; UpdateButton switches to edit mode, where taps
 * on name, time and picture open their dialogs, and a second press validates and writes the row.
 * The tests read the table back through row() to see what was saved or left alone.
 */
package jp.co.obrivo.cupNoodlesTimer;

import static org.junit.Assert.assertArrayEquals;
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
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Native graphics makes bitmaps really encode and decode, which the picture checks rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest extends AppTestBase {

	private Detail open(String id) {
		return Robolectric.buildActivity(Detail.class, new Intent().putExtra("SET_DATA_ID", id)).setup().get();
	}

	private static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	/**
	 * Moves to the first match without checking it; the caller passes an existing id and closes
	 * the cursor.
	 */
	private static Cursor row(String id) {
		Cursor row = EntryDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT trade_name, select_time, trade_image FROM Entry_Tbl WHERE _id = ?",
						new String[] { id });
		row.moveToFirst();
		return row;
	}

	@Test
	public void showsTheFavouriteAndStartsItsTime() {
		Detail detail = open(addEntry("Seafood Curry", "02:30", null));
		// The title is shortened with '...' while the name field below keeps the whole name.
		assertEquals("Seafood...", text(detail, R.id.DetailTitleText));
		assertEquals("Seafood Curry", text(detail, R.id.DetailTradeNameText));
		assertEquals("02:30", text(detail, R.id.DetailSelectTimeText));
		assertEquals(R.drawable.noodle_dammy, shownResource(detail, R.id.DetailTradeImage));
		detail.findViewById(R.id.DetailTradeName).performClick();
		// Outside edit mode a tap on the name opens no dialog.
		assertNull(shown());

		detail.findViewById(R.id.DetailStartImage).performClick();
		Intent timer = nextStarted(detail);
		assertEquals(TimerCount.class.getName(), timer.getComponent().getClassName());
		// The stored 02:30 is split into minutes 2 and seconds 30 for TimerCount.
		assertEquals(2, timer.getIntExtra("SETTTIME_MIN", -1));
		assertEquals(30, timer.getIntExtra("SETTTIME_SEC", -1));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void editChangesNameTimeAndPictureAndEditAgainSavesThem() {
		String id = addEntry("Udon", "02:30", null);
		Detail detail = open(id);
		detail.findViewById(R.id.UpdateButton).performClick();
		// The first press enters edit mode: the button shows the complete icon and nameCover is
		// hidden.
		assertEquals(R.drawable.btn_nav_custom_complete, shownResource(detail, R.id.UpdateButton));
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.nameCover).getVisibility());
		assertEquals("02:30", text(detail, R.id.DetailSelectTime));

		detail.findViewById(R.id.DetailTradeName).performClick();
		AlertDialog name = latestDialog();
		assertEquals("Udon", ((EditText) name.findViewById(R.id.NameView)).getText().toString());
		((EditText) name.findViewById(R.id.NameView)).setText("Kitsune Udon");
		clickIn(name, R.id.positiveButton);
		detail.findViewById(R.id.DetailSelectTime).performClick();
		AlertDialog time = latestDialog();
		// One plus step takes the minutes from 02 to 03, so OK writes 03:30 back.
		time.findViewById(R.id.MinutePlusButton).performClick();
		clickIn(time, R.id.positiveButton);
		assertEquals("03:30", text(detail, R.id.DetailSelectTime));
		detail.findViewById(R.id.DetailTradeImage).performClick();
		// OK with no row chosen still starts a request, answered here with a 400x200 gallery
		// picture.
		clickIn(latestDialog(), R.id.positiveButton);
		IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
		shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, galleryResult(detail, 400, 200));

		// The second press saves name, time and picture to the row and leaves edit mode.
		detail.findViewById(R.id.UpdateButton).performClick();
		Cursor row = row(id);
		assertEquals("Kitsune Udon", row.getString(0));
		assertEquals("03:30", row.getString(1));
		assertNotNull(row.getBlob(2));
		row.close();
		assertFalse(detail.editMode);
		assertEquals("Kitsune...", text(detail, R.id.DetailTitleText));
		assertEquals("Kitsune Udon", text(detail, R.id.DetailTradeNameText));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.nameCover).getVisibility());
		detail.findViewById(R.id.DetailStartImage).performClick();
		assertEquals(3, nextStarted(detail).getIntExtra("SETTTIME_MIN", -1));
	}

	@Test
	public void refusedNameOrTimeKeepsTheDialogsAndEditAgainRefusesToSave() {
		String id = addEntry("Udon", "02:30", null);
		Detail detail = open(id);
		detail.findViewById(R.id.UpdateButton).performClick();

		detail.findViewById(R.id.DetailSelectTime).performClick();
		AlertDialog time = latestDialog();
		((TextView) time.findViewById(R.id.MinuteView)).setText("00");
		((TextView) time.findViewById(R.id.SecondView)).setText("00");
		// 00:00 is refused with edit_err4_str and the time dialog is shown again after its OK.
		clickIn(time, R.id.positiveButton);
		assertEquals(detail.getString(R.string.edit_err4_str), message(shown()));
		pressOk(shown());
		time = shown();
		TextView minutes = time.findViewById(R.id.MinuteView);
		// The long press repeats one step per 100 ms of held time; the click adds its own step and
		// ends the repeat, so the later hold(3) adds nothing.
		time.findViewById(R.id.MinutePlusButton).performLongClick();
		RegistTest.hold(2);
		time.findViewById(R.id.MinutePlusButton).performClick();
		RegistTest.hold(3);
		assertEquals("05", minutes.getText().toString());

		detail.findViewById(R.id.DetailTradeName).performClick();
		AlertDialog name = latestDialog();
		((EditText) name.findViewById(R.id.NameView)).setText("123456789012345678901");
		clickIn(name, R.id.positiveButton);
		assertEquals(detail.getString(R.string.edit_err2_str), message(shown()));
		pressOk(shown());
		assertNotNull(shown().findViewById(R.id.NameView));

		// With the refused edits pending, saving is refused with edit_err1_str, edit mode stays on
		// and the row keeps Udon.
		detail.findViewById(R.id.UpdateButton).performClick();
		assertEquals(detail.getString(R.string.edit_err1_str), message(shown()));
		assertTrue(detail.editMode);
		Cursor row = row(id);
		assertEquals("Udon", row.getString(0));
		row.close();
	}

	@Test
	public void aTypedTimeThatIsNotMinutesAndSecondsIsRefusedAndTheTimeDialogStillOpens() {
		String id = addEntry("Udon", "02:30", null);
		Detail detail = open(id);
		detail.findViewById(R.id.UpdateButton).performClick();
		((EditText) detail.findViewById(R.id.DetailSelectTime)).setText("0230");
		detail.findViewById(R.id.UpdateButton).performClick();
		// Saving refuses it with edit_err3_str and leaves the stored 02:30.
		assertEquals(detail.getString(R.string.edit_err3_str), message(shown()));
		assertTrue(detail.editMode);
		Cursor row = row(id);
		assertEquals("02:30", row.getString(1));
		row.close();

		pressOk(shown());
		detail.findViewById(R.id.DetailSelectTime).performClick();
		// The dialog still opens from the refused text, and its OK gives the same edit_err3_str.
		clickIn(latestDialog(), R.id.positiveButton);
		assertEquals(detail.getString(R.string.edit_err3_str), message(shown()));
	}

	@Test
	public void aPictureThatCannotBeHadShowsThePlaceholderAndSavingKeepsTheStoredOne() {
		byte[] stored = picture(40, 40);
		String id = addEntry("Udon", "02:30", stored);
		Detail detail = open(id);
		detail.findViewById(R.id.UpdateButton).performClick();
		pickPicture(detail, R.id.DetailTradeImage, R.id.galleryLinearLayout, galleryResult(detail, 400, 200));
		// A camera answer with no data extra drops the picture just chosen and clears imageBytes.
		pickPicture(detail, R.id.DetailTradeImage, R.id.photoLinearLayout, new Intent());
		assertEquals(R.drawable.noodle_dammy, shownResource(detail, R.id.DetailTradeImage));
		assertNull(detail.imageBytes);

		pickPicture(detail, R.id.DetailTradeImage, R.id.galleryLinearLayout, galleryResult(detail, 400, 200));
		// A file that cannot be opened and bytes that are not an image both end in the
		// placeholder.
		pickPicture(detail, R.id.DetailTradeImage, R.id.galleryLinearLayout,
				new Intent().setData(Uri.parse("file:///missing/picture.png")));
		assertEquals(R.drawable.noodle_dammy, shownResource(detail, R.id.DetailTradeImage));
		pickPicture(detail, R.id.DetailTradeImage, R.id.galleryLinearLayout, galleryResult(detail, "not a picture".getBytes()));
		assertEquals(R.drawable.noodle_dammy, shownResource(detail, R.id.DetailTradeImage));

		// Failed picks are not saved: the stored blob stays byte for byte the same.
		detail.findViewById(R.id.UpdateButton).performClick();
		Cursor row = row(id);
		assertArrayEquals(stored, row.getBlob(2));
		row.close();
	}

	@Test
	public void aLongPressInEditModeClearsTheStoredPictureAndFavouritesOpensCustom() {
		String id = addEntry("Udon", "02:30", picture(40, 40));
		Detail detail = open(id);
		ImageView image = detail.findViewById(R.id.DetailTradeImage);
		assertFalse(shownResource(detail, R.id.DetailTradeImage) == R.drawable.noodle_dammy);
		// Outside edit mode a long press asks nothing.
		image.performLongClick();
		assertNull(shown());

		detail.findViewById(R.id.UpdateButton).performClick();
		image.performLongClick();
		clickIn(latestDialog(), R.id.positiveButton);
		assertEquals(R.drawable.noodle_dammy, shownResource(detail, R.id.DetailTradeImage));
		// A newly opened Detail for the same id shows the placeholder too, so the clear reaches
		// the table before any save.
		assertEquals(R.drawable.noodle_dammy, shownResource(open(id), R.id.DetailTradeImage));

		// The favourites button leads back to Custom, flagged with DEL_CUS_FLG.
		detail.findViewById(R.id.CustomButton).performClick();
		Intent custom = nextStarted(detail);
		assertEquals(Custom.class.getName(), custom.getComponent().getClassName());
		assertTrue(custom.getBooleanExtra("DEL_CUS_FLG", false));
		assertTrue(detail.isFinishing());
	}
}
