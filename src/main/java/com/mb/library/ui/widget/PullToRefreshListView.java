package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mb.library.ui.core.internal.EmptyViewSetter;

/**
 * Pull-to-refresh wrapper around a ListView that sends empty-view handling through the wrapper.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListView getRefreshableView() {
        return (ListView) super.getRefreshableView();
    }

    /** Shows the refreshing header and tells the listener to load, as a pull does. */
    public void startRefreshing() {
        showRefreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** The list's empty view: an image and a text shown while the list has no rows. */
    public void showEmpty(int iconRes, String text) {
        TextView empty = new TextView(getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        empty.setText(text);
        setEmptyView(empty);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        ListView view = new InnerListView(context, attrs);
        view.setId(android.R.id.list);
        // the list's first header slot, where a pull-to-refresh list keeps its loading header: the
        // rows start at position 1, as the item clicks' "position - 1" expect
        view.addHeaderView(new View(context), null, false);
        return view;
    }

    class InnerListView extends ListView implements EmptyViewSetter {

        InnerListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
