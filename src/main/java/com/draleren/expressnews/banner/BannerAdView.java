/*
 * Shows a list of banner pictures in a horizontal AdGallery that fills this frame, one ImageView
 * per BannerAd, each as wide as the frame. The anonymous adapter reads the ads list on every count
 * and view request, and setAdList swaps that list's contents and then notifies the adapter.
 * Callers do not set listeners: the constructor hooks the hosting context into the gallery for
 * each of the three listener interfaces it implements.
 */
package com.draleren.expressnews.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.mb.library.ui.widget.AdGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of banner pictures in an AdGallery. The screen holding it hears its taps and selection
 * (AdapterView listeners) and its gallery events (AdGallery.GalleryListener) when it takes them.
 */
public class BannerAdView extends FrameLayout {

    private final AdGallery gallery;
    /**
     * This list belongs to the view. setAdList copies the caller's elements into it, so later
     * changes to the caller's list are not seen.
     */
    private final List<BannerAd> ads = new ArrayList<BannerAd>();

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gallery = new AdGallery(context, null);
        addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gallery.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public Object getItem(int position) {
                return ads.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                // The width is read from this frame at bind time, so a page bound before the first
                // layout pass gets width 0.
                view.setLayoutParams(new Gallery.LayoutParams(getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.load(getContext(), R.drawable.deal_placeholder_big, view, ads.get(position).image);
                return view;
            }
        });
        // A context that implements none of these interfaces leaves the gallery with no listeners.
        if (context instanceof AdapterView.OnItemClickListener) {
            gallery.setOnItemClickListener((AdapterView.OnItemClickListener) context);
        }
        if (context instanceof AdapterView.OnItemSelectedListener) {
            gallery.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
        }
        if (context instanceof AdGallery.GalleryListener) {
            gallery.listener = (AdGallery.GalleryListener) context;
        }
    }

    public void setAdList(List<BannerAd> list) {
        // Clearing first makes repeated calls replace the banners rather than append to them. The
        // list passed in must not be null, since addAll would throw.
        ads.clear();
        ads.addAll(list);
        ((BaseAdapter) gallery.getAdapter()).notifyDataSetChanged();
    }
}
