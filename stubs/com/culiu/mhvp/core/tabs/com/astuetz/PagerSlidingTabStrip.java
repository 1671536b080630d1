/*
 * Stand-in for MagicHeaderViewPager's copy of PagerSlidingTabStrip (com.culiu.mhvp), not served on
 * Maven Central: only the icon provider interface that the app's pager adapter implements.
 */
package com.culiu.mhvp.core.tabs.com.astuetz;

public class PagerSlidingTabStrip {

    /** An adapter whose tabs show icons: the drawable of the tab at a position, 0 for none. */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }
}
