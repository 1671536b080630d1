package com.mb.library.utils;

import android.content.Context;

/** The name the community pages give the reward toast (RewardToast) a share earned. */
public class RewardDialog extends RewardToast {

    public RewardDialog(Context context, int score, int gold, String title) {
        super(context, score, gold, title);
    }
}
