/*
 * Fills the grid section's hooks from a tag group. The title row shows the group's name, and a tap
 * on it hands the ShoppingGuideInfo to the click listener; each cell shows a hot tag's keyword and
 * its first image.
 */
package com.draleren.expressnews.moonshow.main.explore;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.HotTag;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.ShoppingGuideInfo;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/** A tag group of the explore page: the group's name (a tap opens the group), then its hot tags. */
public class TagSubAdapter extends GroupCellAdapter<HotTag> {

    /**
     * Null until setGroupTag is called; the title then reads empty and a tap on it passes null.
     */
    private ShoppingGuideInfo groupTag;

    public TagSubAdapter(Context context, GridLayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setGroupTag(ShoppingGuideInfo groupTag) {
        this.groupTag = groupTag;
    }

    public void setTags(ArrayList<HotTag> tags) {
        // Only tags make rows: with no tags, the group's name is not shown either.
        setItems(tags);
    }

    @Override
    protected String getTitle() {
        return groupTag == null ? "" : groupTag.getName();
    }

    @Override
    protected Object getTitleItem() {
        return groupTag;
    }

    @Override
    protected String getKeyword(HotTag item) {
        return item.getKeyword();
    }

    @Override
    protected List<String> getImages(HotTag item) {
        return item.getImages();
    }
}
