/*
 * Supplies four fixed entrance tiles for the explore page as a vlayout sub-adapter.
 * createEntranceItems builds the tiles, each a CheckableItem holding a drawable, a label and a
 * ready Intent in extra, and only returns the list; binding reads whatever is in mData. Binding
 * shows icon and label and forwards taps on the item layout to mOnItemClickListener together with
 * the whole item, so the Intent travels with the click. The third tile changes with the installed
 * package name and the nearby language setting.
 */
package com.draleren.expressnews.moonshow.main.explore;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;
import com.CalleTo.CalleTo.ProtocalProcess.Model.entrance.CheckableItem;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belvonor.android.R;
import com.mb.library.ui.adapter.BaseSubAdapter;
import com.mb.library.utils.app.AppUtils;
import com.draleren.expressnews.kol.activity.KolTopListActivity;
import com.draleren.expressnews.moonshow.main.MoonShowNearbyActivity;
import com.draleren.expressnews.moonshow.main.MoonShowTabActivity;
import com.draleren.expressnews.moonshow.tagdetail.BrandAffiliateTabActivity;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.shoppingguide.main.ShoppingGuidePagerActivity;

import java.util.ArrayList;

public class FourEntranceAdapter extends BaseSubAdapter<CheckableItem> {
    public FourEntranceAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses this one layout, so viewType is not checked; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.grid_item_explore_entrance_item, parent, false);
        EntranceViewHolder holder = new EntranceViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates EntranceViewHolder.
        EntranceViewHolder entranceViewHolder = (EntranceViewHolder)holder;
        final CheckableItem data = mData.get(position);
        entranceViewHolder.icon.setImageResource(data.resId);
        entranceViewHolder.tip.setText(data.text);
        // The position and item are captured when the row is bound, and the click hands over the
        // whole CheckableItem, including the Intent in its extra field.
        entranceViewHolder.itemLayout.setOnClickListener(v -> FourEntranceAdapter.this.handleItemClick(position, data, v));
    }

    private void handleItemClick(int position, CheckableItem data, View v) {
        // With no listener set, taps on a tile do nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClicked(position, data);
        }
    }

    /**
     * Returns a new list of four tiles in display order without storing it; every Intent is built
     * from mContext, so mContext must be non-null when this is called.
     */
    public ArrayList<CheckableItem> createEntranceItems() {
        ArrayList<CheckableItem> arrayList = new ArrayList<>();

        CheckableItem item_latest = new CheckableItem();
        item_latest.resId = R.drawable.icon_hot_art;
        item_latest.text = "最新原创";
        Intent intent = new Intent(mContext, MoonShowTabActivity.class);
        // The first two tiles open the same activity, and only the "type" extra, "new" or "hot",
        // tells them apart.
        intent.putExtra("type", "new");
        item_latest.extra = intent;
        arrayList.add(item_latest);

        CheckableItem item_hot = new CheckableItem();
        item_hot.resId = R.drawable.icon_24hot;
        item_hot.text = "24小时热门";
        Intent intent2 = new Intent(mContext, MoonShowTabActivity.class);
        intent2.putExtra("type", "hot");
        item_hot.extra = intent2;
        arrayList.add(item_hot);

        CheckableItem item_nearby = new CheckableItem();
        item_nearby.resId = R.drawable.svg_icon_nearby;
        item_nearby.text = "附近";
        // intent4 is assigned on every branch below, so the third tile always gets a destination.
        Intent intent4;
        String appName = AppUtils.getPackageName(mContext);
        // For this one package name the slot becomes the shopping guide tile, whatever the nearby
        // setting says.
        if ("uk.co.com.belvonor.android".equals(appName)) {
            item_nearby.resId = R.drawable.icon_hot_guide;
            item_nearby.text = "攻略频道";
            intent4 = new Intent(mContext, ShoppingGuidePagerActivity.class);
        } else {
            boolean nearbyEnabled = LanguageSettings.isNearbyEnabled(mContext);
            // result unused: only the nearby setting decides the entrance
            "com.belvonor.android".equals(AppUtils.getPackageName(mContext));
            // Otherwise the nearby setting decides: enabled keeps the nearby icon and label and
            // opens the nearby screen with null coordinates; disabled swaps in the KOL list icon,
            // label and activity.
            if (nearbyEnabled) {
                intent4 = MoonShowNearbyActivity.createIntent(mContext, (Coordinates) null);
            } else {
                item_nearby.resId = R.drawable.icon_kol_list;
                item_nearby.text = "Top达人榜";
                intent4 = new Intent(mContext, KolTopListActivity.class);
            }
        }
        item_nearby.extra = intent4;
        arrayList.add(item_nearby);

        CheckableItem item_banner = new CheckableItem();
        item_banner.resId = R.drawable.icon_hot_banner;
        item_banner.text = "品牌商家";
        // This tile's Intent carries no extras.
        item_banner.extra = new Intent(mContext, BrandAffiliateTabActivity.class);
        arrayList.add(item_banner);

        return arrayList;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    class EntranceViewHolder extends RecyclerView.ViewHolder{
        final View itemLayout;
        final ImageView icon;
        final TextView tip;

        /**
         * The three views are looked up once per holder, so binding does no findViewById calls.
         */
        EntranceViewHolder(View item) {
            super(item);
            itemLayout = item.findViewById(R.id.item_layout);
            icon = item.findViewById(R.id.item_icon);
            tip = item.findViewById(R.id.item_tip);
        }
    }

}
