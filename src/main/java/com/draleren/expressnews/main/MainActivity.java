package com.draleren.expressnews.main;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvonor.android.R;
import com.draleren.expressnews.home.BelvonorListFragment;

/**
 * The launcher: the home deal list of the first category, "New", with its ads, under the app's
 * title bar; a tap on the title scrolls the list back to its top.
 */
public class MainActivity extends AppCompatActivity {

    private ListView titleTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_title).setOnClickListener(v -> {
            if (titleTarget != null) {
                titleTarget.setSelection(0);
            }
        });
        if (savedInstanceState == null) {
            BelvonorListFragment home = BelvonorListFragment.newInstance("New", this);
            home.getArguments().putBoolean("isShowAd", true);
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, home).commit();
        }
    }

    /** The list that a tap on the title bar scrolls to its top. */
    public void setTitleTarget(ListView list) {
        titleTarget = list;
    }
}
