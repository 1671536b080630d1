/*
 * Lays out one equal-width cell per given author in a horizontal row, each stacking avatar, name
 * and follow button. A cell tap opens that author's profile, and the follow button runs a
 * FollowClickListener whose callback binds the button again with true.
 */
package com.draleren.expressnews.kol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.draleren.expressnews.model.DealNavigator;
import com.mb.library.ui.widget.user.follow.FollowClickListener;
import com.mb.library.ui.widget.user.view.AvatarWidget;
import com.mb.library.ui.widget.user.view.UserFollowWidget;

import java.util.List;

/** A strip of users the reader may like to follow: avatar, name and follow button each. */
public class MayLikeUserView extends LinearLayout {

    private String usedPage;

    public MayLikeUserView(Context context) {
        this(context, null);
    }

    public MayLikeUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The page the strip is on, for where its follows come from. */
    public void setUsedPage(String usedPage) {
        this.usedPage = usedPage;
    }

    /**
     * Each call replaces all cells; a null list leaves the strip empty.
     */
    public void setDataList(List<Author> users) {
        removeAllViews();
        if (users == null) {
            return;
        }
        // The avatar side is 56 dp in pixels: at density 2.0 it is 112 px, with any fraction cut
        // off by the int cast.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (Author user : users) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            AvatarWidget avatar = new AvatarWidget(getContext());
            avatar.bindUser(user);
            cell.addView(avatar, new LayoutParams(size, size));
            TextView name = new TextView(getContext());
            name.setText(user.getName());
            cell.addView(name);
            UserFollowWidget follow = new UserFollowWidget(getContext());
            // The button starts bound with false and is bound with true only once the follow
            // listener calls back.
            follow.bind(user, false);
            follow.setOnClickListener(new FollowClickListener(getContext(), user, () -> follow.bind(user, true)));
            cell.addView(follow);
            cell.setOnClickListener(v -> DealNavigator.openUserProfile(getContext(), user.getId()));
            // Width 0 with weight 1 splits the row evenly: three authors each get a third.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
