/*
 * Inflates a pull-to-refresh wrapper, returns it as the fragment's view, and points listView at
 * the wrapper's inner list so the inherited getInnerScroller keeps working. Like its parent it
 * inflates once and re-attaches the cached root later. The parent's onCreateView is not called
 * here, so the inherited rootView is left unset.
 */
package com.mb.library.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.culiu.mhvp.core.InnerListView;
import com.culiu.mhvp.integrated.ptr.PullToRefreshInnerListView;
import com.belvonor.android.R;

public class AbsPullToRefreshListFragment extends AbsListFragment {

    protected View pullToRefreshRootView;
    /**
     * The wrapper that owns the inner list and receives pull gestures.
     */
    protected PullToRefreshInnerListView pullToRefreshListView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // The reuse check pairs listView with this class's own root rather than the parent's
        // rootView.
        if (listView != null && pullToRefreshRootView != null) {
            if (pullToRefreshRootView.getParent() != null) {
                ((ViewGroup) pullToRefreshRootView.getParent()).removeView(pullToRefreshRootView);
            }
        } else {
            pullToRefreshRootView = inflater.inflate(R.layout.abs_fragment_pulltorefresh_list_base, null);
            pullToRefreshListView = (PullToRefreshInnerListView) pullToRefreshRootView.findViewById(R.id.pull_refresh_inner_listview);
            if (pullToRefreshListView != null) {
                // The fragment itself gets refresh callbacks; its onPullDownToRefresh and
                // onPullUpToRefresh do nothing unless a subclass overrides them.
                pullToRefreshListView.setOnRefreshListener(this);
            }
            // getRefreshableView returns the list built by the wrapper; the cast requires the
            // layout's wrapper to create an InnerListView.
            listView = (InnerListView) pullToRefreshListView.getRefreshableView();
            listView.setSelector(new ColorDrawable(0)); // transparent
            listView.setDividerHeight(0);
            // 此处切记要设置 OuterScroller
            listView.register2Outer(outerScroller, scrollOffset);
        }
        return pullToRefreshRootView;
    }
}
