package com.mb.library.ui.widget;

import android.app.Activity;
import android.view.View;

/** The loading state of a search page, under the name the search pages use. */
public class LoadingStateView extends LoadingViewHelper {

    public LoadingStateView(Activity activity, View root) {
        super(activity, root);
    }
}
