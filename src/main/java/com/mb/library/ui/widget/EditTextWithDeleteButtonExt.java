package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Text input with a delete button.
 */
public class EditTextWithDeleteButtonExt extends LinearLayout {
    public EditTextWithDeleteButtonExt(Context context) {
        super(context);
    }

    public EditTextWithDeleteButtonExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
