/*
 * Lists the guides of the category in argument "id" through an ArrayAdapter over the guides list.
 * Pages are fetched with DataRequest.requestGuides, using the base list fragment's page counter
 * and loading hooks. onActivityCreated starts at page 1. onResponse clears the list on page 1,
 * appends and advances the page while items arrive, and reports no more data once a page comes
 * back empty. rankType and sourceId go with every request; onDmItemClick changes rankType and
 * refreshes.
 */
package com.draleren.expressnews.shoppingguide.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.guide.CategoryInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.guide.GuideItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.guide.DataRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.guide.GuideListResponse;
import com.belvonor.android.R;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.mb.library.ui.activity.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The guides of one category, latest (rankType 0) or hottest first, paged; a source guide (the
 * one the page was opened for) comes first. A guide opens its web page.
 */
public class ShoppingGuideListFragment extends BaseListFragment {

    public List<CategoryInfo> subCategories;
    public int rankType = 0;
    private String sourceId = "";
    private final List<GuideItem> guides = new ArrayList<>();
    private ArrayAdapter<GuideItem> adapter;

    /**
     * "name" and "level" are stored, but only "id" is read here, as the category of each request.
     */
    public static ShoppingGuideListFragment newInstance(int id, String name, int level) {
        ShoppingGuideListFragment fragment = new ShoppingGuideListFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("name", name);
        args.putInt("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pull_to_refresh_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rows use the two-line platform layout: the title goes on the first line, and the author
        // and view count on the second.
        adapter = new ArrayAdapter<GuideItem>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, guides) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                GuideItem guide = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(guide.title);
                ((TextView) row.findViewById(android.R.id.text2)).setText(guide.author + " · "
                        + guide.viewNum + (LanguageSettings.isChinese(getContext()) ? " 浏览" : " views"));
                return row;
            }
        };
        // The page counter starts at 1, so the first reply replaces the list instead of appending
        // to it.
        page = 1;
        loadList(0);
        listView.setAdapter(adapter);
    }

    /** Shown in the pager: loads the first page if the list is still empty. */
    public void onPageShown() {
        // Sends nothing if the view does not exist yet, if guides are already shown, or if a
        // request is running.
        if (listView != null && guides.isEmpty() && !isLoading()) {
            startRequest(0);
        }
    }

    /** A sort picked: the list reloads in that order. */
    public void onDmItemClick(int type) {
        // The new order is stored even without a view, so a later load uses it.
        rankType = type;
        if (listView != null) {
            refresh();
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof GuideItem) {
            DealNavigator.openUrl(((GuideItem) item).title, ((GuideItem) item).url, getActivity());
        }
    }

    @Override
    protected void requestPage(int offset) {
        // Drops a request while another is running. The page counter, not offset, decides which
        // page is asked for.
        if (isLoading()) {
            return;
        }
        onRequestStart();
        new DataRequest(getActivity()).requestGuides(getArguments().getInt("id"), rankType, page, sourceId, this, null);
    }

    @Override
    public void onResponse(Object response, Object extra) {
        onRequestFinished();
        // onRequestFinished runs first, so the loading state ends even for a reply of another type
        // or one that arrives after the fragment is detached.
        if (!(response instanceof GuideListResponse) || !isAdded()) {
            return;
        }
        GuideListResponse.GuideListData data = ((GuideListResponse) response).getResponseData();
        List<GuideItem> items = data == null ? null : data.getGuides();
        // For example, on page 1 the list is cleared; 10 items are added and page becomes 2. A
        // later empty page leaves page at 2 and calls showNoMoreData.
        if (page == 1) {
            guides.clear();
        }
        boolean more = items != null && !items.isEmpty();
        if (more) {
            guides.addAll(items);
            page++;
        }
        adapter.notifyDataSetChanged();
        stopLoading();
        if (!more) {
            showNoMoreData();
        }
    }
}
