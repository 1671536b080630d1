/*
 * Shows a store's flyers in a grid and opens an image viewer at the tapped flyer. The list may
 * arrive before or after the view exists: setAds stores it, and onCreateView calls setAds again
 * with the stored list, so whichever comes second fills the grid. An empty list shows a
 * placeholder image, chosen by language, instead of items.
 */
package com.draleren.expressnews.bf.store.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.BFFlyer;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.ui.widget.EmptyViewHelper;
import com.draleren.expressnews.bf.store.info.adView.ADImageActivity;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;

public class BFStoreADFragment extends BaseSimpleFragment{

	private Activity activity;
	private GridView gridView;
	private EmptyViewHelper emptyView;
	/**
	 * Stays null until setAds runs. On a tap the whole list is handed to the viewer.
	 */
	private ArrayList<BFFlyer> ads;

	public static BFStoreADFragment newInstance(){
		return new BFStoreADFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.belvonor_bf_store_info_ad_layout, null);
		emptyView = new EmptyViewHelper(activity,view);
		gridView = (GridView) view.findViewById(R.id.deal_list);
		gridView.setOnItemClickListener(this);
		setAds(this.ads);
		return view;
	}

	public void setAds(ArrayList<BFFlyer> ads) {
		this.ads = ads;
		// Falls back to getActivity() when onAttach has not yet stored a context, because the
		// adapter and the language check both need one.
		if(this.activity == null) this.activity = getActivity();
		// While the list or the grid is missing, nothing is bound. The list is kept so that
		// onCreateView can bind it later.
		if(this.ads!=null&&gridView!=null){
			if(this.emptyView!=null){
				// reset clears any earlier empty state first, so a refresh with items hides an old
				// placeholder. An empty list then shows the language-specific drawable with no
				// text.
				this.emptyView.reset();
				if(this.ads.isEmpty()){
					this.emptyView.showEmpty(LanguageSettings.isChinese(this.activity)?R.drawable.comingsoon_ch:R.drawable.comingsoon_en, "");
				}
			}
			BFStoreFlyerAdapter adapter = new BFStoreFlyerAdapter(this.activity,0,this.ads);
			gridView.setAdapter(adapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		Intent intent = new Intent(activity, ADImageActivity.class);
		// The viewer receives every flyer under "cache" plus the tapped position under "index".
		intent.putExtra("cache", ads);
		intent.putExtra("index", position);
		startActivity(intent);
	}
}
