package com.draleren.expressnews.moonshow.main.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.image.ImageUrlBuilder;
import com.mb.library.ui.adapter.BaseSubAdapter;

import java.util.List;

/**
 * A grid section of the explore page: a title row (position 0, the whole width) above cells of a
 * keyword and a picture. A tap tells the item click listener the cell's position and its item
 * (the title for the title row).
 */
abstract class GroupCellAdapter<T> extends BaseSubAdapter<T> {

    private static final int TYPE_TITLE = 5;
    private static final int TYPE_CELL = 6;

    GroupCellAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    /** The title row's text and the item a tap on it gives. */
    protected abstract String getTitle();

    protected abstract Object getTitleItem();

    protected abstract String getKeyword(T item);

    protected abstract List<String> getImages(T item);

    @Override
    public int getItemCount() {
        return mData == null || mData.isEmpty() ? 0 : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : TYPE_CELL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TITLE ? R.layout.moonshow_group_title : R.layout.hottopic_item_v3_item;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        Object item;
        if (position == 0) {
            ((TextView) view.findViewById(R.id.group_title)).setText(getTitle());
            item = getTitleItem();
        } else {
            T cell = mData.get(position - 1);
            ((TextView) view.findViewById(R.id.text_item)).setText(getKeyword(cell));
            List<String> images = getImages(cell);
            String url = images == null || images.isEmpty() ? null : ImageUrlBuilder.buildUrl(images.get(0), 320, 1);
            ImageLoader.load(mContext, R.drawable.dealmoonshow_d, (ImageView) view.findViewById(R.id.image_item), url);
            item = cell;
        }
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(position, item);
            }
        });
    }
}
