package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list drawn as one rounded card (its background and clipping come from the layout). */
public class RoundListView extends ListView {

    public RoundListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
