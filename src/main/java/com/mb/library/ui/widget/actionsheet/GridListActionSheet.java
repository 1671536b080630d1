package com.mb.library.ui.widget.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;

/**
 * A sheet of actions at the bottom of the screen, one button each and Cancel; a tap dismisses it
 * and reports the action's index and label.
 */
public class GridListActionSheet {

    public interface OnActionSelectedListener {
        void onCancel(int whichButton);

        void onSubItemSelected(int whichButton, Object item, int subPosition);

        void onItemSelected(int whichButton, Object item);
    }

    private final Dialog dialog;

    public GridListActionSheet(Context context, OnActionSelectedListener listener, ArrayList<String> items) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final String item = items.get(i);
            Button button = new Button(context);
            button.setText(item);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onItemSelected(index, item);
            });
            layout.addView(button);
        }
        Button cancel = new Button(context);
        cancel.setText(LanguageSettings.isChinese(context) ? "取消" : "Cancel");
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel(items.size());
        });
        layout.addView(cancel);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /** Shows the sheet over the screen that holds the anchor view. */
    public void show(View anchor) {
        dialog.show();
    }
}
