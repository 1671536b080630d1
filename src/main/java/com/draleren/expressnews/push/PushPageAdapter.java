/*
 * Pages a ViewPager through the View list placed in the public pages field, which must be set
 * before getCount is called. Each page object is the View itself, so isViewFromObject compares
 * identity. instantiateItem adds a view only while it has no parent, and destroyItem ignores
 * IllegalArgumentException from removal. No page state is saved or restored.
 */
package com.draleren.expressnews.push;

import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.List;

public class PushPageAdapter extends PagerAdapter {

	public List<View> pages;

	@Override
	public void destroyItem(View container, int position, Object object) {
		try {
			((ViewPager) container).removeView(pages.get(position));
		} catch (IllegalArgumentException e) {

		}
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = this.pages.get(position);
		if (view.getParent() == null)
			((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
