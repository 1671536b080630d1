/*
 * Builds a titled section of posts for the explore page, with the title chosen by mode (1 for hot,
 * any other value for new) and refreshed for the language through onLanguage. setData makes a
 * fresh adapter on each call and hands it to the section's show.
 */
package com.draleren.expressnews.moonshow.main;

import android.app.Activity;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.draleren.expressnews.model.DealNavigator;

import java.util.List;

/** A strip of posts of an explore page: mode 1 the hot posts (likes), 0 the new ones (time). */
public class PostSection extends ExploreSection {

    private final Activity activity;
    private final int mode;

    public PostSection(Activity activity, int mode) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
        // Called here, after mode is assigned, so the first title matches the mode.
        onLanguage();
    }

    @Override
    protected void onLanguage() {
        if (mode == 1) {
            setTitle(chinese ? "热门晒货" : "Hot posts");
        } else {
            setTitle(chinese ? "最新晒货" : "New posts");
        }
    }

    public void setData(List<MoonShowInfo> posts) {
        PostsHotRVAdapter adapter = new PostsHotRVAdapter(activity, posts, mode);
        // Tapped positions index the same posts list the adapter was given and open that post with
        // "explore" as its source.
        adapter.setOnDmItemClickListener(position -> DealNavigator.openMoonShow(activity, posts.get(position), "explore"));
        // A null or empty list is passed to show as empty.
        show(adapter, posts == null || posts.isEmpty());
    }
}
