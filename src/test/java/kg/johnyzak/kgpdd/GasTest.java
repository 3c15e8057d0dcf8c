package kg.johnyzak.kgpdd;

import static kg.johnyzak.kgpdd.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * J9 цены на топливо с заменителя серверов (stubs/server), разбор ответов GasFragment.JSONURL.
 */
@RunWith(RobolectricTestRunner.class)
public class GasTest {

	@Before
	public void runTasksInPlace() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static View page(Gasprices gas, int index) {
		Fragment page = gas.getSupportFragmentManager().getFragments().get(index);
		return page.getView();
	}


	private static Gasprices openGasPrices() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btnGasPrice).performClick();
		return TestScreens.open(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void refreshFetchesStoresAndShowsPricesAgain() {
		Gasprices gas = openGasPrices();
		page(gas, 0).findViewById(R.id.buttonGasRefresh).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Данные обновлены", ShadowToast.getTextOfLatestToast());
		String[] bishkek = TestScreens.serverData("prices/gazprom.tsv", 1);
		assertEquals("Цены на " + TestScreens.serverData("prices/gazprom.tsv", 0)[0], text(page(gas, 1), R.id.tvTextDateHeader));
		assertEquals(bishkek[1], text(page(gas, 1), R.id.tvTextGas12));
		assertEquals(bishkek[7], text(page(gas, 1), R.id.tvTextGas72));
		assertFalse(page(gas, 0).findViewById(R.id.buttonGasRefresh).isEnabled());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(gas).getString(GasFragment.GAZPROM_VER, "").contains(bishkek[1]));

		// новый заход: цены из сохраненных, без обновления
		Gasprices again = openGasPrices();
		assertEquals(bishkek[1], text(page(again, 1), R.id.tvTextGas12));
		assertFalse(page(again, 0).findViewById(R.id.buttonGasRefresh).isEnabled());
	}

	@Test
	public void refreshWithoutNetworkSaysSo() {
		TestScreens.offline();
		Gasprices gas = openGasPrices();
		page(gas, 0).findViewById(R.id.buttonGasRefresh).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Отсутствует подключение к интернету. Попробуйте снова когда появится сеть", ShadowToast.getTextOfLatestToast());
		assertTrue(page(gas, 0).findViewById(R.id.buttonGasRefresh).isEnabled());
	}

	@Test
	public void parseRejectsMissingSectionAndFillsMissingRedPrices() {
		GasFragment fragment = GasFragment.newInstance(0);
		String gazprom = "{\"gazprom\":[{\"price\":\"17.12.2026\"}]}";
		String shnos = "{\"shnos\":[{\"type\":\"Дата\",\"price\":\"на 17.12.2026\"}]}";
		String bnk = "{\"bnk\":[{\"type\":\"АИ-92\",\"price\":\"62.90\"}]}";
		String red = "{\"redpetr\":[{\"regionName\":\"Нарын\",\"goodName\":\"ДТ\",\"Cost\":\"69.10\"},"
				+ "{\"regionName\":\"Талас\",\"goodName\":\"ДТ\",\"Cost\":\"1\"}]}";
		assertTrue(fragment.JSONURL(new String[] { gazprom, shnos, bnk, red }));
		assertEquals(35, fragment.redlist.size());
		assertEquals("69.10", fragment.redlist.get(3 * 5 + 3));
		assertEquals("****", fragment.redlist.get(3 * 5 + 4));
		assertEquals("****", fragment.redlist.get(0));

		assertFalse(fragment.JSONURL(new String[] { gazprom, shnos, "{\"other\":[]}", red }));
		assertTrue(fragment.redlist.isEmpty());
		assertFalse(fragment.JSONURL(new String[] { "", shnos, bnk, red }));
	}
}
