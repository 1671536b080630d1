/*
 * Stand-in for MagicHeaderViewPager (com.culiu.mhvp), not served on Maven Central: see OuterScroller.
 */
package com.culiu.mhvp.core;

/** A pager adapter that the header pager hands itself to, for the pages it makes. */
public interface OuterPagerAdapter {

    void setOuterScroller(OuterScroller outerScroller);
}
