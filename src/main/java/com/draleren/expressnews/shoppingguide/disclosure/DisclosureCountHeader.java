package com.draleren.expressnews.shoppingguide.disclosure;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/** The header row of the disclosure lists: one line with the list's count. */
public class DisclosureCountHeader {

    private final TextView countView;

    public DisclosureCountHeader(Activity activity) {
        countView = new TextView(activity);
    }

    public View getView() {
        return countView;
    }

    public TextView getCountView() {
        return countView;
    }
}
