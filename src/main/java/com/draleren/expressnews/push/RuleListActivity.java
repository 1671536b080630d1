/*
 * Lists the user's push rules with pull-down refresh and opens EditRuleActivity to create or edit
 * one. Each onResume calls loadData, which requests the subscriptions. onRequestResult stores them
 * in rules, using an empty list on failure, and posts message 1. On that message dispatchMessage
 * ends the refresh, shows or hides the sign-in prompt and sets a new RuleAdapter. A "loginok"
 * local broadcast, registered in onCreate and removed in onDestroy, reapplies the language and
 * reloads.
 */
package com.draleren.expressnews.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.push.RuleItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.AlertRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.AlertResponses;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseListActivity;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.PullToRefreshListView;
import com.draleren.expressnews.home.RequestCallbacks;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.push.adapter.RuleAdapter;
import com.draleren.expressnews.push.rule.EditRuleActivity;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;

import java.util.ArrayList;
import java.util.List;

public class RuleListActivity extends BaseListActivity implements RequestCallbacks.ResponseListener {

    private LoginOkReceiver loginReceiver;

    private RelativeLayout newRuleLayout;
    private TextView newRuleText;

    private RelativeLayout notifyLoginLayout;
    private TextView notifyText;
    private TextView notifyLoginText;

    /**
     * Replaced as a whole by each response and never left null, so dispatchMessage can call
     * isEmpty.
     */
    private List<RuleItem> rules = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_push_rule_list_layout);
        init(0);
        loginReceiver = new LoginOkReceiver();
        registerLoginReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.new_rule_layout:
                Intent intent = new Intent(this, EditRuleActivity.class);
                intent.setAction(EditRuleActivity.Actions.ACTION_CREATE);
                // Opened for result with request code 1; the list is fetched again in onResume
                // when this screen returns.
                this.startActivityForResult(intent, 1);
                break;
            case R.id.notify_login_text:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of rules indexes: position 1 opens rules index 0.
        RuleItem item = rules.get(position - 1);
        Intent intent = new Intent(this, EditRuleActivity.class);
        intent.setAction(EditRuleActivity.Actions.ACTION_EDIT);
        Bundle bundle = new Bundle();
        // The rule's fields travel to the editor in a Bundle under the "data" extra.
        bundle.putString("id", item.id);
        bundle.putString("key", item.keyword);
        bundle.putString("store_id", item.store);
        bundle.putString("type_id", item.category);
        bundle.putString("store", item.store_name);
        bundle.putString("type", item.category_name);
        intent.putExtra("data", bundle);
        this.startActivity(intent);
    }

    @Override
    public void onRequestResult(Object response, Object tag) {
        // Recognised by type, not tag, since the request passes a null tag.
        if(response instanceof AlertResponses.SubscriptionsResult){
            AlertResponses.SubscriptionsResult result = (AlertResponses.SubscriptionsResult)response;

            // A failed call, missing data or a null list all leave an empty list.
            if(result.isSuccess() && result.getResponseData() != null){
                rules = result.getResponseData().getSubscriptions();

                if(rules == null){
                    rules = new ArrayList<>();
                }
            } else{
                rules = new ArrayList<>();
            }

            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void initViews() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshListView.setOnRefreshListener(this);
        // Pull-down only, so the list never asks for more pages.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView = (ListView) refreshListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);

        newRuleLayout = (RelativeLayout) findViewById(R.id.new_rule_layout);
        newRuleLayout.setOnClickListener(this);

        newRuleText = (TextView) findViewById(R.id.new_rule_text);

        notifyLoginLayout = (RelativeLayout) findViewById(R.id.notify_login_layout);
        notifyText = (TextView) findViewById(R.id.notify_text);
        notifyLoginText = (TextView) findViewById(R.id.notify_login_text);
        notifyLoginText.setOnClickListener(this);
    }

    @Override
    protected void init(int paramInt) {
        // Views are created first because setupTitle and setupEnglishTitle write into newRuleText;
        // an exception from setupLeftIcon is printed and setup goes on.
        initViews();
        initHandler();

        try{
            setupLeftIcon();
        }catch (Exception e){
            e.printStackTrace();
        }

        initTitleBar();
        applyLanguage();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the front, for example after returning from the
        // rule editor.
        loadData(0);
    }

    @Override
    protected void loadData(int paramInt) {
        // The page argument is unused, so every call fetches the same list.
        AlertRequest request = new AlertRequest(this);
        request.getSubscriptions(this, null);
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // The pull-to-refresh state ends first, whatever the message.
        completeRefresh();

        // Without rules and without a signed-in user, ask the user to sign in
        if(rules.isEmpty() && !UserSession.isLoggedIn()){
            notifyLoginLayout.setVisibility(View.VISIBLE);
            if (LanguageSettings.isChinese(this)) {
                notifyLoginText.setText("\u7acb\u5373\u767b\u5f55");
                notifyText.setText("\u8bf7\u767b\u5f55\u540e\u67e5\u770b\u6216\u6dfb\u52a0\u63a8\u9001\u89c4\u5219");
            } else {
                notifyLoginText.setText("Sign In");
                notifyText.setText("Please sign in to view or create rules");
            }
        } else{
            notifyLoginLayout.setVisibility(View.GONE);
        }


        // A new adapter is set because rules may now be a different list object.
        listView.setAdapter(new RuleAdapter(this, 0, rules));

        onLoadFinished();
    }

    @Override
    protected void setupLeftIcon() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
    }

    @Override
    protected void setupTitle() {
        titleBar.setCenterText(R.string.belvonor_title_push_rule);
        newRuleText.setText(R.string.belvonor_push_rule_add);
    }

    @Override
    protected void setupEnglishTitle() {
        titleBar.setCenterText(R.string.en_belvonor_title_push_rule);
        newRuleText.setText(R.string.en_belvonor_push_rule_add);
    }

    private void registerLoginReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("loginok");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy; nulling it keeps a second call from unregistering
        // again.
        if(loginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    class LoginOkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again although the filter only admits "loginok".
            if("loginok".equals(action)){
                applyLanguage();
                // Reloads through the base class so the prompt and list reflect the signed-in
                // user.
                reloadData(0);
            }
        }
    }
}
