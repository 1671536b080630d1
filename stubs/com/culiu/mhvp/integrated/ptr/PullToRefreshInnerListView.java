/*
 * Stand-in for MagicHeaderViewPager's pull-to-refresh module (com.culiu.mhvp.integrated.ptr), not
 * served on Maven Central. Only the members the app calls.
 */
package com.culiu.mhvp.integrated.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.culiu.mhvp.core.InnerListView;
import com.culiu.mhvp.integrated.ptr.pulltorefresh.PullToRefreshBase;

/** An InnerListView that can be pulled to refresh. */
public class PullToRefreshInnerListView extends PullToRefreshBase<InnerListView> {

    public PullToRefreshInnerListView(Context context) {
        super(context);
    }

    public PullToRefreshInnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected InnerListView createRefreshableView(Context context, AttributeSet attrs) {
        return new InnerListView(context);
    }
}
