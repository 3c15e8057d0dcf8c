/*
 * Shows a menu of seven buttons, each opening its own activity through an explicit intent, with
 * the activity itself as the single click listener that dispatches on the clicked view's id. A
 * banner ad is requested only when MainActivity.FREEVERSION is set; otherwise the banner is
 * removed from the layout. The lifecycle callbacks pass pause, resume and destroy on to the ad
 * view in both builds.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ExtraInfo extends Activity implements View.OnClickListener{

	/**
	 * After onCreate wires these buttons, onClick tells them apart only by view id, not by these
	 * fields.
	 */
	Button btnExtradps, btnExtracustom, btnExtrapamyat, btnExtramedhelp, btnExtramater, btnExtragai, btnExtranalog;
	private AdView adViewextra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extra);
		adViewextra = (AdView) findViewById(R.id.adViewextra);
		AdRequest adRequest = new AdRequest.Builder().build();
		if(MainActivity.FREEVERSION){
			adViewextra.loadAd(adRequest);
		}
		else{
			// GONE takes the banner out of the layout so it uses no space in the paid build. The
			// view is still found above, so the pause, resume and destroy calls below still have a
			// target.
			adViewextra.setVisibility(View.GONE);
		}

		btnExtradps = (Button) findViewById(R.id.btnExtradps);
		btnExtradps.setOnClickListener(this);

		btnExtracustom = (Button) findViewById(R.id.btnExtracustom);
		btnExtracustom.setOnClickListener(this);

		btnExtramedhelp = (Button) findViewById(R.id.btnExtramedhelp);
		btnExtramedhelp.setOnClickListener(this);

		btnExtragai = (Button) findViewById(R.id.btnExtragai);
		btnExtragai.setOnClickListener(this);

		btnExtramater = (Button) findViewById(R.id.btnExtramater);
		btnExtramater.setOnClickListener(this);

		btnExtrapamyat = (Button) findViewById(R.id.btnExtrapamyat);
		btnExtrapamyat.setOnClickListener(this);

		btnExtranalog = (Button) findViewById(R.id.btnExtranalog);
		btnExtranalog.setOnClickListener(this);
	}

	// Called when leaving the activity
	@Override
	public void onPause() {
		super.onPause();
		// The ad view is paused while the screen is hidden; onResume and onDestroy mirror this, so
		// adViewextra must be set in onCreate before any of them run.
		adViewextra.pause();
	}

	// Called when returning to the activity
	@Override
	public void onResume() {
		super.onResume();
		adViewextra.resume();
	}

	// Called before the activity is destroyed
	@Override
	public void onDestroy() {
		super.onDestroy();
		adViewextra.destroy();
	}

	@Override
	public void onClick(View v) {
		// An id with no matching case does nothing. Each case starts one activity without
		// finishing this one, so back returns to this menu.
		switch (v.getId()) {
		case R.id.btnExtradps:
			Intent intentdps = new Intent(ExtraInfo.this, DpsActivity.class);
			startActivity(intentdps);
			break;
		case R.id.btnExtrapamyat:
			Intent intentnews = new Intent(ExtraInfo.this, PamyatkaActivity.class);
			startActivity(intentnews);
			break;
		case R.id.btnExtramedhelp:
			Intent intenthelp = new Intent(ExtraInfo.this, MedHelpActivity.class);
			startActivity(intenthelp);
			break;
		case R.id.btnExtracustom:
			Intent intentcustom = new Intent(ExtraInfo.this, CustomActivity.class);
			startActivity(intentcustom);
			break;
		case R.id.btnExtragai:
			Intent intentgai = new Intent(ExtraInfo.this, GAIActivity.class);
			startActivity(intentgai);
			break;
		case R.id.btnExtranalog:
			Intent intentnalog = new Intent(ExtraInfo.this, NalogActivity.class);
			startActivity(intentnalog);
			break;
		case R.id.btnExtramater:
			Intent intentmaterial = new Intent(ExtraInfo.this, MaterialsActivity.class);
			startActivity(intentmaterial);
			break;
		}
	}
}
