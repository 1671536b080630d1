package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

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
