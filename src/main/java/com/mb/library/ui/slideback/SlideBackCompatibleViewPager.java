/*
 * A ViewPager that adds no behaviour of its own: both constructors pass straight to the platform
 * pager, so it pages exactly as a plain ViewPager does.
 */
package com.mb.library.ui.slideback;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager inside a slide-back screen.
 */
public class SlideBackCompatibleViewPager extends ViewPager {
    public SlideBackCompatibleViewPager(Context context) {
        super(context);
    }

    public SlideBackCompatibleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
