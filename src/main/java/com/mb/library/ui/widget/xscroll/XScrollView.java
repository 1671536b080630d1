/*
 * Adds pull-to-refresh and pull-to-load-more to a ScrollView whose single child is an inflated
 * layout holding a header, a content area and a footer. In onTouchEvent, drags change the header's
 * visible height or the footer's bottom margin, damped by 1.8. On release, onTouchRelease decides
 * whether to start a refresh or a load. It then calls the reset methods, which start the Scroller,
 * and computeScroll applies each frame to the header or footer as chosen by scrollType. The owner
 * is told through XScrollViewListener and must call stopRefresh or stopLoadMore to return to idle.
 * onInterceptTouchEvent claims vertical drags past the touch slop and keeps the parent from
 * stealing them.
 */
package com.mb.library.ui.widget.xscroll;

import android.content.Context;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.utils.ViewTreeUtils;

public class XScrollView extends ScrollView implements AbsListView.OnScrollListener {

    /**
     * -1 means no reference point yet; it is reset to -1 when a gesture ends.
     */
    private float lastRawY = -1;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;

    private XScrollViewListener listener;

    private boolean refreshing = false;
    private boolean loadingMore;
    /**
     * Pull threshold for refreshing, measured once from the header content after the first layout;
     * it is 0 before that, so any pull counts as past it.
     */
    private int headerHeight;

    private Scroller scroller;
    private AbsListView.OnScrollListener scrollListener;

    private XHeaderView headerView;
    private XFooterView footerView;
    private RelativeLayout headerContent;
    private TextView headerHintTime;

    /**
     * 0 makes computeScroll animate the header height, 1 the footer margin.
     */
    private int scrollType;
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;

    /**
     * Pointer tracked by onInterceptTouchEvent; lastMotionX and lastMotionY are its last rounded
     * coordinates.
     */
    private int activePointerId = -1;
    private int lastMotionX;
    private int lastMotionY;
    private int touchSlop;

    public XScrollView(Context context) {
        super(context);
        initView(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The inflated root becomes the ScrollView's only child, and header, content and footer
        // all live inside it.
        rootLayout = (LinearLayout) View.inflate(context, R.layout.vw_xscrollview_layout, null);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.content_layout);
        scroller = new Scroller(context, new DecelerateInterpolator());
        setOnScrollListener(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerView = new XHeaderView(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.header_content);
        headerHintTime = (TextView) headerView.findViewById(R.id.header_hint_time);
        addHeaderView(headerView);

        footerView = new XFooterView(context);
        // The footer is appended to the root after the content layout, so it sits below any
        // content.
        rootLayout.addView(footerView);

        ViewTreeObserver observer = headerView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Measured from the header content, not the whole header, and the listener
                    // removes itself so this runs once.
                    headerHeight = headerContent.getHeight();
                    ViewTreeUtils.removeOnGlobalLayoutListener(headerView.getViewTreeObserver(), this);
                }

            });
        }

        addView(rootLayout);
        // Overscroll effects are turned off because the header and footer pulls give that
        // feedback.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void addHeaderView(XHeaderView view) {
        if (rootLayout == null) {
            return;
        }
        LinearLayout headerLayout = (LinearLayout) rootLayout.findViewById(R.id.header_layout);
        headerLayout.addView(view);
    }

    /**
     * Replaces whatever the content area holds, while setView below appends without clearing.
     */
    public void setContentView(ViewGroup view) {
        if (rootLayout == null) {
            return;
        }
        if (contentLayout == null) {
            contentLayout = (LinearLayout) rootLayout.findViewById(R.id.content_layout);
        }
        if (contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
        }
        contentLayout.addView(view);
    }

    public void setView(View view) {
        if (rootLayout == null) {
            return;
        }
        if (contentLayout == null) {
            contentLayout = (LinearLayout) rootLayout.findViewById(R.id.content_layout);
        }
        contentLayout.addView(view);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!pullRefreshEnable) {
            // INVISIBLE keeps the header content's space in the layout, unlike GONE.
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!pullLoadEnable) {
            footerView.setBottomMargin(0);
            footerView.hide();
            // A negative bottom padding equal to the footer height collapses its space; before
            // layout getHeight is 0, so this has no effect then.
            footerView.setPadding(0, 0, 0, footerView.getHeight() * -1);
            footerView.setOnClickListener(null);
        } else {
            // Clears any pending load so a fresh pull can start one; tapping the footer also
            // starts loading.
            loadingMore = false;
            footerView.setPadding(0, 0, 0, 0);
            footerView.show();
            footerView.setState(0);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void stopRefresh() {
        // With refreshing now false, resetHeaderHeight animates the header back to 0.
        if (refreshing) {
            refreshing = false;
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        // State 0 restores the footer's idle look and lets updateFooterHeight change its state
        // again.
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(0);
        }
    }

    public void setRefreshTime(String refreshTime) {
        headerHintTime.setText(refreshTime);
    }

    private void notifyScrollListener() {
        if (scrollListener instanceof XScrollView.HeaderScrollListener) {
            XScrollView.HeaderScrollListener headerListener = (XScrollView.HeaderScrollListener) scrollListener;
            headerListener.onHeaderScroll(this);
        }
    }

    private void updateHeaderHeight(float delta) {
        // The new height is the old visible height plus the damped delta, e.g. header 100, visible
        // 90, delta 20 gives 110 > 100, so state 1.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        // While a refresh runs, the header state stays at 2 whatever the height.
        if (pullRefreshEnable && !refreshing) {
            // 1: pulled far enough to refresh on release, 0: normal
            if (headerView.getVisiableHeight() > headerHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        // Posted so the jump to the top happens after the new header height is laid out, keeping
        // the header in view.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Four cases: height 0 does nothing, refreshing at or below the threshold stays put,
     * refreshing above it shrinks to headerHeight, and otherwise it shrinks to 0.
     */
    private void resetHeaderHeight() {
        int visiableHeight = headerView.getVisiableHeight();
        if (visiableHeight == 0) {
            return;
        }
        if (refreshing && visiableHeight <= headerHeight) {
            return;
        }
        int finalHeight = 0;
        if (refreshing && visiableHeight > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollType = 0;
        // E.g. visible 150, headerHeight 100, refreshing: start at 150 and move by -50 over 400
        // ms.
        scroller.startScroll(0, visiableHeight, 0, finalHeight - visiableHeight, 400);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The footer's pull distance is its bottom margin, and 50 px is the load threshold,
        // matching onTouchRelease.
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnable && !loadingMore) {
            // 1: pulled far enough to load more on release, 0: normal
            if (height > 50) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(height);
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll to the bottom runs after the bigger margin is laid out,
                // keeping the footer in view.
                fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private void resetFooterHeight() {
        // Animates the margin back to 0; a margin of 0 or less needs no animation.
        int visiableHeight = footerView.getBottomMargin();
        if (visiableHeight > 0) {
            scrollType = 1;
            scroller.startScroll(0, visiableHeight, 0, -visiableHeight, 400);
            invalidate();
        }
    }

    private void startLoadMore() {
        // While loadingMore is true, updateFooterHeight leaves the footer state at 2 until
        // stopLoadMore.
        loadingMore = true;
        footerView.setState(2);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When onInterceptTouchEvent takes over mid-drag, the first event here is a MOVE, so this
        // gives it a start point instead of a jump from -1.
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                final float deltaY = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
                // The header grows when the view is at the top and it is already open or the
                // finger moves down; the 1.8 damping turns a 90 px drag into 50 px.
                if (isHeaderAtTop() && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / 1.8f);
                    notifyScrollListener();
                } else if (isFooterAtBottom() && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / 1.8f);
                }
                break;
            // Every other action, including up and cancel, ends the gesture.
            default:
                lastRawY = -1; //重置
                onTouchRelease();
                break;
        }
        // The superclass still gets every event, so normal scrolling runs alongside the pull
        // handling.
        return super.onTouchEvent(ev);
    }

    private void onTouchRelease() {
        if (isHeaderAtTop()) {
            // A refresh starts only when released past the threshold; resetHeaderHeight then
            // leaves the header open at headerHeight.
            if (pullRefreshEnable && headerView.getVisiableHeight() > headerHeight) {
                refreshing = true;
                headerView.setState(2);
                if (listener != null) {
                    listener.onRefresh();
                }
            }
            resetHeaderHeight();
        } else if (isFooterAtBottom()) {
            // The margin animates back to 0 whether or not loading started.
            if (pullLoadEnable && footerView.getBottomMargin() > 50) {
                startLoadMore();
            }
            resetFooterHeight();
        }
    }

    private boolean isHeaderAtTop() {
        // Also counts as at the top while the header is stretched past the threshold, so a
        // stretched header keeps taking drags.
        return getScrollY() <= 0 || headerView.getVisiableHeight() > headerHeight;
    }

    private boolean isFooterAtBottom() {
        int y = getScrollY();
        // Within 5 px of the scroll range counts as the bottom; farther away, an open footer
        // margin while scrolled down still counts.
        if (Math.abs(y + getHeight() - computeVerticalScrollRange()) > 5) {
            return y > 0 && footerView != null && footerView.getBottomMargin() > 0;
        } else {
            return true;
        }
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's current value and postInvalidate asks for the next one
        // until the animation ends.
        if (scroller.computeScrollOffset()) {
            if (scrollType == 0) {
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            // Header scroll listeners also get every animation frame, for the footer as well.
            notifyScrollListener();
        }
        super.computeScroll();
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setIXScrollViewListener(XScrollViewListener listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        // Opens the header by a fixed amount, cut to 222 px by the int cast in updateHeaderHeight,
        // before marking the refresh.
        updateHeaderHeight(222.22223f);
        notifyScrollListener();
        // Set after updateHeaderHeight, which may have set state 1; setState(2) below overrides
        // it.
        refreshing = true;
        headerView.setState(2);
        if (listener != null) {
            listener.onRefresh();
        }
        scrollType = 0;
        // Animates from the current visible height to headerHeight, where the open header rests
        // until stopRefresh.
        scroller.startScroll(0, headerView.getVisiableHeight(), 0, headerHeight - headerView.getVisiableHeight(), 400);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The masked action is needed to see ACTION_POINTER_DOWN, which getAction() reports with
        // the pointer index mixed in.
        final int action = MotionEventCompat.getActionMasked(ev);
        final int index = MotionEventCompat.getActionIndex(ev);
        switch (action) {
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                // A new finger becomes the tracked pointer, so slop is measured from where it
                // touched down.
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                lastMotionX = (int) (MotionEventCompat.getX(ev, index) + 0.5f);
                lastMotionY = (int) (MotionEventCompat.getY(ev, index) + 0.5f);
                return super.onInterceptTouchEvent(ev);
            }

            case MotionEvent.ACTION_DOWN: {
                final ViewParent parent = getParent();
                if (parent != null) {
                    // The parent is blocked from the first touch, before this view knows the drag
                    // direction.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                lastMotionX = (int) (ev.getX() + 0.5f);
                lastMotionY = (int) (ev.getY() + 0.5f);

                return super.onInterceptTouchEvent(ev);

            }


            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                // A negative index means the tracked pointer is no longer in the event, so the
                // move isn't claimed.
                if (pointerIndex < 0) {
                    return false;
                }
                final int x = (int) (MotionEventCompat.getX(ev, pointerIndex) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(ev, pointerIndex) + 0.5f);
                final int xDiff = x - lastMotionX;
                final int yDiff = y - lastMotionY;

                // E.g. touchSlop 8: yDiff 12 with xDiff 5 is claimed, but yDiff 12 with xDiff 15
                // is left to the children.
                if (Math.abs(yDiff) > touchSlop && Math.abs(yDiff) >= Math.abs(xDiff)) {
                    lastMotionY = y;
                    // keep the parent from intercepting a vertical drag
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }

                return false;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                final ViewParent parent = getParent();
                if (parent != null) {
                    // Once the gesture ends, the parent may intercept again.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return super.onInterceptTouchEvent(ev);

            }
        }

        return super.onInterceptTouchEvent(ev);
    }


    /**
     * onRefresh comes from a release past headerHeight or from startRefresh; onLoadMore from a
     * footer release past 50 px or a footer tap.
     */
    public interface XScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Only a scroll listener of this type is called back, on header drags and on every scroller
     * frame.
     */
    public interface HeaderScrollListener extends AbsListView.OnScrollListener {
        void onHeaderScroll(View view);
    }

}
