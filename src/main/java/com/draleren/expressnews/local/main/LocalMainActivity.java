package com.draleren.expressnews.local.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.belvonor.android.R;
import com.belvonor.android.databinding.LocalHomeTitleLayoutBinding;
import com.draleren.expressnews.local.main.home.LocalHomeListFragment;

/**
 * The local home of a city (link belvonor://local/main?city_id=..., extra "cityId"): under its
 * title bar, the city's nearby list with its header, entrances and "may you like" strip.
 */
public class LocalMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalHomeTitleLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.local_home_title_layout);
        binding.localMainBack.setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            LocalHomeListFragment home = LocalHomeListFragment.newInstance("distance");
            home.setCityId(getIntent().getStringExtra("cityId"));
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, home).commit();
        }
    }
}
