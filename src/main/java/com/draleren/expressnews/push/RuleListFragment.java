/*
 * Shows the push rules inside a fragment, with a "No Rules" footer row and pull-down refresh. Each
 * onResume calls loadRules, which requests the subscriptions. onRequestResult hands the returned
 * list to the handler as message 1. dispatchMessage then swaps it into rules, shows either the
 * sign-in prompt or the footer, and sets a new RuleAdapter. The Activity kept in onAttach serves
 * as the Context for views, requests and intents.
 */
package com.draleren.expressnews.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.push.RuleItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.AlertRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.AlertResponses;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseListFragment;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.PullToRefreshListView;
import com.mb.library.ui.widget.PullRefreshHelper;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.push.adapter.RuleAdapter;
import com.draleren.expressnews.push.rule.EditRuleActivity;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;

import java.util.ArrayList;
import java.util.List;

public class RuleListFragment extends BaseListFragment{
    private Activity activity;
    private View rootView;

    private View footerView;
    private RelativeLayout notifyLoginLayout;
    private TextView notifyText;
    private TextView notifyLoginText;
    private TextView footerText;

    private List<RuleItem> rules = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_push_rule_list_fragmentlayout, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here, after onCreateView has set rootView, because initViews looks up views
        // through it and initRefreshHelper uses getView().
        init(0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.notify_login_text:
                startActivity(new Intent(activity, LoginActivity.class));
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one row, and positions past the last rule, such as the footer,
        // are ignored: with 3 rules, position 4 gives 3, which is not below 3.
        if (position - 1 >= rules.size()) {
            return;
        }
        RuleItem item = rules.get(position - 1);
        Intent intent = new Intent(activity, EditRuleActivity.class);
        intent.setAction(EditRuleActivity.Actions.ACTION_EDIT);
        Bundle bundle = new Bundle();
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
        if(response instanceof AlertResponses.SubscriptionsResult){
            AlertResponses.SubscriptionsResult result = (AlertResponses.SubscriptionsResult)response;

            // The list, possibly null, rides in msg.obj; the response data itself is expected to
            // be present.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = result.getResponseData().getSubscriptions();
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void initViews() {
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView = (ListView) refreshListView.getRefreshableView();

        // Inflated without a parent; its text is set here and again on every onResume, so a
        // language change shows up.
        footerView = LayoutInflater.from(activity).inflate(R.layout.foot_layout_view, null);
        footerText = (TextView) footerView.findViewById(R.id.text_foot);
        footerText.setText(LanguageSettings.isChinese(activity) ? "无规则" : "No Rules");
        listView.addFooterView(footerView);

        listView.setOnItemClickListener(this);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);

        notifyLoginLayout = (RelativeLayout) rootView.findViewById(R.id.notify_login_layout);
        notifyText = (TextView) rootView.findViewById(R.id.notify_text);
        notifyLoginText = (TextView) rootView.findViewById(R.id.notify_login_text);
        notifyLoginText.setOnClickListener(this);
    }

    @Override
    protected void init(int paramInt) {
        initViews();
        initRefreshHelper();
        initData();
    }

    @Override
    protected void initRefreshHelper() {
        // Built on getView(), which is rootView once onCreateView has returned.
        refreshHelper = new PullRefreshHelper(activity, getView());
        refreshHelper.setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        footerText.setText(LanguageSettings.isChinese(activity) ? "无规则" : "No Rules");
        // The footer text is refreshed for the current language before each reload.
        loadRules(0);
    }

    @Override
    protected void loadRules(int paramInt) {
        // The page argument is unused; a null tag is passed because onRequestResult matches by
        // type.
        AlertRequest request = new AlertRequest(activity);
        request.getSubscriptions(this, null);
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Only message 1 changes rules; any other message just redraws with the current list.
        if(msg.what == 1){
            if(msg.obj == null) {
                // A null list clears the old rules in place rather than storing null, so later
                // isEmpty calls still work.
                rules.clear();
            }
            else {
                // Unchecked cast: msg.obj holds the List<RuleItem> from onRequestResult.
                rules = (List<RuleItem>) msg.obj;
            }
        }

        if(rules.isEmpty() && !UserSession.isLoggedIn()){
            notifyLoginLayout.setVisibility(View.VISIBLE);
            // While the sign-in prompt shows, the footer is hidden but keeps its space.
            footerView.setVisibility(View.INVISIBLE);
            if (LanguageSettings.isChinese(activity)) {
                notifyLoginText.setText("\u7acb\u5373\u767b\u5f55");
                notifyText.setText("\u8bf7\u767b\u5f55\u540e\u67e5\u770b\u6216\u6dfb\u52a0\u63a8\u9001\u89c4\u5219");
            } else {
                notifyLoginText.setText("Sign In");
                notifyText.setText("Please sign in to view or create rules");
            }
        } else{
            notifyLoginLayout.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
        }

        // The "No Rules" footer only shows while the list is empty
        if(!rules.isEmpty()){
            // Hidden with GONE, which overrides the VISIBLE set above when rules exist.
            footerView.setVisibility(View.GONE);
        }


        // A new adapter each time, since rules may be a different list object.
        listView.setAdapter(new RuleAdapter(activity, 0, rules));
        onLoadComplete();
    }


}
