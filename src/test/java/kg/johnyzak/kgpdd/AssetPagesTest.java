/*
 * Opens each list screen under Robolectric, clicks every row and follows the started intent to the
 * opened activity, then loads the asset page its WebView was given. walk does this for expandable
 * lists and returns how many child rows it visited. The test adds those counts for every screen
 * and the plain materials list, then checks the total. TestScreens supplies the clicking, opening
 * and asset loading.
 */
package kg.johnyzak.kgpdd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Каждый пункт каждого списка находит свою страницу в assets, с названием раздела на ней.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetPagesTest {

	// Все пункты раскрывающегося списка: экран пункта грузит существующую страницу
	private static int walk(Activity screen, ExpandableListView list, int webViewId) {
		int pages = 0;
		// Group and child counts come from the adapter, not from visible rows, so collapsed groups
		// are still walked.
		for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
			for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
				TestScreens.clickChild(list, g, c);
				// Each click starts one activity; getNextStartedActivity takes it off the shadow's
				// queue so the next click is read fresh.
				Intent opened = shadowOf(screen).getNextStartedActivity();
				String page = TestScreens.asset(TestScreens.pageOf(TestScreens.open(opened), webViewId));
				if (opened.hasExtra("name")) {
					// The name extra is compared with & turned into &amp;, because the HTML page
					// writes an ampersand in its heading as an entity.
					assertTrue(page, page.contains(opened.getStringExtra("name").replace("&", "&amp;")));
				}
				pages++;
			}
		}
		return pages;
	}

	@Test
	public void everyListRowFindsItsPage() {
		int pages = 0;
		DpsActivity dps = Robolectric.setupActivity(DpsActivity.class);
		pages += walk(dps, (ExpandableListView) dps.findViewById(R.id.elvMaindps), R.id.webViewdps);
		MedHelpActivity med = Robolectric.setupActivity(MedHelpActivity.class);
		pages += walk(med, (ExpandableListView) med.findViewById(R.id.elvMainpen), R.id.webViewpen);
		RulesPdd rules = Robolectric.setupActivity(RulesPdd.class);
		// ViewPager keeps the neighbour of the current page created, so after setup getFragments
		// holds both language lists at index 0 and 1.
		for (int page = 0; page < 2; page++) {
			pages += walk(rules, (ExpandableListView) rules.getSupportFragmentManager().getFragments().get(page)
					.getView().findViewById(R.id.elvMainpen), R.id.webViewpen);
		}
		MaterialsActivity materials = Robolectric.setupActivity(MaterialsActivity.class);
		ListView list = (ListView) materials.findViewById(R.id.listViewmater);
		for (int row = 0; row < list.getCount(); row++) {
			// A null view still makes the list call its item click listener with this position and
			// id.
			list.performItemClick(null, row, row);
			TestScreens.asset(TestScreens.pageOf(TestScreens.open(shadowOf(materials).getNextStartedActivity()), R.id.webViewmater));
			pages++;
		}
		// 37 + 31 + 74 + 11 = 153 rows in all; adding or removing a row on any of these screens
		// changes this sum.
		assertTrue(pages == 37 + 31 + 74 + 11);
	}
}
