/*
 * Checks the penalty table in PDDItems, the article list and the parts screen it opens, and search
 * over penalties. StateCounts gives how many consecutive records each article has, and getLVItem
 * turns a list row into the index of that article's first record. The parts screen and search both
 * read records by these indices.
 */
package kg.johnyzak.kgpdd;

import static org.junit.Assert.assertArrayEquals;
import static kg.johnyzak.kgpdd.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Штрафы по статьям, поиск по штрафам, правило таблицы PDDItems.
 */
@RunWith(RobolectricTestRunner.class)
public class PenaltyTest {


	@Test
	public void tableCountsRecordsPerArticleInOrder() {
		PDDItems pdd = new PDDItems();
		// Five articles with 1, 3, 1, 2 and 1 records, 8 in all.
		assertArrayEquals(new int[] { 1, 3, 1, 2, 1 }, pdd.StateCounts);
		assertEquals(5, pdd.getLVCount());
		assertEquals(8, pdd.getAllCount());
		// getLVItem is the running sum of the earlier counts: row 0 gives 0, row 2 gives 1+3 = 4,
		// row 4 gives 1+3+1+2 = 7.
		assertEquals(0, pdd.getLVItem(0));
		assertEquals(4, pdd.getLVItem(2));
		assertEquals(7, pdd.getLVItem(4));
		// Every record of an article must share its State, so the records of one article stay
		// together in the table.
		for (int row = 0; row < pdd.getLVCount(); row++) {
			String state = pdd.State[pdd.getLVItem(row)];
			for (int i = 0; i < pdd.StateCounts[row]; i++) {
				assertEquals(state, pdd.State[pdd.getLVItem(row) + i]);
			}
		}
	}

	@Test
	public void articleRowOpensExactlyItsParts() {
		PenaltyActivity penalty = Robolectric.setupActivity(PenaltyActivity.class);
		ListView articles = (ListView) penalty.findViewById(R.id.listView1);
		assertEquals(5, articles.getCount());
		View row = articles.getAdapter().getView(1, null, articles);
		assertEquals("Ст. 190", text(row, R.id.tvPenaltyItemState));
		// Row 1 is article 190, whose three records give "Частей - 3".
		assertEquals("Частей - 3", text(row, R.id.tvPenaltyItemParts));
		assertEquals("Превышение установленной скорости движения", text(row, R.id.tvPenaltyItemText));

		// The parts screen for row 1 lists exactly its three records; part 3 has a fine of 5000.
		articles.performItemClick(row, 1, 1);
		PenaltyActivity2 parts = TestScreens.open(shadowOf(penalty).getNextStartedActivity());
		assertEquals("ПДД КР. Статья 190", ((TextView) parts.findViewById(R.id.tvPenaltyState)).getText().toString());
		ListView list = (ListView) parts.findViewById(R.id.listView2);
		assertEquals(3, list.getCount());
		View part = list.getAdapter().getView(2, null, list);
		assertEquals("Часть 3", text(part, R.id.tvPart2));
		assertEquals("Штраф 5000 сом", text(part, R.id.tvSanc22));

		// статья без частей и без описания действий
		articles.performItemClick(null, 2, 2);
		PenaltyActivity2 single = TestScreens.open(shadowOf(penalty).getNextStartedActivity());
		ListView one = (ListView) single.findViewById(R.id.listView2);
		assertEquals(1, one.getCount());
		View only = one.getAdapter().getView(0, null, one);
		assertEquals("Ст. 191", text(only, R.id.tvPart2));
		assertEquals("Описание отсутствует", text(only, R.id.tvAction22));
	}

	@Test
	public void searchIgnoresCaseAndOpensMatches() {
		ActivityController<PenaltyActivity> controller = Robolectric.buildActivity(PenaltyActivity.class).setup();
		PenaltyActivity penalty = controller.get();
		MenuBuilder menu = new MenuBuilder(penalty);
		penalty.onCreateOptionsMenu(menu);
		// The search item's action view must be the support SearchView.
		assertTrue(MenuItemCompat.getActionView(menu.findItem(R.id.item_search)) instanceof SearchView);

		// An upper-case query still matches, so matching ignores case.
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "ПЕШЕХОД"));
		Intent found = shadowOf(penalty).getNextStartedActivity();
		// The hits are records 5 and 6, the two records of row 3 (getLVItem(3) = 1+3+1 = 5); they
		// are passed as a serializable list.
		assertEquals(new ArrayList<>(Arrays.asList(5, 6)), found.getSerializableExtra("searchmass"));
		SearchActivity results = TestScreens.open(found);
		ListView list = (ListView) results.findViewById(R.id.listViewsearch);
		assertEquals(2, list.getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Ст. 193", text(first, R.id.tvPart2));
		assertEquals("Часть 1", text(first, R.id.tvPartforsearch));

		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "эвакуатор"));
		// With no match no activity is started, and a toast says nothing was found.
		assertEquals(null, shadowOf(penalty).getNextStartedActivity());
		assertEquals("По Вашему запросу ничего не найдено", ShadowToast.getTextOfLatestToast());
	}
}
