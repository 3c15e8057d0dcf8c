/*
 * Shows one bundled HTML page chosen by the caller. The intent's position picks a name from
 * articles, and dop_<name>.html is loaded from assets into a zoomable WebView under the header
 * text also passed in the intent. An ad is loaded only when MainActivity.FREEVERSION is true, and
 * the ad view follows this activity's pause, resume and destroy.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MaterLoadActivity extends Activity {
	WebView webViewmater;
	TextView header;
	private AdView adViewmatload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.material_load);

        Intent intent = getIntent();
        // A missing position defaults to 0, giving dop_licenses.html; values outside 0 to 10 throw
        // ArrayIndexOutOfBoundsException when the URL is built.
        int position = intent.getIntExtra("position", 0);
		String headertext = intent.getStringExtra("header");

		header = (TextView)findViewById(R.id.tvMaterialHeader);

		LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutmatload);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		adViewmatload = (AdView) findViewById(R.id.adViewmatload);
		AdRequest adRequest = new AdRequest.Builder().build();
		if (MainActivity.FREEVERSION) {
			adViewmatload.loadAd(adRequest);
		}

		else
		{
			// In the paid build no ad is requested, and the main layout is set to MATCH_PARENT in
			// both directions.
			someView.setLayoutParams(params);
		}

		webViewmater = (WebView)findViewById(R.id.webViewmater);
		webViewmater.getSettings().setDefaultTextEncodingName("utf-8");
		webViewmater.getSettings().setSupportZoom(true);
		webViewmater.getSettings().setBuiltInZoomControls(true);
		webViewmater.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		header.setText(headertext);

		webViewmater.loadUrl("file:///android_asset/dop_"+articles[position]+".html");

	}

	@Override
	public void onPause(){
		adViewmatload.pause();
		super.onPause();
	}
	@Override
	public void onResume(){
		super.onResume();
		adViewmatload.resume();
	}
	@Override
	public void onDestroy(){
		adViewmatload.destroy();
		super.onDestroy();
	}

	String[] articles = { "licenses", "oformlenie", "medpolozh", "koapglava39", "zakondorozh", "priemekzamen", "abbrev", "zakondorogiru", "zakondorogikg", "prikaz_367", "prikaz_330"};
}
