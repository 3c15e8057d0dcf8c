/*
 * Estimates a cost in US dollars from an engine volume, a fuel type and a production year, with an
 * optional rate to convert into som. onCreate wires two tabs, the ad banner, the radio buttons,
 * the input fields and a year spinner. The spinner stores its position in spinpos and the radio
 * buttons set limit; onClick reads both when the button is pressed. The year index picks a
 * per-unit rate from data_2017_1 at or below the limit, or from data_2017_2 above it.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CustomActivity extends Activity implements View.OnClickListener {
	/**
	 * Volume threshold between the two rate tables. It starts at 3000 to match gasoline, and
	 * diesel lowers it to 2500.
	 */
	int limit = 3000;
	double Sum;
	double Som;
	TabHost tabHost;
	EditText kubik;
	EditText kurs;
	TextView itog;
	Button CustomCount;
	int spinpos;
	ArrayAdapter<String> adapter;
	RadioButton type_diesel;
	RadioButton type_gasoline;
	Spinner spinner;
	/**
	 * Spinner labels. Index i pairs with index i of both rate arrays, so all three must keep the
	 * same twelve-entry length and order.
	 */
	String[] data_2017 = { "2017", "2016", "2015", "2014", "2013", "2012",
			"2011", "2010", "2009", "2008", "2007-2006", "2005 и более" };
	double[] data_2017_1 = { 2.9, 2.8, 2.7, 2.15, 2.05, 2.4, 2.3, 2.2, 3.6,
			3.6, 3.6, 3.6 };
	double[] data_2017_2 = { 4.35, 4.2, 4.05, 3.23, 3.08, 3.6, 3.45, 3.3, 5.4,
			5.4, 5.4, 5.4 };

	final String TABS_TAG_1 = "Tag 1";
	final String TABS_TAG_2 = "Tag 2";
	private AdView adViewcustom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom1);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		TabHost.TabSpec tabSpec;
		tabSpec = tabHost.newTabSpec(TABS_TAG_1);
		tabSpec.setContent(TabFactory);
		tabSpec.setIndicator("Калькулятор");
		tabHost.addTab(tabSpec);
		tabSpec = tabHost.newTabSpec(TABS_TAG_2);
		tabSpec.setContent(TabFactory);
		tabSpec.setIndicator("Сетка 2017");
		tabHost.addTab(tabSpec);
		// In the free version the banner is shown only while the second tab is open.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				if (MainActivity.FREEVERSION && tabId == TABS_TAG_1) {
					adViewcustom.setVisibility(View.GONE);
				} else if (MainActivity.FREEVERSION && tabId == TABS_TAG_2) {
					adViewcustom.setVisibility(View.VISIBLE);
				}
			}
		});

		LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutextracustom);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		adViewcustom = (AdView) this.findViewById(R.id.adViewcustom);
		AdRequest adRequest = new AdRequest.Builder().build();
		// In the free version the ad is requested up front but hidden, since the calculator tab
		// opens first. Other builds stretch the content layout to fill the screen.
		if (MainActivity.FREEVERSION) {
			adViewcustom.loadAd(adRequest);
			adViewcustom.setVisibility(View.GONE);
		} else {
			someView.setLayoutParams(params);
		}

		CustomCount = (Button) findViewById(R.id.buttoncustom);
		CustomCount.setOnClickListener(this);

		type_gasoline = (RadioButton) findViewById(R.id.type_gasoline);
		type_diesel = (RadioButton) findViewById(R.id.type_diesel);

		type_gasoline.setOnClickListener(this);
		type_diesel.setOnClickListener(this);

		kubik = (EditText) findViewById(R.id.editTextcustom);

		kurs = (EditText) findViewById(R.id.editTextcustom2);

		itog = (TextView) findViewById(R.id.tvTextcustomitog);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, data_2017);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner = (Spinner) findViewById(R.id.spinnercustom);
		spinner.setAdapter(adapter);
		spinner.setPrompt("Год выпуска");
		spinner.setSelection(0); 
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				spinpos = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	public void onPause() 
	{
		// The banner is paused before the activity pauses, resumed after it resumes and destroyed
		// before teardown.
		adViewcustom.pause();
		super.onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		adViewcustom.resume();
	}

	@Override
	public void onDestroy() 
	{
		adViewcustom.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) 
	{
		String tmp = kubik.getText().toString();
		String tmpkurs = kurs.getText().toString();
		switch (v.getId()) 
		{
		case R.id.type_gasoline:
			limit = 3000;
			// Each fuel choice unchecks the other by hand, keeping one type and one limit active.
			type_diesel.setChecked(false);
			break;

		case R.id.type_diesel:
			limit = 2500;
			type_gasoline.setChecked(false);
			break;

		case R.id.buttoncustom:
			if (!tmp.isEmpty()) 
			{
				// Read as a double, so a volume too long for an int gets the limit message too.
				double tmpsum = Double.valueOf(kubik.getText().toString());
				// Volumes above 20000 stop here with a message and leave the previous total
				// displayed.
				if (tmpsum > 20000) 
				{
					Toast toast = Toast.makeText(this, "Введите число < 20000!",
							Toast.LENGTH_SHORT);
					toast.show();
					break;
				}
				// A volume exactly at the limit uses the lower table. Example: gasoline, year 2017
				// (index 0), volume 2000 gives 2000 × 2.9 = 5800.0. Diesel at 2600 exceeds 2500,
				// giving 2600 × 4.35 = 11310.0.
				if (tmpsum <= limit) 
				{
					Sum = tmpsum * data_2017_1[spinpos];
				}
				if (tmpsum > limit) 
				{
					Sum = tmpsum * data_2017_2[spinpos];
				}
				itog.setText("Итого: $" + String.valueOf(Sum));
				// With a rate entered, the dollar total is multiplied by it and the label shows
				// both amounts. For example, 5800.0 × 85 = 493000.0 som.
				if (!tmpkurs.isEmpty()) 
				{
					double tmpsom = Double.valueOf(kurs.getText().toString());
					Som = Sum * tmpsom;
					itog.setText("Итого: $" + String.valueOf(Sum) + " ("
							+ String.valueOf(Som) + " сом)");
				}
				break;
			} else 
			{
				// An empty volume clears the result label instead of keeping the old total.
				Toast toast = Toast.makeText(this, "Введите объем!",
						Toast.LENGTH_SHORT);
				toast.show();
				itog.setText("Итого:");
				break;
			}
		}
	}

	/**
	 * Builds each tab's content from its tag: the first tag gets custom_tab_1 and the second gets
	 * custom_tab_2. Any other tag yields null.
	 */
	TabHost.TabContentFactory TabFactory = new TabHost.TabContentFactory() {

		@Override
		public View createTabContent(String tag) 
		{
			View view = null;
			if (tag == TABS_TAG_1) {
				view = getLayoutInflater().inflate(R.layout.custom_tab_1, null);
			} else if (tag == TABS_TAG_2) {
				view = getLayoutInflater().inflate(R.layout.custom_tab_2, null);
			}
			return view;
		}
	};
}
