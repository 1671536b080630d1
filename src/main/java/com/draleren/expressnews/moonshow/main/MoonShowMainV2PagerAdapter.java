/*
 * Supplies a view pager with fragments and their tab titles from two lists kept by reference, so
 * page i shows fragments.get(i) titled titles.get(i). The page count comes from the fragment list
 * alone, so the title list must be at least as long.
 */
package com.draleren.expressnews.moonshow.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** Pages of fragments with their tab titles, both lists the caller's, index for index. */
public class MoonShowMainV2PagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's own list, not a copy, so the page count follows its current size.
     */
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    public MoonShowMainV2PagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        // Throws IndexOutOfBoundsException when titles has fewer entries than fragments at this
        // position.
        return titles.get(position);
    }
}
