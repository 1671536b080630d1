/*
 * Stand-in for MagicHeaderViewPager (com.culiu.mhvp), not served on Maven Central: see OuterScroller.
 */
package com.culiu.mhvp.core;

/** A page's list that scrolls with the outer pager once registered. */
public interface InnerScroller {

    void register2Outer(OuterScroller outerScroller, int index);
}
