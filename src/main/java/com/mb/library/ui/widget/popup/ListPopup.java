package com.mb.library.ui.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A menu of text items at the bottom of the screen. A tap closes it and tells the listener the
 * item's index, its text and the position the menu was opened for.
 */
public class ListPopup {

    public interface OnPopItemClickListener {
        void onPopItemClick(int index, Object item, int position);

        void onItemSelected(int index, Object item);
    }

    private final PopupWindow popupWindow;

    public ListPopup(Context context, OnPopItemClickListener listener, ArrayList<String> items, int position) {
        ListView list = new ListView(context);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        list.setOnItemClickListener((parent, view, index, id) -> {
            popupWindow.dismiss();
            listener.onItemSelected(index, items.get(index));
            listener.onPopItemClick(index, items.get(index), position);
        });
    }

    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
