package com.ns.developer.tagview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for tagview's TagCloudLinkView, not served on Maven Central: the tag container.
 */
public class TagCloudLinkView extends RelativeLayout {
    public TagCloudLinkView(Context context) {
        super(context);
    }

    public TagCloudLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
