/*
 * Shows forum hot threads handed over in the launching intent under "list"; nothing is fetched.
 * Both onCreate and loadData post message 1, and handleMessage then builds a new adapter from that
 * list. Tapping a row opens the thread's link.
 */
package com.draleren.expressnews.secondhand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.HotThread;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseListActivity;
import com.draleren.expressnews.model.DealNavigator;

import java.util.ArrayList;

public class HotThreadListActivity extends BaseListActivity {

    private ArrayList<HotThread> hotThreads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belvonor_hot_thread_list_layout);

        initPage(0);

        loadThreadsFromIntent();
    }

    private void loadThreadsFromIntent() {
        Intent intent = getIntent();
        // Unchecked cast; this is null if the extra is missing.
        this.hotThreads = (ArrayList<HotThread>) intent.getSerializableExtra("list");

        // The adapter is built when handleMessage receives message 1.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Row 1 maps to thread 0. Row 0, an out-of-range row or a null list throws, and the
            // exception is only printed.
            HotThread hotThread = hotThreads.get(position-1);

            DealNavigator.openUrl("", hotThread.link, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        setupListView();
        // Removes the footer view once setupListView has run, so the list ends at its last thread.
        mListView.removeFooterView(mFooterView);
    }

    @Override
    protected void loadData(int page) {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Each message replaces the adapter with a new one over the same list.
            setupAdapter();
            onLoadFinished();
        }
    }

    private void setupAdapter() {
        HotThreadAdapter adapter = new HotThreadAdapter(this, 0, hotThreads);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initTitleBar() {
        mTitleBar.setCenterText("论坛热帖");
        mTitleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
    }
}
