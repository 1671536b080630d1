package com.mb.library.ui.widget;

import android.content.Context;
import android.view.View;

import com.belvonor.android.R;

/** Gives a page's pull-to-refresh list (pull_refresh_list in its root) the page as its listener. */
public class PullRefreshHelper {

    private final PullToRefreshListView refreshView;

    public PullRefreshHelper(Context context, View root) {
        refreshView = (PullToRefreshListView) root.findViewById(R.id.pull_refresh_list);
    }

    public void setListener(PullToRefreshBase.OnRefreshListener listener) {
        refreshView.setOnRefreshListener(listener);
    }
}
