/*
 * The adapter's title views sit in a row, with the adapter's indicator view in a slot below them.
 * Selecting a page marks its title, scrolls to that tab's left edge and scales the indicator to
 * the tab's width. Unlike MagicIndicator, the indicator moves only when a page is selected or the
 * pager comes to rest, not in step with the scroll.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator's CommonNavigator, not served on Maven Central: a scrolling row of the
 * adapter's title views with its indicator below; the selected tab is marked and scrolled into view.
 */
public class CommonNavigator extends HorizontalScrollView implements IPagerNavigator {

    private final LinearLayout titles;
    private final FrameLayout indicatorSlot;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private int selected;
    private boolean adjustMode;

    public CommonNavigator(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titles = new LinearLayout(context);
        indicatorSlot = new FrameLayout(context);
        column.addView(titles, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        column.addView(indicatorSlot);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /** In adjust mode the tabs share the navigator's width evenly instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        setFillViewport(adjustMode);
        ((LinearLayout) getChildAt(0)).getLayoutParams().width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        titles.getLayoutParams().width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        notifyDataSetChanged();
    }

    /**
     * The pivot is ignored in this stub. In MagicIndicator it sets where in the visible width the
     * selected tab is scrolled to.
     */
    public void setScrollPivotX(float pivotX) {
    }

    @Override
    public void notifyDataSetChanged() {
        titles.removeAllViews();
        indicatorSlot.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i), adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorSlot.addView((View) indicator);
        }
        onPageSelected(Math.min(selected, Math.max(0, titles.getChildCount() - 1)));
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (position >= 0 && position < count) {
            smoothScrollTo(titles.getChildAt(position).getLeft(), 0);
        }
        placeIndicator();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        placeIndicator();
    }

    /** Puts the indicator (as wide as the row) under the selected tab only. */
    private void placeIndicator() {
        if (indicator instanceof View && selected < titles.getChildCount() && ((View) indicator).getWidth() > 0) {
            View tab = titles.getChildAt(selected);
            View line = (View) indicator;
            line.setPivotX(0);
            line.setScaleX(tab.getWidth() / (float) line.getWidth());
            line.setTranslationX(tab.getLeft());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset == 0) {
            onPageSelected(position);
        }
    }

    /** The title view of tab index. */
    public IPagerTitleView getPagerTitleView(int index) {
        return (IPagerTitleView) titles.getChildAt(index);
    }
}
