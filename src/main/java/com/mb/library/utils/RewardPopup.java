package com.mb.library.utils;

import android.content.Context;

/** The name the share screen gives the reward toast (RewardToast). */
public class RewardPopup extends RewardToast {

    public RewardPopup(Context context, int score, int gold, String title) {
        super(context, score, gold, title);
    }
}
