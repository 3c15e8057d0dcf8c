/*
 * Displays one of two bundled HTML assets in a zoomable WebView. The choice depends on the integer
 * "lang" extra from the launching Intent. The ad handling matches StrahActivity: the ad loads only
 * when MainActivity.FREEVERSION is set, and otherwise the layout fills its parent. The lifecycle
 * overrides forward pause, resume and destroy to the AdView.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StrahLoadActivity extends Activity {
	
	WebView webViewStrah;
	private AdView adViewstrahload;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strah_load);
		Intent intentLang = getIntent();
		// Defaults to 0 when the extra is missing, so the ru page is shown.
		int Lang = intentLang.getIntExtra("lang", 0);
		LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutstrahload);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		adViewstrahload = (AdView) this.findViewById(R.id.adViewstrahload);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    if (MainActivity.FREEVERSION){
            adViewstrahload.loadAd(adRequest);
        }else{
            someView.setLayoutParams(params);
        }
		webViewStrah = (WebView) findViewById (R.id.webViewStrah);
		WebSettings webSettings = webViewStrah.getSettings();
		// Pages are decoded as UTF-8 unless they declare their own charset.
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// A value other than 0 or 1 matches no case, and the WebView stays empty.
		switch(Lang){
		case 0:
			webViewStrah.loadUrl("file:///android_asset/zakon_strah_ru.html");
			break;
		case 1:
			webViewStrah.loadUrl("file:///android_asset/zakon_strah_kg.html");
			break;
		}
	}
	@Override
    public void onPause() {
        adViewstrahload.pause();
        super.onPause();
    }
 
    @Override
    public void onResume() {
        adViewstrahload.resume();
        super.onResume();
    }
 
    @Override
    public void onDestroy() {
        adViewstrahload.destroy();
        super.onDestroy();
    }
}
