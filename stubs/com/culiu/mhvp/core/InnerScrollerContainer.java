/*
 * Stand-in for MagicHeaderViewPager (com.culiu.mhvp), not served on Maven Central: see OuterScroller.
 */
package com.culiu.mhvp.core;

/** A page (fragment) of the header pager, told the pager and its own position. */
public interface InnerScrollerContainer {

    void setOuterScroller(OuterScroller outerScroller, int myPosition);

    /** The page's list, null before its view exists. */
    InnerScroller getInnerScroller();
}
