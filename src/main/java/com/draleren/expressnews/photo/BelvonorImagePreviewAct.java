/*
 * Shows the images of a static list in a swipeable pager, opening at the Intent's "position"
 * extra. Each page is a zoomable PhotoView that the inner adapter creates from the shared items
 * list. Every page change rewrites the title bar with the dish name and the page count. The caller
 * must fill previewList before starting the screen; without it the pager is empty.
 */
package com.draleren.expressnews.photo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishListItem;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen pager over the dish or menu images its caller puts in previewList, opened at the
 * extra "position"; the title shows the image's dish name and "page/total".
 */
public class BelvonorImagePreviewAct extends SlideBackAppCompatActivity {

    /** The images to show, set by the caller just before it starts this screen. */
    public static ArrayList<DishListItem> previewList;

    private ArrayList<DishListItem> items;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belvonor_bf_ad_img_layout);
        // items refers to the same list as previewList, and a null list becomes an empty pager
        // rather than a crash.
        items = previewList == null ? new ArrayList<>() : previewList;
        viewPager = findViewById(R.id.viewpage);
        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        topTitleView.setLeftImageRes(R.drawable.title_icon_back_pink);
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position, false);
        // Reads back the pager's current item rather than the raw extra, so the title matches the
        // page actually shown. The change listener is not relied on for the opening page.
        showTitle(viewPager.getCurrentItem());
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    private void showTitle(int position) {
        // Guards the get below, which would throw on an empty list.
        if (items.isEmpty()) {
            return;
        }
        DishListItem item = items.get(position);
        String name = item.dishInfo == null || item.dishInfo.getName() == null ? "" : item.dishInfo.getName();
        // Example: dish "Soup" at index 2 of 5 gives "Soup 3/5". With no name, the leading space
        // is trimmed and the title is "3/5".
        topTitleView.setCenterText((name + " " + (position + 1) + "/" + items.size()).trim());
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(container.getContext());
            DishListItem item = items.get(position);
            // Without dish info or its image bean the page stays a blank PhotoView; otherwise the
            // url goes to ImageLoader with the deal_placeholder drawable.
            if (item.dishInfo != null && item.dishInfo.getUseImageBean() != null) {
                ImageLoader.load(BelvonorImagePreviewAct.this, R.drawable.deal_placeholder, imageView, item.dishInfo.getUseImageBean().imageUrl);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, as instantiateItem returns it, so
            // identity is the match.
            return view == object;
        }
    }
}
