package com.draleren.expressnews.rank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

/**
 * A chart page of RankFragment: the chart (RankListFragment) of one category path and time. A tap
 * on the screen's title refreshes the page shown.
 */
@SuppressLint("ValidFragment")
public class CategroyRankListFragment extends RankListFragment {

    public CategroyRankListFragment() {
    }

    public CategroyRankListFragment(Activity activity, String categoryPath, String time) {
        Bundle bundle = new Bundle();
        bundle.putString("mCategoryPath", categoryPath);
        bundle.putString("mName", categoryPath);
        bundle.putString("mTime", time);
        setArguments(bundle);
    }

    /** Back to the top of the chart, which loads its first page again. */
    public void refresh() {
        scrollToTop();
    }

    /** The page came into view: a chart that has not loaded yet (its load failed) asks again. */
    public void onSelected() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null
                && mRecyclerView.getAdapter().getItemCount() == 0) {
            page = 1;
            requestData(0);
        }
    }
}
