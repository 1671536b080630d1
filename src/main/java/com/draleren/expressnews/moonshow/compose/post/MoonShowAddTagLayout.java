package com.draleren.expressnews.moonshow.compose.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;
import com.alibaba.fastjson.JSON;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.moonshow.compose.post.addtag.ActivityMoonShowAddTag;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags row of a post or article: its tags ("#tag #tag"), or the hint to add some. A tap opens
 * ActivityMoonShowAddTag with the tags; the list with the new tag comes back to the page
 * (setFragment) or the post editor (setActivity) (request 3, "tag_list").
 */
public class MoonShowAddTagLayout extends LinearLayout {

    private final TextView tagsView;
    private final ArrayList<Tag> tags = new ArrayList<>();
    private Fragment fragment;
    private Activity activity;
    private boolean editable = true;

    public MoonShowAddTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagsView = new TextView(context);
        addView(tagsView);
        setOnClickListener(v -> {
            if (!editable) {
                return;
            }
            Intent intent = new Intent(getContext(), ActivityMoonShowAddTag.class).putExtra("tag_list", JSON.toJSONString(tags));
            if (fragment != null) {
                fragment.startActivityForResult(intent, 3);
            } else if (activity != null) {
                activity.startActivityForResult(intent, 3);
            }
        });
        show();
    }

    /** The page the tag picker reports back to. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The post editor, which the tag picker reports back to. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTagList(List<Tag> tagList) {
        tags.clear();
        if (tagList != null) {
            tags.addAll(tagList);
        }
        show();
    }

    /** Shows the tags; editable rows offer to add more. */
    public void bindTags(List<Tag> tagList, boolean editable) {
        this.editable = editable;
        setTagList(tagList);
    }

    /** The post editor's name for bindTags. */
    public void setTags(List<Tag> tagList, boolean editable) {
        bindTags(tagList, editable);
    }

    public void addTag(Tag tag) {
        tags.add(tag);
        show();
    }

    public List<Tag> getTagList() {
        return new ArrayList<>(tags);
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (Tag tag : tags) {
            text.append(text.length() == 0 ? "#" : " #").append(tag.getTitle());
        }
        if (text.length() == 0 && editable) {
            text.append(LanguageSettings.isChinese(getContext()) ? "添加标签" : "Add tags");
        }
        tagsView.setText(text);
    }
}
