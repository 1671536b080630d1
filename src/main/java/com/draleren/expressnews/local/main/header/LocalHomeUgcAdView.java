/*
 * A FrameLayout with no behaviour of its own, with one constructor for creating it in code and one
 * for inflating it from XML.
 */
package com.draleren.expressnews.local.main.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Post banner in the local home header.
 */
public class LocalHomeUgcAdView extends FrameLayout {
    public LocalHomeUgcAdView(Context context) {
        super(context);
    }

    public LocalHomeUgcAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
