/*
 * Shows one tip row in a search result list, saying nothing was found, with a tappable link phrase
 * after it. The link's target is set through setLinkUrl and read when the row is tapped.
 */
package com.draleren.expressnews.search.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.search.CheckableItem;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belvonor.android.R;
import com.mb.library.ui.adapter.BaseSubAdapter;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.viewholder.search.DealSearchNoResultViewHolder;

public class DealSearchNoResultAdapter extends BaseSubAdapter<CheckableItem> {

    private Context context;
    /**
     * Null until setLinkUrl is called; taps do nothing while it is null or empty.
     */
    private String linkUrl;

    public DealSearchNoResultAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        super(mContext, mLayoutHelper);
        context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.item_deal_search_no_result, parent, false);
        return new DealSearchNoResultViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DealSearchNoResultViewHolder viewHolder = (DealSearchNoResultViewHolder) holder;

        String str1 = context.getString(R.string.search_go_to_amazon);
        // Builds the no-result message, then a full-width comma, then the link phrase and " >".
        String str2 = context.getString(R.string.search_there_is_no_result) + "，" + str1 +" >";

        // Marks where the link span starts, so the span covers the phrase and the trailing " >".
        // For example, with a 4-character no-result message the index is 5: four characters plus
        // the comma.
        int index = str2.indexOf(str1);

        SpannableString spannableString = new SpannableString(str2);
        ClickableSpan clickableSpan = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                // Reads the field at tap time, so a URL set after binding is still used.
                if(!TextUtils.isEmpty(DealSearchNoResultAdapter.this.linkUrl)) {
                    DealNavigator.openUrl(null, DealSearchNoResultAdapter.this.linkUrl, DealSearchNoResultAdapter.this.context);
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // Only the colour is set, and super is not called, so the span loses
                // ClickableSpan's default underline.
                paint.setColor(context.getResources().getColor(R.color.blue_search_link));
            }
        };
        spannableString.setSpan(clickableSpan,index,str2.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.tipsNoResultText.setText(spannableString);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        viewHolder.tipsNoResultText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        // One row unless hidden; the data list is not consulted.
        return mHidden?0:1;
    }

    public void setLinkUrl(String url) {
        linkUrl = url;
        notifyDataSetChanged();
    }
}
