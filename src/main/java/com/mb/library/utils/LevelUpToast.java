package com.mb.library.utils;

import android.view.View;

/** The name some screens give the level-up popup (LevelUpPopup). */
public class LevelUpToast extends LevelUpPopup {

    public LevelUpToast(View root, String levelName) {
        super(root, levelName);
    }
}
