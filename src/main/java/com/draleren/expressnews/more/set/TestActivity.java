/*
 * Hosts a single MoonShowExploreV4Fragment in content_frame, with slide-back and translucent
 * status turned off. On creation it reuses a fragment restored from saved state, or adds a new
 * one, in one transaction. It then wires the img_btn button to scroll that fragment back to the
 * top.
 */
package com.draleren.expressnews.more.set;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.draleren.expressnews.moonshow.main.explore.MoonShowExploreV4Fragment;

import java.util.ArrayList;

public class TestActivity extends SlideBackAppCompatActivity {

    ArrayList<Fragment> fragments = new ArrayList<>();
    MoonShowExploreV4Fragment exploreFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        setSlideBackEnabled(false);
        setTranslucentStatusEnabled(false);

        showExploreFragment();

    }

    private void showExploreFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Reuse the fragment restored from saved state, if any.
        Fragment restored = fragmentManager.findFragmentById(R.id.content_frame);
        if (exploreFragment == null && restored instanceof MoonShowExploreV4Fragment) {
            exploreFragment = (MoonShowExploreV4Fragment) restored;
        }

        // Exactly one of add or show runs, and after this block exploreFragment is never null.
        if (exploreFragment == null) {
            exploreFragment = MoonShowExploreV4Fragment.newInstance();
            transaction.add(R.id.content_frame, exploreFragment);
        }
        else
        {
            transaction.show(exploreFragment);
        }

        // commitAllowingStateLoss lets the commit go through even after state has been saved,
        // accepting that such a transaction may not be restored.
        transaction.commitAllowingStateLoss();

        findViewById(R.id.img_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exploreFragment is assigned above before this listener is set, so it is not null
                // when the button is pressed.
                exploreFragment.scrollToTop();
            }
        });
    }
}
