/*
 * Lists a store's deals and opens the tapped deal through DealNavigator. As in the flyer fragment,
 * setDeals stores the list and binds it only once the list view exists, and onCreateView repeats
 * the call, so the order of data and view creation does not matter. An empty list shows a
 * language-specific placeholder image.
 */
package com.draleren.expressnews.bf.store.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.belvonor.android.R;
import com.mb.library.ui.activity.BaseSimpleFragment;
import com.mb.library.ui.widget.EmptyViewHelper;
import com.draleren.expressnews.home.DealListAdapter;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;

public class BFStoreDealInfoFragment extends BaseSimpleFragment{

	private Activity activity;
	private ListView listView;
	private EmptyViewHelper emptyView;
	private ArrayList<Deal> deals;

	public static BFStoreDealInfoFragment newInstance(){
		return new BFStoreDealInfoFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.belvonor_bf_store_info_deal_layout, null);
		emptyView = new EmptyViewHelper(activity,view);
		listView = (ListView)view.findViewById(R.id.deal_list);
		listView.setOnItemClickListener(this);
		// Rebinds any list that setDeals stored before the view existed. If the list is still
		// null, nothing happens.
		setDeals(deals);
		return view;
	}

	public void setDeals(ArrayList<Deal> deals){
		this.deals = deals;
		// Uses getActivity() when onAttach has not stored a context yet, since the adapter and the
		// language check need one.
		if(this.activity == null) this.activity = getActivity();
		if(this.deals!=null&&listView!=null){
			if(this.emptyView!=null){
				// Resetting first hides an earlier placeholder when a later list has items.
				this.emptyView.reset();
				if(this.deals.isEmpty()){
					this.emptyView.showEmpty(LanguageSettings.isChinese(this.activity)?R.drawable.comingsoon_ch:R.drawable.comingsoon_en, "");
				}
			}
			// Each call builds a new adapter that replaces the previous one, rather than updating
			// it.
			DealListAdapter adapter = new DealListAdapter(this.activity,0,this.deals);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// The tapped position indexes the same list the adapter was built from.
		DealNavigator.openDeal(activity, deals.get(position), null);
	}
}
