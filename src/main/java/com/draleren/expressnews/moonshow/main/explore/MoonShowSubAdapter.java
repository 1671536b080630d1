/*
 * Binds a list of feed rows, each either a strip of users or a post or guide card, with the view
 * type chosen by isKolList. Cards are filled from the row's MoonShowInfo, and every optional part
 * of the card except the first picture is hidden. A tap on the content notifies the listener and
 * then opens the article for this tab. The share button builds a ShareInfo, stores it for
 * getShareItem, and shows a SharePopup whose item listener is a MoonShowShareHandler with
 * reporting on.
 */
package com.draleren.expressnews.moonshow.main.explore;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.content.ImageInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowListItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belvonor.android.R;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.kol.view.MayLikeUserView;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.moonshow.main.MoonShowRecyclerAdapter;
import com.draleren.expressnews.moonshow.share.MoonShowShareHandler;
import com.mb.library.ui.adapter.BaseSubAdapter;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.SharePopup;
import com.mb.library.utils.time.TimeUtils;

import java.util.ArrayList;

/**
 * The feed section of the explore page: a card a post or guide (a tap tells the item click
 * listener the card's content and opens it), a strip of users for a "recommend_kol" row. The
 * share button keeps what it shares for getShareItem(); the reply to a reported share, with its
 * reward, goes to the reward listener (the page's).
 */
public class MoonShowSubAdapter extends BaseSubAdapter<MoonShowListItem> {

    private static final int TYPE_CARD = 2;
    private static final int TYPE_USERS = 9;

    private final Activity activity;
    /**
     * Passed to DealNavigator.openArticle along with each card that is opened.
     */
    private final String tab;
    /**
     * Overwritten on each share, so it holds the most recent one; it is null until the first
     * share.
     */
    private ShareInfo shareItem;
    /**
     * Read when a share starts, so a listener set later only reaches shares started after it was
     * set.
     */
    private ProtocolListener rewardListener;

    public MoonShowSubAdapter(Activity activity, LayoutHelper layoutHelper, ArrayList<MoonShowListItem> items, String tab) {
        super(activity, layoutHelper);
        this.activity = activity;
        this.tab = tab;
        setItems(items);
    }

    public void setRewardListener(ProtocolListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /** What the last share started from a card is about. */
    public ShareInfo getShareItem() {
        return shareItem;
    }

    @Override
    public int getItemCount() {
        // Each position maps to exactly one row; unlike the grid sections, there is no title row.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same check picks the holder in onCreateViewHolder and the branch in
        // onBindViewHolder, so the two always agree.
        return mData.get(position).isKolList() ? TYPE_USERS : TYPE_CARD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_USERS) {
            // The root view of this layout is cast to MayLikeUserView when it is bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.moonshow_v2list_like_users_item, parent, false)) {
            };
        }
        return new NormalItemViewHolder(activity, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoonShowListItem row = mData.get(position);
        // A users row only gets its page and user list; none of the card's listeners apply to it.
        if (row.isKolList()) {
            MayLikeUserView users = (MayLikeUserView) holder.itemView;
            users.setUsedPage(row.getDisplayPage());
            users.setDataList(row.getUserList());
            return;
        }
        NormalItemViewHolder card = (NormalItemViewHolder) holder;
        MoonShowInfo item = row.getArticleInfo();
        boolean chinese = LanguageSettings.isChinese();
        // A missing author leaves the name empty, but the avatar and follow widget are still given
        // the null author.
        card.userName.setText(item.getAuthor() == null ? "" : item.getAuthor().getName());
        card.avatarView.setUser(item.getAuthor());
        card.followButton.bind(item.getAuthor(), false);
        // The published time is in seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic, so large values do not overflow an int.
        card.timeText.setText(TimeUtils.formatTime(item.getPublishedTime() * 1000L, chinese));
        card.tagLayout.setVisibility(View.GONE);
        card.titleText.setText(item.getTitle());
        card.descriptionText.setText(item.getDescription());
        card.guideLabel.setVisibility("guide".equals(item.contentType) ? View.VISIBLE : View.GONE);
        // A guide with its own image uses that image; otherwise the first entry of the images list
        // is used; otherwise null, which leaves the placeholder. For example, a post with images
        // [a, b] shows a, and a guide whose image is null falls back to its images list.
        String image = "guide".equals(item.contentType) && item.image != null ? item.image.getUrl()
                : item.getImages() != null && !item.getImages().isEmpty() ? ((ImageInfo) item.getImages().get(0)).getUrl() : null;
        ImageLoader.load(activity, R.drawable.dealmoonshow_d, card.firstImage, image);
        // These parts are hidden on every bind, so a card in this section only ever shows one
        // picture and no tag, count, sp or location row.
        card.secondImage.setVisibility(View.GONE);
        card.thirdImage.setVisibility(View.GONE);
        card.imageCountLayout.setVisibility(View.GONE);
        card.spLayout.setVisibility(View.GONE);
        card.locationLayout.setVisibility(View.GONE);
        card.likeButton.setChecked(item.getIsLike());
        card.likeButton.setText(String.valueOf(item.getLikeNum()));
        card.likeButton.setOnClickListener(new MoonShowRecyclerAdapter.LikeClickListener(activity, item, card, false));
        card.commentButton.setText(String.valueOf(item.getCommentNum()));
        card.shareButton.setText(chinese ? "分享" : "Share");
        // Each bind replaces the listener, so a tap always shares the item currently shown in the
        // card.
        card.shareButton.setOnClickListener(v -> share(item, v));
        card.contentLayout.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The listener gets the MoonShowInfo rather than the list row, along with the
                // position captured at bind time. The article opens whether or not a listener is
                // set.
                mOnItemClickListener.onItemClicked(position, item);
            }
            DealNavigator.openArticle(activity, item, tab);
        });
    }

    /** The share menu for a card; what it shares is kept for getShareItem(). */
    private void share(MoonShowInfo item, View anchor) {
        // Built before the handler, so the handler and getShareItem see the same object.
        shareItem = toShareInfo(item);
        SharePopup popup = new SharePopup(activity, item, null);
        // Reporting is on, so a completed copy, mail or SMS share is reported and its reply goes
        // to rewardListener.
        MoonShowShareHandler handler = new MoonShowShareHandler(shareItem, activity, popup, activity, true, rewardListener);
        handler.setAnchorView(anchor);
        popup.setOnItemListener(handler);
        popup.show(anchor);
    }

    /**
     * Maps a card's content to what the share handler needs: title, web address, and a platform
     * carrying the content type and the id.
     */
    private static ShareInfo toShareInfo(MoonShowInfo item) {
        ShareInfo share = new ShareInfo();
        share.setTitle(item.getTitle());
        share.setWapUrl(item.getUrl());
        ShareInfo.SharePlatform platform = new ShareInfo.SharePlatform();
        platform.setType(item.contentType);
        // The id goes in postId for posts and in guideId for anything else, such as a guide.
        if (item.isPost()) {
            platform.setPostId(item.getId());
        } else {
            platform.setGuideId(item.getId());
        }
        share.setSharePlatform(platform);
        return share;
    }
}
