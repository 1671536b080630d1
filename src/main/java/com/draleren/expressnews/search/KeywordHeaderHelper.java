/*
 * Inflates the search keyword header and keeps its history and hot sections, and their tag views,
 * in fields. setHistoryTags and setHotKeywords then fill those fields, so both need
 * createHeaderView to have run first. Each setter hides its section for a null or empty list and
 * otherwise replaces the tags. The clear button wipes the stored history for search type 2 and
 * hides the history section at once.
 */
package com.draleren.expressnews.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonor.android.R;

import java.util.List;

import me.next.tagview.BelvonorTagView;

/**
 * The keyword list's header on the post search page: the search history, with its clear button,
 * and the hot keywords, each shown as tags; a section without tags is hidden. A tap on a tag goes
 * to its section's listener with the tag's position.
 */
public class KeywordHeaderHelper {

    private final Activity activity;
    private View historySection;
    private View hotSection;
    private BelvonorTagView historyTags;
    private BelvonorTagView hotTags;

    public KeywordHeaderHelper(Activity activity) {
        this.activity = activity;
    }

    public View createHeaderView(ViewGroup parent, BelvonorTagView.OnTagClickListener historyListener,
                                 BelvonorTagView.OnTagClickListener hotListener) {
        View header = LayoutInflater.from(activity).inflate(R.layout.search_keyword_header, parent, false);
        historySection = header.findViewById(R.id.search_history_section);
        hotSection = header.findViewById(R.id.search_hot_section);
        // Both tag views are set up the same way; only the click listener differs.
        historyTags = tagView(header, R.id.search_history_tags, historyListener);
        hotTags = tagView(header, R.id.search_hot_tags, hotListener);
        header.findViewById(R.id.search_history_clear).setOnClickListener(v -> {
            // Type 2 is the history list that SearchMultiActivity saves post searches under, so
            // this clears what that screen records.
            SearchHistoryStore.clearHistory(activity, 2);
            // Passing null hides the section right away, without reading the store again.
            setHistoryTags(null);
        });
        return header;
    }

    private static BelvonorTagView tagView(View header, int id, BelvonorTagView.OnTagClickListener listener) {
        BelvonorTagView tags = header.findViewById(id);
        tags.setLines(-1);
        // Each tag is bound from its string with a text cast and given the shared tag background.
        tags.<String>setOnBindViewDataListener((view, text) -> {
            ((TextView) view).setText(text);
            view.setBackgroundResource(R.drawable.bg_common_tag_normal);
        });
        tags.setOnTagClickListener(listener);
        return tags;
    }

    public void setHistoryTags(List<String> history) {
        show(historySection, historyTags, history);
    }

    public void setHotKeywords(List<String> keywords) {
        show(hotSection, hotTags, keywords);
    }

    private static void show(View section, BelvonorTagView tags, List<String> list) {
        // A null list and an empty list are treated alike.
        boolean empty = list == null || list.isEmpty();
        section.setVisibility(empty ? View.GONE : View.VISIBLE);
        // An empty list never reaches setTags, so the old tags stay inside the hidden section
        // until a non-empty list replaces them.
        if (!empty) {
            tags.setTags(list);
        }
    }
}
