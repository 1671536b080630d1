/*
 * LinearLayout that lets an optional listener see every touch event before the normal dispatch to
 * its children.
 */
package com.draleren.expressnews.local.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.mb.library.ui.core.internal.ViewPagerTouchEventListener;

public class MyLinearLayout extends LinearLayout {

    private ViewPagerTouchEventListener touchListener;

    public void setViewPagerTouchEventListener(ViewPagerTouchEventListener listener) {
        touchListener = listener;
    }

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // The listener's result is ignored, so it observes events without consuming them or
            // changing how they are dispatched.
            touchListener.getDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
