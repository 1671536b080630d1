/*
 * Shows a paged list of either favourite deals (type 0) or bought-deal records (type 1), chosen by
 * the "aType" value that onActivityCreated reads from saved state first and from the arguments
 * otherwise. requestData asks FavoriteRequest for the current page, 20 items at a time, under a
 * tag that onRequestSuccess checks. onRequestSuccess copies the returned deals into newDeals and
 * posts message 1 to the handler, and onHandleMessage answers that message with populateList.
 * populateList merges newDeals into deals, advances page, and updates the adapter, the footer and
 * the empty view. deals, newDeals, page and adapter are shared by these steps and by the click and
 * refresh handlers.
 */
package com.draleren.expressnews.user.favorite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.favorite.FavoriteDealItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalDeal;
import com.CalleTo.CalleTo.ProtocalProcess.api.favorite.FavoriteRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.favorite.FavoriteProtocol.FavoriteResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseListFragment;
import com.mb.library.ui.widget.LoadingView;
import com.mb.library.ui.widget.TopTitleView;
import com.mb.library.utils.ErrorMessages;
import com.draleren.expressnews.adapter.DealListAdapter;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * List fragment for one favourite type; each time the list is rebound it also registers itself as
 * the adapter's listener.
 */
@SuppressLint("ValidFragment")
public class FavoriteDealFragment1 extends BaseListFragment implements DealListAdapter.FavoriteAdapterListener {

	/**
	 * The very list object handed to DealListAdapter, so it is changed in place and then followed
	 * by notifyDataSetChanged.
	 */
	private List<FavoriteDealItem> deals = new ArrayList<FavoriteDealItem>();
	/**
	 * Holds the latest response page between onRequestSuccess and populateList, which clears it
	 * once the page is merged.
	 */
	private List<FavoriteDealItem> newDeals = new ArrayList<FavoriteDealItem>();
	private DealListAdapter adapter;
	private Activity activity;
	private boolean localMode = false;
	private boolean noTitleView = false;
	/**
	 * 0 selects favourites and 1 selects bought records; any other value makes requestData send no
	 * request and leaves the tracking source empty.
	 */
	private int favType = 0;
	private LinearLayout discountNullLayout;
	private TextView emptyTextView;
	String hintTextChinese = "请在折扣详情页右上角点击...\r\n选择“添加到我购买过的折扣”";
	String hintTextEnglish = "Press ... in deal detail page\r\nSelect Add to History ";
	/**
	 * Cleared by every requestData call, so onRequestError shows at most one toast per request.
	 */
	private boolean toastShown = false;
	
	/**
	 * Stores the options under "noTitleView" and "aType", which onActivityCreated reads back when
	 * there is no saved state.
	 */
	public static  FavoriteDealFragment1 newInstance(int aType,boolean isNoTitleView,Activity activity){
		FavoriteDealFragment1 aFavoriteDealFragment1 = new FavoriteDealFragment1();
		final Bundle args = new Bundle();
		args.putBoolean("noTitleView", isNoTitleView);
		args.putInt("aType", aType);
		aFavoriteDealFragment1.setArguments(args);
		return aFavoriteDealFragment1;
	}
	
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept here for later callbacks; onActivityCreated and populateList fall back to
        // getActivity() while it is null.
        this.activity = activity;
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same keys as the arguments, so onActivityCreated reads both sources the same
		// way.
		outState.putBoolean("noTitleView", noTitleView);
		outState.putInt("aType", favType);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.news_store_list_layout, null);
		// The empty-state block and its hint text are kept for showEmptyState and the title
		// setters.
		discountNullLayout = (LinearLayout)(view.findViewById((R.id.discount_null)));
		emptyTextView = (TextView)view.findViewById(R.id.discount_null_text);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Saved state takes precedence over the arguments, and favType falls back to 0 in both
		// paths.
		if (savedInstanceState != null){
			noTitleView =savedInstanceState.getBoolean("noTitleView");
			favType = savedInstanceState.getInt("aType",0);
		} else if (getArguments() != null ){
			Bundle args = getArguments();
			noTitleView = args.getBoolean("noTitleView");
			favType = args.getInt("aType",0);
		}
		if (activity == null) {
			activity = getActivity();
		}
		// Must run before initTitles, which uses the topTitleView found by initTitleView and the
		// emptyTextView set in onCreateView.
		initViews(0);
		if (null != loadingView) {
			loadingView.dismiss();
		}
		footerView.reset();
		initTitles();
	}

	@Override
	protected void initViews(int iError) {
		// The order matters: the handler has to exist before loadData can get a reply, the list
		// view before rows arrive, and topTitleView before initTitleStyle. An exception skips
		// every step after it.
		try{
			initHandler();
			setupListView();
			initTitleView();
			initLoadingView();
			loadData(iError);
			initTitleStyle();
			onInitFinished();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initTitleView() {
		topTitleView = (com.mb.library.ui.widget.TopTitleView) getView().findViewById(R.id.top_title);
		if (topTitleView != null) {
			topTitleView.setOnTitleClickListener(FavoriteDealFragment1.this);
		}
	}

	@Override
	protected void onRequestError(Message msg) {
		super.onRequestError(msg);
		// When the load was a pull-up for more rows, the footer turns into a retry prompt.
		requestFailed=true;
		if (isLoadingMore) {
			footerView.setEmpty(LanguageSettings.isChinese(getActivity())?"加载失败，点击重试":"Error,Retry");
		}

		// show the error toast only once per request
		if(!toastShown){
			toastShown = true;
			Toast.makeText(activity, ErrorMessages.getMessage(msg.obj), Toast.LENGTH_SHORT).show();
		}
		onLoadFinished();
	}


	@Override
	protected void initLoadingView() {
		loadingView = new LoadingView(activity, getView());
		loadingView.setListener(this);
	}

	@Override
	public void onLeftTitleClick(View v) {
		getActivity().finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			// list positions count the list's header rows before the deals
			FavoriteDealItem item = deals.get(position - listView.getHeaderViewsCount());
			String rip = "";
			if (favType == 0) {
				rip = ActionTracker.RipSource.FAVORITE;
			} else if (favType == 1) {
				rip = ActionTracker.RipSource.BUY_RECORD;
			}

			ActionTracker tracker = new ActionTracker(activity);
			// Items without local data open as ordinary deals, and the others open as local deals.
			// Both paths send the raw list position, headers included, as "rip_position".
			if (item.local == null) {
				Deal deal = item.toDeal();
				tracker.trackDealClick(deal.dealId, rip, "");
				Bundle extras = new Bundle();
				extras.putString("rip", rip);
				extras.putString("rip_position", String.valueOf(position));
				DealNavigator.openDeal(activity, deal, extras);
			} else {
				LocalDeal localDeal = item.toLocalDeal();
				tracker.trackDealClick(localDeal.dealId, rip, "");
				Bundle extras = new Bundle();
				extras.putString("rip", rip);
				extras.putString("rip_position", String.valueOf(position));
				DealNavigator.openLocalDeal(activity, localDeal, extras);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }

	@Override
	public void onRequestSuccess(Object result, Object tag) {
		// Only FavoriteResponse replies tagged by requestData are taken; newDeals is cleared
		// before the copy so a page is never merged twice.
		endRequest();

		// The tags of both lists (favourites, bought deals) are copied in here. If the response data
		// or its deal list is null, the list is left unchanged.
		if (result instanceof FavoriteResponse && ("FAV_LIST".equals(tag) || "BUYRECORD_LIST".equals(tag))) {
			FavoriteResponse resp = (FavoriteResponse) result;
			if (resp.getResponseData() != null && resp.getResponseData().getDeals() != null) {

				newDeals.clear();
				newDeals.addAll(((FavoriteResponse) result).getResponseData().getDeals());
				// The list is updated in onHandleMessage, not in this callback.
				handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void onPullDownToRefresh() {
		// Starting again from page 1 makes populateList clear deals before it adds the fresh rows.
		page = 1;
		requestData(0);
	}

	@Override
	public void onPullUpToRefresh() {
		Log.e("onPullUpToRefresh", "onPullUpToRefresh"); 
		// A load-more starts only when none is running, more pages remain and the network is up;
		// isLoadingMore is set before loadData to block overlapping calls.
		if (!isLoadingMore && hasMore && !isNetworkUnavailable()) {
			footerView.showLoading();
			isLoadingMore = true;
			loadData(0);
		}	
	}
	
	@Override
	protected void setupListView() {
		findListView(getView());
		listView.setFooterDividersEnabled(false);
	}
	
	@Override
	protected void requestData(int aError) {
		// A non-zero error code sends no request at all.
		if (aError != 0) {
			return;
		}
		try {
			if (isNetworkUnavailable()) {
	            return;
	        }
			toastShown = false;
			showLoading();
			requestFailed=false;
			FavoriteRequest req = new FavoriteRequest(activity);
			if (favType == 0) {
				// The tag passed here must match one of the two tags that onRequestSuccess
				// accepts.
				req.requestFavoriteDeals(String.valueOf(page), "20", this, "FAV_LIST");
			} else if (favType == 1){
				req.requestBuyRecords(String.valueOf(page), "20", this, "BUYRECORD_LIST");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void populateList() {
		
		try {
			if (activity == null) {
				activity = getActivity();
			}
			// Example: the first reply arrives with page 1, so deals is cleared and filled and
			// page becomes 2; the next pull-up then asks for page 2.
			if (page == 1) {
				deals.clear();
				resetFooter();
			}
			page++;
			deals.addAll(newDeals);
			// The adapter is created over deals only once; later calls just notify it, until
			// onDestroyView drops it.
			if (adapter == null) {
				adapter = new DealListAdapter(favType, localMode, activity, 0, deals);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			adapter.setListener(this);

			// An empty page means no more data: bought records hide the footer, and favourites
			// show a "done" text.
			if (newDeals.isEmpty()) {
				onNoMoreData();
				if (favType == 1) {
					footerView.setVisibility(View.GONE);
				} else if (favType == 0) {
					footerView.setEmpty(LanguageSettings.isChinese(getActivity())?"加载完成":"Load");
				}
			}
			newDeals.clear();
			onLoadFinished();
			// The empty view depends on the whole merged list, not on the last page alone.
			if(deals.isEmpty()){
				showEmptyView(favType);
			}else{
				discountNullLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e("FavoriteDealFragment1", "populateList failed", e);
		}
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1: // my favorite
			populateList();
			break;
		// Message 2 redisplays the current deals and resets the footer, without merging newDeals
		// or changing page.
		case 2:
			if (listView != null) {
				if (adapter == null) {
					adapter = new DealListAdapter(favType,localMode,activity, 0, deals);
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				adapter.setListener(this);
				resetFooter();
				onLoadFinished();
				if(deals.isEmpty()){
					showEmptyView(favType);
				}else{
					discountNullLayout.setVisibility(View.GONE);
				}
			}
			break;
		}
	}

	@Override
	public void showEmptyState(int favType) {
		// Favourites use the loading view's empty image; bought records show the hint block whose
		// text the title setters filled in.
		if(favType == 0){
			loadingView.showEmptyImage(R.drawable.belvonor_empty, "还没有折扣信息，随便逛逛");
		}else if(favType == 1){
			discountNullLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void initTitleStyle() {
		topTitleView.setLeftImageRes(R.drawable.title_icon_back_pink);
		topTitleView.setBtnBg(R.drawable.title_btn_press_bg);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 8 dp in pixels; at a density of 2.0 this gives 16 px of side padding on the right
		// button.
		int padding = (int) (8 * dm.density);

		topTitleView.rightButton.setPadding(padding, 0, padding, 0);
	
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the adapter makes populateList build a new one and set it on the new list view
		// the next time the view is created.
		adapter = null;
	}

	protected void initTitles(){
		// Also sets the empty-state hint, so it has to run after onCreateView has found
		// emptyTextView.
		if(LanguageSettings.isChinese(activity)){
			setChineseTitles();	
		}else{
			setEnglishTitles();
		}
	}
	protected void setChineseTitles(){	
		if (favType == 0) {
			topTitleView.setCenterText("我的收藏");
		} else if (favType == 1) {
			topTitleView.setCenterText("我购买过的折扣");
		}
		emptyTextView.setText(hintTextChinese);
	}
	protected void setEnglishTitles(){
		if (favType == 0) {
			topTitleView.setCenterText("Bookmarks");
		} else if (favType == 1) {
			topTitleView.setCenterText("DisCount");
		}
		emptyTextView.setText(hintTextEnglish);
		// Only the English path sets the right button text.
		topTitleView.setBtnText("Edit");
	}
}
