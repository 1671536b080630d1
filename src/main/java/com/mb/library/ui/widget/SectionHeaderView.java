/*
 * Inflates the shared section layout and keeps only its title row, giving the caller the root view
 * to add to a list, plus setters for the title text and background.
 */
package com.mb.library.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvonor.android.R;

/** The title row above a section of a list. */
public class SectionHeaderView {

    private final View view;
    private final View titleLayout;
    private final TextView titleText;

    public SectionHeaderView(Context context) {
        // Inflated with no parent, so the view stays unattached until the caller adds it.
        view = LayoutInflater.from(context).inflate(R.layout.moonshow_explore_section, null);
        titleLayout = view.findViewById(R.id.section_title_layout);
        titleText = view.findViewById(R.id.section_title);
        // The layout's more link and item list are hidden, leaving just the title.
        view.findViewById(R.id.section_more).setVisibility(View.GONE);
        view.findViewById(R.id.section_list).setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    public View getTitleLayout() {
        return titleLayout;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** The colour of the row behind the title. */
    public void setColorRes(int colorRes) {
        view.setBackgroundResource(colorRes);
    }
}
