/*
 * Shows a list of names from a network request and shares the tapped name as text through the
 * inherited Weibo share handler. requestData sends an AdRequest with this activity as the
 * callback. onResponse turns an AtWeResponse into a handler message with what 1. handleMessage
 * then swaps the list and rebuilds the adapter. A tap builds the share text from the same list, so
 * positions must match the list the adapter was last given.
 */
package com.draleren.expressnews.at;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.process.atwe.AdRequest;
import com.CalleTo.CalleTo.ProtocalProcess.process.atwe.AtWeProtocol;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseListActivity;
import com.mb.library.ui.widget.RoundListView;
import com.draleren.expressnews.model.TextShareHelper;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.util.ArrayList;
import java.util.List;

public class AtWeListActivity extends BaseListActivity implements WbShareCallback {

    /**
     * Replaced by the response list in handleMessage and read by buildShareText, so it must stay
     * the list the current adapter was built from.
     */
    private List<String> atNames = new ArrayList<String>();
    private RoundListView listView;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        listView = (RoundListView) findViewById(R.id.at_list);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void requestData(int page) {
        // This activity is passed both as context and as the callback, so the reply arrives in
        // onResponse.
        AdRequest adRequest = new AdRequest(this);
        adRequest.send(this, null);

    }

    @Override
    protected void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:

                // A null payload empties the current list, so the new adapter shows nothing;
                // otherwise the field now refers to the response's own list.
                if (msg.obj != null)
                    atNames = (List<String>) msg.obj;
                else {
                    atNames.clear();
                }
                // A fresh adapter is built on every response instead of refreshing the old one.
                AtWeListAdapter adapter = new AtWeListAdapter(this, atNames);

                listView.setAdapter(adapter);

                break;
        }

    }


    @Override
    protected void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_atwe_list_layout);
        loadData(0);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the Weibo share result back to this activity, which routes it to
        // onWbShareSuccess, onWbShareCancel or onWbShareFail.
        wbShareHandler.doResultIntent(intent, this);

    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View anchor, int position, long id) {
        TextShareHelper textShareHelper = new TextShareHelper(wbShareHandler);
        String shareStr = buildShareText(position);
        textShareHelper.share(shareStr);
    }


    /**
     * Wraps the tapped name in 【】 brackets and appends a fixed attribution line; postition must be
     * a valid index into atNames.
     */
    private String buildShareText(int postition) {
        StringBuffer sb = new StringBuffer();
        sb.append("【").append(atNames.get(postition)).append("】");

        sb.append("(来自 @示例资讯  Android客户端下载地址:http://app.example/android )");
        return sb.toString();
    }

    @Override
    protected void initTitle() {
        String title = "@" + getResources().getString(R.string.app_name_CN);
        titleView.setCenterText(title);
        titleView.setLeftImageRes(R.drawable.title_icon_back_pink);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is reported as unhandled and the superclass is skipped, so the inherited back
        // handling in onKeyDown doesn't run; the title's left button finishes the activity
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void
    initListener() {
    }


    @Override
    public void onResponse(Object responseObj, Object res) {
        // Other response types are ignored, so the list stays as it was.
        if (responseObj instanceof AtWeProtocol.AtWeResponse) {
            AtWeProtocol.AtWeResponse Response = (AtWeProtocol.AtWeResponse) responseObj;
            Message message = Message.obtain();
            message.what = 1;
            message.obj = Response.getResponseData();
            // Handing the data over as a message makes the list update run in handleMessage, where
            // case 1 matches message.what.
            handler.sendMessage(message);
        }

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {
        Toast.makeText(this, "Share ShareFail", Toast.LENGTH_LONG).show();
    }
}
