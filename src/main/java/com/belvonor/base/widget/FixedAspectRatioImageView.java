/*
 * Adds nothing to AppCompatImageView but its two constructors, which pass their arguments on
 * unchanged.
 */
package com.belvonor.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of a fixed aspect ratio.
 */
public class FixedAspectRatioImageView extends AppCompatImageView {
    public FixedAspectRatioImageView(Context context) {
        super(context);
    }

    public FixedAspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
