/*
 * Plain subclass of AppCompatEditText whose two constructors pass straight to the superclass.
 */
package com.draleren.expressnews.moonshow.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input of a post or comment.
 */
public class UgcEditText extends AppCompatEditText {
    public UgcEditText(Context context) {
        super(context);
    }

    /**
     * The constructor that layout inflation calls.
     */
    public UgcEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
