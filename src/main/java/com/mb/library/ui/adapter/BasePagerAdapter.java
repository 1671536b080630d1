/*
 * Hands a view pager the caller's list of fragments, one page per fragment, with each page's
 * position indexing that list.
 */
package com.mb.library.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** A pager over the caller's list of fragments, one page each. */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list itself is kept, so later changes to it change the pages.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
