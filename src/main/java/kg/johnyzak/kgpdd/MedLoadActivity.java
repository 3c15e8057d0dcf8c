/*
 * Shows a local HTML page in a zoomable WebView, chosen by the launching intent, under a title
 * taken from the same intent. It also drives a banner ad view through the activity's pause, resume
 * and destroy steps.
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

public class MedLoadActivity extends Activity {
    private AdView adViewpen2;
    WebView webpen;
    TextView tvPddPart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pen2);
        Intent pen2 = getIntent();
        String group = pen2.getStringExtra("group");
        String child = pen2.getStringExtra("child");

        tvPddPart = (TextView) findViewById(R.id.tvPddPart);
        tvPddPart.setText(pen2.getStringExtra("name"));

        LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutpen2);
        // These parameters are applied only when ads are off, so the content layout then matches
        // its parent in both directions.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        adViewpen2 = (AdView) findViewById(R.id.adViewpen2);
        AdRequest adRequest = new AdRequest.Builder().build();
        // When no ad is loaded, the ad view is still looked up and is still driven by the
        // lifecycle methods below.
        if (MainActivity.FREEVERSION) {
            adViewpen2.loadAd(adRequest);
        } else {
            someView.setLayoutParams(params);
        }

        webpen = (WebView) findViewById(R.id.webViewpen);
        WebSettings settings = webpen.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        webpen.loadUrl("file:///android_asset/med_" + group + child + ".html");

    }

    /**
     * The ad view is paused before the activity's own pause and resumed after its resume, so its
     * active span sits inside the activity's.
     */
    public void onPause() {
        adViewpen2.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adViewpen2.resume();
    }

    public void onDestroy() {
        adViewpen2.destroy();
        super.onDestroy();
    }
}
