package com.draleren.expressnews.local.venue.recommendation.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishListItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.MenuInfo;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageUrlBuilder;
import com.draleren.expressnews.photo.BelvonorImagePreviewAct;

import java.util.ArrayList;

/**
 * Shows menu images using the same item layout and holder as AllDishMenuListAdapter. Like counts
 * are never shown. Setters do not notify the adapter.
 */
public class MenuListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private String businessId;
    private Context context;
    private RequestOptions requestOptions;
    private LayoutHelper layoutHelper = null;
    private ArrayList<MenuInfo> menuList = new ArrayList<>();

    public MenuListAdapter(Context context, LayoutHelper layoutHelper) {
        // businessId starts empty until setBusinessId is called. It is copied into every preview
        // entry when a tile is tapped.
        this.businessId = "";
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.requestOptions = new RequestOptions().placeholder(R.drawable.deal_placeholder).error(R.drawable.deal_placeholder).priority(Priority.NORMAL).centerCrop();
    }

    public void setMenuList(ArrayList<MenuInfo> menuList) {
        this.menuList = menuList;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    public int getItemCount() {
        ArrayList<MenuInfo> arrayList = this.menuList;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    private void openImagePreview(int position, View v) {
        Intent intent = new Intent(this.context, BelvonorImagePreviewAct.class);
        // Each tap builds a fresh preview list from menuList. It keeps one entry per image in the
        // same order, so the tapped position lines up.
        BelvonorImagePreviewAct.previewList = buildDishList(this.menuList);
        intent.putExtra("position", position);
        intent.putExtra("type", "dish.menu.list");
        this.context.startActivity(intent);
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(getItemLayoutId(), parent, false);
        return new AllDishImageViewHolder(view);
    }

    private int getItemLayoutId() {
        return R.layout.view_dish_nemu_image_item;
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuInfo menuModel = this.menuList.get(position);
        AllDishImageViewHolder dishViewHolder = (AllDishImageViewHolder) holder;
        // Hidden on every bind because this adapter has no like data. A recycled holder must not
        // keep a count from elsewhere.
        dishViewHolder.likeNumText.setVisibility(View.GONE);
        Glide.with(this.context).load(ImageUrlBuilder.buildUrl(menuModel.imageUrl, 600, 600, 1)).apply(this.requestOptions).into(dishViewHolder.dishImage);
        // An image without a name shows no info bar at all.
        if (TextUtils.isEmpty(menuModel.name)) {
            dishViewHolder.infoLayout.setVisibility(View.GONE);
        } else {
            dishViewHolder.infoLayout.setVisibility(View.VISIBLE);
            dishViewHolder.nameText.setText(menuModel.name);
        }
        dishViewHolder.rootLayout.setOnClickListener(view -> openImagePreview(position, view));
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    // Wraps the menu images as dishes so the image preview screen can show them
    private ArrayList<DishListItem> buildDishList(ArrayList<MenuInfo> menuImageList) {
        // A null or empty list yields null rather than an empty list, and that null becomes the
        // preview's list.
        if (menuImageList == null || menuImageList.size() == 0) {
            return null;
        }
        ArrayList<DishListItem> list = new ArrayList<>();
        for (int i = 0; i < menuImageList.size(); i++) {
            DishListItem businessDish = new DishListItem();
            DishInfo dishInfo = new DishInfo();
            dishInfo.setName(menuImageList.get(i).name);
            com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishImage dishPictureItem = new com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishImage();
            dishPictureItem.id = menuImageList.get(i).id;
            dishPictureItem.imageUrl = menuImageList.get(i).imageUrl;
            // Menu images carry no likes and are not commended. Their create time is copied across
            // so the preview can still show it.
            dishPictureItem.isCommend = false;
            dishPictureItem.likeNum = 0;
            dishPictureItem.setCreateTime(menuImageList.get(i).getCreateTime());
            dishInfo.setUseImageBean(dishPictureItem);
            businessDish.dishInfo = dishInfo;
            businessDish.businessId = this.businessId;
            // Every wrapped entry gets the fixed type 1, unlike the dishes from
            // AllDishMenuListAdapter.
            businessDish.type = 1;
            list.add(businessDish);
        }
        return list;
    }
}
