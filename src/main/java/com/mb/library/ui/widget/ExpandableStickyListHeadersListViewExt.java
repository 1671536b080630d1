/*
 * An expandable sticky-header list that runs each touch through a gesture detector whose scroll
 * handler reports horizontal scrolls as unhandled. Each dispatched event is first shown to an
 * optional listener, and when the detector reports it handled an event, that event is rewritten to
 * CANCEL before normal dispatch.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mb.library.ui.core.internal.DispatchTouchEventListener;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class ExpandableStickyListHeadersListViewExt extends ExpandableStickyListHeadersListView {
    private GestureDetector gestureDetector;

    public ExpandableStickyListHeadersListViewExt(final Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }

    public ExpandableStickyListHeadersListViewExt(final Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }

    public ExpandableStickyListHeadersListViewExt(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 横向滑动时不处理
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                return false;
            } else {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        }


    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // && short-circuits, so the detector sees the event here only when the superclass would
        // already intercept, and both must agree.
        return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
    }


    /**
     * Optional observer set through setViewGroupDispatchTouchEvent; null means no notification.
     */
    DispatchTouchEventListener dispatchListener;

    public void setViewGroupDispatchTouchEvent(DispatchTouchEventListener listener){
        dispatchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if(dispatchListener != null) {
            // The listener is only notified; any result is ignored and it cannot stop dispatch.
            dispatchListener.getDispatchTouchEvent(ev);
        }

        if(gestureDetector.onTouchEvent(ev)) {
            // 手势被消费时，改为 CANCEL 事件
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        // The same MotionEvent object, possibly rewritten to CANCEL, is dispatched to the
        // superclass.
        return super.dispatchTouchEvent(ev);
    }

}
