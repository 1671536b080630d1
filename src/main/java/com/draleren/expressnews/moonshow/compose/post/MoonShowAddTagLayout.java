package com.draleren.expressnews.moonshow.compose.post;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

/** The tags row of a post or article: its tags ("#tag #tag"), or the hint to add some. */
public class MoonShowAddTagLayout extends LinearLayout {

    private final TextView tagsView;
    private final ArrayList<Tag> tags = new ArrayList<>();
    private Fragment fragment;
    private boolean editable = true;

    public MoonShowAddTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagsView = new TextView(context);
        addView(tagsView);
        show();
    }

    /** The page the tag picker reports back to. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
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
