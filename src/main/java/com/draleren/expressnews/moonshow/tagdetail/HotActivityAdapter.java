package com.draleren.expressnews.moonshow.tagdetail;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.topic.TopicItem;

import java.util.List;

/** Rows of hot activities: picture, name and what the activity asks for; a tap opens it. */
public class HotActivityAdapter extends HotTagAdapter {

    public HotActivityAdapter(Context context, int resource, List<TopicItem> items) {
        super(context, resource, items);
    }

    @Override
    protected String getTitle(TopicItem item) {
        return item.getTitle();
    }
}
