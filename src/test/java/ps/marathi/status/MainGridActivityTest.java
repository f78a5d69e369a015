/*
 * Robolectric tests that drive MainGridActivity as a user would: started from the launcher intent,
 * tapped, its options menu picked and back pressed. They check the intents it starts and the count
 * it keeps in shared preferences. Started intents are read back from the shadow rather than run,
 * except where shownText builds them to read their text.
 */
package ps.marathi.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainGridActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the launcher activity that the manifest names, as the app is started. */
	static MainGridActivity start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ps.marathi.status");
		// Fails if the manifest launches a different activity, so every test begins at the real
		// entry point.
		assertEquals(MainGridActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainGridActivity.class, launch).setup().get();
	}

	private Intent nextStarted(MainGridActivity act) {
		// Each call consumes the started intent it returns.
		return shadowOf(act).getNextStartedActivity();
	}

	/** Picks an item of the options menu as a tap on it does. */
	private void selectMenu(MainGridActivity act, int id) {
		// performPanelIdentifierAction runs the same selection path as a tap; false means no item
		// with that id handled it.
		assertTrue(act.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
	}

	/**
	 * The tests seed and read the activity's start count through this file and key.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("MarathiStatus", 0);
	private final String countKey = app.getString(R.string.save_data_love);

	private int storedCount() {
		// -1 means the key is absent.
		return prefs.getInt(countKey, -1);
	}

	@Test
	public void startShowsTenCategoriesInOrder() {
		MainGridActivity act = start();
		assertTrue(act.getApplication() instanceof AppSettings);
		GridView grid = act.findViewById(R.id.gridview);
		int[] names = { R.string.cat_kramik, R.string.cat_love, R.string.cat_friendship, R.string.cat_life,
				R.string.cat_funny, R.string.cat_sad, R.string.cat_emotional, R.string.cat_inspire,
				R.string.cat_filmi, R.string.cat_others };
		int[] pictures = { R.drawable.number, R.drawable.love, R.drawable.friends, R.drawable.life,
				R.drawable.funny, R.drawable.sad, R.drawable.emot, R.drawable.inspire, R.drawable.filmy,
				R.drawable.others };
		// Ten cells, each pairing the name and drawable at the same index of the two arrays;
		// getCreatedFromResId names the resource the picture came from.
		assertEquals(10, grid.getAdapter().getCount());
		for (int i = 0; i < 10; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(act.getString(names[i]), ((TextView) cell.findViewById(R.id.text)).getText().toString());
			ImageView picture = cell.findViewById(R.id.picture);
			assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void promotionShowsOnMultiplesOfFiveAndOpensItsStorePage() {
		// Seeded at 4, one start leaves 6 and shows the promotion; the next start leaves 8 and
		// hides it, so each start adds two.
		prefs.edit().putInt(countKey, 4).commit();
		MainGridActivity act = start();
		ImageView promo = act.findViewById(R.id.imageView1);
		assertEquals(View.VISIBLE, promo.getVisibility());
		assertEquals(6, storedCount());
		promo.performClick();
		// The promotion's tap opens the store page of a separate app, not this one.
		assertEquals("market://details?id=ps.prem.kavita", nextStarted(act).getDataString());

		assertEquals(View.GONE, ((ImageView) start().findViewById(R.id.imageView1)).getVisibility());
		assertEquals(8, storedCount());
	}

	@Test
	public void countOfAnotherTypeIsReadAsZero() {
		// A string under the int key is read as zero: one start stores 2 and keeps the promotion
		// hidden.
		prefs.edit().putString(countKey, "x").commit();
		assertEquals(View.GONE, start().findViewById(R.id.imageView1).getVisibility());
		assertEquals(2, storedCount());
	}

	@Test
	public void tapOnLoveCellStartsItsStatusPages() {
		MainGridActivity act = start();
		GridView grid = act.findViewById(R.id.gridview);
		// performItemClick calls the grid's item listener with this position, as a tap would.
		grid.performItemClick(null, Constants.POS_LOVE, 0);
		Intent i = nextStarted(act);
		assertEquals(ShowSMSActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(act.getString(R.string.cat_love), i.getStringExtra("title"));
		// The love cell is second in the grid order checked above, so its position extra is 1.
		assertEquals(1, i.getIntExtra("position", -1));
		assertEquals(Constants.LOVE, i.getIntExtra("category", -2));
	}

	/** The text of the one view that the activity, started by the intent, shows. */
	private String shownText(Class<? extends Activity> type, Intent i) {
		assertEquals(type.getName(), i.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(type, i).setup().get();
		// Relies on each of these layouts having a TextView as the first child of the content
		// view.
		return ((TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void menuOpensDisclaimerAndAboutWithTheirTexts() {
		MainGridActivity act = start();
		selectMenu(act, R.id.menu_disclaimer);
		assertEquals(act.getString(R.string.disclaimer_text), shownText(DisclaimerActivity.class, nextStarted(act)));
		selectMenu(act, R.id.menu_about);
		assertEquals(act.getString(R.string.about_text), shownText(AboutActivity.class, nextStarted(act)));
	}

	@Test
	public void menuSharesThisApp() {
		MainGridActivity act = start();
		selectMenu(act, R.id.menu_share);
		Intent chooser = nextStarted(act);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(act.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text starts with a newline before share_msg.
		assertEquals("\n" + act.getString(R.string.share_msg), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuRateUsOpensStorePage() {
		MainGridActivity act = start();
		selectMenu(act, R.id.menu_rate_us);
		assertEquals("market://details?id=ps.marathi.status", nextStarted(act).getDataString());
	}

	@Test
	public void exitAndBackAskBeforeLeaving() {
		MainGridActivity act = start();
		selectMenu(act, R.id.menu_exit);
		AlertDialog fromMenu = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(fromMenu.isShowing());
		assertEquals("Closing...", shadowOf(fromMenu).getTitle());
		fromMenu.dismiss();

		// Back must raise a new confirm dialog and leave the activity running, as the menu's exit
		// item does.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog fromBack = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(fromBack != fromMenu && fromBack.isShowing());
		assertFalse(act.isFinishing());
		// The negative button opens this app's store page, the same page rate us opens.
		fromBack.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Dialog button clicks are handled through a message posted to the main looper; idling
		// runs it so the start and the dismissal have happened before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=ps.marathi.status", nextStarted(act).getDataString());
		assertFalse(fromBack.isShowing());
	}
}
