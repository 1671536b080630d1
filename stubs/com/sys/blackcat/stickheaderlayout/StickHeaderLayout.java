/*
 * Stand-in for StickHeaderLayout (com.sys.blackcat.stickheaderlayout), not served on Maven
 * Central: a vertical layout whose first child (the header) scrolls away under an upward drag
 * and comes back under a downward one, while the rest of its children stay below it. Only what
 * the app's CompatStickHeaderLayout uses: the constructors and touch interception.
 */
package com.sys.blackcat.stickheaderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class StickHeaderLayout extends LinearLayout {

    private final int touchSlop;
    private float lastY;
    private float downY;

    public StickHeaderLayout(Context context) {
        this(context, null);
    }

    public StickHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int headerHeight() {
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                lastY = ev.getY();
                // up while the header still shows, or down while it is (partly) hidden
                return Math.abs(dy) > touchSlop
                        && ((dy < 0 && getScrollY() < headerHeight()) || (dy > 0 && getScrollY() > 0));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int target = (int) (getScrollY() - (ev.getY() - lastY));
            scrollTo(0, Math.max(0, Math.min(headerHeight(), target)));
            lastY = ev.getY();
        }
        return true;
    }
}
