/*
 * A pull-down header that inflates a layout into a container starting at zero height.
 * setVisiableHeight resizes that container to the pull distance, and setState swaps the hint among
 * three strings.
 */
package com.mb.library.ui.widget.xscroll;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvonor.android.R;

/**
 * The pull-down header of XScrollView: its visible height follows the pull, and its hint tells
 * the state: 0 pull to refresh, 1 release to refresh, 2 refreshing.
 */
public class XHeaderView extends LinearLayout {

    private final LinearLayout container;
    private final TextView hintText;

    public XHeaderView(Context context) {
        super(context);
        container = (LinearLayout) View.inflate(context, R.layout.base_xscroll_header, null);
        // Height 0 keeps the header collapsed until the first pull sets a height.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // This looks up the hint only after the container is added, because findViewById searches
        // this view's children.
        hintText = (TextView) findViewById(R.id.header_hint_text);
        setState(0);
    }

    public void setState(int state) {
        hintText.setText(state == 2 ? R.string.base_refreshing
                : state == 1 ? R.string.base_release_to_refresh : R.string.base_pull_to_refresh);
    }

    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Negative heights are clamped to 0; getVisiableHeight then returns 0.
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        return container.getLayoutParams().height;
    }
}
