package com.mb.library.ui.core.internal;

import android.view.View;

/** Clicks on the parts of a TopTitleView: the left (back) button, the centre text and the right buttons. */
public interface OnTitleClickListener {

    default void onLeftTitleClick(View v) {
    }

    default void onCenterTitleClick(View v) {
    }

    default void onRightTitleClick(View v) {
    }

    default void onSedRightTitleClick(View v) {
    }

    default void onThirdRightTitleClick(View v) {
    }
}
