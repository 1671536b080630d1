/*
 * Wraps a list laid out as its child and turns a vertical drag into a refresh request.
 * onInterceptTouchEvent claims a drag that passes the touch slop when the list cannot scroll
 * further that way; onTouchEvent then waits for the finger to lift and, if it travelled more than
 * 60dp, calls the header listener for a downward drag or the footer listener for an upward one. A
 * single refreshing flag covers both and holds off new requests until the matching complete call.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down from its top (header refresh) and asks for more when
 * pulled up at its end (footer refresh). The header shows when the list was last updated; the
 * page ends a refresh with onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView1 extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView1 view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView1 view);
    }

    private final TextView headerView;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    /**
     * Shared by header and footer refresh: while it is true, a release starts neither.
     */
    private boolean refreshing;
    private float downY;

    public PullToRefreshView1(Context context) {
        this(context, null);
    }

    public PullToRefreshView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new TextView(context);
        headerView.setVisibility(View.GONE);
        // Raw pixels, not scaled by density.
        headerView.setPadding(0, 16, 0, 16);
        headerView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Added in the constructor, so children inflated from XML come after it and the header
        // sits above the list.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /** The header's "last updated" text. */
    public void setLastUpdated(String lastUpdated) {
        headerView.setText(lastUpdated);
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(View.GONE);
    }

    public void onHeaderRefreshComplete(String lastUpdated) {
        setLastUpdated(lastUpdated);
        onHeaderRefreshComplete();
    }

    /**
     * Clears only the flag; the header is not shown for a footer refresh, so there is nothing to
     * hide.
     */
    public void onFooterRefreshComplete() {
        refreshing = false;
    }

    private AbsListView list() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                return (AbsListView) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            AbsListView list = list();
            float dy = ev.getY() - downY;
            // Down drags are claimed when the list is at its top and up drags when it is at its
            // end; with no list child, any drag past the slop is claimed.
            return Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && (list == null || (dy > 0 ? !list.canScrollVertically(-1) : !list.canScrollVertically(1)));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Release threshold of 60dp, so 180px at density 3.
        float distance = 60 * getResources().getDisplayMetrics().density;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
            float dy = ev.getY() - downY;
            if (dy > distance && headerListener != null) {
                refreshing = true;
                headerView.setVisibility(View.VISIBLE);
                headerListener.onHeaderRefresh(this);
            } else if (dy < -distance && footerListener != null) {
                refreshing = true;
                footerListener.onFooterRefresh(this);
            }
        }
        // Consumes every event, the down included, so the rest of the gesture keeps coming here.
        return true;
    }
}
