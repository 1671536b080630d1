package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.mb.library.ui.core.internal.EmptyViewSetter;

/**
 * Pull-to-refresh around an AdapterView: a pull may start when its first row is fully shown, and
 * an empty view set on the wrapper is shown in the list's place while its adapter is empty.
 */
public abstract class PullToRefreshAdapterViewBase extends PullToRefreshBase {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isReadyForPull() {
        View view = getRefreshableView();
        if (!(view instanceof AbsListView)) {
            return true;
        }
        AbsListView list = (AbsListView) view;
        if (list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    /** The scroll listener of the list inside. */
    public void setOnScrollListener(android.widget.AbsListView.OnScrollListener listener) {
        ((android.widget.AbsListView) getRefreshableView()).setOnScrollListener(listener);
    }

    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() != this) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        View view = getRefreshableView();
        if (view instanceof EmptyViewSetter) {
            ((EmptyViewSetter) view).setEmptyViewInternal(emptyView);
        } else {
            ((AdapterView<?>) view).setEmptyView(emptyView);
        }
    }
}
