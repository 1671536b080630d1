/*
 * Builds a white popup with two text rows, latest at index 0 and hottest at index 1, whose labels
 * are chosen once from the app's language setting. Tapping a row closes the popup, colours that
 * row as selected and passes its index to the listener. setSelectedType lets callers set the
 * colour without a tap.
 */
package com.mb.library.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.OnDmItemClickListener;

/** The sort choice of a list: latest (0) or hottest (1), the selected one marked. */
public class SortPopupWindow {

    /**
     * Assigned after the row click handlers are created; the handlers only read it on a later tap,
     * when it is set.
     */
    private PopupWindow popup;
    /**
     * A row's index is the sort type it reports.
     */
    private final TextView[] items = new TextView[2];
    private OnDmItemClickListener listener;

    public SortPopupWindow(Activity activity) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        boolean chinese = LanguageSettings.isChinese(activity);
        String[] names = chinese ? new String[]{"最新排序", "热门排序"} : new String[]{"Latest", "Hottest"};
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            final int type = i;
            items[i] = new TextView(activity);
            items[i].setText(names[i]);
            items[i].setPadding(padding * 2, padding, padding * 2, padding);
            // The popup is dismissed, the row highlighted and the listener told, in that order;
            // the listener is optional.
            items[i].setOnClickListener(v -> {
                popup.dismiss();
                setSelectedType(type);
                if (listener != null) {
                    listener.onDmItemClick(type);
                }
            });
            list.addView(items[i]);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Starts with latest marked until a caller changes it.
        setSelectedType(0);
    }

    public void setOnDmItemListener(OnDmItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedType(int type) {
        for (int i = 0; i < items.length; i++) {
            // A type other than 0 or 1 leaves both rows grey.
            items[i].setTextColor(i == type ? Color.parseColor("#FF4565") : Color.DKGRAY);
        }
    }

    public void show(View parent) {
        // Placed at the top right of the parent's window, with no offset.
        popup.showAtLocation(parent, Gravity.TOP | Gravity.RIGHT, 0, 0);
    }
}
