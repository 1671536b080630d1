/*
 * Base fragment that stores the outer scroller and scroll offset handed to it by its container and
 * forwards them to whatever inner scroller the subclass returns. Pull-to-refresh callbacks are
 * accepted as no-ops for subclasses to override.
 */
package com.mb.library.ui.fragment;

import com.culiu.mhvp.core.InnerScrollerContainer;
import com.culiu.mhvp.core.OuterScroller;
import com.culiu.mhvp.integrated.ptr.pulltorefresh.PullToRefreshBase;
import com.mb.library.ui.activity.BaseSimpleFragment;

abstract public class AbsDemoFragment extends BaseSimpleFragment implements InnerScrollerContainer, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Kept so a subclass can register its list once the view is created, as
     * AbsListFragment.onCreateView does.
     */
    protected OuterScroller outerScroller;
    protected int scrollOffset;

    /**
     * 实现InnerScrollerContainer
     */
    @Override
    public void setOuterScroller(OuterScroller mScroller,
                                   int mScrollOffset) {
        // Nothing happens when both values are unchanged, so repeated identical calls do not
        // re-register.
        if (mScroller != this.outerScroller
                || mScrollOffset != this.scrollOffset) {
            this.outerScroller = mScroller;
            this.scrollOffset = mScrollOffset;
            // Before the view exists getInnerScroller() may be null; the stored values are applied
            // when the list is created.
            if (getInnerScroller() != null) {
                getInnerScroller().register2Outer(this.outerScroller, this.scrollOffset);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

}
