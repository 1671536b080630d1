/*
 * Fills a list with hot threads, two text lines per row. The static show method fills those two
 * lines, and HotThreadItemView calls it too, so the rows here and the single rows on the hub look
 * the same.
 */
package com.draleren.expressnews.secondhand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.HotThread;
import com.belvonor.android.R;

import java.util.List;

/** Rows of hot threads: title, then forum, author and replies. */
public class HotThreadAdapter extends ArrayAdapter<HotThread> {

    public HotThreadAdapter(Context context, int resource, List<HotThread> threads) {
        super(context, resource, threads);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list passes back an earlier row as convertView, and this reuses it so that only new
        // rows inflate hot_thread_item.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.hot_thread_item, parent, false);
        show(getItem(position), (TextView) view.findViewById(R.id.sh_thread_title),
                (TextView) view.findViewById(R.id.sh_thread_info));
        return view;
    }

    /**
     * Writes a thread into any pair of title and info views, whether they belong to an adapter row
     * or to a hub row.
     */
    static void show(HotThread thread, TextView title, TextView info) {
        title.setText(thread.title);
        // The parts are joined with " · ", so forum "Market", author "ann" and 12 replies read
        // "Market · ann · 12".
        info.setText(thread.forumName + " · " + thread.author + " · " + thread.replies);
    }
}
