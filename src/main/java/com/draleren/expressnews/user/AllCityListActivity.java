/*
 * Shows the full city list fetched from the server and lets the user pick the city the app should
 * use. requestData starts a QueryCityListTask; onProtocolResponse caches a non-empty result as
 * JSON in CityCache and posts message 1 to the base handler. onMessage then swaps that list into
 * the activity and adapter and ends the loading state. Tapping a row saves it as the selected
 * city, and a city whose status is "opened" also becomes the user and home city. A local broadcast
 * then tells the home screen whether a city was added or changed.
 */
package com.draleren.expressnews.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalCity;
import com.CalleTo.CalleTo.ProtocalProcess.api.city.QueryCityListTask;
import com.CalleTo.CalleTo.ProtocalProcess.api.city.response.CityListResponse;
import com.alibaba.fastjson.JSON;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.activity.BaseListActivity;
import com.mb.library.utils.cache.CityCache;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

public class AllCityListActivity extends BaseListActivity {

	/**
	 * Empty when onCreate runs, so loading is always enabled there. Each load replaces this
	 * reference with the response list instead of filling it in place.
	 */
	private List<LocalCity> cities = new ArrayList<LocalCity>();
	// 表的相应适配器
	private CityAdapter cityAdapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_allcity_listview);
		
		isRefreshing = false;
		
		// Paging state is reset before initialize(0) so the first load starts at page 1 with
		// loading allowed.
		if(cities.isEmpty()){
			canLoad = true;
			page = 1;
		}
		
		initialize(0);

	}

	@Override
	protected void setupViews() {
		initListView();
		findViewById(R.id.allcity_back).setOnClickListener(this);
		findViewById(R.id.city_clear).setOnClickListener(this);

		listView.setDividerHeight(0);
		// The adapter starts with the empty list; updateCityList hands it the new reference after
		// each load.
		cityAdapter = new CityAdapter(this, 0, cities);
		listView.setAdapter(cityAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.allcity_back:
			finish();
			break;
		case R.id.city_clear:
			//这里是将城市设置为空
			LanguageSettings.clearSelectedCity(getApplicationContext());
			// 更新列表
			cityAdapter.notifyDataSetChanged();
			Toast.makeText(this,"清除成功！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	@Override
	public void refresh() {
		// The page is reset even while a refresh is running, but the guard below stops a second
		// overlapping request.
		page = 1;
		
		if(isRefreshing){
			return;
		}
		refreshData();
	}
	
	protected void refreshData() {
		Log.e("doRefresh", "doRefresh");
		resetLoadMore();
		isRefreshing = true;
		emptyView.showLoading();
		loadData(0);
	}

	private void updateCityList() {
		cityAdapter.setCities(cities);
		cityAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void requestData(int i) {
		// The whole list comes from one query and page is not passed, so the guard only blocks
		// requests while loading is disabled or a progress view is already up.
		if(canLoad == false) return;
		
		if(isProgressShowing()){
			return;
		}
		showProgress();
		
		QueryCityListTask task = new QueryCityListTask(this);
		task.queryAllCities(this,null);
	}

	@Override
	public void onProtocolResponse(Object data, Object tag) {
		//数据加载完成
		if (data instanceof CityListResponse) {
			CityListResponse result = (CityListResponse) data;
			List<LocalCity> allCities = null;
			if (result != null && result.getResponseData() != null) {
				allCities = result.getResponseData().getAllCities();
				//缓存数据
				if (allCities != null && !allCities.isEmpty()) {
					// Only non-empty lists are cached, so an empty or failed reply does not
					// overwrite an earlier cache.
					CityCache.getInstance(getApplication()).save(getApplicationContext(), JSON.toJSONString(allCities));
				}
			}
			
			// msg.obj is null when the response or its data is missing; onMessage treats that as
			// an empty list.
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = allCities;
			handler.sendMessage(msg);
		}
		hideProgress();
	}
	
	@Override
	protected void onErrorMessage(Message msg) {
		emptyView.setEmpty("error");
		finishLoading();
	}
	
	@Override
	protected void onMessage(Message msg) {
		switch(msg.what){
		case 1:
			if(msg.obj != null) {
				// cities now points at the response list, so updateCityList must pass the new
				// reference to the adapter.
				cities = (List<LocalCity>) msg.obj;
			} else {
				cities.clear();
				Crashlytics.log(this.getClass().getSimpleName() + " parserMessage get empty citylist");
			}
			
			updateCityList();
			
			updateLoadMoreState();
			
			refreshLayout.refreshComplete();
			if(cities.size()<1){
				emptyView.setEmpty("没有更多");
			}
			
			finishLoading();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position counts header views too. With one header, a tap at position 3 reads
		// cities.get(2).
		int headerCount = listView.getHeaderViewsCount();
		LocalCity c = cities.get(position - headerCount);
		//选择城市后进行保存操作,用于展示
		LanguageSettings.saveSelectedCity(getApplicationContext(), c);
		App application = (App) getApplication();
		App.cityChanged = true;
		//点击后更新该列表
		cityAdapter.notifyDataSetChanged();

		if(c != null){
			//确认城市是否有坐标
			if(c.getPosition()==null) {
				Toast.makeText(getApplicationContext(), "您设置的定位城市缺少坐标信息", Toast.LENGTH_SHORT).show();
			}

			// Only an "opened" city becomes the user and home city and is broadcast.
			if("opened".equals(c.getStatus())){
				//保存用户信息
				LanguageSettings.saveUserCity(getApplicationContext(), c);
				//通知Home页更新
				Intent intent = new Intent();

				// This check must run before saveHomeCity below, which stores c as the home city.
				if(LanguageSettings.getHomeCity(this)==null){//没有，加一个
					intent.setAction("HOME.CATEGORY.CITY.ADD");
				}else{
					intent.setAction("HOME.CATEGORY.CITY.CHANGE");
				}

				LanguageSettings.saveHomeCity(this, c);

				intent.putExtra("city", c);
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			}

		}
		
	}

	@Override
	protected void onDestroy() {
		// The adapter is detached before the shared list is cleared.
		listView.setAdapter(null);
		cities.clear();
		super.onDestroy();
	}

}
