package com.mb.library.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * The loading state over a page's content, in the page's layout_loading_view include: a spinner
 * while the first data loads, or an image and a text (empty list, error) that retries on a tap.
 */
public class LoadingView {

    /** Told when the user taps the empty or error state to load again. */
    public interface OnReloadListener {
        void onReLoadData();
    }

    private final View layout;
    private final View progress;
    private final ImageView image;
    private final TextView text;
    private OnReloadListener listener;

    public LoadingView(Activity activity, View root) {
        layout = root.findViewById(R.id.loading_view);
        progress = layout.findViewById(R.id.loading_progress);
        image = (ImageView) layout.findViewById(R.id.loading_image);
        text = (TextView) layout.findViewById(R.id.loading_text);
        layout.setOnClickListener(v -> {
            if (progress.getVisibility() != View.VISIBLE && listener != null) {
                show();
                listener.onReLoadData();
            }
        });
    }

    public void setListener(OnReloadListener listener) {
        this.listener = listener;
    }

    public void setOnRetryListener(OnReloadListener listener) {
        setListener(listener);
    }

    /** A load failed: the error state, which retries on a tap. */
    public void handleFailure() {
        showEmpty(0, LanguageSettings.isChinese(layout.getContext()) ? "加载失败，点击重试" : "Error, tap to retry");
    }

    public void show() {
        layout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        text.setVisibility(View.GONE);
    }

    public void dismiss() {
        layout.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return layout.getVisibility() == View.VISIBLE;
    }

    /** The empty or error state: the image (none when 0) and the text; a tap reloads. */
    public void showEmpty(int imageRes, String message) {
        layout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        image.setVisibility(imageRes == 0 ? View.GONE : View.VISIBLE);
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        text.setVisibility(View.VISIBLE);
        text.setText(message);
    }

    /** Loading (the spinner) or not (hidden, text unused), with the listener of a retry. */
    public void setLoadingState(boolean loading, String text, OnReloadListener listener) {
        setListener(listener);
        if (loading) {
            show();
        } else {
            dismiss();
        }
    }

    public void showEmptyImage(int imageRes, String message) {
        showEmpty(imageRes, message);
    }
}
