/*
 * Shows an expandable list whose adapter comes from DPSAdapter, and opens DpsActivity2 for a
 * tapped child with its position. Only one group stays expanded at a time. A banner ad loads only
 * in the free version, while other builds stretch the content layout to full size.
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

public class DpsActivity extends Activity {
	SimpleExpandableListAdapter adapter;
	ExpandableListView elvMaindps;
	DPSAdapter dpsAdapter;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dps);

		LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutdps);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		adView = (AdView) this.findViewById(R.id.adViewdps);
		AdRequest adRequest = new AdRequest.Builder().build();
		if (MainActivity.FREEVERSION) {
			adView.loadAd(adRequest);
		} else {
			someView.setLayoutParams(params);
		}

		dpsAdapter = new DPSAdapter(this);
		adapter = dpsAdapter.getAdapter();
		
		elvMaindps = (ExpandableListView) findViewById(R.id.elvMaindps);
		elvMaindps.setAdapter(adapter);
		elvMaindps.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent dps = new Intent(getApplicationContext(), DpsActivity2.class);
				// Positions are sent as 1-based strings, which DpsActivity2 places into an asset
				// file name. The first child of the first group arrives as group "1", child "1".
				dps.putExtra("group", String.valueOf(groupPosition + 1));
				dps.putExtra("child", String.valueOf(childPosition + 1));
				startActivity(dps);
				// Returning false leaves the click unconsumed by this listener.
				return false;
			}
		});
		
		elvMaindps.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {
			    // Collapses every group except the one just expanded. Expanding group 2 out of
			    // four closes groups 0, 1 and 3.
			    int groupCount = adapter.getGroupCount();
			    for (int i=0; i<groupCount; i++)
			    {
			      if (i!=groupPosition)
			      {
			        elvMaindps.collapseGroup(i);
			      }
			    }
			}
		  });
	}
	
	/**
	 * The ad is paused before the activity pauses, resumed after it resumes and destroyed before
	 * teardown.
	 */
	public void onPause() 
	{
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		adView.resume();
	}

	@Override
	public void onDestroy() 
	{
		adView.destroy();
		super.onDestroy();
	}
}
