/*
 * Binds community post and guide cards into a RecyclerView, laid out as an optional header at
 * position 0, one row per list entry, then a footer row that exists while load more is on, a
 * footer status is set or the end state is marked. getItemViewType picks the layout for each
 * position: grid cards when the mode is 1, else full cards with guides as their own type.
 * onBindViewHolder fills each card and wires taps to navigation, sharing and liking. Binding the
 * footer while more can still load posts a load-more request to the listener, so scrolling to the
 * bottom drives paging. The list is the caller's and is shared, so its changes show after
 * notifyDataSetChanged.
 */
package com.draleren.expressnews.moonshow.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.CalleTo.CalleTo.ProtocalProcess.Model.content.ImageInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.belvonor.android.R;
import com.draleren.expressnews.home.listener.ResponseListener;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.moonshow.main.explore.NormalItemViewHolder;
import com.draleren.expressnews.moonshow.share.MoonShowShareHandler;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;
import com.mb.library.ui.core.internal.LoadMoreListener;
import com.mb.library.ui.core.internal.OnDmItemClickListener;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.widget.FooterLoadView;
import com.mb.library.ui.widget.SharePopup;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.ToastUtil;
import com.mb.library.utils.time.TimeUtils;

import java.util.ArrayList;

/**
 * The community lists' adapter: post and guide cards (displayMode 1: two-column grid cards;
 * otherwise full cards, guides as view type 3), an optional header view and a load-more footer.
 * The footer asks the load-more listener for the next page when it comes into view while load
 * more is on; setFooterState(6) marks the end. A tap on a card opens it and tells the item click
 * listener; the share button opens the share menu for the card (getShareInfo()).
 */
public class MoonShowRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type numbers returned by getItemViewType; header and footer use 100 and 101 so they
     * never collide with the card types.
     */
    protected static final int TYPE_POST = 2;
    protected static final int TYPE_GUIDE = 3;
    protected static final int TYPE_GRID = 4;
    protected static final int TYPE_HEADER = 100;
    protected static final int TYPE_FOOTER = 101;
    /** Footer states: loading the next page, or the list has ended. */
    public static final int FOOTER_LOADING = 2;
    /**
     * FOOTER_END is the only state this adapter tests: it keeps the footer row present and shows
     * the end text, and every other value behaves as not ended.
     */
    public static final int FOOTER_END = 6;

    protected final Activity mActivity;
    protected final LayoutInflater inflater;
    /** The cards, under each name the subclasses use. */
    protected final ArrayList<MoonShowInfo> dataList;
    protected final ArrayList<MoonShowInfo> mList;
    protected final String tab;
    /** How the cards are shown, under each name the lists set it: 1 grid cards, else full cards. */
    public int displayMode;
    /**
     * Alternatives to displayMode: mode() takes the first non-zero of displayMode, styleType,
     * layoutType and itemStyle.
     */
    public int styleType;
    public int layoutType;
    public int itemStyle;

    private View headerView;
    /**
     * Starts true; setHasMore(false) only switches the footer to its end text and does not remove
     * the footer row.
     */
    private boolean hasMore = true;
    /**
     * Off by default: with it off, no footer status and no end state, getItemCount adds no footer
     * row.
     */
    private boolean loadMoreEnabled;
    /**
     * setFooterState only stores the value without a notify, so the caller must refresh the list
     * for a new state to show.
     */
    private int footerState = FOOTER_LOADING;
    private String footerText;
    private int footerTextColor;
    private int backgroundRes;
    /**
     * When set, it keeps the footer row present and binds into the footer holder before the
     * adapter sets the progress and status text.
     */
    private FooterLoadView.FooterStatus footerStatus;
    private android.widget.AdapterView.OnItemClickListener itemClickListener;
    private LoadMoreListener loadMoreListener;
    private ResponseListener responseListener;
    private OnDmItemClickListener trackerListener;
    /**
     * Rebuilt on each share tap in share(); null until the first share.
     */
    private ShareInfo shareInfo;

    public MoonShowRecyclerAdapter(Activity activity, ArrayList<MoonShowInfo> list, String tab) {
        this.mActivity = activity;
        this.inflater = LayoutInflater.from(activity);
        // Both fields alias the caller's list; nothing here copies it, so the caller's adds and
        // removes are what the adapter shows after a notify.
        this.dataList = this.mList = list;
        this.tab = tab;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Row taps; a listener that also asks for pages (AdapterListener) gets the load-more too. */
    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        // Fills the load-more slot only when it is empty, so a setOnLoadMoreListener made earlier
        // wins; a later setOnLoadMoreListener still replaces this one.
        if (loadMoreListener == null && listener instanceof LoadMoreListener) {
            loadMoreListener = (LoadMoreListener) listener;
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * The page that listens to the list; it (else the item click listener, when that is the page)
     * is told of the rewards of shares made from the list.
     */
    public void setResponseListener(ResponseListener listener) {
        responseListener = listener;
    }

    /** Told the position of every card tapped, for the page's analytics. */
    public void setTrackerListener(OnDmItemClickListener listener) {
        trackerListener = listener;
    }

    /**
     * Unlike the other footer setters, this one refreshes the whole list, because setting a status
     * can add the footer row.
     */
    public void setFooterStatus(FooterLoadView.FooterStatus status) {
        footerStatus = status;
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
    }

    public void setFooterText(String text) {
        footerText = text;
    }

    public void setFooterTextColor(int color) {
        footerTextColor = color;
    }

    public void setBackgroundRes(int res) {
        backgroundRes = res;
    }

    public void addHeaderView(View view) {
        // Only one header is kept: a second call replaces the first, and null removes the header
        // row.
        headerView = view;
        notifyDataSetChanged();
    }

    public void setHeaderView(View view) {
        addHeaderView(view);
    }

    /** What the last share started from a card is about. */
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    protected int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean hasFooter() {
        // The footer row is present when any of the three holds; after the last page the activity
        // turns load more off but sets FOOTER_END, so the row stays to show the end text.
        return loadMoreEnabled || footerStatus != null || footerState == FOOTER_END;
    }

    private int mode() {
        // For example, displayMode 0 and styleType 1 gives 1 (grid cards); all four at zero gives
        // 0 (full cards).
        return displayMode != 0 ? displayMode : styleType != 0 ? styleType : layoutType != 0 ? layoutType : itemStyle;
    }

    @Override
    public int getItemCount() {
        // Header (0 or 1), plus cards, plus footer (0 or 1); for example, a header, 20 posts and
        // load more on give 22.
        return getHeaderCount() + dataList.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and 20 posts, position 0 is the header, 1 to 20 are cards 0 to 19, and 21
        // is the footer.
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        int index = position - getHeaderCount();
        if (index >= dataList.size()) {
            return TYPE_FOOTER;
        }
        // In grid mode, guides and posts share the grid layout; the guide type is only split out
        // for full cards.
        if (mode() == 1) {
            return TYPE_GRID;
        }
        MoonShowInfo item = dataList.get(index);
        // A null entry falls to TYPE_POST, and bindItemHolder then hides its row.
        return item != null && "guide".equals(item.contentType) ? TYPE_GUIDE : TYPE_POST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header view itself becomes the holder's item view; this type is only produced
            // while headerView is non-null.
            return new FullSpanHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.moonshow_list_footer, parent, false);
            // The status text, action text and progress views are looked up once here and reused
            // by bindFooter on every rebind.
            FooterLoadView.CustomFooterViewHolder holder = new FooterLoadView.CustomFooterViewHolder(view);
            holder.statusTextView = view.findViewById(R.id.footer_status);
            holder.actionTextView = view.findViewById(R.id.footer_action);
            holder.progressView = view.findViewById(R.id.footer_progress);
            return holder;
        } else if (viewType == TYPE_GRID) {
            return new NormalItemViewHolder(inflater.inflate(R.layout.moonshow_grid_item, parent, false));
        }
        // TYPE_POST and TYPE_GUIDE share this holder, built from the activity and the parent.
        return new NormalItemViewHolder(mActivity, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            bindFooter((FooterLoadView.CustomFooterViewHolder) holder);
        } else if (type != TYPE_HEADER) {
            int index = position - getHeaderCount();
            // Reset to visible because a recycled holder may have been collapsed for a null entry
            // by bindItemHolder.
            holder.itemView.setVisibility(View.VISIBLE);
            bindItemHolder((NormalItemViewHolder) holder, index);
            // The lambda captures the list index at bind time, so the tap refers to whatever entry
            // sits at that index when it happens.
            holder.itemView.setOnClickListener(v -> onItemClick(v, index));
        }
        // Header and footer span both columns of a staggered grid; under any other layout manager
        // the params are not of that class, and nothing changes.
        if (type == TYPE_FOOTER || type == TYPE_HEADER) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    private void bindFooter(FooterLoadView.CustomFooterViewHolder holder) {
        // Zero means no background was set, so the layout's own background stays.
        if (backgroundRes != 0) {
            holder.itemView.setBackgroundResource(backgroundRes);
        }
        if (footerStatus != null) {
            footerStatus.bind(holder);
        }
        // For example, load more on but setHasMore(false) shows "No more", hides the progress and
        // asks for no page.
        boolean end = footerState == FOOTER_END || !hasMore || !loadMoreEnabled;
        holder.progressView.setVisibility(end ? View.GONE : View.VISIBLE);
        // Custom footer text, such as an error tip from a list, replaces only the loading text and
        // never the end text.
        holder.statusTextView.setText(end ? (LanguageSettings.isChinese() ? "没有更多了" : "No more")
                : !TextUtils.isEmpty(footerText) ? footerText : (LanguageSettings.isChinese() ? "加载中..." : "Loading ..."));
        if (footerTextColor != 0) {
            holder.statusTextView.setTextColor(footerTextColor);
        }
        if (!end && loadMoreListener != null) {
            // Posted rather than called, so the listener runs after this bind pass. The request
            // fires on every bind of a footer that has not ended, so the listener has to ignore
            // repeats while a page is in flight.
            holder.itemView.post(loadMoreListener::onLoadMore);
        }
    }

    private void onItemClick(View view, int index) {
        // The tracker goes first, then the item listener with the list index as both position and
        // id and a null AdapterView, then the card opens.
        if (trackerListener != null) {
            trackerListener.onDmItemClick(index);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, index, index);
        }
        MoonShowInfo item = dataList.get(index);
        // Null entries have no article to open.
        if (item != null) {
            DealNavigator.openArticle(mActivity, item, tab);
        }
    }

    /** Binds the card of the item at position (an index into the list). */
    protected void bindItemHolder(NormalItemViewHolder holder, int position) {
        // position is already the list index, because onBindViewHolder has removed the header
        // offset.
        MoonShowInfo item = dataList.get(position);
        if (item == null) {
            // A null entry keeps its slot but is collapsed to GONE; onBindViewHolder makes the
            // view visible again on its next bind.
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        boolean chinese = LanguageSettings.isChinese();
        // Each view is null-checked because the holder's layout may not have it.
        if (holder.userName != null) {
            holder.userName.setText(item.getAuthor() == null ? "" : item.getAuthor().getName());
        }
        if (holder.avatarView != null) {
            holder.avatarView.setUser(item.getAuthor());
        }
        if (holder.followButton != null) {
            holder.followButton.setVisibility(View.GONE);
        }
        if (holder.timeText != null) {
            // Scaled by 1000 in long arithmetic, so 1,700,000,000 becomes 1,700,000,000,000
            // without overflowing an int.
            holder.timeText.setText(TimeUtils.formatTime(item.getPublishedTime() * 1000L, chinese));
        }
        if (holder.titleText != null) {
            holder.titleText.setText(item.getTitle());
            holder.titleText.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        }
        if (holder.descriptionText != null) {
            holder.descriptionText.setText(item.getDescription());
            holder.descriptionText.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        }
        if (holder.guideLabel != null) {
            holder.guideLabel.setVisibility("guide".equals(item.contentType) ? View.VISIBLE : View.GONE);
        }
        String image = null;
        // A guide's cover comes from its own image field; other cards, and guides without one, use
        // the first of their images. With neither, image stays null and is still passed to the
        // loader with the default drawable.
        if ("guide".equals(item.contentType) && item.image != null) {
            image = item.image.getUrl();
        } else if (item.getImages() != null && !item.getImages().isEmpty()) {
            // The list's elements are cast to ImageInfo, so the list has to hold ImageInfo
            // objects.
            image = ((ImageInfo) item.getImages().get(0)).getUrl();
        }
        if (holder.firstImage != null) {
            ImageLoader.load(mActivity, R.drawable.dealmoonshow_d, holder.firstImage, image);
        }
        // These cards never use these parts, so they are hidden on every bind, which also clears
        // them on recycled holders.
        hide(holder.secondImage, holder.thirdImage, holder.tagLayout, holder.spLayout, holder.locationLayout);
        if (holder.imageCountLayout != null) {
            int count = item.getImages() == null ? 0 : item.getImages().size();
            // The badge shows only for two or more images: 3 images show "3", and a single image
            // hides it. The text is still set while the badge is hidden.
            holder.imageCountLayout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
            holder.imageCountText.setText(String.valueOf(count));
        }
        if (holder.likeButton != null) {
            holder.likeButton.setChecked(item.getIsLike());
            // A zero count shows the word instead of "0".
            holder.likeButton.setText(item.getLikeNum() > 0 ? String.valueOf(item.getLikeNum()) : chinese ? "喜欢" : "Like");
            // A new listener is made per bind. Its constructor tags the like button with itself,
            // which lets a late reply tell whether the button has since been rebound.
            holder.likeButton.setOnClickListener(new LikeClickListener(mActivity, item, holder, true));
        }
        // One listener serves the comment, share and author views and tells them apart by view id.
        ItemClickListener listener = new ItemClickListener(item);
        if (holder.commentButton != null) {
            holder.commentButton.setText(item.getCommentNum() > 0 ? String.valueOf(item.getCommentNum()) : chinese ? "评论" : "Comment");
            holder.commentButton.setOnClickListener(listener);
        }
        if (holder.shareButton != null) {
            holder.shareButton.setText(item.getShareUserCount() > 0 ? String.valueOf(item.getShareUserCount()) : chinese ? "分享" : "Share");
            holder.shareButton.setOnClickListener(listener);
        }
        if (holder.userLayout != null) {
            holder.userLayout.setOnClickListener(listener);
        }
    }

    private static void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /** The share of a card: what it is about, and the share menu over the list. */
    private void share(MoonShowInfo item, View anchor) {
        // A fresh ShareInfo per tap replaces the field, so getShareInfo reports the most recent
        // share.
        shareInfo = new ShareInfo();
        shareInfo.setTitle(item.getTitle());
        shareInfo.setTabTitle(item.getDescription());
        shareInfo.setUsername(item.getAuthor() == null ? "" : item.getAuthor().getName());
        shareInfo.setWapUrl(item.getUrl());
        ShareInfo.SharePlatform platform = new ShareInfo.SharePlatform();
        platform.setType(item.contentType);
        // A post carries its id as a post id, and everything else carries it as a guide id.
        if (item.isPost()) {
            platform.setPostId(item.getId());
        } else {
            platform.setGuideId(item.getId());
        }
        shareInfo.setSharePlatform(platform);
        SharePopup popup = new SharePopup(mActivity, item, null);
        // The response listener is used if set, else the item click listener. It is passed on only
        // when it is a ProtocolListener, otherwise null goes.
        Object page = responseListener != null ? responseListener : itemClickListener;
        MoonShowShareHandler handler = new MoonShowShareHandler(shareInfo, mActivity, popup, mActivity, true,
                page instanceof ProtocolListener ? (ProtocolListener) page : null);
        // The handler gets the anchor and becomes the popup's item listener before show, so
        // choices made in the popup reach it.
        handler.setAnchorView(anchor);
        popup.setOnItemListener(handler);
        popup.show(anchor);
    }

    /** The clicks on a card's parts: comment, share and the author. */
    public class ItemClickListener implements View.OnClickListener {

        private final MoonShowInfo item;

        public ItemClickListener(MoonShowInfo item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Opens the article with arguments asking for the comments, along with the current
            // comment count.
            if (id == R.id.moonshow_comment) {
                Bundle args = new Bundle();
                args.putBoolean("comment", true);
                args.putInt("commentnum", item.getCommentNum());
                DealNavigator.openArticleWithArgs(mActivity, item, tab, args);
            } else if (id == R.id.moonshow_share) {
                share(item, view);
            } else if (id == R.id.layout_item_user) {
                // On a card without an author, the author tap does nothing.
                if (item.getAuthor() != null) {
                    DealNavigator.openUserProfile(mActivity, item.getAuthor().getId());
                }
            } else {
                // Any other view id opens the article, the same as a card tap.
                DealNavigator.openArticle(mActivity, item, tab);
            }
        }
    }

    /**
     * Likes or unlikes a card's post for the logged-in user (a guest goes to the login screen),
     * shows the new count and tells the other lists ("api_like" with the post as "mMoonShow").
     */
    public static class LikeClickListener implements View.OnClickListener, ProtocolListener {

        private final Activity activity;
        private final MoonShowInfo item;
        private final NormalItemViewHolder holder;
        private final boolean showCount;
        /**
         * The like state this listener asked for, read when the reply comes back.
         */
        private boolean requested;

        public LikeClickListener(Activity activity, MoonShowInfo item, NormalItemViewHolder holder, boolean showCount) {
            this.activity = activity;
            this.item = item;
            this.holder = holder;
            this.showCount = showCount;
            // A later bind of the same holder to another card overwrites this tag, and isBound()
            // then turns false for this listener.
            holder.likeButton.setTag(this);
        }

        private boolean isBound() {
            // Identity check against the tag: true only while the holder still shows this
            // listener's card.
            return holder.likeButton.getTag() == this;
        }

        @Override
        public void onClick(View view) {
            // A guest gets the button reset to the item's stored state and is sent to the login
            // screen; no request is made.
            if (!UserSession.isLoggedIn()) {
                holder.likeButton.setChecked(item.getIsLike());
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
            // Asks for the opposite of the stored state; the item itself changes only when the
            // reply succeeds.
            requested = !item.getIsLike();
            new MoonShowListRequest(activity).like(item.getId(), requested, this, null);
        }

        @Override
        public void onResponse(Object response, Object extra) {
            // Anything but a successful BaseResponse counts as a failure: the button returns to
            // the stored state, and nothing is broadcast.
            if (!(response instanceof com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse)
                    || !((com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse) response).isSuccess()) {
                if (isBound()) {
                    holder.likeButton.setChecked(item.getIsLike());
                }
                return;
            }
            boolean wasLiked = item.getIsLike();
            item.setIsLike(requested);
            // The count moves only on a real change and is clamped at zero: 5 likes and an unlike
            // give 4, while 0 and an unlike stays 0.
            if (wasLiked != requested) {
                item.setLikeNum(Math.max(0, item.getLikeNum() + (item.getIsLike() ? 1 : -1)));
            }
            if (isBound()) {
                holder.likeButton.setChecked(item.getIsLike());
                TextView text = holder.likeButton;
                // With showCount true, a zero count shows the word "Like"; with it false, the
                // number shows even at zero.
                text.setText(item.getLikeNum() > 0 || !showCount ? String.valueOf(item.getLikeNum())
                        : LanguageSettings.isChinese() ? "喜欢" : "Like");
            }
            // Sent whether or not the card is still on screen, so other lists can update their
            // copy of the post.
            Intent intent = new Intent("api_like");
            intent.putExtra("mMoonShow", item);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }

        @Override
        public void onProtocolFailed(Object error, Object extra) {
            if (isBound()) {
                holder.likeButton.setChecked(item.getIsLike());
            }
            // On failure the item stays unchanged, and the error message shows as a toast.
            ToastUtil.show(ErrorMessages.getMessage(error));
        }
    }

    /** A row of a staggered grid that takes the whole width (header, footer). */
    private static class FullSpanHolder extends RecyclerView.ViewHolder {
        FullSpanHolder(View view) {
            super(view);
        }
    }
}
