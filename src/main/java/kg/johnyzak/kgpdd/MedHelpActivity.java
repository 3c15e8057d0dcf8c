/*
 * Shows medical-help topics in an expandable list and opens MedLoadActivity for a tapped entry.
 * MedHelpAdapter supplies both the SimpleExpandableListAdapter for the view and the text of each
 * entry through getData, so ah must exist before any click. The ad is loaded only in the free
 * build; otherwise the main layout gets match-parent params. The AdView follows the activity's
 * pause, resume and destroy calls.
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
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MedHelpActivity extends Activity {

	ExpandableListView elvMainpen;
	TextView tvPddHeader;
	SimpleExpandableListAdapter adapter;
	MedHelpAdapter ah;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pen);
		TextView header = (TextView) findViewById(R.id.tvPddHeader);
		header.setText(R.string.header_medhelp);

		LinearLayout someView = (LinearLayout) findViewById(R.id.mainLayoutpen);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		adView = (AdView) findViewById(R.id.adViewpen);
		AdRequest adRequest = new AdRequest.Builder().build();
		if (MainActivity.FREEVERSION) {
			adView.loadAd(adRequest);
		} else {
			someView.setLayoutParams(params);
		}
		// ah is kept as a field because the child-click handler later reads entry text from it,
		// not from adapter.
		ah = new MedHelpAdapter(this);
		adapter = ah.getAdapter();
		elvMainpen = (ExpandableListView) findViewById(R.id.elvMainpen);
		elvMainpen.setAdapter(adapter);
		// открытие страницы выбранного пункта с заголовком
		elvMainpen.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				Intent pen = new Intent(getApplicationContext(), MedLoadActivity.class);
				// Positions are sent as 1-based strings, so the first child of the second group
				// goes out as group "2", child "1".
				pen.putExtra("group", String.valueOf(groupPosition + 1));
				pen.putExtra("child", String.valueOf(childPosition + 1));
				pen.putExtra("name", ah.getData(groupPosition, childPosition)); // переносим данные в активити с ответом
				startActivity(pen);
				// Returning false reports the click as not consumed by this listener.
				return false;
			}
		});
		// закрытие выбранных ранее вкладок, оставление только текущей открытой
		elvMainpen.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Example: with four groups, expanding group 2 calls collapseGroup for groups 0, 1
				// and 3.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					if (i != groupPosition) {
						elvMainpen.collapseGroup(i);
					}
				}
			}
		});
	}

	@Override
	public void onPause() {
		// The ad view is paused before super.onPause and resumed after super.onResume, even when
		// no ad was loaded.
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
