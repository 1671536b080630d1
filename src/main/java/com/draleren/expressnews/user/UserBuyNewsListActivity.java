/*
 * Shows the current user's favorite-deal list full-screen by placing a FavoriteDealFragment,
 * created with mode 1, into the shared tag-category layout's content frame. The title header is
 * hidden, and the back button simply finishes the activity.
 */
package com.draleren.expressnews.user;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.draleren.expressnews.user.favorite.FavoriteDealFragment;

/**
 * 用户的买买的所有晒的新动向列表
 *
 */

public class UserBuyNewsListActivity extends SlideBackAppCompatActivity {
    FragmentManager fragmentManager;
    FavoriteDealFragment favoriteDealFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tagcategoryactivity);
        init(0);
        // The layout's own title row is hidden so only the activity's title bar sits above the
        // fragment.
        findViewById(R.id.content_frame_title).setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (favoriteDealFragment == null) {
            favoriteDealFragment = new FavoriteDealFragment(this, 1);
            transaction.replace(R.id.content_frame, favoriteDealFragment);
        } else {
            transaction.show(favoriteDealFragment);
        }
        // Allowing state loss lets the commit go through even if the activity's state was already
        // saved, instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void setupTitle() {
        // The null check skips styling when the base class did not supply a title bar.
        if (titleBar != null) {
            titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
            titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onLeftTitleClick(View v) {
        this.finish();
    }

}
