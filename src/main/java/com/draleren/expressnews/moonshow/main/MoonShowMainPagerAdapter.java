/*
 * Serves a fixed list of list fragments to a view pager: page N is the fragment at index N of the
 * list given to the constructor, and the page count is that list's size.
 */
package com.draleren.expressnews.moonshow.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mb.library.ui.activity.BaseListFragment;

import java.util.ArrayList;

public class MoonShowMainPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseListFragment> fragments;

    public MoonShowMainPagerAdapter(FragmentManager fm, ArrayList<BaseListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
