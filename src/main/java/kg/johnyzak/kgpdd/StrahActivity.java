/*
 * A screen with two buttons that both open StrahLoadActivity and differ only in the "lang" extra:
 * 0 for the first button and 1 for the second. The banner ad is loaded only when
 * MainActivity.FREEVERSION is true; otherwise the main layout gets fill-parent params. The
 * lifecycle overrides forward pause, resume and destroy to the AdView.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StrahActivity extends Activity implements View.OnClickListener {
	
	Button btnStrah1;
	Button btnStrah2;
	/**
	 * Assigned in onCreate, which must happen before the lifecycle methods below use it.
	 */
	private AdView adViewstrah;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strah);
		btnStrah1 = (Button) findViewById(R.id.btnStrah1);
		btnStrah1.setOnClickListener(this);
		btnStrah2 = (Button) findViewById(R.id.btnStrah2);
		btnStrah2.setOnClickListener(this);
		LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutStrah);
        // Applied only when no ad is loaded, so the content fills the screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		adViewstrah = (AdView) this.findViewById(R.id.adViewStrah);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    if (MainActivity.FREEVERSION){
            adViewstrah.loadAd(adRequest);
        }else{
            someView.setLayoutParams(params);
        }
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; any other id falls through and does nothing.
		switch(v.getId()){
		case R.id.btnStrah1:
			Intent intentru = new Intent(this, StrahLoadActivity.class);
			// StrahLoadActivity maps 0 to the ru asset and 1 to the kg asset.
			intentru.putExtra("lang", 0);
			startActivity(intentru);
			break;
		case R.id.btnStrah2:
			Intent intentkg = new Intent(this, StrahLoadActivity.class);
			intentkg.putExtra("lang", 1);
			startActivity(intentkg);
			break;
		}
	}
	@Override
    public void onPause() {
        adViewstrah.pause();
        super.onPause();
    }
 
    @Override
    public void onResume() {
        adViewstrah.resume();
        super.onResume();
    }
 
    @Override
    public void onDestroy() {
        adViewstrah.destroy();
        super.onDestroy();
    }
}
