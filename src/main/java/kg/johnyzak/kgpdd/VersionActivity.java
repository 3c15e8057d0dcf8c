/*
 * Shows the bundled changes.html asset in a zoomable WebView decoded as UTF-8; it has no ad and
 * reads nothing from the Intent.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class VersionActivity extends Activity {

	WebView webver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changes);
		webver = (WebView) findViewById(R.id.webViewversions);
		WebSettings web = webver.getSettings();
		web.setDefaultTextEncodingName("utf-8");
		web.setSupportZoom(true);
		web.setBuiltInZoomControls(true);
		webver.loadUrl("file:///android_asset/changes.html");
	}
	
}
