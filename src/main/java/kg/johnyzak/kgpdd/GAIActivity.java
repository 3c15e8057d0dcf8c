/*
 * Estimates two fees for a vehicle, 5% and 1% of a base value taken from fixed tables, using four
 * spinner choices: vehicle type, country group, year band and a volume or kind band. Each spinner
 * listener stores its position and calls setData. setData re-reads all four positions, picks the
 * label list and table for the type and country pair, and passes them to setObemAdapter. That
 * method rebuilds the volume spinner when needed, looks up the table cell and writes both fees
 * into two text views. The pressedSpinner4 flag, shared by the volume listener and setObemAdapter,
 * decides whether the volume list is rebuilt.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GAIActivity extends Activity implements View.OnClickListener{

	Spinner spinnergai1, spinnergai2, spinnergai3, spinnergai4;
	ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4;
	private AdView adViewgai;
	TextView tvTextproc512, tvTextproc522;
	/**
	 * tpos, cpos, ypos and obem mirror the four spinner positions. ypos picks the table row and
	 * obem the column; cur_price holds the last computed base value.
	 */
	int tpos, cpos, ypos, obem, cur_price;
	/**
	 * True only between the volume spinner's own selection and the next setObemAdapter call, so
	 * picking a volume keeps the current list and choice instead of resetting them.
	 */
	boolean pressedSpinner4 = false;

	String[] type_auto = {"Легковые", "Грузовые, (Микро-)Автобусы, Грузопассажирский", "Прицепы и прицепные устройства", "Квадроциклы, Трициклы, Мотоциклы, Скутеры"};
	String[] countries = {"Страны СНГ", "За пределами СНГ"};
	String[] years = {"2017", "2016-2015",  "2014-2013", "2012-2011", "2010-2009", "2008-2007", "2006 и ниже"};
	String[] ob_leg_sng = {"до 1000", "с 1001 до 2000", "с 2001 до 3000", "с 3001 до 4000", "с 4001 до 5000", "с 5001 и выше"};
	String[] ob_leg_nosng = {"до 1000", "с 1001 до 2000", "с 2001 до 3000", "с 3001 до 4000", "с 4001 до 5000", "с 5001 и выше"};
	String[] ob_gruz_sng = {"до 2000", "с 2001 до 3000", "с 3001 до 5000", "с 5001 до 8000", "с 8001 до 10000", "с 10001 до 12000", "с 12001 до 15000", "с 15001 и выше"};
	String[] ob_gruz_nosng = {"до 2000", "с 2001 до 3000", "с 3001 до 4000", "с 4001 до 5000", "с 5001 до 8000", "с 8001 до 10000", "с 10001 до 12000", "с 12001 до 15000", "с 15001 и выше"};
	String[] ob_pricep_all = {"легковые", "грузовые", "рефрижераторы"};
	String[] ob_moto_all = {"с 50 до 350", "с 351 и выше"};

	/**
	 * Rows follow the years array, with row 0 as the newest band, and columns follow the matching
	 * label array. Every table has seven rows and as many columns as its label array has entries,
	 * which getPrice relies on.
	 */
	int st_leg_sng[][] = {
			{350, 380, 410, 440, 470, 500}, //2017
			{300, 330, 360, 390, 420, 450}, //2016-2015
			{250, 280, 310, 340, 370, 400}, //2014-2013
			{200, 230, 260, 290, 320, 350}, //2012-2011
			{150, 180, 210, 240, 270, 300}, //2010-2009
			{100, 120, 140, 160, 180, 200}, //2008-2007
			{50, 70, 90, 110, 130, 150} //2006 и ниже
	};

	int st_leg_nosng[][] = {
			{650, 850, 1000, 1150, 1250, 1350}, //2017
			{565, 665, 700, 865, 900, 1100}, //2016-2015
			{480, 580, 620, 780, 820, 900}, //2014-2013
			{400, 460, 520, 580, 640, 700}, //2012-2011
			{300, 340, 400, 450, 500, 550}, //2010-2009
			{180, 220, 250, 300, 350, 400}, //2008-2007
			{80, 100, 120, 140, 160, 200} //2006 и ниже
	};

	int st_gruz_sng[][] = {
			{660, 700, 780, 850, 920, 1100, 1150, 1200}, 	//2017
			{480, 560, 620, 680, 750, 900, 980, 1100}, 		//2016-2015
			{380, 400, 420, 450, 470, 480, 510, 550}, 		//2014-2013
			{200, 250, 340, 420, 450, 500, 550, 600}, 		//2012-2011
			{150, 155, 165, 170, 200, 220, 250, 300}, 		//2010-2009
			{100, 105, 115, 120, 130, 150, 160, 200}, 		//2008-2007
			{90, 100, 110, 120, 125, 135, 137, 140} 		//2006 и ниже
	};

	int st_gruz_nosng[][] = {
			{960, 1100, 1240, 1300, 1380, 1520, 1550, 1570, 1600}, 	//2017
			{820, 940, 1060, 1150, 1180, 1200, 1250, 1300, 1320}, 		//2016-2015
			{680, 800, 920, 950, 1040, 1160, 1170, 1200, 1220}, 		//2014-2013
			{540, 660, 780, 820, 900, 950, 960, 970, 1020}, 	//2012-2011
			{400, 500, 600, 650, 700, 800, 850, 900, 920}, 		//2010-2009
			{260, 340, 420, 450, 500, 580, 600, 620, 650}, 		//2008-2007
			{160, 190, 220, 235, 250, 280, 300, 320, 350} 		//2006 и ниже
	};

	int st_pricep_all[][] = {
			{210, 600, 1800},  //2017
			{160, 420, 1400},  //2016-2015
			{150, 400, 1200},  //2014-2013
			{140, 390, 1100},  //2012-2011
			{110, 300, 1050},  //2010-2009
			{75, 250, 700},   //2008-2007
			{70, 200, 650}     //2006 и ниже
	};

	int st_moto_all[][] = {
			{150, 450},		//2017
			{120, 360},   	//2016-2015
			{105, 320},   	//2014-2013
			{95, 280},   	//2012-2011
			{75, 220},   	//2010-2009
			{55, 160},   	//2008-2007
			{45, 100}		//2006 и ниже
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gai);

		tvTextproc512 = (TextView) findViewById(R.id.tvTextproc512);
		tvTextproc522 = (TextView) findViewById(R.id.tvTextproc522);

		ScrollView someView = (ScrollView)findViewById(R.id.scrollView1);   

		// These params are used only in the paid build, to stretch the scroll view.
		RelativeLayout.LayoutParams params = 
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
						RelativeLayout.LayoutParams.MATCH_PARENT);

		adViewgai = (AdView) findViewById(R.id.adViewgai);
		AdRequest adRequest = new AdRequest.Builder().build();
		if(MainActivity.FREEVERSION){
			adViewgai.loadAd(adRequest);
		}
		else{
			// No ad is requested here; the scroll view is made to fill its parent instead.
			someView.setLayoutParams(params);
		}


		//Начало подсчета спинера тип аваты
		adapter1 = new ArrayAdapter<String>(this, R.layout.nalog_spin_item, type_auto);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnergai1 = (Spinner) findViewById(R.id.spinnergai1);
		spinnergai1.setAdapter(adapter1);
		spinnergai1.setPrompt("Тип авто");
		spinnergai1.setSelection(0);
		spinnergai1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition,
					long selectedId) {
				tpos = selectedItemPosition;
				// Trailers (2) and motorcycles (3) each use one table for both country groups, so
				// the country spinner is disabled for them. cpos keeps its last value, but setData
				// ignores it for these types.
				if(selectedItemPosition == 2 || selectedItemPosition == 3){
					spinnergai2.setEnabled(false);
				}
				else{
					spinnergai2.setEnabled(true);
				}
				setData();
			}
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		//Начало подсчета спинера страны
		adapter2 = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, countries);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnergai2 = (Spinner) findViewById(R.id.spinnergai2);
		spinnergai2.setAdapter(adapter2);
		spinnergai2.setPrompt("Страна");
		spinnergai2.setSelection(0);
		spinnergai2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition,
					long selectedId) {
				cpos = selectedItemPosition;
				setData();
			}
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		//Начало подсчета спинера год
		adapter3 = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, years);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnergai3 = (Spinner) findViewById(R.id.spinnergai3);
		spinnergai3.setAdapter(adapter3);
		spinnergai3.setPrompt("Год");
		spinnergai3.setSelection(0);
		spinnergai3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition,
					long selectedId) {
				ypos = selectedItemPosition;
				setData();
			}
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		//Начало подсчета спинера обем
		adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ob_leg_sng);
		adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnergai4 = (Spinner) findViewById(R.id.spinnergai4);
		spinnergai4.setAdapter(adapter4);
		spinnergai4.setPrompt("Объем");
		spinnergai4.setSelection(0);
		spinnergai4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition,
					long selectedId) {
				obem = selectedItemPosition;
				// Set before setData so that setObemAdapter keeps this list and the chosen obem
				// rather than resetting to the first band.
				pressedSpinner4 = true;
				setData();
			}
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Fills the text views once from the default selections, all zero. st_leg_sng[0][0] = 350
		// gives a base of 350000, shown as 17500 (5%) and 3500 (1%).
		this.setData();
	}

	public void checkPosition(){
		// Reading the spinners directly, instead of trusting the fields, keeps setData correct
		// whichever listener called it.
		tpos = spinnergai1.getSelectedItemPosition(); //маркирует позицию тип_аваты
		cpos = spinnergai2.getSelectedItemPosition(); //маркирует позицию страны
		ypos = spinnergai3.getSelectedItemPosition(); //маркирует позицию года
		obem = spinnergai4.getSelectedItemPosition(); //маркирует позицию объема
	}

	public int getPrice(int[] tmpy){ //получаем цену ктс
		// obem must be below tmpy.length. setObemAdapter ensures this by resetting obem to 0
		// whenever it loads a new label list.
		return tmpy[obem];
	}

	public void setObemAdapter(String[] tmpobem, int[][] tmpyear){
		// A change on the type, country or year spinner rebuilds the volume list from tmpobem and
		// resets it to the first band, because the new list may be shorter than the old one. A
		// year change therefore also resets the volume choice.
		if(!pressedSpinner4){
			adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, tmpobem);
			adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnergai4.setAdapter(adapter4);
			spinnergai4.setPrompt("Объем");
			spinnergai4.setSelection(0);
			obem = 0;
		}
		// Cleared on every call, so the next type, country or year change rebuilds the list again.
		pressedSpinner4 = false;
		// Table values are in thousands. For example, type 1, country 1, year row 2 and volume
		// column 3 give st_gruz_nosng[2][3] = 950, so cur_price = 950000.
		cur_price=getPrice(tmpyear[ypos]) * 1000; //цена ктс машины

		// This is integer division, but cur_price is always a multiple of 1000, so both results
		// are exact: 950000 gives 9500 here and 47500 below.
		int price1 = cur_price / 100;  //1 процент от цены ктс
		int price5 = cur_price / 20;   //5 процентов от цены ктс

		tvTextproc512.setText(((String.valueOf(price5)).concat(" сом (5% от ").concat((String.valueOf(cur_price)).concat(" сом)"))));
		tvTextproc522.setText(((String.valueOf(price1)).concat(" сом (1% от ").concat((String.valueOf(cur_price)).concat(" сом)"))));
	}


	public void setData(){
		checkPosition();
		// For tpos 0–3 and cpos 0–1, exactly one of these six conditions holds, so setObemAdapter
		// runs once per call. Types 2 and 3 match regardless of cpos.
		if(tpos == 0 && cpos == 0){ setObemAdapter(ob_leg_sng, st_leg_sng);}
		if(tpos == 0 && cpos == 1){ setObemAdapter(ob_leg_nosng, st_leg_nosng);}
		if(tpos == 1 && cpos == 0){ setObemAdapter(ob_gruz_sng, st_gruz_sng);}
		if(tpos == 1 && cpos == 1){ setObemAdapter(ob_gruz_nosng, st_gruz_nosng);}
		if(tpos == 2){ setObemAdapter(ob_pricep_all, st_pricep_all);}
		if(tpos == 3){ setObemAdapter(ob_moto_all, st_moto_all);}
	}
	

	
	@Override
	public void onClick(View v) {

	}

	public void onPause() {
		super.onPause();
		// The ad view is paused along with the activity, as in ExtraInfo; resume and destroy
		// follow the same pattern.
		adViewgai.pause();
	}

	public void onResume() {
		super.onResume();
		adViewgai.resume();
	}

	public void onDestroy() {
		super.onDestroy();
		adViewgai.destroy();
	}

	/**
	 * Builds an alert titled with the app icon that shows the gai_addinfo string resource. Its
	 * single button cancels the dialog. As a non-static inner class, it is tied to an instance of
	 * this activity.
	 */
	public class AddInfo_DialogFragment extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the Builder class for convenient dialog construction
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Дополнительная информация")
					.setMessage(getString(R.string.gai_addinfo))
					.setIcon(R.drawable.ic_launcher)
					.setPositiveButton("Закрыть", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel(); //закрываем диалог
						}
					});
			return builder.create();
		}
	}

}
