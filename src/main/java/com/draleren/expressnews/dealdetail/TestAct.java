/*
 * Test screen that fills a ViewPager with views from SpGroupViewBuilder, wraps them in
 * SpPageAdapter and shows the first page.
 */
package com.draleren.expressnews.dealdetail;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.belvonor.android.R;

import java.util.ArrayList;

public class TestAct extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_pageview);
        ViewPager viewPager = findViewById(R.id.sp_scroll);
        ArrayList<View> views = new ArrayList<>();
        // The counter advances three times per pass: the two i++ lines plus the loop's ++i. So i
        // takes 0, 3, 6, … 87, and 30 pages are built, each by buildView with null arguments.
        for(int i = 0; i < 90; ++i){
            SpGroupViewBuilder spGroupView = new SpGroupViewBuilder(this);
            i++;
            i++;
            views.add(spGroupView.buildView(null, null, null));
        }
        viewPager.setAdapter(new SpPageAdapter(views));
        viewPager.setCurrentItem(0);
    }
}
