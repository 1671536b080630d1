/*
 * Builds a horizontal row of text items, one per store. A tap opens the store detail screen,
 * passing the Store under the extra "cache". setData rebuilds the row from scratch on each call,
 * so the holder keeps no list of its own.
 */
package com.draleren.expressnews.bf.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.Store;
import com.belvonor.android.R;
import com.draleren.expressnews.bf.store.info.BFStoreDetailActivity;

import java.util.ArrayList;

/** The featured stores of the hub in a row; a tap opens the store. */
public class HotAdHolder {

    private final Activity activity;
    private final LinearLayout view;

    public HotAdHolder(Activity activity) {
        this.activity = activity;
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.HORIZONTAL);
    }

    public View getView() {
        return view;
    }

    public void setData(ArrayList<Store> stores) {
        view.removeAllViews();
        // A null list leaves the row empty instead of failing.
        if (stores == null) {
            return;
        }
        for (Store store : stores) {
            // The item is inflated against the row to get its layout params, but with false so
            // that addView below does the attaching.
            TextView item = (TextView) activity.getLayoutInflater().inflate(R.layout.bf_hot_ad_item, view, false);
            item.setText(store.storeName);
            item.setOnClickListener(v -> activity.startActivity(
                    new Intent(activity, BFStoreDetailActivity.class).putExtra("cache", store)));
            view.addView(item);
        }
    }
}
