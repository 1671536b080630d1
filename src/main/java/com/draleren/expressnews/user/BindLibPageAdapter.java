/*
 * Serves a fixed list of prebuilt views as pager pages, with titles looked up by the same
 * position.
 */
package com.draleren.expressnews.user;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/** The pages of the bind screen (views built by the screen) with their tab titles. */
public class BindLibPageAdapter extends PagerAdapter {

    private final ArrayList<View> views;
    private final ArrayList<String> titles;

    public BindLibPageAdapter(ArrayList<View> views, ArrayList<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The views double as the page keys, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Each view is added as it is, so it must not still be attached to another parent.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If there are fewer titles than views, the extra pages get a null title rather than an
        // exception.
        return position < titles.size() ? titles.get(position) : null;
    }
}
