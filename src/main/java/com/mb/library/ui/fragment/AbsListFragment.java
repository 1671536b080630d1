/*
 * Inflates a root view holding an InnerListView once per fragment instance and reports that list
 * as the inner scroller. Later onCreateView calls detach the cached root from its old parent and
 * return it again, so the list and its state survive view recreation.
 */
package com.mb.library.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.culiu.mhvp.core.InnerListView;
import com.culiu.mhvp.core.InnerScroller;
import com.belvonor.android.R;

public class AbsListFragment extends AbsDemoFragment {

    protected View rootView;
    protected InnerListView listView;

    @Override
    public InnerScroller getInnerScroller() {
        return listView;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Reuse path: a View can have only one parent, so it must leave the previous container
        // before the framework adds it again.
        if (listView != null && rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } else {
            // Inflated with a null parent, so no layout params from the container are applied
            // here.
            rootView = inflater.inflate(R.layout.abs_fragment_list_base, null);

            listView = (InnerListView) rootView.findViewById(R.id.listView);
            // A ColorDrawable with color 0 is fully transparent and hides the press highlight.
            listView.setSelector(new ColorDrawable(0));
            listView.setDividerHeight(0);
            // 此处切记要设置 OuterScroller
            listView.register2Outer(outerScroller, scrollOffset);
        }
        return rootView;
    }
}
