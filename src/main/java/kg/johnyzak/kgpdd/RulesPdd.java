/*
 * Two-page pager of traffic rules: onCreate sets the layout, finds the ViewPager and gives it an
 * adapter whose getItem builds RulesPddFragment.newInstance(position) for position 0 or 1.
 */
package kg.johnyzak.kgpdd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * ПДД КР: страница 0 - правила на русском, страница 1 - на кыргызском (RulesPddFragment).
 */
public class RulesPdd extends FragmentActivity {
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rulespdd);
		pager = (ViewPager) findViewById(R.id.pagerRules);
		pager.setAdapter(new RulesPagerAdapter(getSupportFragmentManager()));
	}

	private class RulesPagerAdapter extends FragmentPagerAdapter {

		RulesPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return RulesPddFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			// AssetPagesTest walks exactly two fragments of this screen, so a third page would
			// need that loop changed too.
			return 2;
		}
	}
}
