/*
 * Supplies a ViewPager with pages taken from a caller-owned list of BaseRecycleViewFragment and a
 * matching title list, both kept by reference. Each position indexes both lists, so a non-null
 * title list must be at least as long as the fragment list.
 */
package com.mb.library.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.mb.library.ui.activity.BaseRecycleViewFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter{

    private ArrayList<BaseRecycleViewFragment> fragments;
    private List<String> titles;

    public BaseFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseRecycleViewFragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list gives every page an empty title; otherwise the position must be within
        // the title list.
        return titles == null ? "" : titles.get(position);
    }

    /**
     * Casts the container to ViewPager and the page object to View and removes it directly; the
     * superclass implementation is not invoked.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
