/*
 * Shows one page of an expandable rules list, chosen by the page number passed in through
 * newInstance: page 0 uses RulesAdapter, page 1 uses RulesAdapterKg. Tapping a child opens
 * PenActivity2 with its position and title, and expanding a group collapses the others.
 */
package kg.johnyzak.kgpdd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

public class RulesPddFragment extends Fragment implements View.OnClickListener {
	/**
	 * Bundle key shared by newInstance and onCreate.
	 */
	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
	SimpleExpandableListAdapter adapter;
	RulesAdapter rulesAdapter;
	int pageNumber;
	ExpandableListView elvMainpen;
	TextView tvRulesPddHeader;
	FragmentActivity activity;
	SimpleExpandableListAdapter adapterKg;
	RulesAdapterKg rulesAdapterKg; 
	
	/**
	 * Pages are built through this factory so that onCreate finds the page number in the
	 * arguments.
	 */
	static RulesPddFragment newInstance(int page) {
		RulesPddFragment pageFragment = new RulesPddFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on the arguments set by newInstance; the value decides which branch onCreateView
		// takes.
		pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rulespdd_tab_1, null);
		// The inflated view's context serves as the activity for both the adapters and the
		// intents.
		activity = (FragmentActivity) view.getContext();
		tvRulesPddHeader = (TextView) view.findViewById(R.id.tvRulesPddHeader);
		
		// A page number other than 0 or 1 leaves the list without an adapter, so only the layout
		// is shown.
		switch (pageNumber) {
		case 0:
			tvRulesPddHeader.setText(getString(R.string.pdd_text_1));
			rulesAdapter = new RulesAdapter(activity);
			adapter = rulesAdapter.getAdapter();
			elvMainpen = (ExpandableListView) view.findViewById(R.id.elvMainpen);
			elvMainpen.setAdapter(adapter);
			elvMainpen.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
						int childPosition, long id) {
					Intent pen =new Intent(activity, PenActivity2.class); 
					// Positions are sent 1-based as strings: tapping group 1, child 2 sends "2"
					// and "3", with the title from getData(1, 2).
					pen.putExtra("group", String.valueOf(groupPosition + 1));
					pen.putExtra("child", String.valueOf(childPosition + 1));
					pen.putExtra("name", rulesAdapter.getData(groupPosition, childPosition));
					pen.putExtra("pageNumber", pageNumber);
					startActivity(pen);
						// Returning false leaves the click marked as not consumed.
						return false;
				}
			});
			elvMainpen.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {
					// Collapses every group except the one just expanded, so at most one stays
					// open at a time.
					for (int i = 0; i < adapter.getGroupCount(); i++)
						if (i!=groupPosition)
							elvMainpen.collapseGroup(i);
				}
			});
			break;
		case 1:
			tvRulesPddHeader.setText(getString(R.string.pdd_text_2));
			rulesAdapterKg = new RulesAdapterKg(activity);
			adapterKg = rulesAdapterKg.getAdapter();
			elvMainpen = (ExpandableListView) view.findViewById(R.id.elvMainpen);
			elvMainpen.setAdapter(adapterKg);
			elvMainpen.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
						int childPosition, long id) {
					Intent pen =new Intent(activity, PenActivity2.class); 
					pen.putExtra("group", String.valueOf(groupPosition + 1));
					pen.putExtra("child", String.valueOf(childPosition + 1));
					// Same extras as page 0, but the title comes from the RulesAdapterKg arrays,
					// and pageNumber, here 1, is sent along with them.
					pen.putExtra("name", rulesAdapterKg.getData(groupPosition, childPosition));
					pen.putExtra("pageNumber", pageNumber);
					startActivity(pen);
						return false;
				}
			});
			elvMainpen.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {
					for (int i = 0; i < adapterKg.getGroupCount(); i++)
						if (i!=groupPosition)
							elvMainpen.collapseGroup(i);
				}
			});
			break;
		}
		return view;
	}

	@Override
	public void onClick(View v) {
	}

}
