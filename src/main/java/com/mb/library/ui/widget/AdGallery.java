/*
 * A Gallery for use inside a ViewPager: while a finger is on it, it asks the assigned ViewPager
 * not to intercept, and releases that request on moves the flags allow and on UP or CANCEL.
 * passThrough skips all of this. Horizontal scroll distance is amplified, and an optional listener
 * hears when a touch ends and after each fling.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class AdGallery extends Gallery {

    private GestureDetector gestureDetector;

    /**
     * When true, a right-to-left move hands the gesture back to the ViewPager, and a rightward
     * fling blocks it again.
     */
    public boolean disallowOnLeft = false;
    /**
     * When true, a left-to-right move hands the gesture back to the ViewPager, and any fling
     * blocks it again; defaults to true.
     */
    public boolean disallowOnRight = true;

    public ViewPager viewPager;


    /**
     * X of the last DOWN; MOVE does not update it, so direction is judged against the press point.
     */
    float lastTouchX;
    /**
     * When true, dispatchTouchEvent leaves the ViewPager alone and the listener gets no
     * onTouchEnd.
     */
    public boolean passThrough = false;

    public GalleryListener listener;

    public AdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(this);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.v("Ad Fling", "onFling");
        Log.e("to left ==",(e2.getX() - e1.getX()) + "/");
        Log.e("to right ==",(e1.getX() - e2.getX()) + "/");

        // A fling with e2 more than 50 px right of e1 and speed over 100 px/s; e.g. 80 px at 300
        // px/s qualifies.
        if ((e2.getX() - e1.getX()) > 50 && Math.abs(velocityX) > 100) {
            if (disallowOnLeft) {
                setPageViewRequest(true);
            }
            Log.v("Ad Fling", "to left");
        } else if ((e1.getX() - e2.getX()) > 50 && Math.abs(velocityX) > 100) {
            // 此分支不做处理
        }
        // Reached for every fling, whichever branch above ran.
        Log.v("Ad Fling", "to right");
        if (disallowOnRight) {
            setPageViewRequest(true);
        }

        if(listener != null) {
            // The listener receives the current disallowOnRight value as its argument.
            listener.onPageChanged(disallowOnRight);
        }

        // Returning false without calling super means Gallery starts no fling animation of its
        // own.
        return false;
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Horizontal scrolling moves 2.4 times the finger's distance, e.g. a 10 px drag scrolls 24
        // px.
        return super.onScroll(e1, e2, distanceX * 2.4f, distanceY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (passThrough) {
            return super.dispatchTouchEvent(event);
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //按下 禁止PageView的左右滑动
                setPageViewRequest(true);
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // No horizontal movement since the press: if either flag is set, the ViewPager may
                // intercept again.
                if (lastTouchX == event.getX()) {
                    if (disallowOnRight || disallowOnLeft) {
                        setPageViewRequest(false);
                    }
                } else if (lastTouchX > event.getX()) {
                    //从右向左
                    if (disallowOnLeft) {
                        setPageViewRequest(false);
                    }
                } else if (lastTouchX < event.getX()) {
                    //从左向右
                    if (disallowOnRight) {
                        setPageViewRequest(false);
                    }
                } else {
                    setPageViewRequest(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //放手 允许PageView的左右滑动
                setPageViewRequest(false);
                if(listener != null) {
                    listener.onTouchEnd();
                }

                break;
            default:
                break;
        }

        // After the ViewPager request is adjusted, every event still goes through Gallery's normal
        // dispatch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing until a caller assigns viewPager.
     */
    private void setPageViewRequest(boolean disallowIntercept) {
        if (viewPager != null) {
            viewPager.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }


    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        // Returning true tells the framework to apply t, which is not modified here.
        return true;
    }


    /**
     * Callback for touch end and fling; onPageChanged receives disallowOnRight.
     */
    public static interface GalleryListener {

        void onTouchEnd();

        void onPageChanged(boolean ifFirstPage);
    }

}
