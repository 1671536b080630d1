/*
 * Fills a list of forum posts. It uses the same hot_thread_item layout and view ids as the
 * hot-thread rows, but its info line shows the post's author, time and reply count instead of the
 * forum name.
 */
package com.draleren.expressnews.secondhand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.NewsItem;
import com.belvonor.android.R;

import java.util.List;

/** Rows of forum posts: title, then author, time and replies. */
public class SecondHandListAdapter extends ArrayAdapter<NewsItem> {

    public SecondHandListAdapter(Context context, int resource, List<NewsItem> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This reuses the hot-thread row layout, so both of its ids must stay in that layout for
        // the lookups below to work.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.hot_thread_item, parent, false);
        // The info line below joins its parts with " · ", so author "bo", time "2h" and 3 replies
        // read "bo · 2h · 3".
        NewsItem item = getItem(position);
        ((TextView) view.findViewById(R.id.sh_thread_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.sh_thread_info)).setText(item.author + " · " + item.time + " · " + item.replies);
        return view;
    }
}
