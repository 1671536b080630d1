/*
 * Hosts a UserProfileFragment, built from the userId extra, in profile_container.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.os.Bundle;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

/** A user's profile (extra "userId"), the screen DealNavigator.openUserProfile opens. */
public class UserProfileActivity extends SlideBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moonshow_user_profile_activity);
        // On recreation the FragmentManager restores the fragment already added, so adding only on
        // a fresh start keeps a single copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.profile_container, UserProfileFragment.newInstance(getIntent().getStringExtra("userId")))
                    .commit();
        }
    }
}
