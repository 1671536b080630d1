/*
 * Builds the history block in code and sends taps from two sources to one listener: chips through
 * the shared HistoryTagsAdapter, and the clear button directly. A header set before createView is
 * applied when the view is built, and one set afterwards is applied at once. Because the adapter
 * is shared, setData updates chips that are already on screen.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.addtip.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.search.CheckableItem;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.adapter.HistoryTagsAdapter;
import com.mb.library.ui.adapter.BaseSubAdapter;

import java.util.List;

/**
 * The history block of the tag search: a header (icon, title and a clear button) over the tags
 * picked before. A tapped tag goes to the listener with its position; the clear button with
 * position -1.
 */
public class TagHistoryView<T> {
    private final Activity activity;
    private final HistoryTagsAdapter adapter;
    private TextView headerText;
    private CheckableItem header;
    private BaseSubAdapter.OnItemClick2Listener listener;

    public TagHistoryView(Activity activity, HistoryTagsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        // This takes over the adapter's click listener. Setting another listener on the adapter
        // later would bypass this view's listener.
        adapter.setOnItemClickListener((position, data, view) -> onClick(position, data, view));
    }

    public View createView(RecyclerView parent) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout headerRow = new LinearLayout(activity);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);
        headerRow.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        headerText = new TextView(activity);
        headerText.setTextColor(0xff999999);
        headerText.setCompoundDrawablePadding((int) (6 * density));
        // Zero width with weight 1 lets the title fill the space left over, which pushes the clear
        // button to the right edge.
        headerRow.addView(headerText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView clear = new TextView(activity);
        clear.setText("清除");
        clear.setTextColor(0xff999999);
        // Chip positions start at 0, so a listener can tell this clear tap apart by its -1
        // position and null data.
        clear.setOnClickListener(v -> onClick(-1, null, v));
        headerRow.addView(clear);
        root.addView(headerRow, ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density));

        RecyclerView tags = new RecyclerView(activity);
        // The grid shows three chips per row.
        tags.setLayoutManager(new GridLayoutManager(activity, 3));
        tags.setAdapter(adapter);
        root.addView(tags, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Applies any header that was given before this view existed.
        showHeader();
        return root;
    }

    public void setData(List<T> data) {
        adapter.setData(data);
    }

    public void setHeader(CheckableItem header) {
        this.header = header;
        showHeader();
    }

    public void setOnItemClick2Listener(BaseSubAdapter.OnItemClick2Listener listener) {
        this.listener = listener;
    }

    private void showHeader() {
        // Either part may be missing: there is no text view before createView and no header before
        // setHeader. Both paths call this method, so whichever comes second fills in the text.
        if (headerText != null && header != null) {
            headerText.setText(header.text);
            headerText.setCompoundDrawablesWithIntrinsicBounds(header.resId, 0, 0, 0);
        }
    }

    private void onClick(int position, Object data, View view) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onItemClicked(position, data, view);
        }
    }
}
