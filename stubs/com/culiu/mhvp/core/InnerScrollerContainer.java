/*
 * Stand-in for MagicHeaderViewPager (com.culiu.mhvp), not served on Maven Central: the pager with a
 * shared header that scrolls its pages' lists together. Only the members the app calls.
 */
package com.culiu.mhvp.core;

/** A page (fragment) that holds an InnerScroller. */
public interface InnerScrollerContainer {

    void setOuterScroller(OuterScroller outerScroller, int myPosition);

    InnerScroller getInnerScroller();
}
