/*
 * Connects a MagicIndicator to a ViewPager through a navigator that draws one TextView tab per
 * title. A tap on a tab calls pager.setCurrentItem, and a page change comes back through the
 * listener added in bindViewPager, which recolors the tabs, so the pager holds the current page.
 * Rebuilding the tabs re-reads the title array and reapplies the pager's current selection.
 */
package com.mb.library.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/** Ties a tab indicator to a pager: one tab a title, a tap opens its page, the page marks its tab. */
public class IndicatorUtils {

    /**
     * Opaque ARGB colors for the selected tab and for the other tabs.
     */
    private static final int SELECTED = 0xFFFF4565;
    private static final int NORMAL = 0xFF666666;

    /**
     * titles are read again on each notifyDataSetChanged of the indicator's navigator; textSize
     * in sp; adjustMode spreads the tabs over the indicator's width.
     */
    public static void bindViewPager(MagicIndicator indicator, ViewPager pager, String[] titles, int textSize, boolean adjustMode) {
        TitleNavigator navigator = new TitleNavigator(indicator.getContext(), pager, titles, textSize, adjustMode);
        indicator.setNavigator(navigator);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                navigator.select(position);
            }
        });
    }

    private static class TitleNavigator extends LinearLayout implements IPagerNavigator {

        private final ViewPager pager;
        private final String[] titles;
        private final int textSize;
        private final boolean adjustMode;

        TitleNavigator(Context context, ViewPager pager, String[] titles, int textSize, boolean adjustMode) {
            super(context);
            this.pager = pager;
            this.titles = titles;
            this.textSize = textSize;
            this.adjustMode = adjustMode;
            // The tabs exist as soon as the navigator is made, before setNavigator receives it.
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            removeAllViews();
            for (int i = 0; i < titles.length; i++) {
                TextView tab = new TextView(getContext());
                tab.setText(titles[i]);
                tab.setTextSize(textSize);
                tab.setGravity(Gravity.CENTER);
                // The padding is 24 raw pixels, not scaled by density.
                tab.setPadding(24, 0, 24, 0);
                // This copies i for the lambda, which needs an effectively final value.
                final int page = i;
                tab.setOnClickListener(v -> pager.setCurrentItem(page));
                // In adjust mode each tab gets zero width and weight 1, so three tabs each take a
                // third of the width.
                addView(tab, adjustMode ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            // The new tabs must be recolored, since they start uncolored and the pager may already
            // be past page 0.
            select(pager.getCurrentItem());
        }

        void select(int position) {
            // Every tab is recolored, so a position beyond the last tab leaves all tabs in NORMAL.
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED : NORMAL);
            }
        }
    }
}
