package com.draleren.expressnews.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvonor.android.R;
import com.draleren.expressnews.home.BelvonorListFragment;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.service.NoticeService;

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
        startService(new Intent(this, NoticeService.class));
        openPushScheme(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPushScheme(intent);
    }

    /** A tapped push opens the app here with the push's link ("dmNotifyScheme"), which opens next. */
    private void openPushScheme(Intent intent) {
        String scheme = intent.getStringExtra("dmNotifyScheme");
        if (!TextUtils.isEmpty(scheme)) {
            DealNavigator.openScheme(this, scheme);
        }
    }

    /** The list that a tap on the title bar scrolls to its top. */
    public void setTitleTarget(ListView list) {
        titleTarget = list;
    }
}
