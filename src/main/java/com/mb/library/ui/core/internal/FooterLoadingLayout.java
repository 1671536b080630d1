package com.mb.library.ui.core.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.widget.FooterLoadView;
import com.mb.library.ui.widget.PullToRefreshBase;

/**
 * The load-more footer of a pull-to-refresh list, under the name the comment and list screens use:
 * a FooterLoadView ("more", loading, a text) with its text colour and a "no more" state.
 */
public class FooterLoadingLayout extends FooterLoadView {

    private final PullToRefreshBase.Mode mode;
    private final TextView statusView;
    private int textColor;

    public FooterLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
        super(context);
        this.mode = mode;
        statusView = (TextView) findViewById(R.id.footer_status);
        textColor = statusView.getCurrentTextColor();
    }

    /** Which end of the list the footer serves (pull up for the footer). */
    public PullToRefreshBase.Mode getMode() {
        return mode;
    }

    public void setTextColor(int color) {
        textColor = color;
        statusView.setTextColor(color);
    }

    /** Applies the footer's look (its text colour) to its text again. */
    public void applyStyle() {
        statusView.setTextColor(textColor);
    }

    /** The list has ended. */
    public void showNoMoreData() {
        setEmpty(LanguageSettings.isChinese(getContext()) ? "没有更多了" : "No more");
    }

    public void setNoMoreData() {
        showNoMoreData();
    }
}
