/*
 * An AppCompatTextView subclass with only the code and XML constructors; it adds no behaviour, so
 * it displays text exactly as AppCompatTextView does.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that can be expanded to read more.
 */
public class ReadMoreTextView extends AppCompatTextView {
    public ReadMoreTextView(Context context) {
        super(context);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
