package com.mb.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * A toast telling what an action earned: a title, the points (score) and the gold. It needs no
 * window of its own, so it can outlive the screen that showed it.
 */
public class RewardToast {

    private final Toast toast;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showing;

    public RewardToast(Context context, int score, int gold, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.reward_toast, null);
        boolean chinese = LanguageSettings.isChinese(context);
        ((TextView) view.findViewById(R.id.reward_title)).setText(title);
        TextView scoreText = view.findViewById(R.id.reward_score);
        scoreText.setText((chinese ? "积分 +" : "Points +") + score);
        scoreText.setVisibility(score > 0 ? View.VISIBLE : View.GONE);
        TextView goldText = view.findViewById(R.id.reward_gold);
        goldText.setText((chinese ? "金币 +" : "Gold +") + gold);
        goldText.setVisibility(gold > 0 ? View.VISIBLE : View.GONE);
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
    }

    /** Shows the toast; duration is in milliseconds, or below 0 for the long toast time. */
    public void show(int duration) {
        toast.setDuration(duration >= 0 && duration <= 2000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.show();
        showing = true;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> showing = false, duration < 0 ? 3500 : duration);
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        toast.cancel();
        showing = false;
    }
}
