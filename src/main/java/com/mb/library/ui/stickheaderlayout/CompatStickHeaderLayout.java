/*
 * Adds vertical touch interception to a sticky-header layout by tracking one active pointer. On
 * DOWN it asks its parent not to intercept until UP or CANCEL. On MOVE an upward drag is claimed
 * by this layout whenever interceptEnabled is set; otherwise the superclass decides. Apart from a
 * MOVE whose tracked pointer has gone, every event still reaches the superclass so its own gesture
 * state stays current.
 */
package com.mb.library.ui.stickheaderlayout;

import android.content.Context;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sys.blackcat.stickheaderlayout.StickHeaderLayout;

public class CompatStickHeaderLayout extends StickHeaderLayout {

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Set by callers; while false, MOVE interception is left entirely to the superclass.
     */
    public boolean interceptEnabled = false;

    /**
     * Y where the tracked pointer went down; MOVE never updates it.
     */
    private int lastTouchY;

    public CompatStickHeaderLayout(Context context) {
        super(context);
    }

    public CompatStickHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatStickHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final int index = MotionEventCompat.getActionIndex(ev);
        boolean ret = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates, e.g. 10.6
                // becomes 11.
                lastTouchY = (int) (ev.getY() + 0.5f);
                ret = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // A newly pressed finger becomes the tracked pointer, so dy is measured from where
                // it touched down.
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                lastTouchY = (int) (MotionEventCompat.getY(ev, index) + 0.5f);
                ret = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                ret = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Pointer indices shift as fingers lift, so the index is looked up by id; a
                // missing id means no interception.
                final int index2 = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (index2 < 0) {

                    return false;
                }
                final int y2 = (int) (MotionEventCompat.getY(ev, index2) + 0.5f);

                // Since lastTouchY stays at the press point, dy is the total travel, e.g. down at
                // 300 and now at 280 gives -20, an upward drag.
                final int dy = y2 - lastTouchY;  // 正 - 下, 负 - 上
                if (dy < 0 && interceptEnabled) {
                    // The superclass still sees the event to keep its state, but its answer is
                    // ignored.
                    super.onInterceptTouchEvent(ev);

                    return true;
                } else {
                    ret = super.onInterceptTouchEvent(ev);
                    break;
                }

            default:
                ret = super.onInterceptTouchEvent(ev);
                break;

        }
        return ret;

    }

}
