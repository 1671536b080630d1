/*
 * Feeds a view pager from a list of fragments through FragmentStatePagerAdapter. A null fragment
 * list gives zero pages.
 */
package com.draleren.expressnews.moonshow.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class MoonShowTabAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public MoonShowTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    /**
     * Returns empty text when no titles list is set. Otherwise titles is indexed by the same
     * position as fragments, so the two lists must line up.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles == null ? "" : this.titles.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }
}
