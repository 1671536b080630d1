package com.mb.library.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * The empty, tips and loading state of a page: an icon, a text, a progress indicator and a button,
 * laid over the page's root view the first time it is shown.
 */
public class EmptyViewHelper {

    protected final ViewGroup root;
    protected final LinearLayout stateView;
    protected final ImageView iconView;
    protected final TextView textView;
    protected final ProgressBar progress;
    protected final Button button;

    public EmptyViewHelper(Activity activity, View root) {
        this.root = root instanceof ViewGroup ? (ViewGroup) root : null;
        stateView = new LinearLayout(activity);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(View.GONE);
        iconView = new ImageView(activity);
        textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        progress = new ProgressBar(activity);
        button = new Button(activity);
        button.setId(R.id.loading_empty_btn);
        button.setText(LanguageSettings.isChinese(activity) ? R.string.base_empty_go : R.string.en_base_empty_go);
        button.setVisibility(View.GONE);
        stateView.addView(iconView);
        stateView.addView(textView);
        stateView.addView(progress);
        stateView.addView(button);
    }

    protected void show(int iconRes, String text, boolean loading) {
        if (root != null && stateView.getParent() == null) {
            root.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        iconView.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        if (text != null) {
            textView.setText(text);
        }
        textView.setVisibility(loading ? View.GONE : View.VISIBLE);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        stateView.setVisibility(View.VISIBLE);
    }

    /** Shows icon and text: the page has nothing to show. */
    public void showEmpty(int iconRes, String text) {
        show(iconRes, text, false);
    }

    public void showTips(int iconRes, String text) {
        show(iconRes, text, false);
    }

    public void show(int iconRes, String text) {
        show(iconRes, text, false);
    }

    /** Shows the empty state with the text set last. */
    public void showEmpty() {
        show(0, null, false);
    }

    /** Shows only a text, such as an error or "no more". */
    public void setEmpty(String text) {
        show(0, text, false);
    }

    public void showLoading() {
        show(0, null, true);
    }

    /** The button of the empty state; its clicks go to listener (the button's id is loading_empty_btn). */
    public void setButtonVisible(boolean visible, View.OnClickListener listener) {
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    public void hide() {
        stateView.setVisibility(View.GONE);
    }

    public void hideEmpty() {
        hide();
    }

    /** Hides the state and clears its text and icon. */
    public void reset() {
        hide();
        textView.setText("");
        iconView.setImageDrawable(null);
    }
}
