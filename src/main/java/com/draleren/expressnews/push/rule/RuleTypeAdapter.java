/*
 * A single-choice list adapter over category items. It replaces each row's text with the
 * category's Chinese or English name, following the app's language setting. It checks the row
 * whose id equals the id given to setSelectedId.
 */
package com.draleren.expressnews.push.rule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryItem;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.List;

/** Rows of the category picker: the name in the app's language, the current choice checked. */
class RuleTypeAdapter extends ArrayAdapter<CategoryItem> {

    private String selectedId;

    RuleTypeAdapter(Context context, int resource, List<CategoryItem> categories) {
        // Rows come from the platform single-choice layout, whose root is a CheckedTextView;
        // getView relies on that for its cast.
        super(context, android.R.layout.simple_list_item_single_choice, categories);
    }

    void setSelectedId(String id) {
        selectedId = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        CategoryItem item = getItem(position);
        row.setText(LanguageSettings.isChinese(getContext()) ? item.getCn() : item.getEn());
        // An item with a null id is never checked, and a null selectedId checks no row. The state
        // is set on every bind, so recycled rows do not keep an old check.
        row.setChecked(item.getId() != null && item.getId().equals(selectedId));
        return row;
    }
}
