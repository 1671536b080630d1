/*
 * Adapts the shared shopping guide list adapter to a user's profile page. View type 3 is inflated
 * from a profile-specific layout, and each item the parent binds is then stripped of author info,
 * follow state, tags and products, and given a "published" line with the post time. Other view
 * types go to the parent unchanged.
 */
package com.draleren.expressnews.moonshow.tagdetail;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.belvonor.android.R;
import com.mb.library.utils.time.TimeUtils;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.moonshow.main.explore.NormalItemViewHolder;
import com.draleren.expressnews.shoppingguide.main.ShoppingGuideListAdapterV2;

import java.util.ArrayList;

public class ProfileMoonShowRecyclerAdapter extends ShoppingGuideListAdapterV2 {

    public ProfileMoonShowRecyclerAdapter(Activity context, ArrayList<MoonShowInfo> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 3 gets the profile layout but keeps the parent's ShoppingGuideHolder, so the
        // same binding code applies.
        if (viewType == 3) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.moonshow_v2list_item_profile, parent, false);
            return new ShoppingGuideHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(NormalItemViewHolder holder, int position) {
        // The parent binds first, and everything below overrides its output for the profile view.
        super.bindItemHolder(holder, position);
        holder.userIcon.setVisibility(View.GONE);
        holder.userName.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = holder.publishTimeText.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
        }

        MoonShowInfo data = mList.get(position);
        // A null item hides its row.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        holder.followWidget.bind(null, false);
        holder.tagLayout.setVisibility(View.GONE);

        holder.productLayout.setVisibility(View.GONE);

        // isPost picks one of the two labels; a published time of zero or less leaves the label
        // without a time.
        String timeText = data.isPost() ? "发布了晒货" : "发布了文章";
        if (data.getPublishedTime() > 0) {
            // The published time is in seconds, so it is multiplied by 1000 before formatting.
            timeText = timeText + " \u00B7 " + TimeUtils.formatTime(data.getPublishedTime() * 1000, LanguageSettings.isChinese(mActivity));
        }
        holder.publishTimeText.setText(timeText);

        // The like area is display-only on this page.
        holder.likeLayout.setClickable(false);
    }
}
