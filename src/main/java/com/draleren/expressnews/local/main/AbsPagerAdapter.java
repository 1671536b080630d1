/*
 * Feeds a ViewPager from a list of fragments and a parallel list of titles through
 * FragmentPagerAdapter. It also hands one shared OuterScroller to every page so inner scrolling
 * can be linked to an outer container. The lists are package-visible and filled by subclasses or
 * package code; with no fragment list there are zero pages. instantiateItem passes the scroller
 * and page index to each page as it is created or reattached.
 */
package com.draleren.expressnews.local.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.culiu.mhvp.core.OuterScroller;
import com.culiu.mhvp.core.InnerScrollerContainer;
import com.culiu.mhvp.core.OuterPagerAdapter;

import java.util.ArrayList;

public class AbsPagerAdapter
  extends FragmentPagerAdapter
  implements OuterPagerAdapter
{
  boolean refreshOnChange = false;
  ArrayList<Fragment> fragments;
  ArrayList<CharSequence> titles;
  private OuterScroller outerScroller;
  
  protected AbsPagerAdapter(FragmentManager fm)
  {
    super(fm);
  }
  
  /**
   * Only read in instantiateItem, so pages instantiated before this call never receive the
   * scroller.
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
  
  public CharSequence getPageTitle(int position)
  {
    try
    {
      // A title list shorter than the page list yields empty titles for the extra pages; a null
      // list throws inside the try and also yields an empty string.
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
      // With refreshOnChange set, notifyDataSetChanged recreates every page instead of keeping it.
      return POSITION_NONE;
    }
    return super.getItemPosition(object);
  }
}
