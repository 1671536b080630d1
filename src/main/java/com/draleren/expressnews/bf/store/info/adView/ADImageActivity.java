/*
 * Shows a swipeable full-screen gallery of ad images passed in through the launching intent, and
 * saves the visible one to the device gallery. onCreate reads the image list and the starting
 * index. ImagePagerAdapter then builds one zoomable page per image and loads its bigImg behind a
 * spinner until the load ends. onPageSelected keeps currentPage and the "N of M" title in step
 * with the pager. The title's right button runs the save on a worker thread, which writes the
 * file, registers it with MediaStore and posts a toast back to the UI thread.
 */
package com.draleren.expressnews.bf.store.info.adView;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFAdImage;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.utils.ToastUtil;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.sample.HackyViewPager;

public class ADImageActivity extends SlideBackAppCompatActivity implements ViewPager.OnPageChangeListener {

    HackyViewPager viewPager;

    /**
     * Serialized list from the intent extra "cache"; it may be null, which the adapter counts as
     * zero pages and the title as a total of 1.
     */
    private ArrayList<BFAdImage> images;
    /**
     * Position to open on, from the "index" extra (default 0); both the first title and the
     * pager's initial item use it.
     */
    private int index;
    private int currentPage = 0;
    private RequestOptions requestOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belvonor_bf_ad_img_layout);

        images = (ArrayList<BFAdImage>) getIntent().getSerializableExtra("cache");
        index = getIntent().getIntExtra("index", 0);
        currentPage = index;

        // One drawable serves as placeholder while loading, on load error and when the URL is
        // null, so every page shows an image.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.deal_placeholder_big)
                .error(R.drawable.deal_placeholder_big)
                .fallback(R.drawable.deal_placeholder_big);

        init(0);
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    @Override
    public void onRightTitleClick(View v) {
        saveImage();
    }

    private void saveImage() {
        // A new single-thread executor is made per tap; calling shutdown right after execute still
        // lets the queued save run, and the thread ends when it finishes.
        ExecutorService singleThread = Executors.newSingleThreadExecutor();
        singleThread.execute(() -> saveCurrentImage());
        singleThread.shutdown();
    }

    private void saveCurrentImage() {
        // The target folder is the public Pictures directory plus a subfolder named by the
        // app_name string.
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
                + File.separator + getString(org.insta.R.string.app_name);
        // Saves the page held in currentPage: the opening index, then each page selected.
        String imgFilePath = ImageLoader.saveImage(this, savePath, images.get(currentPage).bigImg);
        // A null or empty path from ImageLoader and a failed gallery insert both count as failure;
        // the toasts go through runOnUiThread because this runs on the executor thread.
        if (!TextUtils.isEmpty(imgFilePath) && insertImageIntoGallery(imgFilePath)) {
            runOnUiThread(ADImageActivity::showSaveSuccess);
        } else {
            runOnUiThread(ADImageActivity::showSaveFailure);
        }
    }

    private static void showSaveSuccess() {
        ToastUtil.show("图片保存成功");
    }

    private static void showSaveFailure() {
        ToastUtil.show("图片保存失败");
    }

    /**
     * Registers the saved file with MediaStore, whose insertImage puts a copy of it in the
     * gallery. Returns false when insertImage yields no URI or MediaStore reports no data path
     * for the new entry.
     */
    private boolean insertImageIntoGallery(String imgFilePath) {
        // A missing file makes insertImage throw; the exception is logged, imageUri stays null and
        // the method returns false.
        String imageUri = null;
        try {
            imageUri = android.provider.MediaStore.Images.Media.insertImage(getContentResolver(), imgFilePath, "", "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (imageUri == null) {
            return false;
        }
        // Look up the file path of the inserted image
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Queries the returned content URI for its DATA column and reads the first row; a null
        // value there is reported as failure.
        Cursor cursor = managedQuery(Uri.parse(imageUri), filePathColumn, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String uriString = cursor.getString(column_index);
        return uriString != null;
    }

    @Override
    protected void initViews() {
        // The listener is attached after setCurrentItem, so the opening position is not passed
        // through onPageSelected; currentPage already holds it from onCreate.
        viewPager = (HackyViewPager) findViewById(R.id.viewpage);
        viewPager.setAdapter(new ImagePagerAdapter(images));
        viewPager.setCurrentItem(index);
        viewPager.setOnPageChangeListener(this);
        setSlideMode(false);
    }

    @Override
    protected void initTopTitleView() {
        topTitleView.setLeftImageRes(R.drawable.title_icon_back_pink);
        // The title counts from 1, e.g. index 2 in a list of 5 images shows "3 of 5".
        topTitleView.setCenterText((index + 1) + " of " + (images != null ?
                images.size() : 1));
        topTitleView.setBtnBg(R.drawable.title_btn_press_bg);
        // The save button label follows the app's language setting.
        if (LanguageSettings.isChinese(this)) {
            topTitleView.setBtnText("保存");
        } else {
            topTitleView.setBtnText("Save");
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        topTitleView.setCenterText((position + 1) + " of " + images.size());
        // Slide-back is turned on only while the first page is shown and off on every later page.
        setSlideBackEnabled(position == 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 图片浏览适配器
     *
     */
    public class ImagePagerAdapter extends PagerAdapter {

        /**
         * The same list the activity holds, so the page positions here match the indexes
         * currentPage uses when saving.
         */
        private ArrayList<BFAdImage> images;
        private LayoutInflater inflater;

        public ImagePagerAdapter(ArrayList<BFAdImage> images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching, so the page can be added to the container at index 0
            // below; each page shows its spinner until Glide reports a result.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(com.belvonor.base.R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            spinner.setVisibility(View.VISIBLE);

            // Both callbacks hide this page's spinner on the UI thread and return false, so Glide
            // still sets the loaded image or the error drawable on the PhotoView.
            ImageLoader.load(ADImageActivity.this, imageView, images.get(position).bigImg, requestOptions, new RequestListener<Drawable>() {
                private void hideLoadingOnFailure(ProgressBar spinner) {
                    spinner.setVisibility(View.GONE);
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                    runOnUiThread(() -> hideLoadingOnFailure(spinner));
                    return false;
                }

                private void hideLoadingOnSuccess(ProgressBar spinner) {
                    spinner.setVisibility(View.GONE);
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    runOnUiThread(() -> hideLoadingOnSuccess(spinner));
                    return false;
                }
            });

            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a page matches its key
            // by view equality.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null keeps no adapter state across recreation, and restoreState ignores
            // whatever it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

}
