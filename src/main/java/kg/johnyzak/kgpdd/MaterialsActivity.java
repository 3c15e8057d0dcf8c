/*
 * Shows a list of legal reference titles and opens MaterLoadActivity for the tapped one. onCreate
 * fills a ListView through MaterAdapter from items_list. The click handler sends the row position
 * plus the matching short title from items_headers. An AdView is loaded only when
 * MainActivity.FREEVERSION is set, and the lifecycle overrides forward pause, resume and destroy
 * to it.
 */
package kg.johnyzak.kgpdd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MaterialsActivity extends FragmentActivity {

	private AdView adViewmater;
	TextView header;
	/**
	 * Full titles shown as list rows; a row's index in this array is the position sent on, so the
	 * order must match items_headers entry by entry.
	 */
	String[] items_list = { 
			"1. Категории водительских прав КР", 
			"2. Порядок оформления транспортных средств в ДРТСиВС",
			"3. Положение о проведении медицинского освидетельствования на предмет установления состояния опьянения алкоголем, наркотическими средствами и психотропными веществами", 
			"4. Административное задержание, личный досмотр, осмотр вещей, изъятие вещей и документов (глава 39 КоАП КР от 28.01.2015)",
			"5. Закон о Дорожном Движении КР от 26.02.2015",
			"6. Положение о порядке приема экзаменов, выдачи гражданам водительских удостоверений и допуска водителей к управлению транспортными средствами",
			"7. Расшифровка аббревиатур и сокращений на иностранных автомобилях",
			"8. Закон Кыргызской Республики \"Об автомобильных дорогах\" от 2 июня 1998 года № 72 (на русском языке, в редакции от 3 августа 2015 года № 211)",
			"9. Закон Кыргызской Республики \"Об автомобильных дорогах\" от 2 июня 1998 года № 72 (на кыргызском языке, в редакции от 3 августа 2015 года № 211)",
			"10. Приказ №367 от 08.04.2016г. Об утверждении Инструкции по организации производства по делам об административных правонарушениях в подразделениях Главного управления патрульной милиции Министерства внутренних дел Кыргызской Республики",
			"11. Приказ №330 от 31.03.2016г. Об утверждении Инструкции по использованию технических средств для фиксации фактов совершения преступлений, административных правонарушений и действий сотрудников Главного управления патрульной милиции МВД Кыргызской Республики"};
	/**
	 * Short titles sent as the "header" extra, looked up by the same position as items_list; this
	 * array needs at least as many entries as items_list, or tapping a later row throws
	 * ArrayIndexOutOfBoundsException.
	 */
	String[] items_headers = { 
			"1. Категории водительских прав КР", 
			"2. Порядок оформления ТС",
			"3. Положение о проведении медицинского освидетельствования", 
			"4. Глава 39 КоАП КР от 28.01.2015",
			"5. Закон о Дорожном Движении КР от 26.02.2015",
			"6. Положение о порядке приема экзаменов",
			"7. Надписи на иностранных автомобилях",
			"8. Закон КР \"Об автомобильных дорогах\" (на русском языке)",
			"9. Закон КР \"Об автомобильных дорогах\" (кыргызча)",
			"10. Инструкция по организации производства по делам об административных правонарушениях",
			"11. Инструкция по использованию технических средств"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.materials);
		header = (TextView) findViewById(R.id.tvMaterialHeader);

		LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutmaterials);
		// Full-size params, applied only in the non-free branch below.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// Google Ad
		adViewmater = (AdView) findViewById(R.id.adViewmater);
		AdRequest adRequest = new AdRequest.Builder().build();
		// In the free build an ad is requested and the header text is replaced; otherwise no ad is
		// requested and the main layout gets the match-parent params instead.
		if (MainActivity.FREEVERSION) {
			adViewmater.loadAd(adRequest);
			header.setText(R.string.text_material_free);
		} else
			someView.setLayoutParams(params);

		MaterAdapter adapter = new MaterAdapter(this, R.layout.mater_item, items_list);
		ListView listView1 = (ListView) findViewById(R.id.listViewmater);
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intentMaterLoad = new Intent(getApplicationContext(), MaterLoadActivity.class);
				// The position is 0-based, so tapping the first row sends 0 together with
				// items_headers[0].
				intentMaterLoad.putExtra("position", position);
				intentMaterLoad.putExtra("header", items_headers[position].toString());
				startActivity(intentMaterLoad);
			}
		});
	}

	@Override
	public void onPause() {
		// The ad view is paused before the activity's own pause and resumed after super.onResume,
		// in both builds, even when no ad was loaded.
		adViewmater.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adViewmater.resume();
	}

	@Override
	public void onDestroy() {
		// The AdView is released before the activity is torn down, so it must not be used after
		// this point.
		adViewmater.destroy();
		super.onDestroy();
	}
}
