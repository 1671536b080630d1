package com.mb.library.utils;

import android.view.View;

/** The name some screens give the level-up popup (LevelUpPopup). */
public class LevelUpTip extends LevelUpPopup {

    public LevelUpTip(View root, String levelName) {
        super(root, levelName);
    }
}
