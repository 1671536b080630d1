/*
 * Drives a paged alert list on top of BaseListActivity. loadData sends a "get_alerts" request for
 * the current page, onRequestResult turns the returned deals into pendingAlerts and posts handler
 * message 1, and updateList appends them to alerts, creates or notifies the adapter and advances
 * page. Delete results come back under the "del_alert" tag and become messages 3 or 4. A
 * successful delete, like the auto-refresh broadcast, goes through reloadIfNeeded, which starts a
 * refresh only when no refresh or load-more is running. Finishing the screen also opens
 * MainActivity.
 */
package com.draleren.expressnews.push;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.deal.LocalDeal;
import com.CalleTo.CalleTo.ProtocalProcess.api.DeleteResult;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.AlertRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.AlertResponses;
import com.belvonor.android.R;
import com.mb.library.log.AppLog;
import com.mb.library.ui.activity.BaseListActivity;
import com.mb.library.utils.ErrorMessages;
import com.draleren.expressnews.home.RequestCallbacks;
import com.draleren.expressnews.main.MainActivity;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.push.adapter.AlertAdapter;
import com.draleren.expressnews.push.adapter.AlertItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of push alerts. A long press deletes an alert after confirmation, and the
 * "com.belvonor.auto_refresh_push" local broadcast reloads the list from the top.
 */
public class PushMessageListActivity extends BaseListActivity implements AdapterView.OnItemLongClickListener, RequestCallbacks.ResponseListener {
    private static final String TAG = "PushMessageListActivity";

    private AutoRefreshReceiver autoRefreshReceiver = null;
    private ArrayList<AlertItem> alerts = new ArrayList<>();
    /**
     * Staging list for the latest page: refilled in handleAlertsResponse and copied into alerts by
     * updateList.
     */
    private ArrayList<AlertItem> pendingAlerts = new ArrayList<>();
    private AlertAdapter adapter;
    /**
     * Limits onMessagePostProcess to one toast per loadData call; loadData clears it.
     */
    private boolean toastShown = false;

    /**
     * Set by reloadIfNeeded and cleared by updateList once the refreshed page arrives.
     */
    private boolean refreshPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_push_msg_list_layout);
        init(0);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    @Override
    public void onRightTitleClick(View v) {
        Intent intent = new Intent(this, RuleListActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as an out-of-range index from tapping the footer row, is printed and
        // the tap is ignored.
        try{
            // ListView positions count header rows, so the header count is removed: with one
            // header, position 3 is alerts index 2.
            position -= listView.getHeaderViewsCount();
            AlertItem item = alerts.get(position);
            if("deal".equals(item.getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("rip", "subscribe_list");
                // Reported as 1-based, so alerts index 0 is sent as "1".
                bundle.putString("rip_position", String.valueOf(position + 1));
                DealNavigator.openDeal(this, item, bundle);
            } else if ("local".equals(item.getType())){
                if(item.getScheme() != null ){
                    DealNavigator.openScheme(this, item.getScheme());
                } else{
                    DealNavigator.openLocalDeal(this, item.getId());
                }
            }
            adapter.notifyDataSetChanged();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestResult(Object result, Object tag) {
        // Ended first for every result, before routing by tag; a null tag does nothing further.
        endRequest();
        if (tag != null) {
            if (tag.equals("del_alert")) {
                DeleteResult dResult = (DeleteResult) result;

                if (dResult.isSuccess()) {
                    // Results are passed on as handler messages; dispatchMessage treats 3 as
                    // deleted and 4 as failed.
                    handler.sendEmptyMessage(3);
                } else {
                    handler.sendEmptyMessage(4);
                }
            } else if(tag.equals("get_alerts")){
                handleAlertsResponse((AlertResponses.AlertsResult)result);
            }
        }
    }

    private void handleAlertsResponse(AlertResponses.AlertsResult responses){
        // Expects the response data and its deal list to be present.
        List<LocalDeal> deals = responses.getResponseData().getDeals();
        // Cleared first so the staging list holds only this page.
        pendingAlerts.clear();
        for(LocalDeal deal: deals){
            AlertItem item = new AlertItem(deal);
            pendingAlerts.add(item);
        }

        // Message 1 makes dispatchMessage run updateList.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void initViews() {
        initListView();
        listView.setOnItemLongClickListener(this);
        registerAutoRefresh();
    }

    @Override
    protected void onMessagePostProcess(Message msg) {
        super.onMessagePostProcess(msg);
        // After a load-more, scrolls so list position alerts.size() - 4 is shown: with 20 alerts
        // that is position 16.
        if (loadingMore) {
            listView.setSelection(alerts.size() - 4);
        }
        // The toast text comes from msg.obj via ErrorMessages and appears at most once until the
        // next loadData.
        if(!toastShown){
            toastShown = true;
            Toast.makeText(this, ErrorMessages.getMessage(msg.obj), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void loadData(int page) {
        // Ignored while a request is running; the argument is unused and the page field picks the
        // page instead.
        if (isRequesting()) {
            return;
        }
        toastShown = false;
        beginRequest();
        requestAlerts();
    }

    private void requestAlerts(){
        AppLog.debug(TAG, "getDataFromServer");
        AlertRequest request = new AlertRequest(this);
        // Sends the page field as a string; the "get_alerts" tag routes the result to
        // handleAlertsResponse.
        request.getAlerts(String.valueOf(page), this, "get_alerts");
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // Message codes: 1 adds a received page, 2 scrolls to the top, and 3 and 4 close the
        // delete progress dialog with a success or failure toast.
        switch (msg.what) {
            case 1:
                updateList();
                break;
            case 2:
                showListTop();
                break;
            case 3:
                dismissProgressDialog();
                Toast.makeText(this, LanguageSettings.isChinese(this) ? "已成功删除" : "Deleted", Toast.LENGTH_LONG).show();
                // After a successful delete the list is reloaded from the top, unless a load is
                // already running.
                reloadIfNeeded();
                break;
            case 4:
                dismissProgressDialog();
                Toast.makeText(this, LanguageSettings.isChinese(this) ? "删除失败" : "Fail", Toast.LENGTH_LONG).show();
                break;

        }
    }

    private void updateList(){
        // A refresh replaces the list rather than appending to it, and load-more is reset for the
        // fresh start.
        if (refreshing) {
            alerts.clear();
            resetLoadMore();
        }
        alerts.addAll(pendingAlerts);
        // An empty page marks the end of data and sets the footer text, whose English form is
        // "Loaded".
        if(pendingAlerts.size() < 1){
            setNoMoreData();
            footerView.setEmpty(LanguageSettings.isChinese(this) ? "\u5217\u8868\u52a0\u8f7d\u5b8c\u6bd5" : "Loaded");
        }
        // Created on the first batch around alerts itself, so later changes to alerts only need
        // notifyDataSetChanged.
        if ( adapter==null ) {
            adapter = new AlertAdapter(this, 0, alerts);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        refreshListView.onRefreshComplete();
        if(refreshPending){
            setRefreshPending(false);
        }

        // Advanced after every batch, empty ones included, so the next loadData asks for the
        // following page.
        page ++;

        onLoadFinished();
    }

    @Override
    protected void setupLeftIcon() {
        if(titleBar != null){
            titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
        }
    }

    private void registerAutoRefresh(){
        autoRefreshReceiver = new AutoRefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belvonor.auto_refresh_push");
        LocalBroadcastManager.getInstance(this).registerReceiver(autoRefreshReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, and nulled so a second pass does not unregister
        // again.
        if(autoRefreshReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(autoRefreshReceiver);
            autoRefreshReceiver = null;
        }
        super.onDestroy();
    }

    private void reloadIfNeeded(){
        // Skip while a refresh or a load-more is already running
        if(refreshing || loadingMore){
            return;
        }
        // Marks the refresh as pending, scrolls to the top, then starts the refresh through the
        // base class.
        setRefreshPending(true);
        showListTop();
        startRefresh();
    }

    private void showListTop(){
        // Selects position 1 only when more than one alert exists, then ends the pull-to-refresh
        // animation.
        if(alerts.size() > 1){
            listView.setSelection(1);
        }
        stopLoading();
    }

    private void setRefreshPending(boolean pending){
        refreshPending = pending;
    }

    @Override
    protected void stopLoading(){
        refreshListView.onRefreshComplete();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try{
            // Subtracts a fixed single row here, unlike onItemClick, which subtracts the header
            // count. Returning true consumes the long press.
            AlertItem item = alerts.get(position - 1);
            // An out-of-range index is swallowed and the press is still consumed.
            confirmDelete(item);
        }catch (Exception e){

        }
        return true;
    }

    private void deleteAlert(AlertItem item){
        // The dialog shown here is dismissed by handler message 3 or 4.
        showProgressDialog();
        AppLog.info(TAG, "doDelAlert");
        AlertRequest request = new AlertRequest(this);
        request.deleteAlert(item.getId(), this, "del_alert");
    }

    private void confirmDelete(final AlertItem item){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(
                LanguageSettings.isChinese(this) ? "确定要删除 " + item.getTitle() : "Delete " + item.getTitle() + "?");
        // The negative button deletes and the positive one cancels; only Delete sends the request.
        builder.setNegativeButton(LanguageSettings.isChinese(this) ? "删除" : "Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteAlert(item);
            }
        });

        builder.setPositiveButton(LanguageSettings.isChinese(this) ? "取消" : "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    protected void setupTitle() {
        if(titleBar != null) {
            titleBar.setCenterText(R.string.belvonor_title_push_list);
            titleBar.setBtnBg(R.drawable.title_btn_press_bg);
            titleBar.setBtnText("推送规则");
        }
    }

    @Override
    protected void setupEnglishTitle() {
        if(titleBar != null) {
            titleBar.setBtnBg(R.drawable.title_btn_press_bg);
            titleBar.setCenterText(R.string.en_belvonor_title_push_list);
            titleBar.setBtnText("Rule");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The title back button and every other finish call open MainActivity after this screen
        // closes.
        startActivity(new Intent(this, MainActivity.class));
    }



    /**
     * Registered in initViews and removed in onDestroy; each broadcast goes through
     * reloadIfNeeded, so it is ignored while a refresh or load-more runs.
     */
    private class AutoRefreshReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            reloadIfNeeded();
        }
    }
}
