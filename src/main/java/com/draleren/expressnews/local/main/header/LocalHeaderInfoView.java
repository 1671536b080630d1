/*
 * Builds the "may you like" strip in code, not from a layout. A vertical LinearLayout holds a
 * title row with a right-aligned "more" link, then a horizontal RecyclerView whose
 * MayYouLikeAdapter shares the likes list. setData refills likes in place and shows or hides the
 * whole view. The card click and the "more" link read likes, cityId and cityUrl when tapped, so
 * they follow the latest setData.
 */
package com.draleren.expressnews.local.main.header;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.FeedItem;
import com.belvonor.android.R;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.util.ArrayList;

/**
 * The "may you like" strip of a city's local home: a title with "more" (the whole list,
 * MayYouLikeListActivity) over a row of cards; a card opens its link. Hidden without rows.
 */
public class LocalHeaderInfoView {

    private final Context context;
    private final LinearLayout view;
    /**
     * This list is final and shared with the adapter and the card click handler, so setData
     * changes its contents instead of the reference.
     */
    private final ArrayList<FeedItem> likes = new ArrayList<>();
    private final MayYouLikeAdapter adapter;
    private String cityId;
    private String cityUrl;

    public LocalHeaderInfoView(Context context) {
        this.context = context;
        boolean cn = LanguageSettings.isChinese(context);
        // This is 10 dp in pixels, used as the title row's left, top and right padding.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundResource(R.color.white);
        RelativeLayout titleRow = new RelativeLayout(context);
        titleRow.setPadding(padding, padding, padding, 0);
        TextView title = new TextView(context);
        title.setText(cn ? "猜你喜欢" : "May You Like");
        title.setTextColor(context.getResources().getColor(R.color.dm_black));
        titleRow.addView(title);
        TextView more = new TextView(context);
        more.setText(cn ? "更多" : "More");
        more.setTextColor(context.getResources().getColor(R.color.dm_main));
        more.setOnClickListener(v -> openList());
        RelativeLayout.LayoutParams moreLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_RIGHT puts "more" at the right edge while the title stays at the left.
        moreLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleRow.addView(more, moreLp);
        view.addView(titleRow);
        RecyclerView row = new RecyclerView(context);
        row.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MayYouLikeAdapter(context, likes);
        // The position indexes into likes, the same list the adapter was given.
        adapter.setOnItemClickListener((parent, v, position, id) -> DealNavigator.openScheme(context, likes.get(position).getScheme()));
        row.setAdapter(adapter);
        view.addView(row);
        // The strip starts hidden until setData supplies at least one row.
        view.setVisibility(View.GONE);
    }

    /**
     * setData also overwrites this, and "more" sends whichever of the two values was set last.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public View getView() {
        return view;
    }

    /** The city's rows; null or none hides the strip. */
    public void setData(String cityId, String cityUrl, ArrayList<FeedItem> items) {
        this.cityId = cityId;
        this.cityUrl = cityUrl;
        likes.clear();
        if (items != null) {
            likes.addAll(items);
        }
        adapter.setAllList(false);
        // The adapter is notified after the refill so the row shows the new contents.
        adapter.notifyDataSetChanged();
        view.setVisibility(likes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void openList() {
        Intent intent = new Intent(context, MayYouLikeListActivity.class);
        intent.putExtra("mCityId", cityId);
        // The extra named mCityName receives cityUrl, the value stored by setData.
        intent.putExtra("mCityName", cityUrl);
        context.startActivity(intent);
    }
}
