/*
 * A plain View with only the two standard constructors, so it can be inflated from XML; it adds
 * nothing of its own.
 */
package com.draleren.expressnews.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the level-up dialog.
 */
public class UserLevelUpBgView extends View {
    public UserLevelUpBgView(Context context) {
        super(context);
    }

    public UserLevelUpBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
