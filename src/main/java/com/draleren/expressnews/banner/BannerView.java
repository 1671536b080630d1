/*
 * Builds a banner strip from the banner_view layout: a ViewPager of image pages plus a title line
 * that follows the selected page. setData copies the banners into the list the inner PagerAdapter
 * reads, hides the content when that list is empty, takes the pager height from the first banner,
 * and then refreshes the pages and the title. A tap on a page records a click event carrying the
 * track page and category id, then opens the banner's scheme. setTrackPage and setCategoryId
 * therefore need to run before taps.
 */
package com.draleren.expressnews.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerViewModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.model.DealNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner strip at the top of a list: swipeable banner images with the current one's title; a
 * tap reports the click (on the track page, for the category) and opens the banner's link. It
 * takes no height while it has no banners.
 */
public class BannerView {

    private final Context context;
    private final View view;
    private final View content;
    private final ViewPager pager;
    private final TextView titleView;
    private final List<BannerViewModel> banners = new ArrayList<>();
    /**
     * Both fields stay empty until their setters run, and both are sent with each click event.
     */
    private String trackPage = "";
    private String categoryId = "";

    public BannerView(Context context) {
        this.context = context;
        // The layout is inflated with no parent, so its root's layout attributes are dropped until
        // the caller adds getView() to a container.
        view = LayoutInflater.from(context).inflate(R.layout.banner_view, null);
        content = view.findViewById(R.id.banner_content);
        pager = (ViewPager) view.findViewById(R.id.banner_pager);
        titleView = (TextView) view.findViewById(R.id.banner_title);
        pager.setAdapter(new BannerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setTrackPage(String trackPage) {
        this.trackPage = trackPage;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setData(List<BannerViewModel> data) {
        banners.clear();
        if (data != null) {
            banners.addAll(data);
        }
        content.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        // Only a positive height on the first banner resizes the pager. Otherwise the layout's
        // height stays, and the heights of later banners are never used.
        if (!banners.isEmpty() && banners.get(0).imageHeight > 0) {
            pager.getLayoutParams().height = banners.get(0).imageHeight;
            pager.requestLayout();
        }
        pager.getAdapter().notifyDataSetChanged();
        // showTitle checks the index, so a current item past the new list's end shows an empty
        // title.
        showTitle(pager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        // Ignores positions at or past the banner count; for example, 5 with 3 banners leaves the
        // page unchanged.
        if (position < banners.size()) {
            pager.setCurrentItem(position);
        }
    }

    private void showTitle(int position) {
        titleView.setText(position < banners.size() ? banners.get(position).title : "");
    }

    private void onBannerClick(BannerViewModel banner) {
        new ActionTracker(context).trackEvent(ActionTracker.EVENT_CLICK, banner.id, "banner", trackPage, categoryId, null, null);
        DealNavigator.openScheme(context, banner.scheme);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and rebuild every live page,
            // so new data replaces the old images.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final BannerViewModel banner = banners.get(position);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(context, R.drawable.banner_placeholder, image, banner.image);
            // The banner is captured when the page is built. Pages are rebuilt on each data
            // change, so a tap reports the banner being shown.
            image.setOnClickListener(v -> onBannerClick(banner));
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
