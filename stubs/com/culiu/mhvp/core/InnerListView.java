/*
 * Stand-in for MagicHeaderViewPager (com.culiu.mhvp), not served on Maven Central: see OuterScroller.
 */
package com.culiu.mhvp.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView that registers with its outer pager. */
public class InnerListView extends ListView implements InnerScroller {

    private OuterScroller outerScroller;
    private int index = -1;

    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void register2Outer(OuterScroller outerScroller, int index) {
        if (outerScroller != null && (outerScroller != this.outerScroller || index != this.index)) {
            outerScroller.registerInnerScroller(index, this);
        }
        this.outerScroller = outerScroller;
        this.index = index;
    }
}
