/*
 * Tests the favourites list: rows come from Entry_Tbl rows added with addEntry, a tap opens
 * Detail, a long press asks before deleting and the plus button honours a limit of thirty entries.
 */
package jp.co.obrivo.cupNoodlesTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomTest extends AppTestBase {

	private static Custom open() {
		return Robolectric.buildActivity(Custom.class).setup().get();
	}

	/**
	 * Gets the row view from the adapter directly, so no layout pass is needed to read its name
	 * and time.
	 */
	private static String row(Custom custom, int position) {
		ListView list = custom.findViewById(R.id.customView);
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.time)).getText();
	}

	@Test
	public void rowsAreSortedByTimeWithLongNamesCutAndATapOpensDetail() {
		addEntry("Tonkotsu Ramen Deluxe", "10:30", null);
		// Times are stored as typed; the list shows 3:00 padded as 03:00 and sorts it before 05:00
		// and 10:30.
		String udon = addEntry("Udon", "3:00", null);
		addEntry("Soba", "05:00", null);
		Custom custom = open();
		ListView list = custom.findViewById(R.id.customView);
		assertEquals(3, list.getCount());
		assertEquals("Udon 03:00", row(custom, 0));
		assertEquals("Soba 05:00", row(custom, 1));
		// The 21-character name is shown as its first ten characters followed by '...'.
		assertEquals("Tonkotsu R... 10:30", row(custom, 2));

		// Position 0 is Udon after sorting, so Detail gets Udon's row id as SET_DATA_ID.
		list.performItemClick(null, 0, 0);
		Intent detail = nextStarted(custom);
		assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
		assertEquals(udon, detail.getStringExtra("SET_DATA_ID"));
		assertTrue(custom.isFinishing());
	}

	@Test
	public void aLongPressAsksBeforeDeletingAndDoneCloses() {
		addEntry("Udon", "03:00", null);
		addEntry("Soba", "05:00", null);
		Custom custom = open();
		ListView list = custom.findViewById(R.id.customView);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		clickIn(latestDialog(), R.id.negativeButton);
		assertNull(nextStarted(custom));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		clickIn(latestDialog(), R.id.positiveButton);
		// Deleting restarts Custom with RELOAD_FLG instead of refreshing the list; the test builds
		// that restart itself to see one row left.
		Intent reload = nextStarted(custom);
		assertTrue(reload.getBooleanExtra("RELOAD_FLG", false));
		assertTrue(custom.isFinishing());
		Custom reloaded = Robolectric.buildActivity(Custom.class, reload).setup().get();
		assertEquals(1, ((ListView) reloaded.findViewById(R.id.customView)).getCount());
		assertEquals("Soba 05:00", row(reloaded, 0));

		// Cancel leads nowhere new, while the return button finishes with RESULT_OK.
		reloaded.findViewById(R.id.ReturnButton).performClick();
		assertTrue(reloaded.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reloaded).getResultCode());
	}

	@Test
	public void plusOpensRegistBelowThirtyEntriesAndShowsTheNoticeAtThirty() {
		// Twenty-nine rows leave room, so Plus opens Regist and closes the list.
		for (int i = 0; i < 29; i++) {
			addEntry("Noodle " + i, "03:00", null);
		}
		Custom custom = open();
		custom.findViewById(R.id.PlusButton).performClick();
		assertEquals(Regist.class.getName(), nextStarted(custom).getComponent().getClassName());
		assertTrue(custom.isFinishing());

		// The thirtieth row reaches the limit: Plus shows edit_err6_str, starts nothing and keeps
		// the list open.
		addEntry("Noodle 29", "03:00", null);
		custom = open();
		custom.findViewById(R.id.PlusButton).performClick();
		assertEquals(custom.getString(R.string.edit_err6_str), message(shown()));
		assertNull(nextStarted(custom));
		assertFalse(custom.isFinishing());
	}
}
