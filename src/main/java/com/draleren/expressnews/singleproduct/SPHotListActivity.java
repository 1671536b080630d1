/*
 * Sets the title from extra "name" and puts a SingleProductListFragment for extra "categoryId"
 * into content_frame, with tracking values "hotsp" and "spflow".
 */
package com.draleren.expressnews.singleproduct;

import android.os.Bundle;
import android.widget.TextView;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

/** A group of the hot ranking in full: its category's products (extras "categoryId", "name"). */
public class SPHotListActivity extends SlideBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_hot_category_list);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.txtTitle)).setText(name);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,
                    SingleProductListFragment.newInstance(getIntent().getStringExtra("categoryId"), name, 0, "hotsp", "spflow")).commit();
        }
    }
}
