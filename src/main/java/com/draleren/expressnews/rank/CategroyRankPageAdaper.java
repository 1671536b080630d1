/*
 * A pager adapter that serves fragments by position from the given list and page titles from the
 * matching titles list. Both lists are held by reference, so the caller fills them before the
 * pager uses the adapter.
 */
package com.draleren.expressnews.rank;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/** The chart pages of RankFragment, one a category, titled with the category's name. */
public class CategroyRankPageAdaper extends FragmentStatePagerAdapter {

    private final ArrayList<CategroyRankListFragment> fragments;
    private final ArrayList<String> titles;

    public CategroyRankPageAdaper(FragmentManager fm, ArrayList<CategroyRankListFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance for a position; the state pager may drop and restore
        // it as pages move off screen.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, because positions are counted from
        // fragments.
        return titles.get(position);
    }
}
