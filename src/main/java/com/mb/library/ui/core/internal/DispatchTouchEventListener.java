package com.mb.library.ui.core.internal;

import android.view.MotionEvent;

/** Sees every touch event a view dispatches, before the view handles it. */
public interface DispatchTouchEventListener {
    void getDispatchTouchEvent(MotionEvent ev);
}
