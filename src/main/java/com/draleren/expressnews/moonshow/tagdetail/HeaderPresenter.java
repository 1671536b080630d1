/*
 * Inflates the profile header and fills it from an Author. createView must run before
 * bindUserInfo, because it looks up the views that binding writes into. setSelf and
 * setOnFollowChangedListener must also come before binding, since bindUserInfo reads both. For
 * another user's profile the follow widget is bound and given a FollowClickListener that starts
 * from the stored activity.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.belvonor.android.R;
import com.mb.library.ui.widget.user.follow.FollowClickListener;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.ui.widget.user.view.UserFollowWidget;

/**
 * The header of a user's profile: avatar, name, level and description, and a follow button for
 * another user's profile (not one's own).
 */
public class HeaderPresenter {

    private final Activity activity;
    private boolean self;
    private FollowClickListener.Callback followListener;
    private AvatarWidget avatar;
    private TextView nameText;
    private TextView levelText;
    private TextView descriptionText;
    private UserFollowWidget followWidget;

    /** context is the activity the header's taps start their screens from. */
    public HeaderPresenter(Activity activity, Activity context) {
        // A non-null context is used; otherwise the first argument is.
        this.activity = context != null ? context : activity;
    }

    /** Whether the profile is the logged-in user's own. */
    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setOnFollowChangedListener(FollowClickListener.Callback listener) {
        followListener = listener;
    }

    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.moonshow_profile_header, parent, false);
        avatar = view.findViewById(R.id.user_icon);
        nameText = view.findViewById(R.id.user_name);
        levelText = view.findViewById(R.id.user_level);
        descriptionText = view.findViewById(R.id.user_description);
        followWidget = view.findViewById(R.id.follow_widget);
        return view;
    }

    public void bindUserInfo(Author user) {
        avatar.bindUser(user);
        nameText.setText(user.getName());
        // Examples: a VIP user shows "VIP" whatever the level; otherwise level 3 shows "Lv.3" and
        // a null level shows "Lv.0".
        levelText.setText(user.getVip() ? "VIP" : "Lv." + (user.getLevel() == null ? "0" : user.getLevel()));
        descriptionText.setText(user.getDescription());
        // Read at bind time, so setSelf called after binding does not change this header.
        if (self) {
            followWidget.setVisibility(View.GONE);
        } else {
            followWidget.bind(user, true);
            // The listener's current value is handed over now, so a listener set after this call
            // never reaches this click handler.
            followWidget.setOnClickListener(new FollowClickListener(activity, user, followListener));
        }
    }
}
