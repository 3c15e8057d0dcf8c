package kg.johnyzak.kgpdd;

import static kg.johnyzak.kgpdd.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Справочные экраны: ПДД, телефоны, закон о страховании, доп. информация.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferenceTest {

	private static Intent click(android.app.Activity screen, int button) {
		screen.findViewById(button).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}


	@Test
	public void rulesPagesOpenSectionInTheirLanguage() {
		RulesPdd rules = TestScreens.open(click(Robolectric.setupActivity(MainActivity.class), R.id.btnPdd));
		String[] pages = { "file:///android_asset/pdd_23.html", "file:///android_asset/pdd_23_kg.html" };
		String[] names = { "11. Обгон, встречный разъезд", "11. Озуп өтүү, кайчы өтүү" };
		for (int page = 0; page < 2; page++) {
			Fragment fragment = rules.getSupportFragmentManager().getFragments().get(page);
			TestScreens.clickChild((ExpandableListView) fragment.getView().findViewById(R.id.elvMainpen), 1, 2);
			Intent section = shadowOf(rules).getNextStartedActivity();
			assertEquals(page, section.getIntExtra("pageNumber", -1));
			PenActivity2 pen2 = TestScreens.open(section);
			assertEquals(names[page], text(pen2, R.id.tvPddPart));
			assertEquals(pages[page], TestScreens.pageOf(pen2, R.id.webViewpen));
		}
		assertEquals(rules.getString(R.string.pdd_text_2), ((TextView) rules.getSupportFragmentManager().getFragments()
				.get(1).getView().findViewById(R.id.tvRulesPddHeader)).getText().toString());

		// PenActivity (только русский список) открывает те же страницы
		PenActivity pen = Robolectric.setupActivity(PenActivity.class);
		TestScreens.clickChild((ExpandableListView) pen.findViewById(R.id.elvMainpen), 1, 2);
		assertEquals(pages[0], TestScreens.pageOf(TestScreens.open(shadowOf(pen).getNextStartedActivity()), R.id.webViewpen));
	}

	@Test
	public void phonesShowFiveGroupsOfNumbers() {
		PhoneActivity phones = TestScreens.open(click(Robolectric.setupActivity(MainActivity.class), R.id.btnPhones));
		ExpandableListView list = (ExpandableListView) phones.findViewById(R.id.elvPhones);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(5, adapter.getGroupCount());
		assertEquals(19, adapter.getChildrenCount(2));
		View row = adapter.getChildView(0, 2, false, null, list);
		assertEquals("Скорая помощь", ((TextView) row.findViewById(R.id.tvPhoneName)).getText().toString());
		assertEquals("103", ((TextView) row.findViewById(R.id.tvPhoneNumber)).getText().toString());
	}

	@Test
	public void insuranceButtonsLoadLawInEachLanguage() {
		StrahActivity strah = TestScreens.open(click(Robolectric.setupActivity(MainActivity.class), R.id.btnStrah));
		assertEquals("file:///android_asset/zakon_strah_ru.html",
				TestScreens.pageOf(TestScreens.open(click(strah, R.id.btnStrah1)), R.id.webViewStrah));
		assertEquals("file:///android_asset/zakon_strah_kg.html",
				TestScreens.pageOf(TestScreens.open(click(strah, R.id.btnStrah2)), R.id.webViewStrah));
	}

	@Test
	public void extraInfoButtonsOpenTheirScreensAndPages() {
		ExtraInfo extra = TestScreens.open(click(Robolectric.setupActivity(MainActivity.class), R.id.btnAddinfo));
		int[] buttons = { R.id.btnExtracustom, R.id.btnExtragai, R.id.btnExtranalog };
		Class<?>[] screens = { CustomActivity.class, GAIActivity.class, NalogActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(screens[i].getName(), click(extra, buttons[i]).getComponent().getClassName());
		}
		PamyatkaActivity pam = TestScreens.open(click(extra, R.id.btnExtrapamyat));
		assertEquals("file:///android_asset/pam_ru.html", TestScreens.pageOf(pam, R.id.webViewpam));

		DpsActivity dps = TestScreens.open(click(extra, R.id.btnExtradps));
		TestScreens.clickChild((ExpandableListView) dps.findViewById(R.id.elvMaindps), 3, 8);
		assertEquals("file:///android_asset/gupm370_4_9.html",
				TestScreens.pageOf(TestScreens.open(shadowOf(dps).getNextStartedActivity()), R.id.webViewdps));

		MedHelpActivity med = TestScreens.open(click(extra, R.id.btnExtramedhelp));
		assertEquals(med.getString(R.string.header_medhelp), text(med, R.id.tvPddHeader));
		TestScreens.clickChild((ExpandableListView) med.findViewById(R.id.elvMainpen), 4, 1);
		MedLoadActivity medPage = TestScreens.open(shadowOf(med).getNextStartedActivity());
		assertEquals("5.2. Оказание доврачебной помощи при артериальном кровотечении", text(medPage, R.id.tvPddPart));
		assertEquals("file:///android_asset/med_52.html", TestScreens.pageOf(medPage, R.id.webViewpen));

		MaterialsActivity materials = TestScreens.open(click(extra, R.id.btnExtramater));
		assertEquals(materials.getString(R.string.text_material_free), text(materials, R.id.tvMaterialHeader));
		ListView list = (ListView) materials.findViewById(R.id.listViewmater);
		assertTrue(((TextView) list.getAdapter().getView(2, null, list)).getText().toString().startsWith("3. Положение"));
		list.performItemClick(null, 2, 2);
		MaterLoadActivity material = TestScreens.open(shadowOf(materials).getNextStartedActivity());
		assertEquals("3. Положение о проведении медицинского освидетельствования", text(material, R.id.tvMaterialHeader));
		assertEquals("file:///android_asset/dop_medpolozh.html", TestScreens.pageOf(material, R.id.webViewmater));
	}

	@Test
	public void paidVersionStretchesContentOverTheAdPlace() {
		Class<?>[] screens = { PenaltyActivity.class, PenActivity.class, PenActivity2.class, DpsActivity.class,
				DpsActivity2.class, MedHelpActivity.class, MedLoadActivity.class, MaterialsActivity.class,
				MaterLoadActivity.class, StrahActivity.class, StrahLoadActivity.class, NewsLoadActivity.class,
				PamyatkaActivity.class, GAIActivity.class };
		int[] contents = { R.id.mainLayoutpenaltymain, R.id.mainLayoutpen, R.id.mainLayoutpen2, R.id.mainLayoutdps,
				R.id.mainLayoutdps2, R.id.mainLayoutpen, R.id.mainLayoutpen2, R.id.mainLayoutmaterials,
				R.id.mainLayoutmatload, R.id.mainLayoutStrah, R.id.mainLayoutstrahload, R.id.mainLayoutstrahload,
				R.id.mainLayoutgaspam1, R.id.scrollView1 };
		MainActivity.FREEVERSION = false;
		try {
			assertEquals(View.GONE, Robolectric.setupActivity(MainActivity.class).findViewById(R.id.adViewmainads).getVisibility());
			for (int i = 0; i < screens.length; i++) {
				android.app.Activity screen = TestScreens.open(new Intent(RuntimeEnvironment.getApplication(), screens[i]));
				View content = screen.findViewById(contents[i]);
				assertTrue(screens[i].getName(), content.getLayoutParams() instanceof RelativeLayout.LayoutParams);
				assertEquals(screens[i].getName(), ((View) content.getParent()).getHeight(), content.getHeight());
			}
		} finally {
			MainActivity.FREEVERSION = true;
		}
	}
}
