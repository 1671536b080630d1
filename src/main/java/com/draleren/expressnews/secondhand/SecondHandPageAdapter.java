/*
 * Pages a fixed list of SecondHandListFragment instances in a ViewPager with one title per page.
 * Fragments are built by the caller and returned as held, so getItem creates nothing. Titles are
 * looked up by the same position as the fragments.
 */
package com.draleren.expressnews.secondhand;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SecondHandPageAdapter extends FragmentStatePagerAdapter {

    private List<SecondHandListFragment> fragments;
	/**
	 * Must have at least as many entries as fragments, since getPageTitle indexes it by page
	 * position.
	 */
	private ArrayList<String> titles;
	public SecondHandPageAdapter(FragmentManager fm, ArrayList<SecondHandListFragment> fragments,ArrayList<String> titles) {
		super(fm);
		this.fragments=fragments;
		this.titles=titles;
	}

	@Override
	public Fragment getItem(int position) {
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
	public void destroyItem(final View container, final int position, final Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
