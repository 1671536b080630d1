package com.draleren.expressnews.local.venue.recommendation.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishImage;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishListItem;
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
 * Shows one image tile per dish, with an optional name and like-count bar. setDishList does not
 * notify the adapter, so callers must refresh it themselves.
 */
public class AllDishMenuListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private RequestOptions requestOptions;
    private LayoutHelper layoutHelper = null;
    private ArrayList<DishListItem> dishList = new ArrayList<>();

    public AllDishMenuListAdapter(Context context, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.requestOptions = new RequestOptions().placeholder(R.drawable.deal_placeholder).error(R.drawable.deal_placeholder).priority(Priority.NORMAL).centerCrop();
    }

    /**
     * The passed list is kept by reference. A null list is allowed, and getItemCount then reports
     * 0.
     */
    public void setDishList(ArrayList<DishListItem> dishList) {
        this.dishList = dishList;
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    public int getItemCount() {
        ArrayList<DishListItem> arrayList = this.dishList;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    /**
     * The preview screen gets the list through a static field, not the intent. Only the start
     * position and a type tag travel in the intent, and the position indexes dishList.
     */
    private void openImagePreview(int position, View v) {
        Intent intent = new Intent(this.context, BelvonorImagePreviewAct.class);
        BelvonorImagePreviewAct.previewList = this.dishList;
        intent.putExtra("position", position);
        intent.putExtra("type", "dish.all");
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
        int likeNum;
        String dishName;
        String dishImgUrl;
        DishListItem dishModel = this.dishList.get(position);
        AllDishImageViewHolder dishViewHolder = (AllDishImageViewHolder) holder;
        // These defaults cover a dish with no dishInfo or no image bean. The name stays empty and
        // the like count stays 0.
        likeNum = 0;
        dishName = "";
        dishImgUrl = "";
        if (dishModel.dishInfo != null) {
            dishName = dishModel.dishInfo.getName();
            if (dishModel.dishInfo.getUseImageBean() != null) {
                DishImage useImageBean = dishModel.dishInfo.getUseImageBean();
                dishImgUrl = useImageBean.imageUrl;
                likeNum = useImageBean.likeNum;
            }
        }
        Glide.with(this.context).load(ImageUrlBuilder.buildUrl(dishImgUrl, 600, 600, 1)).apply(this.requestOptions).into(dishViewHolder.dishImage);
        // The bar shows when there is a name or at least 10 likes. For example, no name with 9
        // likes hides the bar. With a name, 9 likes hides only the count, 12 shows "12", and 15000
        // shows "9999+".
        if (!TextUtils.isEmpty(dishName) || likeNum >= 10) {
            dishViewHolder.infoLayout.setVisibility(View.VISIBLE);
            dishViewHolder.nameText.setText(dishName);
            if (likeNum < 10) {
                dishViewHolder.likeNumText.setVisibility(View.GONE);
            } else {
                dishViewHolder.likeNumText.setVisibility(View.VISIBLE);
                if (likeNum > 9999) {
                    dishViewHolder.likeNumText.setText("9999+");
                } else {
                    dishViewHolder.likeNumText.setText(String.valueOf(likeNum));
                }
            }
        } else {
            dishViewHolder.infoLayout.setVisibility(View.GONE);
        }
        // The listener is reset on every bind so a recycled holder opens the position it now
        // shows. The captured position goes stale if items move without a rebind.
        dishViewHolder.rootLayout.setOnClickListener(view -> openImagePreview(position, view));
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }
}
