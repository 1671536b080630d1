/*
 * A ViewPager subclass that adds nothing; each constructor hands its context, and its attributes
 * if given, to ViewPager.
 */
package com.mb.library.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of a post's pictures.
 */
public class RedBookViewPager extends ViewPager {
    public RedBookViewPager(Context context) {
        super(context);
    }

    public RedBookViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
