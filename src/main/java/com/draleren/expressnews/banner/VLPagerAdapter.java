package com.draleren.expressnews.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerViewModel;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.mb.library.ui.adapter.BaseSubAdapter;

import java.util.List;

/** The pages of a vlayout banner: one picture a banner; a tap gives the listener its position and banner. */
public class VLPagerAdapter extends PagerAdapter {

    private final Context context;
    private List<BannerViewModel> data;
    private BaseSubAdapter.OnItemClickListener listener;

    /** bannerAdapter: the section the pages show in; pool: the list's view pool (the pages make their own views). */
    public VLPagerAdapter(Context context, BannerAdapter bannerAdapter, RecyclerView.RecycledViewPool pool) {
        this.context = context;
    }

    /** The banners; the list shares it, so a change shows after the banner section is notified. */
    public void setData(List<BannerViewModel> data) {
        this.data = data;
    }

    public void setOnItemClickListener(BaseSubAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerViewModel banner = data.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(context, R.drawable.banner_placeholder, image, banner.image);
        image.setContentDescription(banner.title);
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(position, banner);
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
