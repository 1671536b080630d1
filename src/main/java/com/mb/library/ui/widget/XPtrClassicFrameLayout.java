package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The app's pull-to-refresh frame: Ultra-PTR's classic frame with its default header; pulling can
 * be turned off (setRefreshEnabled), and a failed load ends the refresh (refreshError).
 */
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

    private boolean refreshEnabled = true;

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent e) {
        return refreshEnabled ? super.dispatchTouchEvent(e) : dispatchTouchEventSupper(e);
    }

    /**
     * Ultra-PTR moves its header in steps, each step posting the next until its Scroller's time is
     * up: one step a frame, so that time passes between steps.
     */
    @Override
    public boolean post(Runnable action) {
        postOnAnimation(action);
        return true;
    }

    /** The load failed: the refresh ends. */
    public void refreshError() {
        refreshComplete();
    }
}
