/*
 * Lists penalty articles one row per article, showing the article, how many parts it has and its
 * text, and opens PenaltyActivity2 for the tapped row. Row data come from PDDItems: getLVItem maps
 * a list row to an index into the full State and Text arrays, while StateCounts is indexed by the
 * row itself. onNewIntent handles ACTION_SEARCH intents from the action-bar SearchView. It scans
 * every PDDItems entry case-insensitively and hands the matching indices to SearchActivity. The ad
 * view is loaded only in the free version and follows the activity lifecycle.
 */
package kg.johnyzak.kgpdd;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class PenaltyActivity extends AppCompatActivity {
	PLVItem[] items;
    public static Context context;
    private AdView adViewpenaltymain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.penalty);
        LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutpenaltymain);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        adViewpenaltymain = (AdView) findViewById(R.id.adViewpenaltymain);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (MainActivity.FREEVERSION){
            adViewpenaltymain.loadAd(adRequest);
        } else someView.setLayoutParams(params);
		//Грузим данные по штрафам в ListView
		ReadDataPenalty();
	}
    @Override
    public void onPause() {
        adViewpenaltymain.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        adViewpenaltymain.resume();
        super.onResume();
    }
    @Override
    public void onDestroy() {
        adViewpenaltymain.destroy();
        super.onDestroy();
    }

    /**
     * Builds one three-field PLVItem per list row, binds them through PenaltyAdapter, and wires
     * row taps to PenaltyActivity2.
     */
    public void ReadDataPenalty(){
        /*
        реализуем Расширенный ListView для удобного отображения части содержимого штрафов в строках
        для этого грузим все данные для ЛВ через PDDItems
         */
        PDDItems pdd = new PDDItems();
        // items is sized to the row count, so the loop fills every slot.
        int countlv = pdd.getLVCount();
        items = new PLVItem[countlv];
        //Считываем по частям данные по штрафу
        for (int y=0; y<countlv; y++) {
            // number indexes the full entry arrays (State, Text), while y indexes the per-row
            // StateCounts; the two index spaces must not be mixed.
            int number = pdd.getLVItem(y);
            //items + оглавление
            int parts = pdd.StateCounts[y];
            String state = pdd.State[number];
            // An article with 3 parts shows "Частей - 3".
            String partcounts = "Частей - " + parts;
            //заполнение данных для отображения
            String text = pdd.Text[number];
            // The three-argument constructor leaves itemTextParts, itemSancnow and itemActions
            // null.
            items[y]=new PLVItem(state, partcounts, text);
        }
        PenaltyAdapter adapter =  new PenaltyAdapter(this, R.layout.penalty_item, items);
        ListView listView1 = (ListView) findViewById(R.id.listView1);
        listView1.setAdapter(adapter);
        //ListView item listener
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Intent intentPenalty2 = new Intent(getApplicationContext(), PenaltyActivity2.class);
                //передаем статью кодекса
                intentPenalty2.putExtra("state", items[position].itemState);
                //Передаем № оглавления
                intentPenalty2.putExtra("statecount", position);
                //стартуем 2-е активити
                startActivity(intentPenalty2);
            }
        });
    }
    //Отображение поиска
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.penalty, menu);
        // Links the search widget to this activity's searchable configuration, so submitted
        // queries arrive as ACTION_SEARCH intents aimed at this component.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.item_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The query and every field are lower-cased with the same Russian locale, so matching
        // ignores case.
        Locale locale = new Locale("ru");
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // The QUERY extra must be present; a null search would throw on the next line.
            String search = intent.getStringExtra(SearchManager.QUERY);
            String search1 = search.toLowerCase(locale);
            //Инициализируем массив для поиска
            ArrayList<Integer> mass = new ArrayList<Integer>();
            String tmp1;
            String tmp2;
            String tmp3;
            String tmp4;
            String tmp5;
            //переносим все слова в нижний регистр и делаем поиск
            PDDItems pdd = new PDDItems();
            // Scans all getAllCount entries across five fields. A hit in any field adds the index
            // once, so mass holds distinct indices in ascending order. For example, the query
            // "Штраф" becomes "штраф" and matches "штрафа" anywhere as a substring.
            for (int i=0; i<pdd.getAllCount(); i++){
                tmp1 = pdd.Text[i].toString().toLowerCase(locale);
                tmp5 = pdd.TextParts[i].toString().toLowerCase(locale);
                tmp2 = pdd.State[i].toString().toLowerCase(locale);
                tmp3 = pdd.SanctionsNow[i].toString().toLowerCase(locale);
                tmp4 = pdd.Actions[i].toString().toLowerCase(locale);
                if (tmp1.contains(search1) || tmp2.contains(search1) || tmp3.contains(search1)
                        || tmp4.contains(search1) || tmp5.contains(search1)) {
                    //добавляем данное значение для дальнейъшего взятия в работу по массиву items
                    mass.add(i);
                }
            }
            // With no matches, a toast is shown and the user stays on this screen.
            if (mass.size()==0) {
                Toast.makeText(this, "По Вашему запросу ничего не найдено", Toast.LENGTH_LONG).show();
                return;
            }
            //переходим в активити для просмотра результатов
            Intent intentSearch = new Intent(getApplicationContext(), SearchActivity.class);
            // ArrayList is Serializable, so the list travels as a serializable extra. Its values
            // index the full PDDItems arrays, not list rows.
            intentSearch.putExtra("searchmass", mass);
            startActivity(intentSearch);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        return super.onOptionsItemSelected(item);
    }
}
