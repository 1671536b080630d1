/*
 * Lays out a text header above the subclass's refreshable view and turns a downward drag at that
 * view's top into a refresh. onInterceptTouchEvent takes over the gesture once the finger has
 * moved down past the touch slop while canPullDown holds; onTouchEvent then grows the header's top
 * padding with the drag and, on release past the threshold, enters the refreshing state and calls
 * the listener. The refreshing flag blocks further pulls until onRefreshComplete hides the header.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * A vertical layout of a refresh header above a refreshable view (createRefreshableView). Pulling
 * the view down while it is at its top shows the header; released far enough, the header stays
 * in its refreshing state and the OnRefreshListener is told, until onRefreshComplete.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    public enum Mode {
        PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView headerView;
    private final View refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    protected OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // Base header padding of 12dp (24px at density 2); the bottom padding stays at this value
        // and serves as the reference for the header's growth and for the release threshold.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        headerView.setPadding(0, padding, 0, padding);
        headerView.setVisibility(GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs inside this constructor, before a subclass's own field initialisers, so
        // createRefreshableView must not depend on subclass fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at the top, so a pull down may start. */
    protected abstract boolean isReadyForPull();

    public View getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing header without telling the listener (the caller starts the load). */
    public void showRefreshing() {
        refreshing = true;
        showHeader(LanguageSettings.isChinese(getContext()) ? "正在刷新…" : "Refreshing...", 0);
    }

    public void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        headerView.setVisibility(GONE);
    }

    private void showHeader(String text, int extraTop) {
        headerView.setText(text);
        headerView.setTranslationY(0);
        // Top padding is the base plus the pull: with a 24px base and extraTop 50, the header gets
        // 74px on top and 24px below.
        headerView.setPadding(0, headerView.getPaddingBottom() + extraTop, 0, headerView.getPaddingBottom());
        headerView.setVisibility(VISIBLE);
    }

    private boolean canPullDown() {
        return mode != Mode.PULL_UP_TO_REFRESH && !refreshing && isEnabled() && isReadyForPull();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && canPullDown() && ev.getY() - downY > touchSlop) {
            // Once this is true, intercept returns true, the child receives a cancel and the rest
            // of the gesture goes to onTouchEvent.
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        // Half the finger's travel, so the header moves at half speed: a 300px drag gives 150.
        int distance = (int) ((ev.getY() - downY) / 2);
        boolean chinese = LanguageSettings.isChinese(getContext());
        // The threshold is four base paddings: with a 24px base, distance must exceed 96, which
        // means a finger travel beyond 192px.
        boolean farEnough = distance > headerView.getPaddingBottom() * 4;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                showHeader(farEnough ? (chinese ? "松开刷新" : "Release to refresh")
                        : (chinese ? "下拉刷新" : "Pull to refresh"), Math.max(0, distance));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // A cancel never starts a refresh, even when far enough; it just hides the header,
                // as a short pull does.
                if (farEnough && ev.getAction() == MotionEvent.ACTION_UP) {
                    showRefreshing();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
