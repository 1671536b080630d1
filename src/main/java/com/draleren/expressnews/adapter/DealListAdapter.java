/*
 * Builds one row per deal from the list given at construction, reusing recycled rows and resetting
 * every view on each call. The Delete button shows only in edit mode. A tap on it starts a server
 * request for that deal, chosen by listType. Only a successful response removes the deal from the
 * shared list and refreshes the rows. When that removal empties the list, the listener's
 * showEmptyState is called with listType.
 */
package com.draleren.expressnews.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.favorite.FavoriteDealItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.favorite.FavoriteRequest;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;

import java.util.List;

/**
 * Rows of favourite (listType 0) or bought (1) deals: image, title, price. In edit mode each row
 * offers Delete, which drops the deal from its list on the server and on screen; an emptied list
 * asks the screen for its empty state.
 */
public class DealListAdapter extends BaseAdapter {

    public interface FavoriteAdapterListener {
        void showEmptyState(int type);
    }

    /**
     * 0 selects the favourites request; any other value selects the bought-records request. The
     * value is also passed back to showEmptyState.
     */
    private final int listType;
    private boolean editMode;
    private final Activity activity;
    /**
     * This is the caller's list itself, not a copy, so removals here are visible to the caller
     * too.
     */
    private final List<FavoriteDealItem> deals;
    private FavoriteAdapterListener listener;

    public DealListAdapter(int listType, boolean editMode, Activity activity, int resource, List<FavoriteDealItem> deals) {
        this.listType = listType;
        this.editMode = editMode;
        this.activity = activity;
        this.deals = deals;
    }

    public void setListener(FavoriteAdapterListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deals.size();
    }

    @Override
    public FavoriteDealItem getItem(int position) {
        return deals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id, so ids shift when a deal is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the old deal's content and button state. Every field and the click
        // listener are therefore set again below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.user_deal_item, parent, false);
        FavoriteDealItem deal = deals.get(position);
        // The title prefers the deal's local title when one exists and is non-empty, otherwise the
        // plain title.
        ImageLoader.load(activity, R.drawable.deal_placeholder, (ImageView) row.findViewById(R.id.deal_item_image), deal.imgUrl);
        ((TextView) row.findViewById(R.id.deal_item_title)).setText(deal.local != null && !TextUtils.isEmpty(deal.local.title)
                ? deal.local.title : deal.title);
        ((TextView) row.findViewById(R.id.deal_item_price)).setText(deal.price);
        Button delete = row.findViewById(R.id.deal_item_delete);
        delete.setText(LanguageSettings.isChinese(activity) ? "删除" : "Delete");
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The lambda captures this row's deal, so a recycled row always deletes the deal it
        // currently shows.
        delete.setOnClickListener(v -> remove(deal));
        return row;
    }

    private void remove(FavoriteDealItem deal) {
        ProtocolListener removed = new ProtocolListener() {
            @Override
            public void onResponse(Object response, Object extra) {
                // A response the server marks unsuccessful shows its tips and leaves the list
                // unchanged.
                if (!((BaseResponse) response).isSuccess()) {
                    ToastUtil.show(((BaseResponse) response).getTips());
                    return;
                }
                // Removing by object rather than by position stays correct even if rows were
                // reordered while the request ran.
                deals.remove(deal);
                notifyDataSetChanged();
                // The empty state is requested only when this removal empties the list and a
                // listener is set.
                if (deals.isEmpty() && listener != null) {
                    listener.showEmptyState(listType);
                }
            }

            @Override
            public void onProtocolFailed(Object error, Object extra) {
                ToastUtil.show(ErrorMessages.getMessage(error));
            }
        };
        // Both requests share the same callback, so success and failure are handled identically
        // for either list.
        if (listType == 0) {
            new FavoriteRequest(activity).removeFavoriteDeals(deal.dealId, removed, null);
        } else {
            new FavoriteRequest(activity).removeBuyRecords(deal.dealId, removed, null);
        }
    }
}
