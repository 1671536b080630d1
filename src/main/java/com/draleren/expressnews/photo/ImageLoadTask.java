/*
 * Pairs an image url with the view it goes into. load starts a Glide request and reports through
 * Done whether the picture arrived, so a share card can count its outstanding pictures.
 */
package com.draleren.expressnews.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** One picture a share card waits for: the url loaded into its view. */
public class ImageLoadTask {

    /** Told once the picture is in its view, or failed. */
    interface Done {
        void onDone(boolean loaded);
    }

    final String url;
    final ImageView imageView;

    public ImageLoadTask(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    void load(Context context, Done done) {
        // Both listener methods return false, so Glide still handles the drawable or the failure
        // for imageView itself; the listener only adds the report.
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed load still reports, so a caller counting pending loads still gets an
                // answer for this picture.
                done.onDone(false);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                done.onDone(true);
                return false;
            }
        }).into(imageView);
    }
}
