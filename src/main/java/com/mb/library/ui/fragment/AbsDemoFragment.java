package com.mb.library.ui.fragment;

import com.culiu.mhvp.core.OuterScroller;
import com.culiu.mhvp.core.b_2;
import com.culiu.mhvp.integrated.ptr.pulltorefresh.PullToRefreshBase;
import com.mb.library.ui.activity.BaseSimpleFragment;

abstract public class AbsDemoFragment extends BaseSimpleFragment implements b_2, PullToRefreshBase.g {
    protected OuterScroller outerScroller;
    protected int scrollOffset;

    /**
     * 实现b_2
     */
    @Override
    public void a(OuterScroller mScroller,
                                   int mScrollOffset) {
        // Values are forwarded only when the scroller or offset changed, so repeated identical
        // calls do nothing.
        if (mScroller != this.outerScroller
                || mScrollOffset != this.scrollOffset) {
            this.outerScroller = mScroller;
            this.scrollOffset = mScrollOffset;
            // Before the view exists a() may be null; the stored values are applied when the list
            // is created.
            if (a() != null) {
                a().a(this.outerScroller, this.scrollOffset);
            }
        }
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
    }

}
