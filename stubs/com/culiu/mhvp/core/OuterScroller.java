/*
 * Stand-in for MagicHeaderViewPager (com.culiu.mhvp), not served on Maven Central: the scrolling
 * header pager that hands its scroller to the pages of its adapter. Only the types the app's pager
 * adapters name are here.
 */
package com.culiu.mhvp.core;

/** The header pager whose header follows the scrolling of the current page. */
public interface OuterScroller {
}
