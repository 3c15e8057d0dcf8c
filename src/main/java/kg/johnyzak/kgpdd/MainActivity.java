/*
 * Main menu screen: onCreate wires seven buttons and the options menu to other screens, loads a
 * banner ad only when FREEVERSION is true, and shows a one-time update dialog keyed by a
 * preference. It also hooks into a push library through two receivers, which registerReceivers
 * adds and unregisterReceivers drops, following onResume and onPause. Registration broadcasts, the
 * launching intent and onNewIntent all go through checkMessage, which toasts the event and then
 * strips that extra from the activity's intent, while pushed messages from mReceiver are toasted
 * directly.
 */
package kg.johnyzak.kgpdd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	Button btnPenalty;
	Button btnPdd;
	Button btnPhones;
	Button btnStrah;
	Button btnGasPrice;
	Button btnNews;
	Button btnAddinfo;
	public static Context cont;
	/**
	 * Shared with MaterLoadActivity; when false, no ad request is sent and this screen hides its
	 * ad view.
	 */
	public static boolean FREEVERSION = true;
	private AdView adViewmainads;
	SharedPreferences sp;



	/**
	 * Receives the push library's registration broadcasts and hands them to checkMessage, which
	 * picks the toast text from whichever event extra is present.
	 */
	BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver() {
		@Override
		public void onRegisterActionReceive(Context context, Intent intent) {
			checkMessage(intent);
		}
	};

	/**
	 * Toasts each pushed message straight away, without passing through checkMessage or
	 * resetIntentValues.
	 */
	private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
		@Override
		protected void onMessageReceive(Intent intent) {
			//The pw_data_json_string extra contains the JSON payload of the push notification.
			showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		registerReceivers();

		PushManager pushManager = PushManager.getInstance(this);


		//Start push manager
		try {
			// Any startup failure is swallowed, and registration below is still attempted.
			pushManager.onStartup(this);
		} catch (Exception e) {
		}

		//Register for push notifications
		pushManager.registerForPushNotifications();

		//Handle push data passed in the launching intent
		checkMessage(getIntent());

		// The shown flag is stored per key, so a new key value makes the dialog appear once more
		// on every install; with firstVisitVersion36 unset, the read gives false and the dialog
		// shows.
		CheckFirstLaunch("firstVisitVersion36");

		btnPenalty = (Button)findViewById(R.id.btnPenalty);
		btnPenalty.setOnClickListener(this);
		btnPdd = (Button)findViewById(R.id.btnPdd);
		btnPdd.setOnClickListener(this);
		btnPhones = (Button)findViewById(R.id.btnPhones);
		btnPhones.setOnClickListener(this);
		btnStrah = (Button)findViewById(R.id.btnStrah);
		btnStrah.setOnClickListener(this);
		btnGasPrice = (Button)findViewById(R.id.btnGasPrice);
		btnGasPrice.setOnClickListener(this);
		btnNews = (Button)findViewById(R.id.btnNews);
		btnNews.setOnClickListener(this);
		btnAddinfo = (Button)findViewById(R.id.btnAddinfo);
		btnAddinfo.setOnClickListener(this);

		adViewmainads = (AdView) findViewById(R.id.adViewmainads);

		AdRequest adRequest = new AdRequest.Builder().build();

		// The request is built either way but sent only in the free build; otherwise GONE removes
		// the ad view from the layout.
		if (FREEVERSION) {
			adViewmainads.loadAd(adRequest);
		}
		else
		{
			adViewmainads.setVisibility(View.GONE);
		}

	}

	//Handles push event extras of the given intent
	private void checkMessage(Intent intent) {
		// Extras are tested in a fixed order and only the first match is toasted; an intent with
		// none of them shows nothing but still goes through resetIntentValues.
		if (null != intent) {
			if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
				showMessage("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
			} else if (intent.hasExtra("REGISTER_EVENT")) {
				showMessage("register");
			} else if (intent.hasExtra("UNREGISTER_EVENT")) {
				showMessage("unregister");
			} else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
				showMessage("register error");
			} else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
				showMessage("unregister error");
			}

			resetIntentValues();
		}
	}

	/**
	 * Removes the first push event extra found in the main Activity intent
	 */
	private void resetIntentValues() {
		// Works on the activity's own intent, not the one checkMessage was given; using the same
		// order means the removed extra is the one checkMessage matched when both are the same
		// intent.
		Intent mainAppIntent = getIntent();
		if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) {
			mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
		}
		setIntent(mainAppIntent);
	}

	/**
	 * Handles an intent delivered to the already running activity
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first, because resetIntentValues reads getIntent() and would
		// otherwise strip the old intent instead of this one.
		setIntent(intent);
		checkMessage(intent);
	}

	private void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	//Registration of the receivers
	public void registerReceivers() {
		// onCreate and onResume both register; dropping the earlier registration first keeps each
		// broadcast handled once.
		unregisterReceivers();
		IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");

		// The permission argument limits senders to apps holding the package's C2D_MESSAGE
		// permission.
		registerReceiver(mReceiver, intentFilter, getPackageName() + ".permission.C2D_MESSAGE", null);

		registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + "." + "com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
	}

	public void unregisterReceivers() {
		//Unregister receivers on pause
		try {
			// unregisterReceiver throws if the receiver isn't registered, as on the first call
			// from registerReceivers; the empty catch absorbs that.
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}

		try {
			unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
		}
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true; anything else returns whatever the superclass reports.
		boolean result = true;
		switch (item.getItemId())
		{
			case R.id.item_like:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Opens this app's store listing through a market: URI; item_buypro below does the
				// same for the other package id.
				intent.setData(Uri.parse("market://details?id=kg.johnyzak.kgpdd"));
				startActivity(intent);
				break;

			case R.id.item_version:
				Intent intentvers = new Intent(this, VersionActivity.class);
				startActivity(intentvers);
				break;

			case R.id.item_about:
				Intent intentabout = new Intent(this, AboutActivity.class);
				startActivity(intentabout);
				break;

			case R.id.item_buypro:
				Intent intentbuy = new Intent(Intent.ACTION_VIEW);
				intentbuy.setData(Uri.parse("market://details?id=kg.johnyzak.kgpddpro"));
				startActivity(intentbuy);
				break;

			case R.id.item_more:
				Intent intentmore = new Intent (this, MoreActivity.class);
				startActivity(intentmore);
				break;

			default:
				result = super.onOptionsItemSelected(item);
		}


		return result;
	}


	@Override
	public void onPause() {
		super.onPause();
		adViewmainads.pause();
		// While the screen is hidden, broadcasts are not received or toasted; onResume registers
		// the receivers again.
		unregisterReceivers();
	}

	@Override
	public void onResume() {
		super.onResume();
		adViewmainads.resume();
		registerReceivers();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adViewmainads.destroy();
	}

	@Override
	public void onClick(View v) {
		// Any id without a case does nothing.
		switch (v.getId()){
			case R.id.btnPenalty:
				Intent intentpenalty = new Intent(this, PenaltyActivity.class);
				startActivity(intentpenalty);
				break;

			case R.id.btnPdd:
				Intent intentpdd = new Intent(this, RulesPdd.class);
				startActivity(intentpdd);
				break;

			case R.id.btnPhones:
				Intent intentphone = new Intent(this, PhoneActivity.class);
				startActivity(intentphone);
				break;

			case R.id.btnGasPrice:
				Intent intentgasprice = new Intent (this, Gasprices.class);
				startActivity(intentgasprice);
				break;

			case R.id.btnNews:
				Intent intentnews = new Intent(this, NewsActivity.class);
				startActivity(intentnews);
				break;

			case R.id.btnStrah:
				Intent intentstrah = new Intent (this, StrahActivity.class);
				startActivity(intentstrah);
				break;

			case R.id.btnAddinfo:
				Intent intentaddinfo = new Intent (this, ExtraInfo.class);
				startActivity(intentaddinfo);
				break;
		}

	}

	public void CheckFirstLaunch(String checkversion){
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key reads as false, so a first run and a new key value both count as
		// unvisited.
		boolean hasVisited = sp.getBoolean(checkversion, false);

		if (!hasVisited) {
			SharedPreferences.Editor e = sp.edit();
			// The flag is written before the dialog is shown, so the dialog appears at most once
			// per key even if the user never taps its button.
			e.putBoolean(checkversion, true);
			e.apply();
			//first launch actions
			FragmentManager manager = getSupportFragmentManager();
			DopDialogFragment dialogfm = new DopDialogFragment();
			dialogfm.show(manager, "dialog");
		}
	}
	/**
	 * Static nested class so the fragment manager can recreate it through its no-argument
	 * constructor; the button only cancels the dialog.
	 */
	public static class DopDialogFragment extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the Builder class for convenient dialog construction
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Обновление, версия 3.6")
					.setMessage("Проверьте раздел \"Что нового?\" для ознакомления с изменениями, внесенными в программу, в ПДД и другие законы КР")
					.setIcon(R.drawable.ic_launcher)
					.setPositiveButton("Хорошо, спасибо", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();

						}
					});
			// Create the AlertDialog object and return it
			return builder.create();
		}
	}
}
