/*
 * Serves ready-made ShoppingGuideListFragment instances by position from a list the caller owns,
 * with titles from a parallel list. Both lists must be the same length and in the same order,
 * because getCount counts fragments while getPageTitle indexes titles by the same position.
 */
package com.draleren.expressnews.shoppingguide.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/** One guide list page per category, titled with the category's name. */
public class ShoppingGuidePagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<ShoppingGuideListFragment> fragments;
    private final ArrayList<String> titles;

    public ShoppingGuidePagerAdapter(FragmentManager fm, ArrayList<ShoppingGuideListFragment> fragments, ArrayList<String> titles) {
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
        return titles.get(position);
    }
}
