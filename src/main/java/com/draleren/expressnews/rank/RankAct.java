/*
 * Hosts a single RankFragment in the content frame and passes it the category list, start tab,
 * time string and display mode from the launching Intent. When the activity is recreated from
 * saved state, it finishes at once instead of building the fragment again.
 */
package com.draleren.expressnews.rank;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.rank.RankCategory;
import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

import java.util.ArrayList;

public class RankAct extends SlideBackAppCompatActivity {


    private RankFragment rankFragment;
    private Fragment contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);
        Intent launchIntent = getIntent();
        int initialIndex = launchIntent.getIntExtra("index", 0);
        ArrayList<RankCategory> categories = (ArrayList<RankCategory>) launchIntent.getSerializableExtra("data");
        String time = launchIntent.getStringExtra("time");
        int displayMode = launchIntent.getIntExtra("displayMode", 0);

        // Only a fresh launch builds the fragment; a restored instance closes immediately.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        rankFragment =  new RankFragment(this, displayMode, time);
        // contentFragment is still null on this path, so it becomes rankFragment.
        if (contentFragment == null) {
            contentFragment = rankFragment;
        }
        if (contentFragment instanceof RankFragment) {
            ((RankFragment)contentFragment).hostActivity = this;
        }
        rankFragment.initialIndex = initialIndex;
        rankFragment.categories = categories;

        // commitAllowingStateLoss avoids the exception thrown when committing after state is
        // saved, at the cost that the add can be lost.
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, contentFragment, "rank").commitAllowingStateLoss();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The fragment reference is saved under "mContent" and the tag "rank" is also stored;
        // onCreate here does not read either back.
        getSupportFragmentManager().putFragment(outState, "mContent", contentFragment);
        outState.putString("tag", "rank");
    }

}
