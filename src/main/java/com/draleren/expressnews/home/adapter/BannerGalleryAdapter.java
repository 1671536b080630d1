/*
 * Feeds a Gallery one full-size, center-cropped ImageView per banner, loaded from the banner's
 * image with a large placeholder shown while loading or on failure.
 */
package com.draleren.expressnews.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerInfo;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;

import java.util.ArrayList;

/** The pictures of a banner gallery, one page each. */
public class BannerGalleryAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<BannerInfo> banners;

    public BannerGalleryAdapter(Activity activity, ArrayList<BannerInfo> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object getItem(int position) {
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so every convertView must be an ImageView made here;
        // layout params and scale type are set again on each bind.
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(activity);
        image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The banner title becomes the content description read by screen readers.
        image.setContentDescription(banners.get(position).title);
        ImageLoader.load(activity, R.drawable.deal_placeholder_big, image, banners.get(position).image);
        return image;
    }
}
