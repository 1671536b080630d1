/*
 * Stand-in for HackyViewPager of PhotoView's sample app (not part of the served
 * com.github.chrisbanes.photoview:library artifact): a ViewPager that ignores the
 * IllegalArgumentException a zoomed PhotoView's multi-touch can raise while the pager intercepts.
 */
package uk.co.senab.photoview.sample;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
