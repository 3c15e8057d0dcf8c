/*
 * Displays the bundled asset page pam_ru.html in a zoomable WebView. A banner ad is requested only
 * when MainActivity.FREEVERSION is true; otherwise the main layout gets fill-parent layout
 * parameters instead. The ad view is paused, resumed and destroyed alongside the activity, each
 * time after the super call, and relies on onCreate having found it first.
 */
package kg.johnyzak.kgpdd;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PamyatkaActivity extends FragmentActivity {

    WebView webViewpam;
    private AdView adViewpam;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pamyatka);
        LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutgaspam1);
        // Fill-parent params, used only when ads are off.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        adViewpam = (AdView) findViewById(R.id.adViewpam1);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (MainActivity.FREEVERSION){
            adViewpam.loadAd(adRequest);
        } else someView.setLayoutParams(params);
        webViewpam = (WebView)findViewById(R.id.webViewpam);
        webViewpam.getSettings().setDefaultTextEncodingName("utf-8");
        webViewpam.getSettings().setSupportZoom(true);
        webViewpam.getSettings().setBuiltInZoomControls(true);
        //Скроллбар поверх содержимого, за пределами отступов
        webViewpam.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewpam.loadUrl("file:///android_asset/pam_ru.html");
    }
    @Override
    public void onPause() {
        super.onPause();
        adViewpam.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adViewpam.resume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        adViewpam.destroy();
    }
}
