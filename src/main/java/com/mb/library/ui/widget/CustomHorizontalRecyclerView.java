/*
 * A RecyclerView that adds nothing itself: its constructors only forward, so the horizontal
 * direction must come from the layout manager that callers attach.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontally scrolled list.
 */
public class CustomHorizontalRecyclerView extends RecyclerView {
    public CustomHorizontalRecyclerView(Context context) {
        super(context);
    }

    public CustomHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
