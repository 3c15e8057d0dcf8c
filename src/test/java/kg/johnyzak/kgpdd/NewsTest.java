/*
 * Opens news from the main screen, then checks the month spinner, the news of a chosen month,
 * opening an article and refreshing, with responses from the test server data. AsyncTasks run in
 * place, and posted UI tasks are run after each selection. openNews returns only after those tasks
 * have run, so the first month is already loaded.
 */
package kg.johnyzak.kgpdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Новости с заменителя серверов (stubs/server): месяцы, новости месяца, статья, обновление.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Before
	public void runTasksInPlace() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static NewsActivity openNews() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btnNews).performClick();
		NewsActivity news = TestScreens.open(shadowOf(main).getNextStartedActivity());
		// Runs delayed tasks too, so the month list and the first month's news are in place before
		// the checks.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		return news;
	}

	private static String newsText(NewsActivity news, int row) {
		ListView list = (ListView) news.findViewById(R.id.listViewNews);
		// Builds a fresh row with a null convertView, so the text is read without the list laying
		// out its rows.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tvNewsText)).getText().toString();
	}

	private static void selectMonth(NewsActivity news, int position) {
		((Spinner) news.findViewById(R.id.spinnerNews)).setSelection(position);
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
	}

	@Test
	public void monthsAndNewsShowNewestFirstAndOpenArticle() {
		NewsActivity news = openNews();
		Spinner months = (Spinner) news.findViewById(R.id.spinnerNews);
		// Months come newest first: position 0 is "Декабрь 2026", of three in all.
		assertEquals(3, months.getAdapter().getCount());
		assertEquals("Декабрь 2026", months.getAdapter().getItem(0));
		// первый месяц пока без новостей, другие месяцы выбираются
		TextView status = (TextView) news.findViewById(R.id.tvNoInetNews);
		// The first month has no news yet, so the status text is visible and the list is empty.
		assertEquals(View.VISIBLE, status.getVisibility());
		assertEquals("На данный момент новости отсутствуют", status.getText().toString());

		selectMonth(news, 1);
		ListView list = (ListView) news.findViewById(R.id.listViewNews);
		assertEquals(3, list.getAdapter().getCount());
		// The first row's text comes from row 2 of nov2026.tsv, and clicking it opens item _3 of
		// that month.
		assertEquals(TestScreens.serverData("news/nov2026.tsv", 2)[2], newsText(news, 0));

		list.performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		// The article link is passed to the next screen as the "news" extra.
		assertEquals("http://news-host.example/pddkg/news/catalognew/nov2026/nov2026_3.html",
				shadowOf(news).getNextStartedActivity().getStringExtra("news"));

		// старый формат показан в порядке ответа (сервер шлет новые сверху)
		selectMonth(news, 2);
		// For the old format, row 1 of sep2016.tsv is shown first, in the order the response lists
		// it.
		assertEquals(TestScreens.serverData("news/sep2016.tsv", 1)[2], newsText(news, 0));

		MenuBuilder menu = new MenuBuilder(news);
		news.onCreateOptionsMenu(menu);
		// The refresh menu item reloads the month list.
		news.onOptionsItemSelected(menu.findItem(R.id.item_news_refresh));
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		assertEquals("Список обновлен", ShadowToast.getTextOfLatestToast());
		// After the refresh the month chosen before, position 2, is still selected.
		assertEquals(2, months.getSelectedItemPosition());
	}

	@Test
	public void withoutNetworkTheScreenSaysSo() {
		TestScreens.offline();
		NewsActivity news = openNews();
		assertEquals("Отсутствует подключение к интернету! Нажмите кнопку \"Обновить\" когда появится сеть",
				((TextView) news.findViewById(R.id.tvNoInetNews)).getText().toString());
		// Offline, the status text asks for a refresh and the month spinner is disabled.
		assertFalse(news.findViewById(R.id.spinnerNews).isEnabled());
	}
}
