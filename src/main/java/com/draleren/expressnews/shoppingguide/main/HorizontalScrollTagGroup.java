/*
 * Wraps a RecyclerView created in code that is full width and as tall as its content. Callers set
 * its adapter and layout manager through this view. No layout manager is set here, so nothing is
 * laid out until setLayoutManager is called.
 */
package com.draleren.expressnews.shoppingguide.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** A bar of tags that scrolls sideways (a list inside). */
public class HorizontalScrollTagGroup extends FrameLayout {

    private final RecyclerView recyclerView;

    public HorizontalScrollTagGroup(Context context) {
        // Delegates so that both constructors create and add the same inner list.
        this(context, null);
    }

    public HorizontalScrollTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
