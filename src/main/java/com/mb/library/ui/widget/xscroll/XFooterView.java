/*
 * A footer whose single centered TextView carries both the state hint and the pull distance.
 * setState picks one of three strings, and setBottomMargin stores the pull as that TextView's
 * bottom margin, which getBottomMargin reads back. The hint starts in state 0. hide and show
 * toggle only the text, not the footer itself.
 */
package com.mb.library.ui.widget.xscroll;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvonor.android.R;

/**
 * The load-more footer of XScrollView: its bottom margin follows the pull up, and its hint tells
 * the state: 0 load more, 1 release to load, 2 loading.
 */
public class XFooterView extends LinearLayout {

    private final TextView hintText;

    public XFooterView(Context context) {
        super(context);
        hintText = new TextView(context);
        hintText.setGravity(Gravity.CENTER);
        // 12dp converted to pixels at the screen density: for example, 36 px at density 3.0.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        hintText.setPadding(0, pad, 0, pad);
        addView(hintText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(0);
    }

    public void setState(int state) {
        // Any state other than 1 or 2 shows the load-more text.
        hintText.setText(state == 2 ? R.string.base_loading
                : state == 1 ? R.string.base_release_to_load : R.string.base_load_more);
    }

    public void setBottomMargin(int margin) {
        LayoutParams lp = (LayoutParams) hintText.getLayoutParams();
        // Negative margins are clamped to 0, so a pull that goes back past the start leaves the
        // text at rest.
        lp.bottomMargin = Math.max(0, margin);
        hintText.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) hintText.getLayoutParams()).bottomMargin;
    }

    public void hide() {
        hintText.setVisibility(GONE);
    }

    public void show() {
        hintText.setVisibility(VISIBLE);
    }
}
