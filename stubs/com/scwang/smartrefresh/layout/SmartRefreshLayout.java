package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x, not served on Maven Central: shows its header, content and footer
 * one above the other.
 */
public class SmartRefreshLayout extends LinearLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
        init();
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }
}
