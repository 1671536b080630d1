/*
 * Hosts a looping photo pager with a "current/total" page counter and decides how touch gestures
 * are shared between the pager and its surroundings. initView inflates the children and registers
 * this view as the pager's page listener. When disableWhenHorizontalMove is on, dispatchTouchEvent
 * watches each gesture. Once a move is clearly horizontal, it reports the direction to the scroll
 * listener and withholds the rest of that gesture from the children. The fling listener is told to
 * block activity flinging while a page is dragged or selected, and to allow it again on release,
 * cancel or a non-dragging pager state.
 */
package com.draleren.expressnews.moonshow.main;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.ui.core.internal.OnRequestAllowActivityFlingListener;
import com.mb.library.ui.widget.viewpager.LoopViewPager;
import com.draleren.expressnews.moonshow.tipview.TipImageView;

public class MoonShowViewPagerLayout extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private com.mb.library.ui.core.internal.OnDmItemClickListener dmItemClickListener;

    private com.mb.library.ui.core.internal.OnChangeViewpagerScrollListener scrollListener;
    private OnRequestAllowActivityFlingListener requestAllowFlingListener;
    private LoopViewPager viewPager;
    private TextView payIcon;
    private TextView pageCounter;
    private TipImageView tipImage;

    private LinearLayout buyLayout;
    private boolean scrollEnabled = true;
    /**
     * Page total captured in setAdapter; it stays 0 until an adapter is set, and later changes to
     * the adapter's count are not picked up.
     */
    private int pageCount;

    private Context context;

    private String contentType = "recommend";
    private boolean disableWhenHorizontalMove = false;

    public MoonShowViewPagerLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MoonShowViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MoonShowViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * In the layout preview nothing is inflated and every view field stays null, so methods that
     * touch the views only work in a real runtime context.
     */
    private void initView() {
        if (isInEditMode()) {
            System.out.println("isInEditMode");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.moonshow_viewpager_layout, this, true);
        viewPager = (LoopViewPager) findViewById(R.id.moonshowLoopViewPager);
        tipImage = (TipImageView)findViewById(R.id.moonshowImg);
        buyLayout = (LinearLayout) findViewById(R.id.buy_rl);
        payIcon = (TextView)findViewById(R.id.pic_pay_icon);
        pageCounter = (TextView)findViewById(R.id.pic_more_icon);
        // Registering this view as the pager's listener drives the counter updates and the fling
        // requests in the callbacks below.
        viewPager.setOnPageChangeListener(this);
    }

    /** The photos' pages; the counter shows "n/N" of them. */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        pageCount = adapter.getCount();
        pageCounter.setText(1 + "/" + pageCount);
    }

    public void setOnDmItemClickListener(com.mb.library.ui.core.internal.OnDmItemClickListener clickListener) {
        dmItemClickListener = clickListener;
    }

    public void setChangeViewpagerScrollTo(com.mb.library.ui.core.internal.OnChangeViewpagerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setRequestAllowActivityFling(OnRequestAllowActivityFlingListener listener) {
        this.requestAllowFlingListener = listener;
    }

    public void setDisableWhenHorizontalMove(boolean need) {
        disableWhenHorizontalMove = need;
    }

    /**
     * Per-gesture state: the down position, the latest move position and whether this gesture has
     * been classed as horizontal; it is reset only on ACTION_DOWN.
     */
    float downX = 0;
    float downY = 0;
    float moveX = 0;
    float moveY = 0;
    boolean horizontalScrolling = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The raw action is compared, so secondary-pointer events match no case and go straight to
        // the default dispatch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (disableWhenHorizontalMove) {
                    // Once a gesture is classed horizontal, every later move is refused without
                    // reaching the children.
                    if (horizontalScrolling) return false;
                    moveX = ev.getX();
                    moveY = ev.getY();
                    // a clearly horizontal swipe is handed to the scroll listener instead of the children
                    if (Math.abs(downX - moveX) > 200 && Math.abs(downX - moveX) > Math.abs(downY - moveY) * 1.2) {
                        horizontalScrolling = true;
                        if (scrollListener != null) {
                            if (downX > moveX) scrollListener.onChangeScrollTo(2);
                            else if (downX < moveX) scrollListener.onChangeScrollTo(0);
                        }
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Fling is re-allowed on every release before any early return, so a block set
                // while dragging never outlives the gesture.
                if (requestAllowFlingListener != null) {
                    requestAllowFlingListener.requestAllowActivityFling(true);
                }
                // A release that ends a horizontal gesture is also withheld, so the children never
                // see an up event for it.
                if (disableWhenHorizontalMove && horizontalScrolling) return false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (requestAllowFlingListener != null) {
                    requestAllowFlingListener.requestAllowActivityFling(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Mirrors the dispatch check: while the current gesture is horizontal, the layout claims the
     * events instead of the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableWhenHorizontalMove && horizontalScrolling) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Block activity fling while the user drags a page; idle and settling allow it again.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (requestAllowFlingListener != null) {
                requestAllowFlingListener.requestAllowActivityFling(false);
            }
        }
        else {
            if (requestAllowFlingListener != null) {
                requestAllowFlingListener.requestAllowActivityFling(true);
            }
        }
    }

    /**
     * Scrolling of this layout's own content is applied only while scrollEnabled is set; otherwise
     * the call is ignored.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (scrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    /**
     * Updates the counter on every scroll callback from the given position; for example, position
     * 2 with 5 pages shows "3/5".
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        pageCounter.setText((i + 1) + "/" + pageCount);
    }

    /**
     * Selecting a page blocks activity fling; a following non-dragging state change or a release
     * allows it again.
     */
    @Override
    public void onPageSelected(int i) {
        if (requestAllowFlingListener != null) {
            requestAllowFlingListener.requestAllowActivityFling(false);
        }
    }
}
