/*
 * Shows an avatar in an ImageView that fills this frame, loading the picture through ImageLoader
 * with a default drawable. bindUser and setUser load into the view made by the constructor and use
 * the account_avatar default. setAuthor instead takes the first child if it is an ImageView, sets
 * the author's name as its content description, and uses the deal_placeholder drawable.
 */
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

    private final ImageView imageView;

    public AvatarWidget(Context context) {
        this(context, null);
    }

    public AvatarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the user's avatar (the default avatar while it loads or when there is none). */
    public void bindUser(Author user) {
        // A null user is allowed here: a null address is passed instead of calling getAvatar.
        ImageLoader.load(getContext(), R.drawable.account_avatar, imageView, user == null ? null : user.getAvatar());
    }

    public void setUser(Author user) {
        bindUser(user);
    }

    /** Shows the author's avatar picture. */
    public void setAuthor(Author author) {
        // The constructor adds its ImageView as child 0, so this finds it unless that child was
        // removed or replaced; only then is a new one added.
        ImageView image = getChildCount() > 0 && getChildAt(0) instanceof ImageView ? (ImageView) getChildAt(0) : null;
        if (image == null) {
            image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Unlike bindUser, a null author is not handled here.
        image.setContentDescription(author.getName());
        ImageLoader.load(getContext(), R.drawable.deal_placeholder, image, author.getAvatar());
    }
}
