package com.mb.library.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Sets a list up the way the app's lists are: no over-scroll glow, no change animations. */
public class RecyclerViewUtils {

    public static void prepare(RecyclerView recyclerView) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setItemAnimator(null);
    }

    public static void setup(RecyclerView recyclerView) {
        prepare(recyclerView);
    }

    public static void applyDefaults(RecyclerView recyclerView) {
        prepare(recyclerView);
    }

    public static void initRecyclerView(RecyclerView recyclerView) {
        prepare(recyclerView);
    }

    /** Removes every item decoration of the list. */
    public static void clearItemDecorations(RecyclerView recyclerView) {
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }
}
