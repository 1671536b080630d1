/*
 * A section whose list is swapped to a three-column grid. It can be filled by setData or with any
 * adapter the caller gives.
 */
package com.draleren.expressnews.moonshow.main;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.HotTopic;

import java.util.List;

/** The hot activities (topics) of an explore page: three cells a row, each opening its scheme. */
public class HotTopicsSection extends ExploreSection {

    public HotTopicsSection(Context context) {
        super(context);
        onLanguage();
    }

    @Override
    protected void onLanguage() {
        setTitle(chinese ? "热门活动" : "Topics");
    }

    public void setData(List<HotTopic> topics) {
        // Replaces the base's horizontal list layout each time setData runs.
        setLayoutManager(new GridLayoutManager(context, 3));
        show(new HotTopicV3RecycleAdapter(context, topics), topics == null || topics.isEmpty());
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // A caller's adapter always shows the section, whatever its item count.
        show(adapter, false);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** The "all" link, which opens every topic. */
    public void setOnAllClickListener(View.OnClickListener listener) {
        // Setting the listener also makes the link visible.
        setOnMoreListener(listener);
    }
}
