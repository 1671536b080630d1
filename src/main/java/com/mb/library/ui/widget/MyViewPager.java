/*
 * A ViewPager subclass that adds only the two standard constructors, so it behaves exactly like
 * ViewPager, including when inflated from XML.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * The app's ViewPager.
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
