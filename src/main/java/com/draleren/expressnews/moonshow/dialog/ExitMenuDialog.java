/*
 * Shows the items' titles as a plain AlertDialog list. The index of the tapped row goes to
 * onItemSelected, which each subclass implements.
 */
package com.draleren.expressnews.moonshow.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.CalleTo.CalleTo.ProtocalProcess.Model.menu.MenuItem;

import java.util.ArrayList;

/** The menu shown when leaving an editor: one row per item; the subclass handles the picked row. */
public abstract class ExitMenuDialog {
    private final Activity activity;
    private final ArrayList<MenuItem> items;
    private AlertDialog dialog;

    public ExitMenuDialog(Activity activity, ArrayList<MenuItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public abstract void onItemSelected(int position);

    public void show(View anchor) {
        // Titles keep the items' order, so the dialog's which equals the item's index in items.
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitlename();
        }
        // The dialog is kept so dismiss can close it.
        dialog = new AlertDialog.Builder(activity).setItems(titles, (d, which) -> onItemSelected(which)).show();
    }

    public void dismiss() {
        // A dismiss before any show does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
