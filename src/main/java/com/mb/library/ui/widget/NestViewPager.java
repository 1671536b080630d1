/*
 * A ViewPager subclass with just the code and XML constructors; it adds no behaviour of its own
 * and pages exactly as ViewPager does.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager nested in a scrolling parent.
 */
public class NestViewPager extends ViewPager {
    public NestViewPager(Context context) {
        super(context);
    }

    public NestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
