package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/** The app's pull-to-refresh frame: Ultra-PTR's classic frame with its default header. */
public class XPtrClassicFrameLayout extends PtrClassicFrameLayout {

    public XPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public XPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
