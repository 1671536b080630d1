package com.mb.library.ui.core.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.widget.PullToRefreshBase;

/**
 * The footer row of a list that loads more at its end: a spinner with "loading" while the next
 * page comes, or a line of text (the list's end, or nothing to show).
 */
public class FooterLoadingLayout extends LinearLayout {

    private final ProgressBar progress;
    private final TextView text;

    public FooterLoadingLayout(Context context, PullToRefreshBase.Mode mode, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress);
        text = new TextView(context);
        text.setPadding(padding / 2, 0, 0, 0);
        addView(text);
        reset();
    }

    /** Back to the plain state: no spinner, no text. */
    public void reset() {
        progress.setVisibility(GONE);
        text.setText("");
    }

    public void showLoading() {
        progress.setVisibility(VISIBLE);
        text.setText(LanguageSettings.isChinese(getContext()) ? "加载中..." : "Loading...");
    }

    /** Shows a tip instead of the spinner: the list's end or its empty state. */
    public void setEmpty(String tip) {
        progress.setVisibility(GONE);
        text.setText(tip);
    }

    public void showNoMoreData() {
        setEmpty(LanguageSettings.isChinese(getContext()) ? "没有更多了" : "No more");
    }

    public void setNoMoreData() {
        showNoMoreData();
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }
}
