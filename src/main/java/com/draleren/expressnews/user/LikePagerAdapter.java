/*
 * Serves a fixed list of fragments as pager pages by position.
 */
package com.draleren.expressnews.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The fragments of a tabbed user screen, one page each. */
public class LikePagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public LikePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // With this behavior only the visible page's fragment reaches the resumed state, and the
        // other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
