/*
 * Builds a standalone view with a localized title and a container of rows, then fills that
 * container from a list of subjects. getView returns the view for the caller to place. Each row is
 * a TextView with a subject's name, and a tap on it starts SubjectDetailActivity with that
 * subject's id.
 */
package com.draleren.expressnews.moonshow.subject;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.subject.Subject;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.List;

/** The hot subjects under a subject's page, one row each; a tap opens that subject. */
class HotSubjectsView {

    private final Context context;
    private final View view;
    private final LinearLayout rows;

    HotSubjectsView(Context context) {
        this.context = context;
        // Inflated without a parent, so the caller of getView must add it to a layout.
        view = LayoutInflater.from(context).inflate(R.layout.subject_hot_view, null);
        rows = view.findViewById(R.id.subject_hot_rows);
        ((TextView) view.findViewById(R.id.subject_hot_title)).setText(LanguageSettings.isChinese(context) ? "热门专题" : "Hot subjects");
    }

    View getView() {
        return view;
    }

    void setHotSubjects(List<Subject> subjects) {
        // Rows are cleared first, so a second call replaces the list instead of appending to it; a
        // null list throws.
        rows.removeAllViews();
        for (Subject subject : subjects) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.subject_hot_item, rows, false);
            row.setText(subject.getName());
            // The lambda captures this row's subject, so each row opens its own subject.
            row.setOnClickListener(v -> context.startActivity(new Intent(context, SubjectDetailActivity.class)
                    .putExtra(SubjectDetailActivity.EXTRA_SUBJECT_ID, subject.getId())));
            rows.addView(row);
        }
    }
}
