package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Loading state view: shows a progress indicator in its centre.
 */
public class CustomLoadingBar extends RelativeLayout {
    public CustomLoadingBar(Context context) {
        super(context);
        init(context);
    }

    public CustomLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private ProgressBar progress;

    private void init(Context context) {
        progress = new ProgressBar(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(progress, lp);
    }

    /** Shows the bar with its progress indicator. */
    public void showLoading() {
        setLoadingState(0);
    }

    /** Hides the bar: the page's content shows. */
    public void stopLoading() {
        setLoadingState(GONE);
    }

    /** 0 loading, 2 nothing to show (the bar stays without its indicator), GONE hidden. */
    public void setLoadingState(int state) {
        setVisibility(state == GONE ? GONE : VISIBLE);
        progress.setVisibility(state == 0 ? VISIBLE : GONE);
    }
}
