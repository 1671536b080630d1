/*
 * Builds one title tab per adapter page, with optional thin dividers, inside a row that scrolls
 * horizontally, and keeps the tab of the pager's current page coloured. The indicator registers
 * itself as the pager's page change listener: a page selection updates the colours, and every
 * callback is forwarded to the single listener given to setOnPageChangeListener. Tabs are rebuilt
 * only by notifyDataSetChanged, which setViewPager and setIsNeedLast call, so a caller must call
 * it again after the adapter's page count or titles change.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager, one per page titled with the adapter's page title: tapping a tab
 * shows its page (tapping the shown one reports a reselect), and the tab of the shown page is
 * highlighted. The pager's page changes are passed on to the listener set here.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /** Marks a screen that follows the indicator's tabs. */
    public interface TabChangeListener {
    }

    private static final int SELECTED_COLOR = Color.rgb(0xff, 0x45, 0x60);
    private static final int NORMAL_COLOR = Color.rgb(0x66, 0x66, 0x66);

    /**
     * Holds tabs and dividers interleaved; updateSelection relies on the tabs being the only
     * TextViews among them.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabReselectedListener reselectedListener;
    /** Whether the last tab also gets the divider that follows every other tab. */
    private boolean needLast = true;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        // A wrap-content width lets the row grow wider than the view so it can scroll
        // horizontally.
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Rebuilds at once, so the change also shows on tabs that already exist.
     */
    public void setIsNeedLast(boolean needLast) {
        this.needLast = needLast;
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Unregisters from the previous pager so that only the current one drives the highlight.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Cleared first, so a missing pager or adapter leaves an empty row.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            tab.setOnClickListener(v -> onTabClick(index));
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Example: three pages with needLast false give tab, divider, tab, divider, tab.
            if (i < count - 1 || needLast) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.LTGRAY);
                // At least one pixel wide: on a 0.75 density screen the cast alone gives 0.
                tabLayout.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) density), LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        // Colours the pager's current page without waiting for a page change.
        updateSelection(viewPager.getCurrentItem());
    }

    private void onTabClick(int index) {
        // A reselect is reported only when the tapped tab is already the shown page, and it is
        // reported before the pager is asked to show that page.
        if (viewPager.getCurrentItem() == index && reselectedListener != null) {
            reselectedListener.onTabReselected(index);
        }
        viewPager.setCurrentItem(index);
    }

    private void updateSelection(int position) {
        int tab = 0;
        // Counts only TextViews so the dividers don't shift positions: with the children tab,
        // divider, tab, position 1 is the third child.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View child = tabLayout.getChildAt(i);
            if (child instanceof TextView) {
                boolean selected = tab == position;
                child.setSelected(selected);
                ((TextView) child).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
                tab++;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The highlight is updated before the outside listener hears of the change.
        updateSelection(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
