package com.draleren.expressnews.local.main.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

/** The title row over the feed's rows of a city's local home ("nearby"); shown while there are rows. */
public class LocalAdapterHeader {

    private final LinearLayout view;
    private final TextView title;

    public LocalAdapterHeader(Context context) {
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view = new LinearLayout(context);
        view.setBackgroundResource(R.color.dm_bg);
        title = new TextView(context);
        title.setPadding(padding, padding, padding, padding);
        title.setTextColor(context.getResources().getColor(R.color.dm_black));
        title.setText(LanguageSettings.isChinese(context) ? "附近优惠" : "Nearby");
        view.addView(title);
        setVisible(false);
    }

    public View getView() {
        return view;
    }

    /** Hides the row's content, keeping the list's header count. */
    public void setVisible(boolean visible) {
        title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
