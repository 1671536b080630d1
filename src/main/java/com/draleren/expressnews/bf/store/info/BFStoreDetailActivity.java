/*
 * Shows one store's detail screen: a title bar with the store name and an online-store button, and
 * a pager of basic info, flyers and deals. The store summary arrives in the intent under "cache".
 * onCreate calls startLoad(0), and requestData then asks BFApi for the detail by the store's id.
 * onRequestSuccess keeps the detail and posts message 1, and onHandleMessage pushes that detail
 * into the three fragments by list position. The fragment order in initViews must therefore match
 * the casts in bindFragments and the tab titles.
 */
package com.draleren.expressnews.bf.store.info;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStore;
import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFStoreDetail;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.BFApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.bf.BFResponses;
import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.TabPageIndicator;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.Arrays;

public class BFStoreDetailActivity extends SlideBackAppCompatActivity
		implements ViewPager.OnPageChangeListener, TabPageIndicator.OnTabReselectedListener {

	private BFStore store;
	private BFStoreDetail storeDetail;
	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private ArrayList<Fragment> fragments = new ArrayList<>();
	protected ArrayList<String> tabTitles = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.belvonor_bf_store_detail_layout);
		// Read before startLoad, because requestData uses the store's id, initTitleBar its name
		// and buildTabTitles its flyer count.
		this.store = (BFStore)this.getIntent().getSerializableExtra("cache");
		startLoad(0);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void refreshData() {

	}

	@Override
	public void onLeftTitleClick(View view) {
		this.finish();
	}

	@Override
	public void onThirdRightTitleClick(View view) {

	}

	@Override
	public void onRightTitleClick(View view) {
		// The title bar's right button opens the store's own web page.
		DealNavigator.openUrl("",store.storeUrl, this);
	}

	@Override
	public void onSedRightTitleClick(View view) {

	}

	@Override
	public void onCenterTitleClick(View view) {

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// slide-back is only allowed on the first tab
		setSlideBackEnabled(position == 0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onTabReselected(int position) {

	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

	}

	@Override
	public void onRequestSuccess(Object obj, Object obj2) {
		// Only store-detail responses are handled, and anything else is ignored. Binding is handed
		// to the handler as message 1 rather than done here.
		if(obj instanceof BFResponses.StoreDetailResponse) {
			BFResponses.StoreDetailResponse response = (BFResponses.StoreDetailResponse)obj;
			this.storeDetail = response.getResponseData().getStore();
			this.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

	@Override
	protected void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		viewPager.setOnPageChangeListener(this);

		fragments.clear();
		tabTitles.clear();
		// Positions 0, 1 and 2 are the indexes that bindFragments casts back to, so reordering
		// these lines breaks those casts.
		fragments.add(BFStoreInfoBasicFragment.newInstance(this.store));
		fragments.add(BFStoreADFragment.newInstance());
		fragments.add(BFStoreDealInfoFragment.newInstance());

		// Titles come from buildTabTitles, one entry for each fragment in the same order.
		BFStorePagerAdapter pagerAdapter = new BFStorePagerAdapter(getSupportFragmentManager(), fragments, buildTabTitles());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setIsNeedLast(false);
		tabIndicator.setOnPageChangeListener(this);
		tabIndicator.setOnTabReselectedListener(this);
		tabIndicator.setViewPager(viewPager);
		// The pager starts on the first tab, where slide-back is allowed.
		viewPager.setCurrentItem(0);
	}

	@Override
	protected void requestData(int p1) {
		BFApi taks = new BFApi(this);
		// The result comes back through onRequestSuccess, since this activity is passed as the
		// callback.
		taks.getStoreDetail(this.store.id, this, null);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what){
			case 1:
				// Message 1 is the one posted by onRequestSuccess once the detail has been stored.
				bindFragments();
				break;
		}
	}

	private void bindFragments(){
		BFStoreInfoBasicFragment bFStoreInfoBasicFragment =
				(BFStoreInfoBasicFragment) fragments.get(0);
		bFStoreInfoBasicFragment.setStore(storeDetail);
		BFStoreDealInfoFragment bFStoreDealInfoFragment =
				(BFStoreDealInfoFragment) fragments.get(2);
		// A null deals or flyers list is only stored by its fragment and leaves that page unbound.
		bFStoreDealInfoFragment.setDeals(storeDetail.deals);
		BFStoreADFragment bFStoreADFragment =
				(BFStoreADFragment) fragments.get(1);
		bFStoreADFragment.setAds(storeDetail.flyers);

	}

	@Override
	protected void initTitleBar() {
		titleBar.setCenterText(store.storeName);
		titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
		titleBar.setBtnBg(R.drawable.title_btn_press_bg);
		if (LanguageSettings.isChinese(this)) {
			titleBar.setBtnText("去网店");
		} else {
			titleBar.setBtnText("Online Store");
		}
	}

	private ArrayList<String> buildTabTitles() {
		String[] tabArr;
		if (LanguageSettings.isChinese(this)) {
			tabArr = getResources().getStringArray(R.array.bf_store_tab);
		} else {
			tabArr = getResources().getStringArray(R.array.bf_store_tab_en);
		}
		// Only the flyer tab at index 1 gets a count, and only when the store has one. For
		// example, a flyerCount of "12" turns title T into "T(12)". With no count, the title stays
		// as loaded.
		if (!TextUtils.isEmpty(store.flyerCount)) {
			tabArr[1] = tabArr[1]+"("+(TextUtils.isEmpty(store.flyerCount)?"0":store.flyerCount)+")";
		}
		return new ArrayList<>(Arrays.asList(tabArr));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (fragments != null) {
				// Forwards results to the fragment on the visible page. Any failure here is only
				// printed.
				fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
