/*
 * Feeds a ViewPager from fragments, titles and tab icon ids through FragmentStatePagerAdapter,
 * which saves and destroys pages that leave the window. It also implements PagerSlidingTabStrip's
 * icon provider. The three collections are package-visible, indexed by page position and filled by
 * subclasses or package code. With no fragment list there are zero pages. instantiateItem hands
 * the shared OuterScroller and page index to each page as it is built or rebuilt, so a restored
 * page is linked again.
 */
package com.draleren.expressnews.local.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.culiu.mhvp.core.OuterScroller;
import com.culiu.mhvp.core.InnerScrollerContainer;
import com.culiu.mhvp.core.OuterPagerAdapter;
import com.culiu.mhvp.core.tabs.com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;

public class AbsStatePagerAdapter
        extends FragmentStatePagerAdapter
        implements OuterPagerAdapter, PagerSlidingTabStrip.IconTabProvider
{
    boolean refreshOnChange = false;
    ArrayList<Fragment> fragments;

    ArrayList<CharSequence> titles;
    /**
     * Parallel to fragments by index; a page past the end of this array gets icon id 0.
     */
    int[] tabIconResIds;
    private OuterScroller outerScroller;

    protected AbsStatePagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    /**
     * Only read in instantiateItem, so pages built before this call never receive the scroller.
     */
    public void setOuterScroller(OuterScroller scroller) {
        outerScroller = scroller;
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        // Every fragment in fragments must implement InnerScrollerContainer, or this cast throws ClassCastException.
        InnerScrollerContainer item = (InnerScrollerContainer)super.instantiateItem(container, position);
        if (outerScroller != null) {
            item.setOuterScroller(outerScroller, position);
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // A short or null title list gives an empty title rather than an error, since a null
            // list throws inside the try and falls through to the empty string.
            if (position < titles.size()) {
                return (CharSequence)titles.get(position);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getPageIconResId(int position) {
        try {
            // A null array throws inside the try and is caught, so a null array and an
            // out-of-range position both return 0, which Android never assigns to a resource.
            if (position < tabIconResIds.length) {
                return tabIconResIds[position];
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public int getCount()
    {
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }



    /**
     * No bounds or null check, so position must be below getCount.
     */
    public final Fragment getItem(int position) {
        return (Fragment)fragments.get(position);
    }

    public int getItemPosition(Object object)
    {
        if (refreshOnChange) {
            // With refreshOnChange set, notifyDataSetChanged removes each page and builds it again.
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
