/*
 * Shows the hot-tag groups as a vertical list inside an explore section, with each row holding its
 * own horizontal list of tags. setData wraps the groups in a GroupAdapter and passes it to the
 * section's show, together with whether there is anything to show. For each row, the adapter
 * inflates the same section layout and gives that row's list a HotTagV3RecycleAdapter over the
 * group's tags.
 */
package com.draleren.expressnews.moonshow.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.ShoppingGuideInfo;
import com.belvonor.android.R;

import java.util.List;

/** The tag groups of an explore page: each group's name above a strip of its hot tags. */
public class TagGroupSection extends ExploreSection {

    public TagGroupSection(Context context) {
        super(context);
        // The outer list runs top to bottom with one group per row, while each row's inner list is
        // horizontal (see onCreateViewHolder).
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Called from the constructor as well, so the title is set as soon as the section is
        // built.
        onLanguage();
    }

    @Override
    protected void onLanguage() {
        setTitle(chinese ? "热门标签" : "Hot tags");
    }

    public void setData(List<ShoppingGuideInfo> groups) {
        // A null or empty list still gets an adapter, which counts zero rows, and show is told the
        // section is empty.
        show(new GroupAdapter(groups), groups == null || groups.isEmpty());
    }

    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<ShoppingGuideInfo> groups;

        GroupAdapter(List<ShoppingGuideInfo> groups) {
            this.groups = groups;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row reuses the section layout: its title shows the group's name and its list
            // shows the group's tags. The "more" link is hidden in every group row.
            View view = LayoutInflater.from(context).inflate(R.layout.moonshow_explore_section, parent, false);
            RecyclerView list = view.findViewById(R.id.section_list);
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            view.findViewById(R.id.section_more).setVisibility(View.GONE);
            // ViewHolder is abstract, so an empty anonymous subclass is enough; the row's views
            // are found by id when it is bound.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A fresh tag adapter is set on each bind, so a recycled row drops the previous
            // group's tags.
            ShoppingGuideInfo group = groups.get(position);
            ((TextView) holder.itemView.findViewById(R.id.section_title)).setText(group.getName());
            ((RecyclerView) holder.itemView.findViewById(R.id.section_list))
                    .setAdapter(new HotTagV3RecycleAdapter(context, group.getTags()));
        }

        @Override
        public int getItemCount() {
            return groups == null ? 0 : groups.size();
        }
    }
}
