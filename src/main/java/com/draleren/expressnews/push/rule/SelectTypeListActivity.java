/*
 * Lets the user pick a category from a list and returns the choice to the caller as an activity
 * result. In mode 2 the list is built locally from the application's cached category models; in
 * any other mode a CategoryRequest fetches it and onDataReceived stores the reply. Both paths put
 * the list in categories and send message 1 on the inherited handler, and setupAdapter builds the
 * list adapter from that field, marking the entry whose id matches type_id.
 */
package com.draleren.expressnews.push.rule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.category.CategoryRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.category.response.CategoryResponse;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeListActivity extends SlideBackAppCompatActivity {

	private ListView ruleTypeList;
	private int mode = 0;
	private String typeId;
	private List<CategoryItem> categories = new ArrayList<CategoryItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_push_rule_type_layout);
		Intent intent = getIntent();
		mode = intent.getIntExtra("mode", 0);
		typeId = intent.getStringExtra("type_id");
		// The result is set to cancelled up front, so leaving by back or by the title button
		// returns RESULT_CANCELED with no data; only an item tap replaces it.
		setResult(Activity.RESULT_CANCELED, null);
		
		initPage(0);
	}

	@Override
	public void onLeftTitleClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		if (LanguageSettings.isChinese(this)) {
			// The returned "name" is the label in the current UI language, and "id" is the
			// category id; position indexes the same categories list that was passed to the
			// adapter.
			intent.putExtra("name", categories.get(position).getCn());
		} else {
			intent.putExtra("name", categories.get(position).getEn());
		}
		intent.putExtra("id", categories.get(position).getId());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onDataReceived(Object request, Object result) {
		if(request instanceof CategoryResponse) {
			CategoryResponse response = (CategoryResponse) request;
			if(response.getResponseData() != null
					&& response.getResponseData().getCategories() != null) {
				categories = response.getResponseData().getCategories();
			} else {
				// A reply with no data or no category list clears the list, so the screen shows an
				// empty list.
				categories.clear();
			}
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void initViews() {
		ruleTypeList = (ListView) findViewById(R.id.rule_type_list);
		ruleTypeList.setOnItemClickListener(this);
	}

	private ArrayList<CategoryItem> buildCategoryList() {
		ArrayList<CategoryItem> categoryList = new ArrayList<>();
		// Each cached CategoryModel is copied into a CategoryItem with its Chinese name, English
		// name and id, in the same order; an empty cache gives an empty list.
		List<CategoryModel> modelList = ((App) getApplication()).getAppData().getCategories();
		for (CategoryModel model : modelList) {
			CategoryItem categoryItem = new CategoryItem();
			categoryItem.setCn(model.getName_ch());
			categoryItem.setEn(model.getName_en());
			categoryItem.setId(model.getCategory_id());
			categoryList.add(categoryItem);
		}
		return categoryList;
	}
	
	@Override
	protected void loadData(int page) {
		if(mode == 2) {
			categories = buildCategoryList();
			handler.sendEmptyMessage(1);
		} else {
			new CategoryRequest(this).request(this, null);
		}
	}

	@Override
	protected void setupAdapter(Message msg) {
		// A new adapter is built for each message from the current list; typeId comes from the
		// Intent and is null when "type_id" was not supplied.
		RuleTypeAdapter adapter = new RuleTypeAdapter(this, 0, categories);
		adapter.setSelectedId(typeId);
		ruleTypeList.setAdapter(adapter);
	}
	
	@Override
	protected void initTitleBar() {
		titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
	}

	@Override
	protected void initChineseText() {
		titleBar.setCenterText(R.string.belvonor_title_push_rule_type);
	}        

	@Override
	protected void initEnglishText() {
		titleBar.setCenterText(R.string.en_belvonor_title_push_rule_type);
	}
}
