/*
 * Stand-in for MagicHeaderViewPager (com.culiu.mhvp), not served on Maven Central: the pager with a
 * shared header that scrolls its pages' lists together. Only the members the app calls.
 */
package com.culiu.mhvp.core;

/** The outer pager that the pages' lists register with. */
public interface OuterScroller {

    void registerInnerScroller(int index, InnerScroller innerScroller);
}
