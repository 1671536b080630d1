/*
 * Shows a paged news list for one fid and an optional keyword. requestData sends pageIndex,
 * keyword and fid; onResult stores the page in newItems and posts message 1. handleMessage then
 * runs updateList: on a refresh it clears items, appends newItems, advances pageIndex and binds
 * the adapter. When the view is recreated with items already held, initData replays them through
 * the same message instead of requesting again.
 */
package com.draleren.expressnews.secondhand;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.NewsItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.forum.ForumRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.forum.response.ListResponse;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseListFragment;
import com.mb.library.ui.widget.PullRefreshHelper;
import com.mb.library.utils.ErrorMessages;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SecondHandListFragment extends BaseListFragment {

	private SecondHandListAdapter adapter;

	/**
	 * items is the displayed list and is the same list object given to the adapter. newItems holds
	 * the last received page until it is merged and cleared.
	 */
	private List<NewsItem> items = new ArrayList<NewsItem>();
	private List<NewsItem> newItems = new ArrayList<NewsItem>();

	/**
	 * Reset by each requestData, so onError shows at most one toast per request.
	 */
	private boolean toastShown = false;
	private View rootView;
	public String keyword;

	/**
	 * Set on the first load and on each refresh merge; isStale compares against it.
	 */
	private long lastRefreshTime = 0;

	public SecondHandListFragment() {

		// Before attachment getActivity() returns null, so activity stays null here. Later code
		// therefore falls back to getActivity() whenever activity is null.
		if (activity == null) {
			activity = getActivity();
		}
	}

	private boolean autoScroll = false;

	private Activity activity;
	private String fid;

	public SecondHandListFragment(Activity activity, String fid) {
		this.activity = activity;
		this.fid = fid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.belvonor_second_hand_list_layout, null);

		// Any exception from initData is caught and discarded, so the view is returned either way.
		try{
			initData(0);
		}
		catch (Exception e){

		}

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Rows are shifted by one: position 1 maps to items[0]. Position 0, or a position past
			// the end, throws and is caught below.
			NewsItem item = items.get(position - 1);
			DealNavigator.openUrl(item.title, item.link, getActivity());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isStale() {
		// Stale means more than 3,600,000 ms (one hour) since the last refresh and at least one
		// item held. An empty list is never stale.
		return System.currentTimeMillis() - lastRefreshTime > 60 * 60 * 1000 && items.size() > 0;
	}

	private void markRefreshed() {
		lastRefreshTime = System.currentTimeMillis();
	}

	@Override
	protected void initData(final int page) {
		initTitleBar();
		initViews();
		initPullHelper();

		if (items.isEmpty()) {
			canLoadMore = true;
			markRefreshed();
			loadData(page);

		} else {

			handler.sendEmptyMessage(2);
			// Replays held items: with 20 items and pageIndex 2, items empties and pageIndex drops
			// to 1. Message 1 then merges the 20 back, returns pageIndex to 2 and builds a new
			// adapter for the new list view.
			newItems.addAll(items);
			items.clear();
			adapter = null;
			pageIndex--;
			handler.sendEmptyMessage(1);
		}
	}

	private void showProgress() {
		loadingBar.startLoading();
	}

	private void startRefresh() {

		// Skipped while a refresh or load-more is running.
		if (refreshing || loadingMore) {
			return;
		}

		// autoScroll makes bindAdapter stop the loading bar once the refreshed page arrives.
		setAutoScroll(true);
		if (items.size() > 1) {
			listView.setSelection(1);
		}
		showProgress();
		refresh();
	}

	/**
	 * Scrolls to the top and refreshes when the list is stale.
	 */
	public void refreshIfStale() {
		if (isStale()) {
			startRefresh();
		}
	}

	/**
	 * handles: - showing the loading bar - adding new items to adapter -
	 * auto scroll to top loading bar if autoScroll is on
	 * 
	 */
	@Override
	protected void handleMessage(Message msg) {
		// Ignored until loadingBar exists.
		if (msg.what == 1 && loadingBar != null) {
			updateList();
		}
	}

	private void updateList() {
		showLoadingBar();
		collectNewItems();
		bindAdapter();
	}

	private void showLoadingBar() {
		loadingBar.setVisibility(View.VISIBLE);
	}

	private void bindAdapter() {

		// The first bind creates an adapter over items; later binds only notify it, since it
		// shares the same list.
		if (adapter == null) {
			adapter = new SecondHandListAdapter((activity==null?getActivity():activity),0,items);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		if (autoScroll) {
			setAutoScroll(false);
			loadingBar.stopLoading();
		}

		stopRefreshing();

	}

	private void collectNewItems() {
		// A refresh replaces the list instead of appending, and restarts the staleness clock.
		if (refreshing) {
			items.clear();
			resetAdapter();

			statusView.reset();
			markRefreshed();
		}

		items.addAll(newItems);
		// Advances even for an empty page, which then shows the "loaded" status in the current
		// language.
		pageIndex++;

		if (newItems.isEmpty() ) {
			showEmpty();
			if(LanguageSettings.isChinese((activity==null?getActivity():activity))){
				statusView.setEmpty("列表加载完毕");
			}
			else{
				statusView.setEmpty("Loaded");
			}

		}

		newItems.clear();
	}

	private void setAutoScroll(boolean auto) {
		this.autoScroll = auto;
	}

	@Override
	protected void requestData(final int page) {

		if (!canLoadMore) {
			return;
		}

		if (isLoading()) {
			return;
		}

		toastShown = false;

		showLoading();

		// The first argument is the current pageIndex as a string; fid and keyword are sent with
		// every page.
		new ForumRequest((activity==null?getActivity():activity)).request(String.valueOf(pageIndex),keyword,"2",fid,"", this, null);
	}

	@Override
	public void onResult(Object result, Object extra) {
		if (result instanceof ListResponse) {
			newItems = ((ListResponse) result).getResponseData().getList();
			handler.sendEmptyMessage(1);
		}
		// Runs for every result, including ones that are not a ListResponse.
		finishLoading();
	}

	/**
	 * Runs the base error handling, keeps the list position while loading more
	 * and shows the error message once per request.
	 */
	@Override
	protected void onError(Message msg) {
		super.onError(msg);

		if (loadingMore) {
			// While loading more, jumps back to four rows before the end, for example position 16
			// with 20 items.
			listView.setSelection(this.items.size() - 4);
		}

		if (!toastShown) {
			toastShown = true;
			try{
				Toast.makeText(getActivity(), ErrorMessages.getMessage(msg.obj), Toast.LENGTH_SHORT).show();

			}
			catch (Exception e){
				e.printStackTrace();
			}

		}
		finishLoading();
	}

	@Override
	protected void initPullHelper() {
		// Uses the activity given to the constructor, or getActivity() if none was given.
		pullHelper = new PullRefreshHelper((activity==null?getActivity():activity), rootView);
		pullHelper.setListener(this);
	}

	@Override
	protected void initViews() {
		setupListView(rootView);
	}

	
	public void scrollToTop() {
		if (!items.isEmpty() && adapter != null) {
			// Position 1 is the first item row, matching the shift in onItemClick.
			listView.setSelection(1);
		}
	}
}
