/*
 * Robolectric tests that reach ShowSMSActivity as a user does, by tapping a cell of the started
 * grid and starting the intent that tap queued. They then read the status on the page in view and
 * in the share intent. The expected strings are rows of db_status.sqlite.
 */
package ps.marathi.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class ShowSMSActivityTest {

	/** Taps the grid cell at the position and starts the status pages that the tap hands on. */
	private ShowSMSActivity open(int position) {
		MainGridActivity main = MainGridActivityTest.start();
		((GridView) main.findViewById(R.id.gridview)).performItemClick(null, position, 0);
		// The extras come from the grid's own tap, so the pages start with exactly what the app
		// passes.
		return Robolectric.buildActivity(ShowSMSActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
	}

	private void swipeTo(ShowSMSActivity act, int item) {
		((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(item, false);
		// Idling lets pending layout run so onScreen finds the new page in place.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** txtNo and txtContent of the page that the pager has scrolled into view. */
	private String onScreen(ShowSMSActivity act) {
		ViewPager pager = act.findViewById(R.id.pager);
		for (int c = 0; c < pager.getChildCount(); c++) {
			View page = pager.getChildAt(c);
			// The pager keeps neighbours of the current page as children too; only the one whose
			// left edge equals the scroll offset is in view.
			if (page.getLeft() == pager.getScrollX()) {
				return ((TextView) page.findViewById(R.id.txtNo)).getText() + " "
						+ ((TextView) page.findViewById(R.id.txtContent)).getText();
			}
		}
		throw new AssertionError("no page on screen");
	}

	@Test
	public void loveCellShowsLoveStatusesOneAPage() {
		ShowSMSActivity act = open(Constants.POS_LOVE);
		assertEquals(act.getString(R.string.cat_love), act.getTitle().toString());
		// txtNo shows position plus one over the row count: the first of three love statuses reads
		// 1/3.
		assertEquals("1/3 प्रेम म्हणजे एकमेकांची साथ.", onScreen(act));
		swipeTo(act, 1);
		assertEquals("2/3 तू सोबत असलीस की दिवस छान जातो.", onScreen(act));
	}

	@Test
	public void firstCellShowsEveryCategory() {
		// The first cell's list counts 19 rows, the love cell's three.
		assertEquals("1/19 स्वप्नं मोठी ठेवा, मेहनत त्याहून मोठी.", onScreen(open(Constants.POS_KRAMIK)));
	}

	@Test
	public void shareSendsTheStatusOnScreen() {
		ShowSMSActivity act = open(Constants.POS_LOVE);
		swipeTo(act, 1);
		act.findViewById(R.id.btnShare).performClick();
		Intent send = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the status on page two, after a leading newline.
		assertEquals("\nतू सोबत असलीस की दिवस छान जातो.", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void messagesFillThePagesFromTableSMS() {
		ShowSMSActivity act = open(Constants.POS_LOVE);
		AdapterViewPager pages = new AdapterViewPager(act, Constants.LOVE, BuildConfig.VERSION_NAME);
		// A separate adapter for love, filled by Messages instead of Statuses, here also three
		// rows.
		pages.Messages();
		pages.SetSize(pages.TotalRows());
		((ViewPager) act.findViewById(R.id.pager)).setAdapter(pages);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/3 शुभ रात्री, गोड स्वप्नं पाहा.", onScreen(act));
	}

	@Test
	public void emptyQueriesStillCountOnePageAndCloseTheirCursors() {
		ShowSMSActivity act = open(Constants.POS_LOVE);
		// Category 99 matches no status, yet TotalRows still gives one page.
		AdapterViewPager pages = new AdapterViewPager(act, 99, BuildConfig.VERSION_NAME);
		// Close guard errors counted before the two queries; any cursor they left open would add
		// to them.
		int openGuards = ShadowCloseGuard.getErrors().size();
		pages.Statuses();
		assertEquals(1, pages.TotalRows());
		// Flags 0 opens the copied file read-write so the SMS table can be emptied before the
		// second query.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(act.getDatabasePath("db_status.sqlite").getPath(), null, 0);
		db.delete("SMS", null, null);
		db.close();
		pages.Messages();
		assertEquals(1, pages.TotalRows());
		assertEquals(openGuards, ShadowCloseGuard.getErrors().size());
	}
}
