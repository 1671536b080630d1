/*
 * Shows a paged list of either hot tags or hot activities in one pull-to-refresh list. The kind is
 * chosen at creation from the intent's data path or a "type" extra. Pulling down resets page to 1,
 * and scrolling to the end or tapping the footer asks for the next page. Each request asks
 * TagActivityListTask for page `page` with size 10. A successful response fills newItems and posts
 * message 1 to the handler, whose handling merges newItems into items, refreshes the adapter and
 * advances page. A page shorter than 10 rows ends paging and puts an empty or finished text in the
 * footer.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.topic.TopicItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.tag.TagActivityListTask;
import com.CalleTo.CalleTo.ProtocalProcess.api.topic.response.TagListResponse;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseListActivity;
import com.mb.library.ui.core.internal.FooterLoadingLayout;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.PullToRefreshListView;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

public class TagListActivity extends BaseListActivity implements AbsListView.OnScrollListener{
	
	public boolean loading = false;
	private List<TopicItem> items = new ArrayList<TopicItem>();
	/**
	 * Holds only the rows of the latest response; mergeNewItems copies them into items, which is
	 * the list the adapters show.
	 */
	private List<TopicItem> newItems = new ArrayList<TopicItem>();			//加载新的
	
	private HotTagAdapter hotTagAdapter;
	private HotActivityAdapter hotActivityAdapter;
	
	private float density = 1;
	private int screenWidth = 0;
	/**
	 * Any value other than 0 or 1 sets no title, no adapter and no request.
	 */
	private int listType = 0;					//0 hottags  1 hotactivity

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moonshow_activity_tag_list);

		Intent intent = getIntent();
		String typeString = intent.getDataString();
		// A path other than the two checked leaves listType at its default of 0.
		if(!TextUtils.isEmpty(typeString)){
			try {
				Uri uri = Uri.parse(typeString);
				if("/hottags".equals(uri.getPath())){
					listType = 0;
				}else if("/hotactivities".equals(uri.getPath())){
					listType = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Read after the URI check, so a "type" extra overrides whatever the data path chose.
		if(intent.hasExtra("type")){
			listType = intent.getIntExtra("type", 0);
		}
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;
		
		initialize(0);
	}

	@Override
	protected void setChineseTitle() {
		if(listType == 0){
			titleBar.setCenterText("热门标签");
		}else if(listType == 1){
			titleBar.setCenterText("热门活动");
		}
	}
	
	@Override
	protected void setEnglishTitle() {
		if(listType == 0){
			titleBar.setCenterText("Hot");
		}else if(listType == 1){
			titleBar.setCenterText("Topics");
		}
	}
	
	@Override
	protected void initListView() {
		footerView = new FooterLoadingLayout(this, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH, null);
		
		pullToRefreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
		pullToRefreshListView.setOnRefreshListener(this);
		// Only pull-down is enabled on the widget; paging forward is driven by onScroll and by the
		// footer click instead.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

		listView = (ListView) pullToRefreshListView.getRefreshableView();
		listView.setOnItemClickListener(this);
		listView.addFooterView(footerView);
		
		pullToRefreshListView.setOnScrollListener(this);
		footerView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		
		if(listType == 0){
			hotTagAdapter = new HotTagAdapter(this, 0, items);
			listView.setDividerHeight(0);
			listView.setAdapter(hotTagAdapter);
		}else if(listType == 1){
			hotActivityAdapter = new HotActivityAdapter(this, 0, items);
			listView.setDividerHeight(0);
			listView.setAdapter(hotActivityAdapter);
		}
	}

	@Override
	protected void initTitleBar() {
		titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
	}

	@Override
	public void onLeftTitleClick(View v) {
		this.finish();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if(msg.what == 1){
			refreshData();
		}
	}
	
	protected void refreshData(){
		mergeNewItems();
		refreshAdapter();
	}

	private void mergeNewItems(){
		// Page 1 means a fresh refresh, so old rows are dropped before the new ones are added;
		// later pages append.
		if(page == 1){
			items.clear();
		}
		items.addAll(newItems);
	}
	
	private void refreshAdapter() {
		if(listType == 0){
			if(hotTagAdapter == null){
				hotTagAdapter = new HotTagAdapter(this, 0, items);
				listView.setAdapter(hotTagAdapter);
			}else{
				hotTagAdapter.notifyDataSetChanged();
			}
		}else if(listType == 1){
			if(hotActivityAdapter == null){
				hotActivityAdapter = new HotActivityAdapter(this, 0, items);
				listView.setAdapter(hotActivityAdapter);
			}else{
				hotActivityAdapter.notifyDataSetChanged();
			}
		}
		// Requests ask for 10 rows, so fewer means the last page. For example, 23 rows arrive as
		// 10, 10 and 3, and the third page stops paging.
		if(newItems.size() < 10){
			setNoMoreData();
			if(items.isEmpty()){
				footerView.setEmpty(LanguageSettings.isChinese(this) ? "没有数据" : "No Datas");
			}else{
				if(LanguageSettings.isChinese(this))
					footerView.setEmpty("数据加载完毕");
				else
					footerView.setEmpty(this.getResources().getString(R.string.belvonor_command_loaded_tips_en));
			}
		}
		
		// Advanced after every merge, so the next request asks for the following page, and a
		// pull-down's page 1 becomes 2.
		page++;
		onLoadFinished();
	}
	
	@Override
	public void onPullDownToRefresh() {
		Log.e("onPullDownToRefresh", "onPullDownToRefresh");
		// Ignores repeated pulls while a refresh is already running.
		if (!isRefreshing) {
			page = 1;
			isRefreshing = true;
			startRequest(0);
		}
	}

	@Override
	public void onPullUpToRefresh() {
		Log.e("onPullUpToRefresh", "onPullUpToRefresh");
		// The isLoadingMore guard keeps the many onScroll calls at the list end from starting more
		// than one request.
		if (!isLoadingMore && hasMore) {
			footerView.showLoading();
			isLoadingMore = true;
			startRequest(0);
		}
	}
	
	@Override
	protected void onRequestData(int currentFrom) {
		TagActivityListTask task = new TagActivityListTask(this);
		// The current page number is sent as the second argument, with "10" as the page size.
		String cnt = String.valueOf(page);
		if(listType == 0){
			task.requestList("tag",cnt,"10",this, null);
		}else if(listType == 1){
			task.requestList("activity",cnt,"10",this, null);
		}
	}

	@Override
	public void onProtocolFailure(Object errorCode, Object object) {
		// Failure ends the load without touching items or page, so the next attempt asks for the
		// same page.
		onLoadFinished();
	}

	@Override
	public void onProtocolSuccess(Object resultObj, Object act) {
		if(resultObj instanceof TagListResponse){
			TagListResponse response = (TagListResponse) resultObj;
			if(response != null && response.getResponseData() != null){
				newItems.clear();
				newItems.addAll(response.getResponseData().getHottopics());
			}
			// Merging and the adapter refresh run from onHandleMessage rather than inside this
			// callback.
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(hasMore){
			// True when the last visible row, counting the footer, is the last row of the list.
			if(firstVisibleItem + visibleItemCount == totalItemCount){
				onPullUpToRefresh();
			}
		}
	}
	
}
