package com.mb.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * Loading state view: shows a progress indicator in its centre while the page loads, the page's
 * empty state (image, text and an optional button) when there is nothing to show, and a retry
 * button when loading failed.
 */
public class CustomLoadingBar extends RelativeLayout {

    /** Called when the user taps retry in the failed state. */
    public interface OnRetryListener {
        void onRetry();
    }

    public CustomLoadingBar(Context context) {
        super(context);
        init(context);
    }

    public CustomLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private ProgressBar progress;
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private Button emptyButton;
    private LinearLayout failedView;
    private TextView failedText;
    private boolean connected = true;

    private void init(Context context) {
        progress = new ProgressBar(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(progress, lp);

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyImage = new ImageView(context);
        emptyView.addView(emptyImage);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        emptyView.addView(emptyText);
        emptyButton = new Button(context);
        emptyButton.setVisibility(GONE);
        emptyView.addView(emptyButton);
        LayoutParams emptyLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        emptyLp.addRule(CENTER_IN_PARENT);
        addView(emptyView, emptyLp);

        failedView = new LinearLayout(context);
        failedView.setOrientation(LinearLayout.VERTICAL);
        failedView.setGravity(Gravity.CENTER_HORIZONTAL);
        failedText = new TextView(context);
        failedView.addView(failedText);
        Button retryButton = new Button(context);
        retryButton.setText(LanguageSettings.isChinese(context) ? "重试" : "Retry");
        failedView.addView(retryButton);
        retryButton.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });
        LayoutParams failedLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        failedLp.addRule(CENTER_IN_PARENT);
        addView(failedView, failedLp);
        setLoadingState(0);
    }

    private OnRetryListener retryListener;

    /** Shows the bar with its progress indicator. */
    public void showLoading() {
        setLoadingState(0);
    }

    public void startLoading() {
        showLoading();
    }

    public void showLoadingState() {
        showLoading();
    }

    public void showProgress() {
        showLoading();
    }

    /** Back to the loading state, as when the page starts over. */
    public void reset() {
        showLoading();
    }

    /** Hides the bar: the page's content shows. */
    public void stopLoading() {
        setLoadingState(GONE);
    }

    public void hideLoading() {
        stopLoading();
    }

    public void dismiss() {
        stopLoading();
    }

    public void showContent() {
        stopLoading();
    }

    /**
     * 0 loading, 1 or 4 loading failed (the retry button shows), 2 nothing to show (the empty
     * state), GONE hidden.
     */
    public void setLoadingState(int state) {
        boolean failed = state == 1 || state == 4;
        setVisibility(state == GONE ? GONE : VISIBLE);
        progress.setVisibility(state == 0 ? VISIBLE : GONE);
        failedView.setVisibility(failed ? VISIBLE : GONE);
        emptyView.setVisibility(state == 2 ? VISIBLE : GONE);
        if (failed) {
            boolean chinese = LanguageSettings.isChinese(getContext());
            failedText.setText(connected ? (chinese ? "加载失败" : "Loading failed")
                    : (chinese ? "网络不可用" : "No network connection"));
        }
    }

    /** Whether the device is online; the failed state says so when it is not. */
    public void setIsConnected(boolean connected) {
        this.connected = connected;
    }

    public void setEmptyImageViewResource(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setEmptyTextViewText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyButtonVisibility(int visibility) {
        emptyButton.setVisibility(visibility);
    }

    public void setEmptyButtonText(String text) {
        emptyButton.setText(text);
    }

    public void setEmptyButtonListener(View.OnClickListener listener) {
        emptyButton.setOnClickListener(listener);
    }

    public void setRetryButtonListener(OnRetryListener listener) {
        retryListener = listener;
    }

    /** Puts the empty state at the top, topDp below the bar's top edge, instead of the centre. */
    public void setEmptyAlignParentTop(int topDp) {
        LayoutParams lp = (LayoutParams) emptyView.getLayoutParams();
        lp.removeRule(CENTER_IN_PARENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_TOP);
        lp.topMargin = (int) (topDp * getResources().getDisplayMetrics().density);
        emptyView.setLayoutParams(lp);
    }
}
