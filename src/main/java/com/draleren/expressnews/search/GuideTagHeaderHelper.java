/*
 * Builds a header view and fills its tag container with one styled text view per tag.
 * inflateHeader must run first, because setTags writes into the container it finds. Each setTags
 * call removes the old tags before adding the new ones. A tap on a tag asks the activity, when it
 * implements SearchHostCallback, to search that tag's title.
 */
package com.draleren.expressnews.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TagInfo;
import com.belvonor.android.R;

import java.util.List;

/**
 * The post grid's header: the tags that match the searched keyword, one text each (none: the
 * header is empty). A tap on a tag searches it through the host screen.
 */
public class GuideTagHeaderHelper {

    private final Activity activity;
    private ViewGroup tagsView;

    public GuideTagHeaderHelper(Activity activity) {
        this.activity = activity;
    }

    public View inflateHeader(ViewGroup parent, int layoutId) {
        // Inflated without attaching, so the caller decides where the header goes.
        View header = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        tagsView = header.findViewById(R.id.search_guide_tags);
        return header;
    }

    public void setTags(List<TagInfo> tags) {
        // Clears the previous tags first, so repeated calls never pile up; tags must not be null.
        tagsView.removeAllViews();
        // All spacing comes from the dip4 dimension: the padding is two gaps across and one down,
        // and the margins are one gap across and two down.
        int gap = activity.getResources().getDimensionPixelSize(R.dimen.dip4);
        for (TagInfo tag : tags) {
            TextView text = new TextView(activity);
            text.setText(tag.getTitle());
            text.setBackgroundResource(R.drawable.bg_common_tag_normal);
            text.setPadding(2 * gap, gap, 2 * gap, gap);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, 2 * gap, gap, 2 * gap);
            text.setOnClickListener(v -> {
                // A host that does not implement the callback ignores the tap.
                if (activity instanceof SearchHostCallback) {
                    ((SearchHostCallback) activity).setSearchKeyword(tag.getTitle(), false);
                }
            });
            tagsView.addView(text, lp);
        }
    }
}
