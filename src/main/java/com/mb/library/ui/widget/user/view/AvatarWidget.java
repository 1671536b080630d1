package com.mb.library.ui.widget.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;

/**
 * A user's avatar.
 */
public class AvatarWidget extends FrameLayout {
    public AvatarWidget(Context context) {
        super(context);
    }

    public AvatarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the author's avatar picture. */
    public void setAuthor(Author author) {
        ImageView image = getChildCount() > 0 && getChildAt(0) instanceof ImageView ? (ImageView) getChildAt(0) : null;
        if (image == null) {
            image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        image.setContentDescription(author.getName());
        ImageLoader.load(getContext(), R.drawable.deal_placeholder, image, author.getAvatar());
    }
}
