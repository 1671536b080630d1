/*
 * Adds nothing to AppCompatTextView beyond its code and layout constructors; whatever count-down
 * text it shows is set from outside.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Count-down text.
 */
public class TimeDownView extends AppCompatTextView {
    public TimeDownView(Context context) {
        super(context);
    }

    public TimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
