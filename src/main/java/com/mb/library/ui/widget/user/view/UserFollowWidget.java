package com.mb.library.ui.widget.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.belvonor.android.R;

/**
 * Follow button of a user: "follow" for a user not followed yet; a user already followed shows
 * "following" only after the button was tapped on this card (clicked), else it is hidden. No user
 * hides it.
 */
public class UserFollowWidget extends FrameLayout {

    private final TextView textView;

    public UserFollowWidget(Context context) {
        this(context, null);
    }

    public UserFollowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(Author user, boolean clicked) {
        if (user == null || (user.getIsFollowed() && !clicked)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        textView.setText(user.getIsFollowed() ? R.string.moonshow_following : R.string.moonshow_follow);
        textView.setTextColor(getResources().getColor(user.getIsFollowed() ? R.color.moonshow_text_light : R.color.moonshow_accent));
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
