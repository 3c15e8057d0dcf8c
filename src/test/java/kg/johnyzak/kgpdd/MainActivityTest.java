/*
 * Drives the main screen under Robolectric. Each button must start its own activity, the update
 * dialog must show on the first launch only, and the options menu must open market links and three
 * info screens. Push broadcasts and push launch extras must appear as toasts. Started intents are
 * taken from the shadow's queue one at a time, so each click is checked right after it.
 */
package kg.johnyzak.kgpdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Главный экран, меню, push.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void buttonsOpenTheirScreensAndAdShows() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int[] buttons = { R.id.btnPenalty, R.id.btnPdd, R.id.btnPhones, R.id.btnStrah, R.id.btnGasPrice,
				R.id.btnNews, R.id.btnAddinfo };
		Class<?>[] screens = { PenaltyActivity.class, RulesPdd.class, PhoneActivity.class, StrahActivity.class,
				Gasprices.class, NewsActivity.class, ExtraInfo.class };
		// buttons and screens are parallel arrays: entry i of one pairs with entry i of the other,
		// so both must keep the same order and length.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.adViewmainads).getVisibility());
	}

	@Test
	public void updateDialogShowsOnlyOnFirstStart() {
		MainActivity first = Robolectric.setupActivity(MainActivity.class);
		// Idling lets the dialog fragment transaction posted during startup commit before it is
		// looked up by its tag.
		ShadowLooper.idleMainLooper();
		DialogFragment dialog = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("dialog");
		assertTrue(dialog.getDialog().isShowing());
		// The expected title carries the version text, so changing the app's version string means
		// changing this value.
		assertEquals("Обновление, версия 3.6", shadowOf((AlertDialog) dialog.getDialog()).getTitle());

		MainActivity second = Robolectric.setupActivity(MainActivity.class);
		ShadowLooper.idleMainLooper();
		// A second launch in the same test must not add the dialog fragment at all.
		assertNull(second.getSupportFragmentManager().findFragmentByTag("dialog"));
	}

	/**
	 * Collects the text of every TextView in the tree, depth-first, one per line; a ViewGroup adds
	 * only its children's texts.
	 */
	private static String shownTexts(View view) {
		StringBuilder texts = new StringBuilder();
		if (view instanceof android.widget.TextView) {
			texts.append(((android.widget.TextView) view).getText()).append('\n');
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				texts.append(shownTexts(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	@Test
	public void optionsMenuOpensMarketLinksAndScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		MenuBuilder menu = new MenuBuilder(main);
		// A MenuBuilder is a real Menu to inflate into without an action bar, so items can be
		// found by id and passed to onOptionsItemSelected.
		main.onCreateOptionsMenu(menu);
		assertEquals(5, menu.size());

		main.onOptionsItemSelected(menu.findItem(R.id.item_like));
		// The like and buy-pro items open market: URIs for two different package ids.
		assertEquals("market://details?id=kg.johnyzak.kgpdd", shadowOf(main).getNextStartedActivity().getDataString());
		main.onOptionsItemSelected(menu.findItem(R.id.item_buypro));
		assertEquals("market://details?id=kg.johnyzak.kgpddpro", shadowOf(main).getNextStartedActivity().getDataString());
		main.onOptionsItemSelected(menu.findItem(R.id.item_about));
		AboutActivity about = TestScreens.open(shadowOf(main).getNextStartedActivity());
		// Passes if the version string resource appears anywhere on the about screen.
		assertTrue(shownTexts(about.getWindow().getDecorView()).contains(about.getString(R.string.about_version)));

		main.onOptionsItemSelected(menu.findItem(R.id.item_version));
		VersionActivity version = TestScreens.open(shadowOf(main).getNextStartedActivity());
		// pageOf gives the URL the version screen's WebView loaded.
		assertEquals("file:///android_asset/changes.html", TestScreens.pageOf(version, R.id.webViewversions));

		main.onOptionsItemSelected(menu.findItem(R.id.item_more));
		MoreActivity more = TestScreens.open(shadowOf(main).getNextStartedActivity());
		ListView apps = (ListView) more.findViewById(R.id.listViewmore);
		assertEquals(9, apps.getAdapter().getCount());
		// Row 2 of the nine apps must start ACTION_VIEW on that app's market page.
		apps.performItemClick(null, 2, 2);
		Intent market = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=kg.sampledev.kgconst", market.getDataString());
	}

	@Test
	public void pushEventsShowTheirMessage() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ShadowLooper.idleMainLooper();
		// Setup ends with a "register" toast once the looper is idle.
		assertEquals("register", ShadowToast.getTextOfLatestToast());

		MainActivity main = controller.get();
		Intent push = new Intent(main.getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");
		push.putExtra("pw_data_json_string", "{\"title\":\"ПДД\"}");
		// The action is built from the package name and the broadcast requires the app's
		// C2D_MESSAGE permission; the data string is shown as sent.
		main.sendBroadcast(push, Manifest.permission.C2D_MESSAGE);
		ShadowLooper.idleMainLooper();
		assertEquals("push message is {\"title\":\"ПДД\"}", ShadowToast.getTextOfLatestToast());

		Intent launch = new Intent(main, MainActivity.class).putExtra("PUSH_RECEIVE_EVENT", "Новый штраф");
		// newIntent delivers a launch with PUSH_RECEIVE_EVENT; the screen toasts its value and
		// must also drop the extra from getIntent().
		controller.newIntent(launch);
		assertEquals("push message is Новый штраф", ShadowToast.getTextOfLatestToast());
		assertTrue(!main.getIntent().hasExtra("PUSH_RECEIVE_EVENT"));
	}
}
