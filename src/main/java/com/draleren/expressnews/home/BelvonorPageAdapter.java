/*
 * Gives a ViewPager BelvonorListFragment pages and titles taken from two lists the caller passes
 * in. Both lists are kept by reference. The page count follows the fragment list, so the title
 * list must be at least as long.
 */
package com.draleren.expressnews.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.List;

public class BelvonorPageAdapter extends FragmentStatePagerAdapter {

    private List<BelvonorListFragment> fragments;
    private List<String> titles;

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

    /**
     * Overrides the View-based overload without calling the base implementation: it only casts the
     * page object to a View and removes it from the pager.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public BelvonorPageAdapter(FragmentManager fm, List<BelvonorListFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

}
