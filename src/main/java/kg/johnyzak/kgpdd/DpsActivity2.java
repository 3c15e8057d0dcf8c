/*
 * Shows one HTML page from the app's assets in a zoomable WebView, chosen by the group and child
 * strings in the starting intent. A banner ad loads only in the free version; other builds stretch
 * the content layout to fill the screen.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DpsActivity2 extends Activity {
WebView webpds;
private AdView adViewdps2;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.dps2);
Intent dps2 = getIntent();
String group = dps2.getStringExtra("group");
String child = dps2.getStringExtra("child");

LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutdps2);
RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

adViewdps2 = (AdView)this.findViewById(R.id.adViewdps2);
AdRequest adRequest = new AdRequest.Builder().build();
	if (MainActivity.FREEVERSION) {
		adViewdps2.loadAd(adRequest);
	} else {
		someView.setLayoutParams(params);
	}
webpds = (WebView) findViewById(R.id.webViewdps);
// Pages that declare no charset are decoded as UTF-8.
webpds.getSettings().setDefaultTextEncodingName("utf-8");
webpds.getSettings().setSupportZoom(true);
webpds.getSettings().setBuiltInZoomControls(true);
webpds.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
webpds.loadUrl("file:///android_asset/gupm370_"+group+"_"+child+".html");
}

public void onPause() 
{
adViewdps2.pause();
super.onPause();
}

@Override
public void onResume() 
{
super.onResume();
adViewdps2.resume();
}

@Override
public void onDestroy() 
{
adViewdps2.destroy();
super.onDestroy();
}
}
