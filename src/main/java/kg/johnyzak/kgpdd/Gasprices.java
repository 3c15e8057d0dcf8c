/*
 * Hosts a five-page fuel price pager. onCreate sets the layout, finds the ViewPager and gives it
 * an adapter whose getItem builds each page with GasFragment.newInstance(position). Page 0 holds
 * the refresh button and pages 1 to 4 hold prices, as GasTest relies on.
 */
package kg.johnyzak.kgpdd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Цены на топливо: страница 0 - обновление, страницы 1-4 - цены по АЗС (GasFragment).
 * GasFragment.firstFrRefresh находит страницу 1 по тегу, который ей дает FragmentPagerAdapter.
 */
public class Gasprices extends FragmentActivity {
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gasprices);
		pager = (ViewPager) findViewById(R.id.pagerGas);
		pager.setAdapter(new GasPagerAdapter(getSupportFragmentManager()));
	}

	/**
	 * getItem is only called for a position that has no fragment yet; FragmentPagerAdapter reuses
	 * fragments it already holds for the other positions.
	 */
	private class GasPagerAdapter extends FragmentPagerAdapter {

		GasPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return GasFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			// Positions 0 to 4 reach GasFragment.newInstance, and the tests look pages up by
			// exactly these numbers.
			return 5;
		}
	}
}
