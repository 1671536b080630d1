/*
 * Adds to the base recycler adapter a title-only row per article, an optional footer, and click
 * forwarding in AdapterView form. The footer is one extra position after the last article.
 * getItemCount, getItemViewType and both holder methods check hasFooter, so they agree about it.
 * The footer text reflects the base class's hasMore flag when it is bound.
 */
package com.draleren.expressnews.user.usercreate;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.belvonor.android.R;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * The user's articles, one row each (title); a tap or long press reports the row like an
 * AdapterView. With the footer enabled the list ends in a row saying whether more may come.
 */
public class MyArticlesListAdapter extends BaseRecyclerAdapter<MoonShowInfo> {

    private static final int TYPE_FOOTER = 2;

    private AdapterView.OnItemLongClickListener longClickListener;
    private boolean footerEnabled;

    public MyArticlesListAdapter(Activity activity, ArrayList<MoonShowInfo> articles) {
        super(activity, articles);
    }

    public void setData(ArrayList<MoonShowInfo> articles) {
        // Points all three base-class list fields at the same list, so whichever one the base code
        // reads sees the new articles.
        dataList = mDataList = items = articles;
    }

    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
    }

    public void setOnLongClickListener(AdapterView.OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    private boolean hasFooter() {
        // No footer on an empty or missing list, so an empty list shows no rows at all.
        return footerEnabled && dataList != null && !dataList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 articles and the footer on, the count is 4 and position 3 is the footer, while
        // positions 0 to 2 go to the base class.
        return hasFooter() && position == getItemCount() - 1 ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setPadding(0, 24, 0, 24);
            footer.setGravity(android.view.Gravity.CENTER);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            boolean chinese = LanguageSettings.isChinese(context);
            ((TextView) holder.itemView).setText(hasMore ? (chinese ? "加载更多..." : "Loading more...")
                    : (chinese ? "没有更多了" : "No more articles"));
            // The footer position has no article behind it, so it must not reach the item binding
            // below.
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.user_list_item;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoonShowInfo article = dataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.user_item_title)).setText(article.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The parent is null, and the position serves as both the position and the id.
                onItemClickListener.onItemClick(null, v, position, position);
            }
        });
        // Consumes the long press only when a listener exists and returns true.
        holder.itemView.setOnLongClickListener(v -> longClickListener != null
                && longClickListener.onItemLongClick(null, v, position, position));
    }
}
