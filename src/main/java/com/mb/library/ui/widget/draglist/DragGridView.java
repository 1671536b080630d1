/*
 * A GridView subclass with no behavior of its own; both constructors pass straight to GridView.
 */
package com.mb.library.ui.widget.draglist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid whose items can be dragged.
 */
public class DragGridView extends GridView {
    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
