/*
 * Builds a vertical list of TextViews, one per SPCategory, inside a focusable, full-width white
 * PopupWindow. The entry whose id equals currentId is coloured to mark it. A tap dismisses the
 * popup, then reports that entry's index and id to the listener. show drops the popup below an
 * anchor view.
 */
package com.draleren.expressnews.singleproduct;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.SPCategory;
import com.mb.library.ui.core.internal.CategorySelectListener;

import java.util.ArrayList;

/** A drop-down of the subcategories, the current one marked; a tap selects that category's page. */
public class CategorySelectPopup {

    private PopupWindow popup;
    private CategorySelectListener listener;

    public CategorySelectPopup(Activity activity, String currentId, ArrayList<SPCategory> categories) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // Converts 12dp to pixels; for example, a density of 3 gives 36px.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < categories.size(); i++) {
            final int index = i;
            final SPCategory category = categories.get(i);
            TextView item = new TextView(activity);
            item.setText(category.getName());
            item.setPadding(padding, padding, padding, padding);
            // The id is compared as text, so a null currentId or an unknown id leaves every entry
            // dark grey.
            item.setTextColor(String.valueOf(category.getId()).equals(currentId) ? Color.parseColor("#FF4560") : Color.DKGRAY);
            item.setOnClickListener(v -> {
                // popup is assigned after this loop, but it is only read on a tap, by which time
                // it is set.
                popup.dismiss();
                if (listener != null) {
                    listener.onCategorySelected(index, category.getId(), true);
                }
            });
            list.addView(item);
        }
        // Being focusable lets a touch outside the popup or the back key dismiss it.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnCategorySelectedListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
