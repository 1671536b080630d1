package com.draleren.expressnews.main;

import android.os.Bundle;
import android.view.View;

import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

/** The column editor the hub headers' add button opens; the shortest screen: its title and back. */
public class EditColumnActivity extends SlideBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_column_layout);
        initPage(0);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setCenterText("编辑栏目");
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }
}
