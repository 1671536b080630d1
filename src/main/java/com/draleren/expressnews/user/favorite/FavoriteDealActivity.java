/*
 * Hosts the favorite-deals list fragment under a slide-back activity with its own back-button
 * title bar. onCreate reuses a fragment the manager restored after recreation, or adds a new one,
 * in content_frame. Tapping the left title closes the screen.
 */
package com.draleren.expressnews.user.favorite;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

public class FavoriteDealActivity extends SlideBackAppCompatActivity {

    FavoriteDealFragment1 fragment;
    FragmentManager fragmentManager;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tagcategoryactivity);
        // The layout's own title area is hidden; the title bar set up by initTitle is used
        // instead.
        findViewById(R.id.content_frame_title).setVisibility(View.GONE);
        // setupTitle reads this field, so it has to be assigned before the title bar is set up.
        title = "我的收藏";
        initTitle(0);
        FragmentTransaction transaction;
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // On recreation the fragment manager restores the previous fragment, so reuse it; the add
        // branch runs only when none was restored.
        fragment = (FavoriteDealFragment1) fragmentManager.findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = FavoriteDealFragment1.newInstance(0, true, this);
            transaction.add(R.id.content_frame, fragment);
        } else {
            transaction.show(fragment);
        }
        // This variant does not throw if the activity's state has already been saved; the change
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    @Override
    protected void setupTitle() {
        titleView.setLeftImageRes(R.drawable.title_icon_back_pink);
        titleView.setCenterText(title);
    }
}
