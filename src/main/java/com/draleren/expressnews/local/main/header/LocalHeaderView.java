/*
 * Lays out entries as horizontal LinearLayout rows inside a vertical grid, rebuilt from scratch on
 * each setData call. The LocalCategory overload maps each entrance to a BannerItem (id, name,
 * icon, link) and passes the list to the BannerItem overload, which does all the building. Call
 * setType before setData, because the column count is read only while the grid is built.
 */
package com.draleren.expressnews.local.main.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.LocalCategory;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerItem;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.model.DealNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry grid of a list header: an icon and a title per entry, in rows of four (type 1, the
 * home list) or five; a tap opens the entry's link. It takes no height while it has no entries.
 */
public class LocalHeaderView {

    private final Context context;
    private final LinearLayout view;
    private final LinearLayout grid;
    private int type;

    public LocalHeaderView(Context context) {
        this.context = context;
        view = new LinearLayout(context);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        // This color is opaque white.
        grid.setBackgroundColor(0xFFFFFFFF);
        grid.setVisibility(View.GONE);
        view.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setType(int type) {
        this.type = type;
    }

    public View getView() {
        return view;
    }

    public void setData(List<BannerItem> items) {
        // Old cells are removed first so that repeated calls do not stack grids.
        grid.removeAllViews();
        // Both null and empty hide the grid; an empty list then simply builds nothing.
        grid.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        if (items == null) {
            return;
        }
        // Only type 1 gives four columns; 0 (the default) and every other value give five.
        int columns = type == 1 ? 4 : 5;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts at each multiple of columns. With 7 items and 4 columns, rows start
            // at 0 and 4, so the second row holds 3 cells.
            if (i % columns == 0) {
                row = new LinearLayout(context);
                // The weight sum stays at columns even for a short last row, so each of its cells
                // keeps the width of a full-row cell and the remaining space stays empty.
                row.setWeightSum(columns);
                grid.addView(row);
            }
            final BannerItem item = items.get(i);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, (int) (10 * density), 0, (int) (6 * density));
            ImageView icon = new ImageView(context);
            ImageLoader.load(context, R.drawable.header_icon_placeholder, icon, item.image);
            // The icon is a 40 dp square, which is 120 by 120 pixels at density 3.0.
            cell.addView(icon, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
            TextView title = new TextView(context);
            title.setText(item.title);
            title.setTextSize(12);
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
            cell.setOnClickListener(v -> DealNavigator.openScheme(context, item.scheme));
            // Width 0 with weight 1 gives every cell an equal share of the row.
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** A city's local entrances (the local home's header); null or none hides the grid. */
    public void setData(String cityUrl, List<LocalCategory> entrances) {
        // Null entrances leave items null, which the other overload treats as hiding the grid.
        List<BannerItem> items = null;
        if (entrances != null) {
            items = new ArrayList<>();
            for (LocalCategory entrance : entrances) {
                BannerItem item = new BannerItem();
                item.id = entrance.getId();
                item.title = entrance.getName();
                item.image = entrance.getIcon();
                item.scheme = entrance.getScheme();
                items.add(item);
            }
        }
        setData(items);
    }
}
