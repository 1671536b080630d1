/*
 * Fills the grid section's hooks from hot topics. The title row shows a GroupTitle's name, and a
 * tap on it hands that GroupTitle to the click listener; each cell shows a topic's keyword and its
 * first image.
 */
package com.draleren.expressnews.moonshow.main.explore;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.explore.GroupTitle;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.HotTopic;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/** The hot activities section of the explore page: its title, then one cell a topic. */
public class HotTopicSubAdapter extends GroupCellAdapter<HotTopic> {

    /**
     * May stay null, in which case the title row shows an empty string and a tap on it passes
     * null.
     */
    private GroupTitle title;

    public HotTopicSubAdapter(Context context, GridLayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setTitle(GroupTitle title) {
        // Only stored here; the title row shows it the next time that row is bound.
        this.title = title;
    }

    public void setHotTopics(ArrayList<HotTopic> topics) {
        // An empty list leaves the section with no rows at all, not even the title row.
        setItems(topics);
    }

    @Override
    protected String getTitle() {
        return title == null ? "" : title.getName();
    }

    @Override
    protected Object getTitleItem() {
        return title;
    }

    @Override
    protected String getKeyword(HotTopic item) {
        return item.getKeyword();
    }

    @Override
    protected List<String> getImages(HotTopic item) {
        return item.getImages();
    }
}
