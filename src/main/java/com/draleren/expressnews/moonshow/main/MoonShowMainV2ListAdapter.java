/*
 * Turns a list of feed items into list rows and handles taps on them. Items whose content type is
 * "recommend_kol" become a row of recommended users; all others become a full card with author,
 * optional tag line, text, up to three images, counts and action buttons. The tab type given at
 * construction changes which parts are shown and which analytics events are sent. Each bind
 * attaches ItemClickListener instances that pick an action from the tapped view's id: open an
 * article, a profile, the login screen, a location page or a share popup. As a ProtocolListener,
 * network success is moved to the UI thread, where favorite counts in the result map are adjusted,
 * the loading dialog is closed and the list is refreshed.
 */
package com.draleren.expressnews.moonshow.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.content.FavoriteInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.GeoAddressInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.content.ImageInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.medal.Medal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowListItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.MatchTag;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TagCategory;
import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.UserInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Api.User.UserApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.callback.ProtocolListener;
import com.belvonor.android.R;
import com.google.android.gms.analytics.Tracker;
import com.mb.library.app.App;
import com.mb.library.ui.core.internal.OnDmItemClickListener;
import com.mb.library.ui.core.internal.OnLoadListener;
import com.mb.library.ui.widget.LoadingDialog;
import com.mb.library.ui.widget.SharePopup;
import com.mb.library.ui.widget.user.follow.FollowClickListener;
import com.mb.library.utils.ViewTreeUtils;
import com.mb.library.utils.time.TimeUtils;
import com.mb.library.utils.DisplayUtils;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.kol.view.MayLikeUserView;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.moonshow.share.MoonShowShareHandler;
import com.draleren.expressnews.moonshow.main.explore.NormalItemViewHolder;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The list recycles rows, so each bind step below sets visibility, text and listeners on both
 * branches rather than relying on what the layout or a previous item left behind.
 */
public class MoonShowMainV2ListAdapter extends BaseListAdapter implements ProtocolListener {

    private Activity activity;
    private Context context;
    private ArrayList<MoonShowListItem> dataList;
    protected LoadingDialog loadingDialog;
    private String tabType;
    private MoonShowListRequest itemHelper;
    /**
     * A new object is put here on each share tap, so getShareData returns whichever share was
     * built last.
     */
    private ShareInfo shareData = new ShareInfo();
    private OnDmItemClickListener itemClickListener;
    private WbShareHandler shareHandler;
    private Tracker tracker;
    /**
     * Read once in the constructor; card image sizes in bindNormalItem come from screenWidth, and
     * medal icon sizes in showMiniIcons come from density.
     */
    private int screenWidth;
    private float density;

    /**
     * dataList is stored by reference, so changes the caller makes to that list are seen by
     * getCount and getView after notifyDataSetChanged. The tracker stays null when getApplication
     * returns null, and is then passed to SharePopup as null.
     */
    public MoonShowMainV2ListAdapter(Activity activity, ArrayList<MoonShowListItem> dataList, String tabType) {
        super(activity);
        this.activity = activity;
        this.context = activity;
        this.dataList = dataList;
        this.tabType = tabType;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        density = dm.density;

        itemHelper = new MoonShowListRequest(context);

        loadingDialog = LoadingDialog.create(this.activity);
        loadingDialog.setMessage("loading...");

        App app = (App) activity.getApplication();
        if (app != null) {
            tracker = app.getTracker();
        }
    }

    public void setOnDmItemClickListener(OnDmItemClickListener onDmItemClickListener) {
        this.itemClickListener = onDmItemClickListener;
    }

    public void setShareHandler(WbShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    /**
     * Must match the two values getItemViewType returns, so the list only hands back a recycled
     * view of the same type and the holder casts in getView stay valid.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        return dataList.get(i).getContentType().equals("recommend_kol") ? 1 : 0;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no rows are requested.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        if (getItemViewType(i) == 0) {
            NormalItemViewHolder holder;
            // A new row inflates its holder and stores it in the view tag; a recycled row gets its
            // holder back from that tag instead of inflating again.
            if (convertView == null) {
                holder = new NormalItemViewHolder(baseContext, viewGroup);
                convertView = holder.itemView;
                convertView.setTag(holder);
            } else {
                holder = (NormalItemViewHolder) convertView.getTag();
            }
            bindNormalItem(holder, dataList.get(i).getArticleInfo(), i);
        } else {
            UserListViewHolder holder;
            if (convertView == null) {
                holder = new UserListViewHolder(baseContext, viewGroup);
                convertView = holder.itemView;
                convertView.setTag(holder);
            } else {
                holder = (UserListViewHolder) convertView.getTag();
            }

            MoonShowListItem item = dataList.get(i);
            List<Author> userList = item.getUserList();
            holder.userView.setUsedPage(item.getDisplayPage());
            holder.userView.setDataList(userList);
        }
        return convertView;
    }

    /**
     * Binds one card in this order: tag line, time, author and follow button, description and
     * title, images, sp count, then the action buttons and click listeners. The position i is used
     * only by the click listener for the content area.
     */
    private void bindNormalItem(NormalItemViewHolder holder, MoonShowInfo card, int i) {
        // Only the follow tab shows the tag line, and only when the card has a match tag; on other
        // tabs, or without a tag, the line and its divider are hidden.
        if ("follow".equals(tabType)) {
            MatchTag matchTag = card.getMatchTag();
            int resId = R.drawable.ic_tag_default;
            String tagCategoryName = "";
            boolean showTag = false;
            if (matchTag != null) {
                showTag = true;
                resId = TagCategory.getResIconForTag(matchTag.getType());
                tagCategoryName = matchTag.getTitle();
            }
            if (showTag) {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagDivider.setVisibility(View.VISIBLE);
                // A final copy is needed because the click lambda below captures it.
                final String tagCategoryName1 = tagCategoryName;
                // The prefix is eight Chinese characters at indexes 0 to 7 and a space at 8, then
                // "#" at 9 and a space at 10, so the tag name starts at 11.
                SpannableStringBuilder ssb = new SpannableStringBuilder("来自您关注的标签 # " + tagCategoryName);
                Drawable drawable = baseContext.getResources().getDrawable(resId);
                // ImageSpan draws using the drawable's bounds, so they are set to the intrinsic
                // size first.
                drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // The icon replaces only the "#" character at 9 to 10; changing the prefix text
                // means moving both span ranges.
                ssb.setSpan(imgSpan, 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff2092ea"));
                // Colors from index 11 to the end, which covers only the tag name; for tag "Shoes"
                // that is indexes 11 to 16.
                ssb.setSpan(span, 11, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tagText.setText(ssb);
                holder.tagText.setOnClickListener(view -> openTag(tagCategoryName1, view));
            } else {
                holder.tagText.setVisibility(View.GONE);
                holder.tagDivider.setVisibility(View.GONE);
            }
        } else {
            holder.tagText.setVisibility(View.GONE);
            holder.tagDivider.setVisibility(View.GONE);
        }

        // The long literal makes the multiplication happen in long arithmetic, so large published
        // times cannot overflow int.
        holder.timeText.setText(TimeUtils.formatTime(card.getPublishedTime() * 1000L, LanguageSettings.isChinese()));
        Author author = card.getAuthor();
        if (author != null) {
            boolean showFollow = false;
            // The author's own card never shows a follow button.
            if (UserSession.isLoggedIn() && author.getId().equals(UserSession.getUserId())) {
                showFollow = false;
            } else {
                // On the recommend tab every branch ends with showFollow false, so the follow
                // button is hidden there.
                if ("recommend".equals(tabType)) {
                    showFollow = author.getIsFollowingMe() && author.getIsFollowed();
                    if (author.getIsFollowed()) {
                        showFollow = false;
                    } else {
                        showFollow = false;
                    }
                } else if ("follow".equals(tabType)) {
                    // On the follow tab, and on any other tab value, the follow button is shown
                    // for other users' cards.
                    showFollow = true;
                } else {
                    showFollow = true;
                }
            }

            holder.userName.setText(author.getName());
            holder.avatarView.setUser(author);
            if (showFollow) {
                holder.followButton.setVisibility(View.VISIBLE);
                // The clicked flag is kept on the card model rather than the view, so a recycled
                // row bound to the same card shows the same button state.
                holder.followButton.bind(author, card.isUserClicked());
                // After a follow tap, the callback records the click on the card through
                // markUserClicked and rebinds the button.
                holder.followButton.setOnClickListener(new FollowClickListener(context, author, () -> markUserClicked(card, holder, author)));
            } else {
                holder.followButton.setVisibility(View.GONE);
            }

            // The layout is cleared and refilled on every bind, so a recycled row never keeps the
            // previous author's medal.
            showMiniIcons(holder.medalLayout,author.getMedals());
        }

        String description = card.getDescription();
        if (!TextUtils.isEmpty(description)) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            //处理换行
            description = String.format("%s", description.replaceAll("(?m)^\\s*$(\\n|\\r\\n)",""));
            holder.descriptionText.setText(description);
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }
        // With a title, a post shows one title line and two description lines, and any other type
        // shows two title lines and hides the description. Without a title, the description gets
        // three lines.
        if (!TextUtils.isEmpty(card.getTitle())) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(card.getTitle());
            if ("post".equals(card.contentType)) {
                holder.titleText.setMaxLines(1);
                holder.descriptionText.setMaxLines(2);
            } else {
                holder.titleText.setMaxLines(2);
                holder.descriptionText.setVisibility(View.GONE);
            }
        } else {
            holder.titleText.setVisibility(View.GONE);
            holder.descriptionText.setMaxLines(3);
        }

        // The image count badge is hidden first and shown again only in the three-or-more branch.
        holder.imageCountLayout.setVisibility(View.GONE);
        // Horizontal space not available to images; every width below is screenWidth minus this
        // value.
        int marginTotal = DisplayUtils.dp2px(30);
        if ("guide".equals(card.contentType)) {
            holder.guideLabel.setVisibility(View.VISIBLE);
            holder.firstImage.setVisibility(View.VISIBLE);
            holder.secondImage.setVisibility(View.GONE);
            holder.thirdImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.firstImage.getLayoutParams();
            layoutParams.width = screenWidth - marginTotal;
            // Keeps a 178:100 ratio with integer division; if screenWidth is 1080 and marginTotal
            // is 90, the width is 990 and the height is 99000 / 178 = 556.
            layoutParams.height = (screenWidth - marginTotal) * 100 / 178;
            String imgUrl = null;
            // imgUrl stays null when the card has no image or its URL is empty; the placeholder
            // resource is passed either way.
            if (card.image != null && !TextUtils.isEmpty(card.image.getUrl())) {
                imgUrl = card.image.getUrl();
            }
            ImageLoader.load(activity, R.drawable.image_placeholder_f6f5f4, holder.firstImage, imgUrl);
        } else {
            holder.guideLabel.setVisibility(View.GONE);
            if (card.getImages() != null && card.getImages().size() > 0) {
                int imgCount = card.getImages().size();
                if (imgCount == 1) {
                    holder.firstImage.setVisibility(View.VISIBLE);
                    holder.secondImage.setVisibility(View.GONE);
                    holder.thirdImage.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.firstImage.getLayoutParams();
                    ImageInfo image = (ImageInfo) card.getImages().get(0);
                    int maxWidth = screenWidth - marginTotal;
                    // Unknown image dimensions fall back to a full-width square, which also keeps
                    // the division below from dividing by zero.
                    if (image.getHeight() == 0 || image.getWidth() == 0) {
                        layoutParams.width = maxWidth;
                        layoutParams.height = maxWidth;
                    } else {
                        layoutParams.width = maxWidth;
                        // Portrait images are capped at a square, so a tall image never makes the
                        // card taller than it is wide.
                        if (image.getHeight() > image.getWidth()) {
                            layoutParams.height = layoutParams.width;
                        } else {
                            // Landscape height keeps the image's ratio; with maxWidth 990 and a
                            // 1200x800 image, 990 * 800 / 1200 = 660.
                            layoutParams.height = maxWidth * image.getHeight() / image.getWidth();
                        }
                    }
                    ImageLoader.load(context, R.drawable.dealmoonshow_d, holder.firstImage, image.getUrl());

                } else if (imgCount == 2) {
                    // The 6dp is the gap between the two images, made of the 3dp right margin on
                    // the first and the 3dp left margin on the second. Example: 1080 - (90 + 18) =
                    // 972 gives 486 each.
                    int allWidth =  screenWidth- (marginTotal + DisplayUtils.dp2px(6));
                    int imgWidth = allWidth / 2;

                    holder.firstImage.setVisibility(View.VISIBLE);
                    holder.secondImage.setVisibility(View.VISIBLE);
                    holder.thirdImage.setVisibility(View.GONE);

                    ImageInfo image = (ImageInfo) card.getImages().get(0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.firstImage.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = imgWidth;
                    layoutParams.rightMargin = DisplayUtils.dp2px(3);
                    ImageLoader.load(context, R.drawable.dealmoonshow_d, holder.firstImage, image.getUrl());

                    image = (ImageInfo) card.getImages().get(1);
                    layoutParams = (LinearLayout.LayoutParams) holder.secondImage.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = imgWidth;
                    layoutParams.leftMargin = DisplayUtils.dp2px(3);
                    ImageLoader.load(context, R.drawable.dealmoonshow_d, holder.secondImage, image.getUrl());

                } else {
                    // Only the first three images are shown, and the badge shows the full count,
                    // for example "5".
                    holder.imageCountLayout.setVisibility(View.VISIBLE);
                    holder.imageCountText.setText(String.valueOf(imgCount));

                    holder.firstImage.setVisibility(View.VISIBLE);
                    holder.secondImage.setVisibility(View.VISIBLE);
                    holder.thirdImage.setVisibility(View.VISIBLE);

                    // The 12dp covers four 3dp margins: first image right, second image both
                    // sides, third image left. Example: 1080 - (90 + 36) = 954 gives 318 each.
                    int allWidth =  screenWidth- (marginTotal + DisplayUtils.dp2px(12));
                    int imgWidth = allWidth / 3;

                    ImageInfo image = (ImageInfo) card.getImages().get(0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.firstImage.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = imgWidth;
                    layoutParams.rightMargin = DisplayUtils.dp2px(3);
                    ImageLoader.load(context, R.drawable.dealmoonshow_d, holder.firstImage, image.getUrl());

                    image = (ImageInfo) card.getImages().get(1);
                    layoutParams = (LinearLayout.LayoutParams) holder.secondImage.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = imgWidth;
                    layoutParams.leftMargin = DisplayUtils.dp2px(3);
                    layoutParams.rightMargin = DisplayUtils.dp2px(3);
                    ImageLoader.load(context, R.drawable.dealmoonshow_d, holder.secondImage, image.getUrl());

                    image = (ImageInfo) card.getImages().get(2);
                    layoutParams = (LinearLayout.LayoutParams) holder.thirdImage.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = imgWidth;
                    layoutParams.leftMargin = DisplayUtils.dp2px(3);
                    ImageLoader.load(context, R.drawable.dealmoonshow_d, holder.thirdImage, image.getUrl());
                }
            } else {
                // A card with no images, or a null image list, hides all three image views.
                holder.firstImage.setVisibility(View.GONE);
                holder.secondImage.setVisibility(View.GONE);
                holder.thirdImage.setVisibility(View.GONE);
            }
        }


        // A null or empty sp list hides the sp row; otherwise it shows the number of entries.
        if (card.getSp() != null && card.getSp().size() > 0) {
            holder.spLayout.setVisibility(View.VISIBLE);
            holder.spCountText.setText(String.valueOf(card.getSp().size()));
        } else {
            holder.spLayout.setVisibility(View.GONE);
        }

        bindActions(card, holder);
        // A new listener is made for each bind so it holds the current card and position; it
        // handles the user area, the content area and the share button by view id.
        ItemClickListener listener = new ItemClickListener(card, i);
        holder.userLayout.setOnClickListener(listener);
        holder.contentLayout.setOnClickListener(listener);
        holder.shareButton.setOnClickListener(listener);
    }

    /**
     * Only the tag title is used; the tapped view is ignored.
     */
    private void openTag(String tag, View view) {
        DealNavigator.openTag(activity, tag, null);
    }

    /**
     * Sets the flag on the card model before rebinding, so the button reads the updated value and
     * later binds of this card keep it.
     */
    private static void markUserClicked(MoonShowInfo card, NormalItemViewHolder holder, Author author) {
        card.setUserClicked(true);
        holder.followButton.bind(author, card.isUserClicked());
    }

    /**
     * Shows at most one medal: a 15dp square icon with a 4dp left margin, picked at random from
     * the list, so the medal shown can change each time the row is rebound.
     */
    private void showMiniIcons(LinearLayout vLayout, ArrayList<Medal> medals) {
        vLayout.removeAllViews();
        if (medals != null && medals.size() > 0){
            vLayout.setVisibility(View.VISIBLE);
            try {
                int list_size = medals.size();
                // nextInt(list_size) gives an index from 0 to size - 1; the check above ensures
                // size is at least 1.
                int index = new Random().nextInt(list_size);
                ImageView image = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (15 * density), (int) (15 * density));
                layoutParams.leftMargin = (int) (4 * density);
                vLayout.addView(image, layoutParams);
                Medal miniIcon = medals.get(index);
                // A null medal at the chosen index leaves an empty image view in the layout.
                if (miniIcon != null) {
                    ImageLoader.load(context, R.drawable.detail_refresh_press, image, miniIcon.miniIconUrl3x);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            vLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets like, share and comment counts, the level badge, and the comment, like and location
     * listeners. A count of zero or less shows a localized label, such as "Share" or "分享", instead
     * of the number.
     */
    private void bindActions(MoonShowInfo card, NormalItemViewHolder holder) {
        holder.likeButton.setChecked(card.getIsLike());

        if (card.getShareUserCount() > 0) {
            holder.shareButton.setText(String.valueOf(card.getShareUserCount()));
        } else {
            holder.shareButton.setText(LanguageSettings.isChinese() ? "分享" : "Share");
        }

        if (card.getCommentNum() > 0) {
            holder.commentButton.setText(String.valueOf(card.getCommentNum()));
        } else {
            holder.commentButton.setText(LanguageSettings.isChinese() ? "评论" : "Comment");
        }

        if (card.getLikeNum() > 0) {
            holder.likeButton.setText(String.valueOf(card.getLikeNum()));
        } else {
            holder.likeButton.setText(LanguageSettings.isChinese() ? "喜欢" : "Like");
        }
        holder.levelText.setVisibility(View.VISIBLE);

        // VIP authors get the VIP drawable with empty text; all other authors get the level
        // drawable followed by their level text.
        Drawable drawable = null;
        Author author = card.getAuthor();
        if (author != null) {
            if (author.getVip()) {
                drawable = context.getResources().getDrawable(R.drawable.belvonor_vip);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to the
                // minimum size before it is attached.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.levelText.setText("");
            } else {
                drawable = context.getResources().getDrawable(R.drawable.belvonor_lv);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.levelText.setText(author.getLevel());
            }
            holder.levelText.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.levelText.setText("");
        }

        // This listener is built without a position, leaving it 0; the comment and location
        // actions it handles do not use the position.
        ItemClickListener listener = new ItemClickListener(card);
        holder.commentButton.setOnClickListener(listener);
        holder.likeButton.setOnClickListener(new MoonShowRecyclerAdapter.LikeClickListener(activity, card, holder, false));

        // The location row is handled only when the holder has one; when the card has no address,
        // the row is hidden and no listener is set.
        if (holder.locationLayout != null) {
            GeoAddressInfo geoAddressInfo = card.getGeoAddressInfo();
            if (geoAddressInfo != null) {
                holder.locationLayout.setVisibility(View.VISIBLE);
                holder.locationText.setText(geoAddressInfo.getDisplayName());
                holder.locationLayout.setOnClickListener(listener);
            } else {
                holder.locationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the ShareInfo built by the most recent share tap, or an empty one if there has been
     * none.
     */
    public ShareInfo getShareData() {
        return shareData;
    }

    public void setLoadListener(OnLoadListener loadListener) {
    }

    /**
     * Makes the dialog cancelable before cancelling it; dialog exceptions are caught so the list
     * refresh below still runs.
     */
    private void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.setCancelable(true);
                loadingDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rebinds visible rows so they show the favorite counts changed in onFavoriteResult.
        notifyDataSetChanged();
    }

    @Override
    public void onEmpty(Object o) {

    }

    @Override
    public void onError(Object o, Object o1) {

    }

    @Override
    public void onFavoriteResult(Object o, Object o1) {
        UserInfo user = new UserInfo();
        user.setId(UserSession.getUserId(baseContext));
        user.setAvatar(UserSession.getAvatar(baseContext));
        user.setName(UserSession.getUserName(baseContext));

        // The second argument must be a HashMap; the entries under "api_addfavorite" and
        // "api_delfavorite" are handled independently, so one response can carry both.
        HashMap hashMap = (HashMap) o1;
        if (hashMap.get("api_addfavorite") != null) {
            FavoriteInfo pc = (FavoriteInfo) hashMap.get("api_addfavorite");
            // Adding a favorite raises the stored count by one and marks it favorited; removing
            // one lowers the count by one and clears the mark.
            pc.setFavoriteNum(pc.getFavoriteNum() + 1);
            pc.setIsFavorite(true);
        }
        if (hashMap.get("api_delfavorite") != null) {
            FavoriteInfo pc = (FavoriteInfo) hashMap.get("api_delfavorite");
            pc.setFavoriteNum(pc.getFavoriteNum() - 1);
            pc.setIsFavorite(false);
        }
        dismissLoading();
    }

    /**
     * Ignores results that arrive after the activity is finishing or destroyed, so no dialog or
     * list is touched on a closed screen.
     */
    @Override
    public void onSuccess(Object o, Object o1) {
        if (this.activity == null || this.activity.isFinishing() || ViewTreeUtils.isDestroyed(this.activity))
            return;
        // Responses may arrive off the main thread, so the model update, dialog cancel and
        // notifyDataSetChanged are posted to the UI thread.
        this.activity.runOnUiThread(() -> runFavoriteUpdate(o, o1));
    }

    private void runFavoriteUpdate(Object o, Object o1) {
        onFavoriteResult(o, o1);
    }

    /**
     * Holds the recommended-users view for type 1 rows of this list adapter.
     */
    public static class UserListViewHolder extends RecyclerView.ViewHolder {

        public MayLikeUserView userView;

        public UserListViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root view must be a MayLikeUserView, or this cast fails.
            userView = (MayLikeUserView) itemView;
        }

        public UserListViewHolder(Context context, ViewGroup parent) {
            this(LayoutInflater.from(context).inflate(R.layout.moonshow_v2list_like_users_item, parent, false));
        }
    }

    /**
     * Handles taps on one card; the switch in onClick decides the action from the tapped view's
     * id, so one instance can serve several views.
     */
    private class ItemClickListener implements View.OnClickListener {

        MoonShowInfo article;
        HashMap<String, FavoriteInfo> favoriteCache = new HashMap<>();
        UserApi shareHelper;
        Author author;
        private int position;

        /**
         * Leaves position at 0; only the content-area tap reports the position.
         */
        public ItemClickListener(MoonShowInfo card) {
            this.article = card;
            this.author = card.getAuthor();
            this.shareHelper = new UserApi(context);
        }
        public ItemClickListener(MoonShowInfo card, int position) {
            this.position = position;
            this.article = card;
            this.author = card.getAuthor();
            this.shareHelper = new UserApi(context);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Logged-in users open the article; for posts, a bundle with the comment flag and
                // current comment count is added, and other types pass a null bundle. Logged-out
                // users are sent to the login screen.
                case R.id.moonshow_comment:
                    if (UserSession.isLoggedIn()) {
                        Bundle bundle = null;
                        if (article.isPost()) {
                            bundle = new Bundle();
                            bundle.putBoolean("comment", true);
                            bundle.putInt("commentnum", article.getCommentNum());
                        }
                        DealNavigator.openArticleWithArgs(activity, article, tabType, bundle);
                    } else {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                    break;
                case R.id.moonshow_layout:
                    // The outer click listener, if set, hears the position before the article
                    // opens.
                    if (itemClickListener != null) {
                        itemClickListener.onDmItemClick(position);
                    }
                    DealNavigator.openArticle(activity, article, tabType);
                    break;
                case R.id.moonshow_share:
                    // Shares only cards that allow sharing; the others show a toast.
                    if (article.getCanShare()) {
                        // A new transaction id, "WX" plus the current time in milliseconds, is
                        // stored on App for each share.
                        App.wxShareTransaction = "WX" + System.currentTimeMillis();
                        shareData = new ShareInfo();
                        String authorName = "";
                        if (article.getAuthor() != null) {
                            authorName = article.getAuthor().getName();
                        }
                        if (article.isPost()) {
                            String title = "";
                            // With a share title and author "Ann", the result is "<share title> by
                            // Ann - 示例资讯"; without an author the " by " part is left out.
                            if (article.getShare() != null && !TextUtils.isEmpty(article.getShare().title)) {
                                title = article.getShare().title;
                                if (!TextUtils.isEmpty(authorName)) {
                                    title += " by " + authorName;
                                }
                                title += " - 示例资讯";
                            } else {
                                // Without a share title, the post title is built from the author
                                // name and the app name string; an absent author gives an empty
                                // name here.
                                title = authorName + " 在" + context.getString(R.string.app_name_CN) + "上发了一篇晒货，快点开来看看！";
                            }
                            shareData.setTitle(title);
                            // Shares of posts take their picture from the first image, and a
                            // post without images is shared without a picture.
                            if (article.getImages() != null && article.getImages().size() > 0) {
                                shareData.setImgUrl(((ImageInfo) article.getImages().get(0)).getUrl());
                            }
                        } else {
                            // Non-post items use the single card image, if any, and the card
                            // title.
                            if (article.image != null) {
                                shareData.setImgUrl(article.image.getUrl());
                            }
                            shareData.setTitle(article.title);
                        }

                        // Description, author name and URL are set for every shared item, post or
                        // not.
                        shareData.setTabTitle(article.getDescription());
                        shareData.setUsername(authorName);
                        shareData.setWapUrl(article.getUrl());

                        if (article.getShare() != null && article.getShare().getMiniprogram() != null) {
                            shareData.setMiniProgramInfo(article.getShare().getMiniprogram());
                        }

                        // The platform record carries the content type and puts the card id in the
                        // post id for posts and in the guide id for everything else.
                        ShareInfo.SharePlatform sharePlatform = new ShareInfo.SharePlatform();
                        sharePlatform.setType(article.contentType);
                        if (article.isPost()) {
                            sharePlatform.setPostId(article.getId());
                        } else {
                            sharePlatform.setGuideId(article.getId());
                        }
                        shareData.setSharePlatform(sharePlatform);

                        try {
                            SharePopup shareWindow = new SharePopup(context, article, tracker);
                            MoonShowShareHandler shareHandler = new MoonShowShareHandler(shareData, activity, shareWindow, context, true, null);
                            // The outer adapter's Weibo handler is passed through, so
                            // setShareHandler must have been called earlier for it to be non-null
                            // here.
                            shareHandler.setWbShareHandler(MoonShowMainV2ListAdapter.this.shareHandler);
                            shareHandler.setAnchorView(view);
                            shareWindow.setOnItemListener(shareHandler);
                            shareWindow.show(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(context, "这条帖子暂不支持分享", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.layout_item_user:
                    // The profile opens only when the card has an author.
                    if (article.getAuthor() != null) {
                        DealNavigator.openUserProfile(activity, article.getAuthor().getId());
                    }
                    break;
                case R.id.location_info:
                    GeoAddressInfo geoInfo = article.getGeoAddressInfo();
                    openLocation(geoInfo);
                    break;
            }
        }

        /**
         * Sends the location click event for the explore, follow and nearby tabs and then opens
         * the nearby page for the address. A null or unlisted tab type sends no event but still
         * opens the page.
         */
        private void openLocation(GeoAddressInfo geoInfo) {
            if (tabType != null) {
                switch(tabType) {
                    case "explore":
                        Analytics.sendEvent(App.getInstance().getTracker(), "dm-ugchome-click", "click-dm-ugchome-location");
                        break;
                    case "follow":
                        Analytics.sendEvent(App.getInstance().getTracker(), "dm-ugcfollow-click", "click-dm-ugcfollow-location");
                        break;
                    case "nearby":
                        Analytics.sendEvent(App.getInstance().getTracker(), "dm-ugcnearby-click", "click-dm-ugcnearby-location");
                        break;
                    // On the geoConverge tab nothing happens: no event is sent and no page opens.
                    case "geoConverge":
                        // the geoConverge tab does not open the nearby page
                        return;
                    default:
                        break;
                }
            }
            Intent intent = MoonShowNearbyActivity.createIntent(activity, geoInfo);
            activity.startActivity(intent);
        }
    }
}
