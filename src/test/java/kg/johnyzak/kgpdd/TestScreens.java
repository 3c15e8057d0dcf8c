package kg.johnyzak.kgpdd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Открывает экран по интенту, который запустил предыдущий экран, как это сделала бы система.
 */
final class TestScreens {

	private TestScreens() {
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent started) {
		try {
			Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
			return Robolectric.buildActivity(screen, started).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	// Нажатие на пункт раскрывающегося списка, как пальцем: группа раскрывается, затем пункт
	static void clickChild(ExpandableListView list, int group, int child) {
		list.expandGroup(group);
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
	}

	// Текст страницы из assets по адресу file:///android_asset/...
	static String asset(String url) {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length()))) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new AssertionError("нет страницы " + url, e);
		}
	}

	// Строки файла данных заменителя серверов (stubs/server/data), поля через табуляцию
	static String[] serverData(String file, int line) {
		try {
			List<String> lines = Files.readAllLines(Paths.get("stubs/server/data", file), StandardCharsets.UTF_8);
			return lines.get(line).split("\t");
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	// Сеть выключена: нет активного подключения
	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static String pageOf(Activity screen, int webViewId) {
		return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
	}
}
