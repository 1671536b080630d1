package com.draleren.expressnews.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Image loading through Glide: into views with a placeholder, to a file, or to a bitmap. */
public class ImageLoader {

    public static void load(Context context, int placeholder, ImageView view, String url) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void load(Fragment fragment, int placeholder, ImageView view, String url) {
        Glide.with(fragment).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void load(Context context, ImageView view, String url, RequestOptions options) {
        RequestBuilder<?> request = Glide.with(context).load(url);
        if (options != null) {
            request = request.apply(options);
        }
        request.into(view);
    }

    /** Loads into view with options, telling listener when the load ends. */
    public static void load(Context context, ImageView view, String url, RequestOptions options, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).apply(options).listener(listener).into(view);
    }

    /**
     * Downloads an image into dir (blocking: call off the main thread) and returns the saved
     * file's path, or null when it fails.
     */
    public static String saveImage(Context context, String dir, String url) {
        try {
            File source = Glide.with(context).downloadOnly().load(url).submit().get();
            File folder = new File(dir);
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            File target = new File(folder, System.currentTimeMillis() + ".jpg");
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return target.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads an image as a bitmap of at most width x height (blocking: call off the main thread);
     * mode 1 crops to fill the size, others fit inside it. Null when it fails.
     */
    public static Bitmap decodeBitmap(Context context, int width, int height, int mode, String url) {
        try {
            RequestOptions options = mode == 1 ? new RequestOptions().centerCrop() : new RequestOptions().fitCenter();
            return Glide.with(context).asBitmap().load(url).apply(options).submit(width, height).get();
        } catch (Exception e) {
            return null;
        }
    }
}
