/*
 * Stand-in for MagicHeaderViewPager (com.culiu.mhvp), not served on Maven Central: the scrolling
 * header pager that hands its scroller to the pages of its adapter. Only the members the app
 * calls are here.
 */
package com.culiu.mhvp.core;

/** The header pager whose header follows the scrolling of the current page. */
public interface OuterScroller {

    /** A page's list registers with the pager. */
    void registerInnerScroller(int index, InnerScroller innerScroller);
}
