/*
 * Shows a web page whose address arrives in the "news" string extra of the launching intent,
 * inside a zoomable WebView. onCreate requests a banner ad only when MainActivity.FREEVERSION is
 * true, and otherwise gives the main layout fill-parent layout parameters. The ad view's pause,
 * resume and destroy calls follow the activity lifecycle, so onCreate must have assigned it before
 * any of them run.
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

public class NewsLoadActivity extends Activity {

    WebView webViewStrah;
    private AdView adViewstrahload;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strah_load);
        //загружаем ссылку
        Intent intentNews = getIntent();
        // s is null when the extra is missing, and it is handed to loadUrl as is.
        String s = intentNews.getStringExtra("news");
        LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutstrahload);
        // These fill-parent params are applied only when ads are off, giving the main layout the
        // full size of its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        adViewstrahload = (AdView) findViewById(R.id.adViewstrahload);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (MainActivity.FREEVERSION) {
            adViewstrahload.loadAd(adRequest);
        } else
        someView.setLayoutParams(params);
        webViewStrah = (WebView)findViewById(R.id.webViewStrah);
        WebSettings settings = webViewStrah.getSettings();
        // UTF-8 is the fallback encoding for pages that declare none.
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //закончили лоад
        webViewStrah.loadUrl(s);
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
