/*
 * Extends LinearLayout with only its code and XML inflation constructors, adding no behaviour of
 * its own.
 */
package com.draleren.expressnews.comment.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel of emotion icons.
 */
public class EmotionLayout extends LinearLayout {
    public EmotionLayout(Context context) {
        super(context);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
