package com.draleren.expressnews.moonshow.compose.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TipInfo;
import com.alibaba.fastjson.JSON;
import com.draleren.expressnews.moonshow.compose.post.addtag.ActivityMoonShowAddTag;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's tags, one "#title" row each (a tap takes the tag off), under an "add a tag" row that
 * opens ActivityMoonShowAddTag; its result (request 3, "tag_list") comes back to the activity.
 */
public class MoonShowAddTagLayout extends LinearLayout {
    private final List<TipInfo> tags = new ArrayList<>();
    private final TextView addView;
    private Activity activity;

    public MoonShowAddTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView = new TextView(context);
        addView.setText("+ 添加标签 / Add tag");
        addView.setPadding(0, 16, 0, 16);
        addView.setOnClickListener(v -> activity.startActivityForResult(new Intent(activity, ActivityMoonShowAddTag.class)
                .putExtra("tag_list", JSON.toJSONString(tags)), 3));
        addView(addView);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTagList(List<TipInfo> list) {
        setTags(list, true);
    }

    /** Shows the tags, in place of the ones shown (replace) or after them. */
    public void setTags(List<TipInfo> list, boolean replace) {
        if (replace) {
            tags.clear();
        }
        if (list != null) {
            tags.addAll(list);
        }
        showTags();
    }

    public void addTag(TipInfo tag) {
        tags.add(tag);
        showTags();
    }

    public List<TipInfo> getTagList() {
        return new ArrayList<>(tags);
    }

    private void showTags() {
        removeAllViews();
        for (TipInfo tag : tags) {
            TextView row = new TextView(getContext());
            row.setText("#" + tag.getTitle());
            row.setPadding(0, 8, 0, 8);
            row.setOnClickListener(v -> {
                tags.remove(tag);
                showTags();
            });
            addView(row);
        }
        addView(addView);
    }
}
