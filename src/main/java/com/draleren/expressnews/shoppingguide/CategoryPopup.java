/*
 * Builds a vertical list with one text row per category and wraps it in a PopupWindow that drops
 * down under an anchor. The row whose id, as a string, equals currentId is drawn in the accent
 * colour. A tap closes the popup and then reports the row's index and id to the listener, if one
 * has been set by then.
 */
package com.draleren.expressnews.shoppingguide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.guide.CategoryInfo;
import com.mb.library.ui.core.internal.OnTabSelectListener;

import java.util.ArrayList;

/** A drop-down of the guide categories, the current one marked; a tap selects that category's tab. */
public class CategoryPopup {

    /**
     * This field is set at the end of the constructor, and the row click handlers read it when a
     * row is tapped.
     */
    private PopupWindow popup;
    private OnTabSelectListener listener;

    public CategoryPopup(Activity activity, String currentId, final ArrayList<CategoryInfo> categories) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Converts 12 dp to pixels, so with a density of 2.0 each row gets 24 px of padding on
        // every side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < categories.size(); i++) {
            final int index = i;
            final CategoryInfo category = categories.get(i);
            TextView item = new TextView(activity);
            item.setText(category.getName());
            item.setPadding(padding, padding, padding, padding);
            // The numeric id is compared as a string, so a category with id 7 is marked only when
            // currentId is "7".
            item.setTextColor(String.valueOf(category.getId()).equals(currentId) ? Color.parseColor("#FF4565") : Color.DKGRAY);
            // The lambda reads popup when it is tapped, and popup is assigned before any tap can
            // happen. index and category are final copies for each pass of the loop, so every row
            // reports its own category.
            item.setOnClickListener(v -> {
                popup.dismiss();
                // The listener is looked up at tap time, so setListener can still be called after
                // the popup is built or shown.
                if (listener != null) {
                    listener.onTabSelected(index, String.valueOf(category.getId()), true);
                }
            });
            list.addView(item);
        }
        // The popup spans the full width and fits the height of its rows. It is focusable and has
        // a background set, so a touch outside it or the back key closes it.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
