/*
 * Shows one rule section page from the app assets, chosen by the "group", "child" and optional
 * "pageNumber" extras, under a title taken from the "name" extra. The two number strings are
 * concatenated into the asset name, with a "_kg" suffix when pageNumber is 1. The zoomable WebView
 * and the free-version banner ad are set up as on the other screens, and the ad follows the
 * activity lifecycle.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PenActivity2 extends Activity {

	WebView webpen;
	private AdView adViewpen2;
	TextView tvPddPart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pen2);
		//загружаем поля для определения - какую страницу нужно грузить
		Intent pen2 = getIntent();
		String s1 = pen2.getStringExtra("group");
		String s2 = pen2.getStringExtra("child");
		// pageNumber is 0 when the extra is absent, as when the screen is launched from
		// PenActivity. Any value other than 0 or 1 loads no page.
		int pageNumber = 	pen2.getIntExtra("pageNumber", 0);
		//Устанавливаем название раздела
		tvPddPart = (TextView) findViewById(R.id.tvPddPart);
		tvPddPart.setText(pen2.getStringExtra("name"));
		LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutpen2);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		adViewpen2 = (AdView) findViewById(R.id.adViewpen2);
		AdRequest adRequest = new AdRequest.Builder().build();
		if (MainActivity.FREEVERSION){
			adViewpen2.loadAd(adRequest);
		} else someView.setLayoutParams(params);
		webpen = (WebView)findViewById(R.id.webViewpen);
		WebSettings settings = webpen.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		//закончили лоад
		if (pageNumber==0){
		webpen.loadUrl("file:///android_asset/pdd_" + s1 + s2 +  ".html");
		}
		if (pageNumber==1){
			// Same name with "_kg" before the extension, e.g. pdd_25_kg.html.
			webpen.loadUrl("file:///android_asset/pdd_" + s1 + s2 +  "_kg.html");
		}
	}
    @Override
    public void onPause() {
        adViewpen2.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adViewpen2.resume();
    }
    @Override
    public void onDestroy() {
        adViewpen2.destroy();
        super.onDestroy();
    }
}
