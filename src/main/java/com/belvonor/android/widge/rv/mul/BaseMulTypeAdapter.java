/*
 * Adapter for lists where each item reports its own view type and binds itself. The item's view
 * type is used directly as the layout resource to inflate, and binding is forwarded to the item's
 * own convert method.
 */
package com.belvonor.android.widge.rv.mul;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.belvonor.android.widge.rv.CommonAdapter;
import com.belvonor.android.widge.rv.ViewHolder;

public class BaseMulTypeAdapter<T extends MultiTypeItem> extends CommonAdapter{
    @Override
    public void convert(ViewHolder holder, Object item) {
        convert(holder, (T) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // With null or empty data it falls back to the inherited type, which RecyclerView's
        // default returns as 0.
        if(data!= null && !data.isEmpty()){
            return ((MultiTypeItem)data.get(position)).getViewType();
        }else {
            return super.getItemViewType(position);
        }
    }
    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (this.parent == null) {
            this.parent = parent;
        }
        ViewHolder holder = ViewHolder.create(context, parent, viewType);
        return holder;
    }

    public void convert(ViewHolder holder, T item) {
        item.convert(holder);
    }


}
