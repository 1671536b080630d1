/*
 * A LinearLayout with only the code and XML inflation constructors; it adds no views or behaviour
 * of its own.
 */
package com.draleren.expressnews.moonshow.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Header of a mention list.
 */
public class MentionListHeaderLayout extends LinearLayout {
    public MentionListHeaderLayout(Context context) {
        super(context);
    }

    public MentionListHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
