/*
 * Supplies the store-detail fragments and their tab titles to a ViewPager by position. It holds
 * the caller's lists as given, so the titles list needs at least as many entries as fragments, and
 * getCount follows the fragment list alone.
 */
package com.draleren.expressnews.bf.store.info;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BFStorePagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;
	private ArrayList<String> titles;

	public BFStorePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the instance the activity built, so setStore, setDeals and setAds calls made on
		// the activity's references reach these same objects.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
