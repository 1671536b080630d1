package com.mb.library.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Lets go of the pictures of a row the list scrapped, so their bitmaps can be freed. */
public class ViewRecycler {

    public static void recycle(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(null);
            } else if (child instanceof ViewGroup) {
                recycle((ViewGroup) child);
            }
        }
    }
}
