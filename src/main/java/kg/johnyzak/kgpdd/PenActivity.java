/*
 * Lists rule sections in a two-level expandable list whose adapter comes from RulesAdapter, and
 * opens PenActivity2 for a tapped child. The click passes the group and child positions as
 * one-based strings, plus the child's name from RulesAdapter.getData; PenActivity2 joins the two
 * numbers into an asset file name. Expanding a group collapses every other group, so only one is
 * open at a time. A banner ad is loaded only in the free version and follows the pause, resume and
 * destroy lifecycle.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleExpandableListAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PenActivity extends Activity {

	SimpleExpandableListAdapter adapter;
	/**
	 * Kept as a field because the click listener later asks it for the section name.
	 */
	RulesAdapter ah;
	ExpandableListView elvMainpen;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pen);
		LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutpen);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		adView = (AdView) findViewById(R.id.adViewpen);
		AdRequest adRequest = new AdRequest.Builder().build();
		if (MainActivity.FREEVERSION){
			adView.loadAd(adRequest);
		} else someView.setLayoutParams(params);
		ah = new RulesAdapter(this);
		adapter = ah.getAdapter();
        elvMainpen = (ExpandableListView) findViewById(R.id.elvMainpen);
        elvMainpen.setAdapter(adapter);

		elvMainpen.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent pen = new Intent(getApplicationContext(), PenActivity2.class);
				//передаем номера группы и пункта для выбора страницы
				pen.putExtra("group", String.valueOf(groupPosition+1));
				pen.putExtra("child", String.valueOf(childPosition+1));
                //Передаем имя раздела ПДД
                pen.putExtra("name", ah.getData(groupPosition, childPosition));
				//стартуем 2-е активити
				startActivity(pen);
				// Returning false tells the list view the click was not consumed by this listener.
				return false;
			}
		});
		
		elvMainpen.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Walks all groups and collapses each one except the one just expanded; collapsing
                // a group that is already closed has no effect.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (i != groupPosition)
                        elvMainpen.collapseGroup(i);
                }
            }
        });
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
}
