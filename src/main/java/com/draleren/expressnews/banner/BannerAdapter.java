/*
 * Supplies the vlayout section that holds the banner pager: it reports count rows while shown and
 * none after hideBanner, and each row is a ViewPager sized from the given layout params. Page
 * content comes from a VLPagerAdapter set separately. Binding attaches that adapter on first use
 * and afterwards only asks it to refresh. Changing shown or the pager adapter does not notify the
 * list, so the caller must trigger a refresh for the change to appear.
 */
package com.draleren.expressnews.banner;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.mb.library.ui.adapter.BaseSubAdapter;

/**
 * The banner section of a vlayout list: one row (of the given size) holding a pager of the
 * banners; shown until hideBanner (no row), and again after showBanner.
 */
public class BannerAdapter extends BaseSubAdapter<Object> {

    private static final int TYPE_BANNER = 1;

    private final int count;
    private final VirtualLayoutManager.LayoutParams layoutParams;
    private VLPagerAdapter pagerAdapter;
    private boolean shown = true;

    public BannerAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        super(context, layoutHelper);
        this.count = count;
        this.layoutParams = layoutParams;
    }

    public void setPagerAdapter(VLPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    public void showBanner() {
        shown = true;
    }

    public void hideBanner() {
        shown = false;
    }

    @Override
    public int getItemCount() {
        // Returns count as given while shown, and 0 after hideBanner until showBanner is called
        // again.
        return shown ? count : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_BANNER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewPager pager = new ViewPager(mContext);
        // Each holder gets a copy of the stored params rather than sharing one instance.
        pager.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        return new RecyclerView.ViewHolder(pager) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewPager pager = (ViewPager) holder.itemView;
        // This is an identity check. A new pager, or one bound before setPagerAdapter swapped in
        // another adapter, gets the current adapter. An already attached one is only notified, and
        // with a null adapter nothing happens.
        if (pager.getAdapter() != pagerAdapter) {
            pager.setAdapter(pagerAdapter);
        } else if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
