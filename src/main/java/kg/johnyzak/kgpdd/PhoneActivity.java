/*
 * Shows the phone directory: onCreate builds an AdapterHelper on this activity and hands its
 * adapter to the expandable list.
 */
package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;

/**
 * Телефонный справочник: группы и номера из AdapterHelper.
 */
public class PhoneActivity extends Activity {
	ExpandableListView elvPhones;
	AdapterHelper ah;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone);
		ah = new AdapterHelper(this);
		elvPhones = (ExpandableListView) findViewById(R.id.elvPhones);
		elvPhones.setAdapter(ah.getAdapter());
	}
}
