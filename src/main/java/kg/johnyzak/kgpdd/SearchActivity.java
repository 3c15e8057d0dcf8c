/*
 * Shows a list of entries picked by index from the tables in PDDItems, using the integer list
 * passed in the launching Intent under "searchmass". onCreate inflates the layout. It loads a
 * banner ad only when MainActivity.FREEVERSION is set, and otherwise stretches the main layout to
 * fill its parent. It then calls ReadData, which builds one PLVItem per index and binds the array
 * to the list view through a SearchAdapter. The lifecycle overrides forward pause, resume and
 * destroy to the AdView.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SearchActivity extends Activity {
	
	/**
	 * Rows shown in the list, one per index from the Intent, in the same order; filled by
	 * ReadData.
	 */
	PLVItem items[];
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.search);
	    LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutsearch);
        // Fill-parent params, applied only when no ad is loaded, so the content takes the space
        // the ad would use.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
	    // Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adViewsearch);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    if (MainActivity.FREEVERSION){
            adView.loadAd(adRequest);
        }else{
            someView.setLayoutParams(params);
        }
		// Must run after setContentView, because ReadData looks up views in the inflated layout.
		ReadData();
	}
	
	@Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }
 
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
 
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
	
	public void ReadData(){
		ArrayList<Integer> mass;
		Intent intentransw = getIntent();
		// If the extra is absent this is null and mass.size() below throws; each value indexes the
		// parallel arrays of PDDItems, so an out-of-range value throws too.
		mass = intentransw.getIntegerArrayListExtra("searchmass");
		TextView tvSearchHeader = (TextView) findViewById(R.id.tvSearchHeader);
		tvSearchHeader.setText("Результат поиска по штрафам");
		PDDItems pdd = new PDDItems();
		int num;
		String state, part, text,textparts,sancnow,act;
		// One slot per index, so an empty list gives an empty list view. For example, mass [3, 7]
		// yields items[0] from entry 3 and items[1] from entry 7.
		items = new PLVItem[mass.size()];
		for(int y=0;y<mass.size();y++){
			num = mass.get(y);
			state = pdd.State[num];
			// The part is turned into text, and SearchAdapter treats the text "0" as having no
			// part.
			part = String.valueOf(pdd.Part[num]);
			text = pdd.Text[num];
			textparts = pdd.TextParts[num];
			sancnow = pdd.SanctionsNow[num];
			act = pdd.Actions[num];
			items[y] = new PLVItem(state, part, text, textparts, sancnow, act);
		}
		SearchAdapter adapter = new SearchAdapter(this, R.layout.penalty_item2, items);
		ListView listView2 = (ListView) findViewById(R.id.listViewsearch);
		listView2.setAdapter(adapter);
	}
}
