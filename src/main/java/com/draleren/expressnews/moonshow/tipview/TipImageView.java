/*
 * Draws a photo that fills the frame and lays one text label per tag over it. setMoonShowImage
 * replaces the labels and keeps tagViews and tags as parallel lists, where index i of one matches
 * index i of the other. onLayout then places each label at its tag's fractional position, scaled
 * by the view's current size. A tap on a label passes the label and its tag to the listener set at
 * the time of the tap.
 */
package com.draleren.expressnews.moonshow.tipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.ImageTag;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowImage;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.TipInfoModel;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's photo with its tags: each tag shows its brand name where it sits on the photo (x, y as
 * fractions of the view's size); a tap on a tag goes to the tag listener.
 */
public class TipImageView extends FrameLayout {

    /** A tapped tag: its view and what it names. */
    public interface TagViewListener {
        void onTagClick(View tagView, ImageTag tagInfo);
    }

    private final ImageView imageView;
    /**
     * Same length and order as tags; setMoonShowImage is the only place that changes them, and it
     * changes both together.
     */
    private final List<TextView> tagViews = new ArrayList<>();
    private final List<ImageTag> tags = new ArrayList<>();
    private TagViewListener tagViewListener;

    public TipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTagViewListener(TagViewListener listener) {
        tagViewListener = listener;
    }

    /** Shows the photo and one label a tag; null shows nothing. */
    public void setMoonShowImage(MoonShowImage image) {
        // Only the labels are removed; the image view stays as the first child.
        for (TextView view : tagViews) {
            removeView(view);
        }
        tagViews.clear();
        tags.clear();
        // On null the labels are gone, but the image view is left untouched.
        if (image == null) {
            return;
        }
        ImageLoader.load(getContext(), R.drawable.deal_placeholder, imageView, image.getUrl());
        // Each TipInfoModel is stored in the ImageTag list and passed on as an ImageTag, so it
        // must be one.
        for (TipInfoModel tag : image.getTips()) {
            TextView label = new TextView(getContext());
            label.setText(tag.getDisplayBrandName());
            // ARGB colours: black at alpha 0xAA behind white text.
            label.setBackgroundColor(0xAA000000);
            label.setTextColor(0xFFFFFFFF);
            label.setOnClickListener(v -> {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps.
                if (tagViewListener != null) {
                    tagViewListener.onTagClick(v, tag);
                }
            });
            // Added after the image view, so FrameLayout draws the labels over the photo.
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tagViews.add(label);
            tags.add(tag);
        }
        // Asks for a new layout pass so onLayout positions the labels just added.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first measures and places every child; the loop then moves each label to its
        // tag's spot, using the measured size.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < tagViews.size(); i++) {
            TextView label = tagViews.get(i);
            // Example: x 0.25 on a view 800 pixels wide gives a left edge of 200; the cast drops
            // any fraction.
            int x = (int) (tags.get(i).getX() * getWidth());
            int y = (int) (tags.get(i).getY() * getHeight());
            label.layout(x, y, x + label.getMeasuredWidth(), y + label.getMeasuredHeight());
        }
    }
}
