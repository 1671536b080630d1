package com.draleren.expressnews.local.main;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.FeedItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalDeal;
import com.belvonor.android.R;
import com.belvonor.android.databinding.LocalHomeTitleLayoutBinding;
import com.draleren.expressnews.local.main.home.LocalHomeListFragment;

import java.util.List;

/**
 * The local home of a city (link belvonor://local/main?city_id=..., extra "cityId"): under its
 * title bar (the city's name once its rows are in), the city's nearby list with its header,
 * entrances and "may you like" strip.
 */
public class LocalMainActivity extends AppCompatActivity {

    private LocalHomeTitleLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.local_home_title_layout);
        binding.localMainBack.setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            LocalHomeListFragment home = LocalHomeListFragment.newInstance("distance");
            home.setCityId(getIntent().getStringExtra("cityId"));
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, home).commit();
        }
    }

    /** Shows the city's name as the city's rows carry it (their local deal's city). */
    public void showCityName(String cityId, List<FeedItem> rows) {
        for (FeedItem row : rows) {
            LocalDeal deal = row.getLocalDeal();
            if (deal != null && deal.local != null && deal.local.city != null && TextUtils.equals(cityId, deal.local.city.getId())) {
                binding.localMainCityName.setText(deal.local.city.getName());
                return;
            }
        }
    }
}
