/*
 * Fills each row of a message list from a MessageItem. getView lets ArrayAdapter inflate or reuse
 * the built-in two-line row, then overwrites both lines and wires a tap to the callback with the
 * row's position.
 */
package com.draleren.expressnews.notifications;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.message.MessageItem;
import com.mb.library.ui.core.internal.PhotoCountCallback;

import java.util.List;

/** Rows of the message list: who wrote and what, then when; a tap reports the row's index. */
public class NotificationsAdapter extends ArrayAdapter<MessageItem> {

    private final PhotoCountCallback callback;

    public NotificationsAdapter(Context context, int resource, List<MessageItem> messages, PhotoCountCallback callback) {
        // The two-line row and its text1 are fixed here. ArrayAdapter first writes the item's
        // toString into text1, and getView then replaces it.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, messages);
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        MessageItem item = getItem(position);
        // A message without a user shows only its content; with a user, the user's name and ": "
        // come before the content.
        String name = item.getUser() == null ? "" : item.getUser().getName() + ": ";
        ((TextView) view.findViewById(android.R.id.text1)).setText(name + item.getContent());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getTime());
        // Set on every call, so a recycled row reports its current position and not the one it was
        // first built for.
        view.setOnClickListener(v -> callback.onItemClick(position));
        return view;
    }
}
