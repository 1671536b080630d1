package com.draleren.expressnews.moonshow.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

/**
 * A section of an explore page: a title, a "more" link and a list. The sections show their data
 * through the list's adapter; a section without items hides itself.
 */
class ExploreSection {

    protected final Context context;
    protected final View view;
    protected final TextView titleText;
    protected final TextView moreText;
    protected final RecyclerView recyclerView;
    protected boolean chinese;

    ExploreSection(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.moonshow_explore_section, null);
        titleText = view.findViewById(R.id.section_title);
        moreText = view.findViewById(R.id.section_more);
        recyclerView = view.findViewById(R.id.section_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        moreText.setVisibility(View.GONE);
        chinese = LanguageSettings.isChinese(context);
    }

    public View getView() {
        return view;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** The list's items, or the section hidden when there are none. */
    protected void show(RecyclerView.Adapter<?> adapter, boolean empty) {
        view.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(adapter);
    }

    public void setChinese(boolean chinese) {
        this.chinese = chinese;
        onLanguage();
    }

    /** Sets the section's texts in the language chosen. */
    protected void onLanguage() {
    }

    /** The page became visible (or not): the list is drawn again with its current items. */
    public void setUserVisible(boolean visible) {
        if (visible && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnMoreListener(View.OnClickListener listener) {
        moreText.setVisibility(View.VISIBLE);
        moreText.setOnClickListener(listener);
    }

    public void setShowMore(boolean show) {
        moreText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
