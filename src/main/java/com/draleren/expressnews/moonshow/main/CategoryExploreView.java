/*
 * Lays the entrance items that FourEntranceAdapter creates into a four-column grid. A tap starts
 * the item's Intent extra with the given context.
 */
package com.draleren.expressnews.moonshow.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.entrance.CheckableItem;
import com.draleren.expressnews.moonshow.main.explore.FourEntranceAdapter;

/** The entrances of an explore page (new, hot, nearby, brands) in a row, each opening its screen. */
public class CategoryExploreView {

    private final RecyclerView view;

    public CategoryExploreView(Context context) {
        view = new RecyclerView(context);
        // Four columns, so four entrances fill one row.
        view.setLayoutManager(new GridLayoutManager(context, 4));
        FourEntranceAdapter adapter = new FourEntranceAdapter(context, null);
        adapter.setItems(adapter.createEntranceItems());
        adapter.setOnItemClickListener((position, item) -> {
            Object extra = ((CheckableItem) item).extra;
            // Only an Intent extra starts a screen. Any other extra, or none, makes the tap do
            // nothing.
            if (extra instanceof Intent) {
                context.startActivity((Intent) extra);
            }
        });
        view.setAdapter(adapter);
    }

    public View getView() {
        return view;
    }
}
