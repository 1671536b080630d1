package com.draleren.expressnews.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mb.library.log.AppLog;
import com.mb.library.utils.TaskExecutor;
import com.mb.library.utils.cache.CacheFiles;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A share card: a layout filled from a model (createView), whose pictures are loaded
 * (loadData) before it is captured as one image to share. Once the pictures are in, the blurred
 * background is prepared and the callback gets onImagesLoaded(card, ""); the screen captures the
 * card and hands the bitmap to setShareBitmap(bitmap, true), which saves it and calls
 * onImagesLoaded(card, file). Subclasses fill in the hooks; each hook is offered under the names
 * the cards use (getLayoutRes/getLayoutId, bindViews/bindContent/initViews,
 * buildImageList/buildImageTasks/getCaptureImages, prepareBlurBackground/applyBlurBackground).
 */
public abstract class ShareCardBase<T> {

    private static final String TAG = "ShareCard";

    public interface Callback {
        void onLoadFailed();

        /** fileName is "" once the pictures are in, then the saved image's path. */
        void onImagesLoaded(ShareCardBase shareCardBase, String fileName);
    }

    /** The same as Callback, under the name some cards take. */
    public interface Listener extends Callback {
    }

    protected final Context context;
    protected final Callback callback;
    protected View rootView;
    private Bitmap shareBitmap;
    private int pending;
    private boolean failed;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ShareCardBase(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Inflates the card's layout (into parent's params when given) and fills it from data (a card
     * that holds its own model, as a screen's inner card does, fills it from that when data is null).
     */
    public View createView(ViewGroup parent, T data) {
        rootView = LayoutInflater.from(context).inflate(getLayoutRes(data), parent, false);
        bindViews(data);
        return rootView;
    }

    /** Loads the card's pictures, then reports to the callback (see the class comment). */
    public void loadData(T data) {
        if (!isDataValid(data)) {
            callback.onLoadFailed();
            return;
        }
        List<ImageLoadTask> tasks = hasImage(data) ? buildImageList(data) : new ArrayList<ImageLoadTask>();
        pending = tasks.size();
        failed = false;
        if (pending == 0) {
            onAllImagesLoaded();
            return;
        }
        for (ImageLoadTask task : tasks) {
            task.load(context, loaded -> {
                failed |= !loaded;
                if (--pending == 0) {
                    if (failed) {
                        callback.onLoadFailed();
                    } else {
                        onAllImagesLoaded();
                    }
                }
            });
        }
    }

    private void onAllImagesLoaded() {
        prepareBlurBackground();
        callback.onImagesLoaded(this, "");
    }

    /** Keeps the captured card; with save, writes it to a file and reports that file. */
    public void setShareBitmap(Bitmap bitmap, boolean save) {
        shareBitmap = bitmap;
        if (!save || bitmap == null) {
            return;
        }
        TaskExecutor.getInstance().execute(() -> {
            String path = CacheFiles.createFilePath(CacheFiles.imageDir, "_share.jpg", false);
            try (OutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                mainHandler.post(() -> callback.onImagesLoaded(this, path));
            } catch (Exception e) {
                logError("failed to save share card: " + e);
                mainHandler.post(callback::onLoadFailed);
            }
        });
    }

    protected int getLayoutRes(T data) {
        return getLayoutId(data);
    }

    protected int getLayoutId(T data) {
        throw new IllegalStateException(getClass().getName() + " names no layout");
    }

    protected boolean isDataValid(T data) {
        return data != null;
    }

    /** Whether the card has pictures to wait for. */
    protected boolean hasImage(T data) {
        return true;
    }

    protected void bindViews(T data) {
        bindContent(data);
    }

    protected void bindContent(T data) {
        initViews(data);
    }

    protected void initViews(T data) {
    }

    protected List<ImageLoadTask> buildImageList(T data) {
        return buildImageTasks(data);
    }

    protected List<ImageLoadTask> buildImageTasks(T data) {
        return getCaptureImages(data);
    }

    protected List<ImageLoadTask> getCaptureImages(T data) {
        return new ArrayList<ImageLoadTask>();
    }

    protected void prepareBlurBackground() {
        applyBlurBackground();
    }

    protected void applyBlurBackground() {
    }

    /** The whole card as it is shown and saved. */
    public View getContentView() {
        return rootView;
    }

    public View getCardView() {
        return rootView;
    }

    /** The part of the card its cover image is taken from. */
    public View getShareView() {
        return getCardView();
    }

    public View getContentImage() {
        return getCaptureView();
    }

    public View getCaptureView() {
        return getShareView();
    }

    protected Bitmap captureBitmap(View view, Bitmap.Config config) {
        return captureView(view, config);
    }

    protected Bitmap createBitmapFromView(View view, Bitmap.Config config) {
        return captureView(view, config);
    }

    /** The view drawn into a bitmap at its laid-out size (laid out at screen width if it is not). */
    public static Bitmap captureView(View view, Bitmap.Config config) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            layout(view);
        }
        return draw(view, config);
    }

    /** The view laid out at its full height (again when relayout is set) and drawn into a bitmap. */
    public static Bitmap captureViewFully(View view, Bitmap.Config config, boolean relayout) {
        if (view == null) {
            return null;
        }
        if (relayout || view.getWidth() == 0 || view.getHeight() == 0) {
            layout(view);
        }
        return draw(view, config);
    }

    private static void layout(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static Bitmap draw(View view, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    protected void logError(String message) {
        log(message);
    }

    protected void log(String message) {
        AppLog.debug(TAG, message);
    }

    /** Frees the captured card. */
    public void release() {
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        shareBitmap = null;
    }
}
