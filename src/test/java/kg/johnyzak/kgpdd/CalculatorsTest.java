/*
 * Fills inputs on the three calculator screens, presses their buttons or changes spinners, and
 * checks the result texts and toasts. select sets a spinner and then runs posted UI tasks, because
 * Spinner reports a selection through a posted callback. count types a value and clicks the button
 * in one step. The customs test needs TabHost to build its real tab content, so it swaps in empty
 * shadows for TabHost and TabSpec.
 */
package kg.johnyzak.kgpdd;

import static kg.johnyzak.kgpdd.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Калькуляторы доп. информации: растаможка, сбор ГАИ, налог.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

	/**
	 * Штатные тени Robolectric для TabHost не создают содержимое вкладок; эти пустые тени оставляют
	 * TabHost и TabSpec их собственный код, как на устройстве.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/**
	 * Empty like RealTabHost, so TabSpec runs its own code as well.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}


	private static void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		// Without this the selection listener has not run yet and the texts still show the
		// previous selection.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
	}

	private static void count(Activity screen, int field, String value, int button) {
		((EditText) screen.findViewById(field)).setText(value);
		screen.findViewById(button).performClick();
	}

	@Test
	@Config(shadows = { RealTabHost.class, RealTabSpec.class })
	public void customsRateDependsOnLimitFuelAndYear() {
		CustomActivity custom = Robolectric.setupActivity(CustomActivity.class);
		count(custom, R.id.editTextcustom, "3000", R.id.buttoncustom);
		// 3000 gives $8700, which is 2.9 per unit, while 4000 gives $17400, which is 4.35 per
		// unit; the higher rate starts somewhere above 3000.
		assertEquals("Итого: $8700.0", text(custom, R.id.tvTextcustomitog));
		count(custom, R.id.editTextcustom, "4000", R.id.buttoncustom);
		assertEquals("Итого: $17400.0", text(custom, R.id.tvTextcustomitog));

		// дизель снижает порог до 2500
		custom.findViewById(R.id.type_diesel).performClick();
		count(custom, R.id.editTextcustom, "2500", R.id.buttoncustom);
		// For diesel 2500 is still at the lower rate: 2500 × 2.9 = 7250.
		assertEquals("Итого: $7250.0", text(custom, R.id.tvTextcustomitog));
		count(custom, R.id.editTextcustom, "2501", R.id.buttoncustom);
		// The expected text is built from the same double product, so any rounding in 2501 × 4.35
		// shows the same way in both strings.
		assertEquals("Итого: $" + 2501 * 4.35, text(custom, R.id.tvTextcustomitog));

		// год выпуска и курс
		select(custom, R.id.spinnercustom, 8);
		((EditText) custom.findViewById(R.id.editTextcustom2)).setText("85");
		count(custom, R.id.editTextcustom, "2000", R.id.buttoncustom);
		// With year position 8 the rate is 3.6: 2000 × 3.6 = 7200 dollars, and a rate of 85 adds
		// 7200 × 85 = 612000 som in brackets.
		assertEquals("Итого: $7200.0 (612000.0 сом)", text(custom, R.id.tvTextcustomitog));

		count(custom, R.id.editTextcustom, "20001", R.id.buttoncustom);
		assertEquals("Введите число < 20000!", ShadowToast.getTextOfLatestToast());
		// A rejected volume shows a toast and leaves the previous result on screen.
		assertEquals("Итого: $7200.0 (612000.0 сом)", text(custom, R.id.tvTextcustomitog));
		count(custom, R.id.editTextcustom, "", R.id.buttoncustom);
		assertEquals("Введите объем!", ShadowToast.getTextOfLatestToast());
		// An empty field does clear the result, down to the bare "Итого:" label.
		assertEquals("Итого:", text(custom, R.id.tvTextcustomitog));
	}

	@Test
	public void stateFeeIsFiveAndOnePercentOfTableValue() {
		GAIActivity gai = Robolectric.setupActivity(GAIActivity.class);
		// Spinner defaults are reported through posted callbacks, so running them fills the
		// results before the first check.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		// The first table value is 350000: 5% is 17500 and 1% is 3500.
		assertEquals("17500 сом (5% от 350000 сом)", text(gai, R.id.tvTextproc512));
		assertEquals("3500 сом (1% от 350000 сом)", text(gai, R.id.tvTextproc522));

		select(gai, R.id.spinnergai4, 2);
		// Volume position 2 gives 410000, and 5% of it is 20500.
		assertEquals("20500 сом (5% от 410000 сом)", text(gai, R.id.tvTextproc512));

		// смена типа сбрасывает список объемов
		select(gai, R.id.spinnergai1, 1);
		Spinner volume = (Spinner) gai.findViewById(R.id.spinnergai4);
		// Changing the type reloads the volume list to eight entries and resets it to position 0;
		// 1% of that first value, 660000, is 6600.
		assertEquals(8, volume.getAdapter().getCount());
		assertEquals(0, volume.getSelectedItemPosition());
		assertEquals("6600 сом (1% от 660000 сом)", text(gai, R.id.tvTextproc522));

		// прицепы: одна таблица для всех стран
		select(gai, R.id.spinnergai1, 2);
		// For trailers the country spinner is disabled because one table covers all countries;
		// trailer position 6 gives 70000, and 5% of it is 3500.
		assertFalse(gai.findViewById(R.id.spinnergai2).isEnabled());
		select(gai, R.id.spinnergai3, 6);
		assertEquals("3500 сом (5% от 70000 сом)", text(gai, R.id.tvTextproc512));
	}

	@Test
	public void taxIsVolumeTimesRateOfTypeAndPeriod() {
		NalogActivity nalog = Robolectric.setupActivity(NalogActivity.class);
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		// The type spinner's default fills the transport code before any input.
		assertEquals("Код транспорта: 001", text(nalog, R.id.tvnaloginfo1));
		count(nalog, R.id.editTextnalog, "1500", R.id.buttonnalog);
		// 1500 × 0.9 = 1350, so the default type and period rate is 0.9 per unit.
		assertEquals("Итого: 1350.0 сом", text(nalog, R.id.tvTextnalogitog));

		select(nalog, R.id.spinnernalog1, 5);
		Spinner period = (Spinner) nalog.findViewById(R.id.spinnernalog2);
		// Type 5 offers only two periods, and period 1 has the rate 1.2, so 1000 × 1.2 = 1200.
		assertEquals(2, period.getAdapter().getCount());
		select(nalog, R.id.spinnernalog2, 1);
		assertEquals("Ставка налога: 1.2 сом (за 1 см3)", text(nalog, R.id.tvnaloginfo2));
		count(nalog, R.id.editTextnalog, "1000", R.id.buttonnalog);
		assertEquals("Итого: 1200.0 сом", text(nalog, R.id.tvTextnalogitog));

		// Eleven digits is more than an int can hold; the test expects the same limit toast and an
		// unchanged result.
		count(nalog, R.id.editTextnalog, "12345678901", R.id.buttonnalog);
		assertEquals("Введите число < 20000!", ShadowToast.getTextOfLatestToast());
		assertEquals("Итого: 1200.0 сом", text(nalog, R.id.tvTextnalogitog));
		count(nalog, R.id.editTextnalog, "", R.id.buttonnalog);
		assertEquals("Введите объем!", ShadowToast.getTextOfLatestToast());
		assertTrue(text(nalog, R.id.tvTextnalogitog).equals("Итого:"));
	}
}
