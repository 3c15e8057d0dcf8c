/*
 * Checks fuel prices loaded from the test server data: refreshing, showing the saved prices,
 * refreshes that finish after the page or the screen was left, working offline, and
 * GasFragment.JSONURL parsing. page finds a pager page by the fragment's own pageNumber. Each test
 * reaches Gasprices by clicking the main screen's button, so both screens run as in the app.
 * AsyncTasks run at once by default, and idling the main looper delivers their results.
 */
package kg.johnyzak.kgpdd;

import static kg.johnyzak.kgpdd.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Цены на топливо с заменителя серверов (stubs/server), разбор ответов GasFragment.JSONURL.
 */
@RunWith(RobolectricTestRunner.class)
public class GasTest {

	@Before
	public void runTasksInPlace() {
		// Background work runs on the calling thread as soon as it is submitted; the results still
		// wait on the main looper until it is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static View page(Gasprices gas, int number) {
		for (Fragment page : gas.getSupportFragmentManager().getFragments()) {
			// Matches by pageNumber rather than list position, since the fragment list need not
			// follow page order.
			if (((GasFragment) page).pageNumber == number)
				return page.getView();
		}
		// Null when no attached fragment has that number, for example a page the pager has not
		// created.
		return null;
	}

	private static String firstRowsOfPages2To4(Gasprices gas) {
		return text(page(gas, 2), R.id.tvTextGas11) + text(page(gas, 3), R.id.tvTextGas11) + text(page(gas, 4), R.id.tvTextGas11);
	}

	private static void selectRegion(Gasprices gas, int position) {
		((Spinner) page(gas, 1).findViewById(R.id.spinnergazprom)).setSelection(position);
		// Idling runs the spinner's posted selection callback, which redraws page 1's prices.
		ShadowLooper.idleMainLooper();
	}


	private static Gasprices openGasPrices() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btnGasPrice).performClick();
		// TestScreens.open builds the started activity from its intent, so the screen gets the
		// same extras as in the app.
		return TestScreens.open(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void refreshFetchesStoresAndShowsPricesAgain() {
		Gasprices gas = openGasPrices();
		// Region position 2 maps to row 3 of gazprom.tsv, position 3 to row 4 and position 0 to
		// row 1, because row 0 holds the date shown in the header.
		selectRegion(gas, 2);
		page(gas, 0).findViewById(R.id.buttonGasRefresh).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Данные обновлены", ShadowToast.getTextOfLatestToast());
		// страница 1 показывает выбранный на ней регион, и выбор другого региона меняет цены
		assertEquals(TestScreens.serverData("prices/gazprom.tsv", 3)[1], text(page(gas, 1), R.id.tvTextGas12));
		selectRegion(gas, 3);
		assertEquals(TestScreens.serverData("prices/gazprom.tsv", 4)[7], text(page(gas, 1), R.id.tvTextGas72));
		selectRegion(gas, 0);
		String[] bishkek = TestScreens.serverData("prices/gazprom.tsv", 1);
		assertEquals("Цены на " + TestScreens.serverData("prices/gazprom.tsv", 0)[0], text(page(gas, 1), R.id.tvTextDateHeader));
		assertEquals(bishkek[1], text(page(gas, 1), R.id.tvTextGas12));
		assertEquals(bishkek[7], text(page(gas, 1), R.id.tvTextGas72));
		// After a successful refresh the button is disabled and the raw response is saved under
		// GAZPROM_VER, which is where the next visit reads its prices from.
		assertFalse(page(gas, 0).findViewById(R.id.buttonGasRefresh).isEnabled());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(gas).getString(GasFragment.GAZPROM_VER, "").contains(bishkek[1]));

		// новый заход: цены из сохраненных, без обновления
		Gasprices again = openGasPrices();
		assertEquals(bishkek[1], text(page(again, 1), R.id.tvTextGas12));
		assertFalse(page(again, 0).findViewById(R.id.buttonGasRefresh).isEnabled());
	}

	@Test
	public void refreshEndingAfterThePageOrScreenWasLeft() {
		List<Runnable> tasks = new ArrayList<>();
		// Queueing the tasks lets the test change the page or recreate the screen between starting
		// a refresh and finishing it with tasks.remove(0).run().
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		// пока шло обновление, перелистнули на страницу 3: страницы 2-4 не трогаются
		Gasprices gas = openGasPrices();
		page(gas, 0).findViewById(R.id.buttonGasRefresh).performClick();
		ViewPager pager = (ViewPager) gas.findViewById(R.id.pagerGas);
		// With ViewPager's default of one kept neighbour, page 3 keeps pages 2 to 4 and drops page
		// 1's view before the result arrives.
		pager.setCurrentItem(3, false);
		ShadowLooper.idleMainLooper();
		// A snapshot taken before the task runs, so equality afterwards shows the refresh did not
		// rewrite pages 2 to 4.
		String rows = firstRowsOfPages2To4(gas);
		tasks.remove(0).run();
		ShadowLooper.idleMainLooper();
		assertEquals("Данные обновлены", ShadowToast.getTextOfLatestToast());
		assertEquals(rows, firstRowsOfPages2To4(gas));
		pager.setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		// Page 1's view is rebuilt on return and must show the new data for the default region,
		// row 1.
		assertEquals(TestScreens.serverData("prices/gazprom.tsv", 1)[1], text(page(gas, 1), R.id.tvTextGas12));

		// экран повернули, пока шло обновление
		PreferenceManager.getDefaultSharedPreferences(gas).edit().clear().commit();
		ActivityController<Gasprices> rotated = Robolectric.buildActivity(Gasprices.class).setup();
		page(rotated.get(), 0).findViewById(R.id.buttonGasRefresh).performClick();
		// The activity and its fragments are rebuilt before the task finishes; the test only
		// requires the success toast to appear.
		rotated.recreate();
		tasks.remove(0).run();
		ShadowLooper.idleMainLooper();
		assertEquals("Данные обновлены", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshWithoutNetworkSaysSo() {
		TestScreens.offline();
		Gasprices gas = openGasPrices();
		page(gas, 0).findViewById(R.id.buttonGasRefresh).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Отсутствует подключение к интернету. Попробуйте снова когда появится сеть", ShadowToast.getTextOfLatestToast());
		// After an offline failure the button stays enabled so the refresh can be tried again.
		assertTrue(page(gas, 0).findViewById(R.id.buttonGasRefresh).isEnabled());
	}

	@Test
	public void parseRejectsMissingSectionAndFillsMissingRedPrices() {
		// JSONURL runs on a fragment that was never attached. It takes four response bodies in the
		// order gazprom, shnos, bnk, redpetr and returns whether parsing succeeded.
		GasFragment fragment = GasFragment.newInstance(0);
		String gazprom = "{\"gazprom\":[{\"price\":\"17.12.2026\"}]}";
		String shnos = "{\"shnos\":[{\"type\":\"Дата\",\"price\":\"на 17.12.2026\"}]}";
		String bnk = "{\"bnk\":[{\"type\":\"АИ-92\",\"price\":\"62.90\"}]}";
		String red = "{\"redpetr\":[{\"regionName\":\"Нарын\",\"goodName\":\"ДТ\",\"Cost\":\"69.10\"},"
				+ "{\"regionName\":\"Талас\",\"goodName\":\"ДТ\",\"Cost\":\"1\"}]}";
		assertTrue(fragment.JSONURL(new String[] { gazprom, shnos, bnk, red }));
		// redlist has 35 slots, read as rows of five: 3*5+3 is row 3, column 3 and holds Naryn's
		// diesel price. Slots with no value in the response hold "****".
		assertEquals(35, fragment.redlist.size());
		assertEquals("69.10", fragment.redlist.get(3 * 5 + 3));
		assertEquals("****", fragment.redlist.get(3 * 5 + 4));
		assertEquals("****", fragment.redlist.get(0));

		// A body without its expected section key fails the parse and leaves redlist empty, so no
		// partial prices survive.
		assertFalse(fragment.JSONURL(new String[] { gazprom, shnos, "{\"other\":[]}", red }));
		assertTrue(fragment.redlist.isEmpty());
		// An empty first body fails too.
		assertFalse(fragment.JSONURL(new String[] { "", shnos, bnk, red }));
	}
}
