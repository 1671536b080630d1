/*
 * Shows each RuleItem in the built-in two-line row: the keyword on top and, below, whichever of
 * the store and category names are present.
 */
package com.draleren.expressnews.push.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.push.RuleItem;

import java.util.List;

/** Rows of the push rule list: the keyword, then the rule's store and category. */
public class RuleAdapter extends ArrayAdapter<RuleItem> {

    public RuleAdapter(Context context, int resource, List<RuleItem> rules) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, rules);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        RuleItem rule = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(rule.keyword);
        StringBuilder detail = new StringBuilder();
        // Joins the non-empty names with " · ". Store "Mall" with category "Shoes" gives "Mall ·
        // Shoes", a rule with only a category shows "Shoes", and a rule with neither leaves the
        // second line blank.
        for (String part : new String[]{rule.store_name, rule.category_name}) {
            if (!TextUtils.isEmpty(part)) {
                detail.append(detail.length() > 0 ? " · " : "").append(part);
            }
        }
        ((TextView) view.findViewById(android.R.id.text2)).setText(detail);
        return view;
    }
}
