/*
 * Shows a paged list of the brands a user follows, with pull-to-refresh and loading on scroll.
 * requestData asks BrandListRequest for page pageIndex, in pages of 10, for the userid taken from
 * the intent. A BrandListResponse that reaches onDataLoaded is copied into loadedBrands, and
 * message 100 is posted; handleMessage then merges that page into brands, the list the adapter is
 * built over. refreshType chooses how the page is merged: 0 replaces the list and 1 appends to it.
 * The scroll and refresh callbacks share pageIndex and hasMore to track the next page and whether
 * one may exist.
 */
package com.draleren.expressnews.user.follow;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.brand.BrandListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.brand.response.BrandListResponse;
import com.belvonor.android.R;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.ui.widget.PullToRefreshView1;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.moonshow.MoonShowBaseActivity;
import com.draleren.expressnews.user.FollowedBrandAdapter;

import java.util.ArrayList;
import java.util.Date;

public class BrandFollowActivity extends MoonShowBaseActivity implements AbsListView.OnScrollListener, PhotoCountCallback,
		PullToRefreshView1.OnFooterRefreshListener, PullToRefreshView1.OnHeaderRefreshListener {
	private ListView listView;
	private FollowedBrandAdapter adapter;
	private PullToRefreshView1 refreshView;
	View footerView;
	private String userId = "";
	/**
	 * One-based page number for the next request; it advances only after a successful response,
	 * and a header refresh resets it to 1.
	 */
	private int pageIndex = 1;
	BrandListResponse response = null;
	private ArrayList<BrandModel> brands;
	/**
	 * Holds only the latest page and is cleared on each response; it is kept apart from brands so
	 * that handleMessage can either replace or append.
	 */
	private ArrayList<BrandModel> loadedBrands;
	/**
	 * 0 means the next successful page replaces brands, and 1 means it is appended; the field
	 * starts at 0.
	 */
	private int refreshType;
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.belvonor_brand_list);

		userId = getIntent().getStringExtra("userid");

		brands = new ArrayList<BrandModel>();
		loadedBrands = new ArrayList<BrandModel>();

		loadData(0);
	}

	@Override
	public void onDataLoaded(Object result, Object originalRequest) {
		if (result instanceof BrandListResponse) {
			response = (BrandListResponse) result;
			// Cleared first, so a response with no data or no brand list yields an empty page
			// instead of the previous one.
			loadedBrands.clear();
			if (response.getResponseData() != null && response.getResponseData().getBrands() != null) {
				loadedBrands.addAll(response.getResponseData().getBrands());
			}
			// The page is not merged here; handleMessage merges it when it handles message 100.
			handler.sendEmptyMessage(100);
		}
	}
	
	@Override
	protected void setupChineseTitle() {
		titleBar.setCenterText("我关注的品牌");
	}

	@Override
	protected void setupEnglishTitle() {
		titleBar.setCenterText("Brands I Followed");
	}

	@Override
	protected void initViews() {
		refreshView = (PullToRefreshView1) findViewById(R.id.brand_list_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setLastUpdated(new Date().toLocaleString());
		listView = (ListView) findViewById(R.id.pull_refresh_brand_list);
		listView.setOnScrollListener(this);
		footerView = LayoutInflater.from(this).inflate(R.layout.listviewfootview, null);
	}

	@Override
	protected void requestData(int type) {
		// Guards against overlapping requests, since onScroll can fire many times while the list
		// sits at its end.
		if (isLoading()) {
			return;
		}
		showLoading();
		new BrandListRequest(this).requestFollowedBrands(userId, String.valueOf(pageIndex),
				"10", this, null);
	}

	@Override
	protected void handleMessage(Message msg) {
		try {
			if (msg.what == 100) {
				
				hideLoading();
				
				// Only a result code of 0 updates the list and advances pageIndex; any other code
				// just hides the loading view.
				if (response != null && response.getResult().getCode() == 0) {
					// The first successful page creates the adapter and ignores refreshType,
					// because brands is still empty at that point.
					if (adapter == null) {
						brands.addAll(loadedBrands);
						listView.addFooterView(footerView);
						adapter = new FollowedBrandAdapter(this, 0, brands, this);
						listView.setAdapter(adapter);
						refreshView.onFooterRefreshComplete();
					} else {
						if (refreshType == 0) {
							brands.clear();
							brands.addAll(loadedBrands);
							refreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
						} else {
							brands.addAll(loadedBrands);
							
							refreshView.onFooterRefreshComplete();
						}
					}
					// a full page of 10 means more brands may follow
					if (loadedBrands == null || loadedBrands.size() < 10) {
						// For example, a page of 7 brands clears hasMore and drops the footer, so
						// scrolling stops requesting; a page of 10 keeps the footer or adds it
						// back.
						hasMore = false;
						listView.removeFooterView(footerView);
					} else {
						hasMore = true;
						if (listView.getFooterViewsCount() < 1) {
							listView.addFooterView(footerView);
						}
					}
					adapter.notifyDataSetChanged();
					// After the first page pageIndex is 2, so the next scroll request asks for
					// page 2.
					pageIndex++;
					
					if (brands != null && brands.size() == 0) {
						emptyView.showEmpty(R.drawable.belvonor_empty, "还没有品牌，随便逛逛吧");
					} 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setupBackButton() {
		titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
	}

	@Override
	public void openItem(int position) {
		// Positions past the end of brands, such as the footer row, are ignored.
		if (position < brands.size()) {
			BrandModel brand = brands.get(position);
			if (brand != null) {
				DealNavigator.open(this, brand.getShowNameByLan(this), "brand");
			}
		}
	}

	@Override
	public void onPageChanged(int ncount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// totalItemCount includes the footer row; with row 5 first visible, 6 rows visible and 11
		// in total, the end is reached and the next page is appended.
		if (hasMore && firstVisibleItem + visibleItemCount == totalItemCount) {
			refreshType = 1;
			requestData(0);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView1 view) {
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView1 view) {
		if (isLoading()) {
			refreshView.onHeaderRefreshComplete();
			return;
		}
		// Going back to page 1 with refreshType 0 makes the response replace brands instead of
		// adding to them.
		hasMore = true;
		pageIndex = 1;
		refreshType = 0;
		requestData(0);
		refreshView.onHeaderRefreshComplete();
	}
	
	@Override
	public void onReLoadData() {
		requestData(0);
	}
}
