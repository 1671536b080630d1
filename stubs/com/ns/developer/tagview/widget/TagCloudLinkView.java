package com.ns.developer.tagview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ns.developer.tagview.entity.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for tagview's TagCloudLinkView, not served on Maven Central: the tag container. Its
 * tags (setTags) show as one text each after drawTags; a tap on one goes to the select listener.
 */
public class TagCloudLinkView extends RelativeLayout {
    /** A tapped tag and its position in the list given to setTags. */
    public interface OnTagSelectListener {
        void onTagSelected(TagCloudLinkView view, Tag tag, int position);
    }

    private final List<Tag> tags = new ArrayList<>();
    private final LinearLayout rows;
    private OnTagSelectListener selectListener;

    public TagCloudLinkView(Context context) {
        this(context, null);
    }

    public TagCloudLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTags(List<Tag> list) {
        tags.clear();
        tags.addAll(list);
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        selectListener = listener;
    }

    /** Shows the tags given to setTags. */
    public void drawTags() {
        rows.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView text = new TextView(getContext());
            text.setText(tags.get(i).getText());
            text.setPadding(12, 8, 12, 8);
            text.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onTagSelected(this, tags.get(position), position);
                }
            });
            rows.addView(text);
        }
    }
}
