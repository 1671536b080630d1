package com.draleren.expressnews.secondhand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.ForumItem;
import com.belvonor.android.R;

/** A forum row of the community hub: icon, title and the forum's post counts. */
public class ForumEntryView {

    public final View rootView;
    public final String fid;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView countView;

    public ForumEntryView(Context context, String fid) {
        this.fid = fid;
        rootView = LayoutInflater.from(context).inflate(R.layout.forum_entry_item, null);
        iconView = (ImageView) rootView.findViewById(R.id.sh_forum_icon);
        titleView = (TextView) rootView.findViewById(R.id.sh_forum_title);
        countView = (TextView) rootView.findViewById(R.id.sh_forum_count);
    }

    public void setIconAndTitle(int icon, String title) {
        iconView.setImageResource(icon);
        titleView.setText(title);
    }

    /** Today's posts / all threads; a forum missing from the reply shows no counts. */
    public void bind(ForumItem forum) {
        countView.setText(forum == null ? "" : forum.todayPosts + "/" + forum.threads);
    }
}
