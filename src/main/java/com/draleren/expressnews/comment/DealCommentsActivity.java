/*
 * Shows the comments of one commented item (deal, local deal, disclosure, single product or
 * business), lets the user post comments, replies and likes, and shares the item to several
 * platforms. onCreate reads the intent extras and either seeds the list from the item object
 * passed in or calls request for the first hot and normal pages. CommentApi answers come back
 * through onResponse or onProtocolFailed, keyed by a status string, and most are posted to
 * mHandler so that handleMessage applies them. Hot and normal groups live in separate lists, are
 * deduplicated by keyed sets and are flattened into displayItems for commentAdapter. A second
 * order-show list with its own adapter, paging and pull-to-refresh is swapped in by
 * toggleOnlyPost. Replies, drafts and the input box share replyTarget and replyDrafts, so a
 * target's draft has to be read or removed before replyTarget is cleared.
 */
package com.draleren.expressnews.comment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealDetail;
import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealGaHelper;
import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.OrderShowLottery;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentGroup;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure.DealItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalDeal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.product.SingleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.Reward;
import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.AddCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.CommentApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.CommentListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.RelatedCommentsResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.CalleTo.CalleTo.ProtocalProcess.api.sp.bean.detail.SpDisplay;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.belvonor.base.bus.RxBus;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.net.FacebookShareManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.mb.library.app.App;
import com.mb.library.click.ClickRecorder;
import com.mb.library.ui.core.internal.CommentMenuListener;
import com.mb.library.ui.core.internal.FooterLoadingLayout;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.ui.core.internal.SectionMoreListener;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.CopyTextPopup;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.ResizeLayout;
import com.mb.library.ui.widget.SharePopup;
import com.mb.library.utils.ClipboardUtils;
import com.mb.library.utils.LevelUpPopup;
import com.mb.library.utils.RewardToast;
import com.mb.library.utils.ShareAction;
import com.mb.library.utils.DisplayUtils;
import com.mb.library.utils.ToastUtil;
import com.mb.library.utils.ViewTreeUtils;
import com.mb.library.utils.device.DeviceUtils;
import com.mb.library.utils.install.InstallChecker;
import com.mb.library.utils.DisplayUtils;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.analytics.AnalyticsEvent;
import com.draleren.expressnews.dealdetail.CommentReply;
import com.draleren.expressnews.dealdetail.OrderShowHeaderView;
import com.draleren.expressnews.home.ConfirmDialog;
import com.draleren.expressnews.image.ImageLoader;
import com.draleren.expressnews.local.comment.CommentActionListener;
import com.draleren.expressnews.local.venue.BusinessDetailActivity;
import com.draleren.expressnews.local.venue.VenueTracker;
import com.draleren.expressnews.main.AppShareInfo;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.TextShareHelper;
import com.draleren.expressnews.model.WechatShareHelper;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

/**
 * The activity implements the scroll, protocol, section-more, comment-menu, dialog, comment-action
 * and Weibo share callbacks itself, so both adapters, every CommentApi request, the confirm dialog
 * and the share helpers report back to this one instance and its fields.
 */
public class DealCommentsActivity extends SlideBackAppCompatActivity implements AbsListView.OnScrollListener, ProtocolListener, SectionMoreListener,
        CommentMenuListener, ConfirmDialog.Listener, CommentActionListener, WbShareCallback {
    /**
     * Pull-to-refresh wrapper of the full list; its refresh animation ends when a normal page is
     * applied (message 2) or when the hot or normal request fails.
     */
    private PtrFrameLayout ptrLayout;

    /**
     * List that shows displayItems; headers are not sticky, and besides the adapter rows it
     * carries the optional order-show header, the empty-text header, the loading footer and a 28dp
     * spacer.
     */
    private ExpandableStickyListHeadersListView stickyListView;
    /**
     * Header text made visible by updateEmptyView when isEmptyList finds no real normal comment.
     */
    private TextView emptyView;
    /**
     * Footer under the full list: reset when a refresh starts and switched to its no-more state
     * when the normal pages run out or a page comes back without data.
     */
    protected FooterLoadingLayout footerLayout;
    /**
     * Screen title; shows commentTitle while the full list is active and onlyPostTitle while the
     * order-show list is active.
     */
    private TextView titleHintView;
    private View shareLayout;
    /**
     * Toggle row for the order-show list; it is made visible only when orderShowLottery is set,
     * and that field is only set for a list (non-detail) view of a deal.
     */
    private View onlyPostLayout;
    private CheckBox onlyPostCheckBox;
    /**
     * Card for the commented item at the top, filled by bindDealHeader, bindSpHeader,
     * bindLocalDealHeader, bindDisclosureHeader or bindVenueHeader and hidden when that method is
     * handed null.
     */
    private LinearLayout advLayout;
    private ImageView advImage;
    private TextView advContent;
    private Button advBuyButton;

    /**
     * Adapter of the full list; it is given displayItems in initViews and reports replies, likes,
     * author taps, collapse and menu requests back to this activity.
     */
    private CommentListAdapter commentAdapter;
    /**
     * Glide options shared by every header image that ImageLoader loads.
     */
    private RequestOptions imageOptions;
    /**
     * Keys of the form HotCmt_ plus the top comment id for every group in hotComments; a group
     * whose key is already present is skipped, so a group returned on two pages is listed once.
     * Page 1 of the hot list clears it together with hotComments.
     */
    private LinkedHashSet<String> hotCommentKeys = new LinkedHashSet<>();
    /**
     * Keys of the form Cmt_ plus the top comment id for every group in normalComments, used the
     * same way as hotCommentKeys and cleared when page 1 of the normal list is applied.
     */
    private LinkedHashSet<String> normalCommentKeys = new LinkedHashSet<>();
    /**
     * Hot comment groups in display order; rebuildDisplayItems flattens them into section 0.
     */
    private ArrayList<CommentGroup> hotComments = new ArrayList<>();
    /**
     * Normal comment groups in display order; flattened into section 1, and a comment the user
     * just posted as a new group is inserted at index 0.
     */
    private ArrayList<CommentGroup> normalComments = new ArrayList<>();

    /**
     * Flat rows for commentAdapter; the adapter was handed this very list, so rebuildDisplayItems
     * clears and refills it in place and a notifyDataSetChanged makes the change visible.
     */
    private ArrayList<CommentItem> displayItems = new ArrayList<>();
    /**
     * Loading flags stop a second request of the same kind while one is in flight. A page's
     * handling and the failure callback clear them, and pull-to-refresh force-clears them.
     */
    protected boolean hotLoading = false;
    protected boolean normalLoading = false;
    /**
     * True while more normal pages may exist; onScroll asks for the next page only while it is
     * set, and handleNormalComments clears it when a page is empty or the real group count is
     * reached.
     */
    protected boolean hasMoreNormal = false;
    /**
     * Controls the extra more-hot row (type 2) after the hot groups; set when a hot page returns
     * at least 5 groups, or by addComments when the seeded hot count is above 5.
     */
    public boolean hasMoreHot = false;
    /**
     * Text read from the input box by submitComment and sent twice, as both text arguments, by the
     * add-comment branch of request.
     */
    protected String inputText;
    /**
     * Set while a comment is being posted; cleared when the add-comment answer arrives or the
     * request fails.
     */
    protected boolean submitting = false;
    /**
     * Local deal passed in the intent; also used for share content of the local type and for the
     * comment count kept by updateCountsAfterSubmit and updateEmptyView.
     */
    private LocalDeal localDeal;
    /**
     * Row passed in the intent that is shown only when no other row exists; while set, isEmptyList
     * reports the list as not empty.
     */
    private CommentItem tmpComment;
    /**
     * Id of the commented item used by every request and tracker; set from the dealId extra, then
     * overridden by the deal, LocalDeal and SpDetail extras in that order, and later by
     * bindSpHeader.
     */
    private String dealId;
    /**
     * Category id passed in the intent; the buy trackers use it unless the item itself yields a
     * category.
     */
    private String gaCategoryId;
    /**
     * Deal shown in the header; set from the DealDetail extra or from page 1 of a deal or
     * disclosure normal list, and required by the share dialog.
     */
    private DealDetail dealDetail;
    /**
     * Lottery data of the deal; when present the screen offers the order-show header, the
     * order-show input mode and the order-show-only list.
     */
    private OrderShowLottery orderShowLottery;
    /**
     * True when the screen shows a single comment group (commentId) rather than the whole list:
     * hot comments are not loaded, section headers are hidden, and a new comment without a target
     * becomes a reply to commentId.
     */
    private boolean isDetail = false;
    /**
     * Id of the group shown in a detail view; it scopes the page requests and is the default
     * parent for a new comment there.
     */
    private String commentId = "";
    /**
     * Id of a top comment to scroll to once both first pages are in; scrollToReplyItem clears it
     * so the jump happens once.
     */
    private String topGroupId = "";
    /**
     * Guards the related-replies request so only one is in flight; cleared by message 5 or by its
     * failure.
     */
    private boolean relatedLoading = false;
    /**
     * Row whose related replies were last requested; handleRelatedResult appends the answer to
     * this row's group.
     */
    private CommentItem replyComment = null;
    /**
     * Deal detail as passed in the intent; onCreate seeds the list from it and reads its lottery
     * and comment-disabled flag.
     */
    private DealDetail dealDetailIntent;
    private LocalDeal localDealIntent;
    /**
     * Next hot page to request, starting at 1; advanced after each applied hot page, reset by
     * pull-to-refresh and set to 2 when addComments seeds page 1.
     */
    private int hotPage = 1;
    /**
     * Next normal page to request, handled the same way as hotPage.
     */
    private int normalPage = 1;
    /**
     * Disclosure item passed in the intent; seeds the list and fills the header for the disclosure
     * type.
     */
    private DealItem disclosureDetail;
    /**
     * Decides the header, the request type and the share content; onCreate replaces this default
     * with the type extra, which can leave it null when that extra is missing.
     */
    private String commentType = "local";
    private String bizName;
    private String bizNameEn;
    private String bizCityName;
    private String bizDst;

    /**
     * Input box with text, image list and reply quote; submit, send action and draft handling all
     * read from it.
     */
    private CommentInputView commentInputView;
    /**
     * Single-product id sent as the item id for sp requests; set from the spId extra, from
     * SpDetail or by bindSpHeader.
     */
    private int spId;
    /**
     * When true every API call is sent with the type deal instead of commentType.
     */
    private boolean isSpDeal;
    private SpDisplay spDetail;
    private SingleProduct spInfo;
    /**
     * Row whose like or unlike is in flight; onResponse applies the result to it and message 4
     * clears it.
     */
    private CommentItem likeComment = null;
    /**
     * Keeps the input open when the layout grows; set from the openKeyboard extra and cleared by
     * any touch in dispatchTouchEvent or by typing beyond the first character.
     */
    private boolean keepInputOpen = false;

    /**
     * Blocks a second like or unlike until message 4 or the like failure clears it.
     */
    private boolean likeInProgress = false;
    /**
     * Share info built fresh for each opening of the share popup from commentType and dealId.
     */
    ShareInfo shareModel = null;
    /**
     * Copy-text popup opened for a comment; a touch-down or move on either list dismisses it.
     */
    private CopyTextPopup textPopup;
    /**
     * Share popup, created on the first share and reused afterwards.
     */
    private SharePopup sharePopup;
    /**
     * Unsent text and images per reply target, keyed by buildReplyKey; the key for a new top-level
     * comment is the empty string.
     */
    private ArrayList<CommentReply> replyDrafts = new ArrayList<>();
    /**
     * Row being replied to, or null for a new top-level comment; request derives the parent id
     * from it, and resetInputAfterSubmit removes its draft and then clears it.
     */
    private CommentItem replyTarget = null;
    /**
     * Row with the tappable hint that stands in for the input box while the box is hidden.
     */
    private LinearLayout inputHintLayout;
    private TextView inputHintText;
    /**
     * When set, the input box is shown again after a failed post or after returning from the image
     * picker, the image editor, login or result code 102; set when the user opens the input.
     */
    boolean reopenInputAfterResult = false;
    /**
     * Last add-comment answer, stored by onResponse and read by handleAddCommentResult when
     * message 3 is handled.
     */
    private AddCommentResponse addCommentResult;
    /**
     * Confirm dialog that is not closed by outside touches; its confirm callback, onConfirm,
     * dismisses it and posts the comment.
     */
    ConfirmDialog loadingDialog = null;
    /**
     * Cleared each time the share dialog opens; when set, each share-success path (QQ, Weibo,
     * Facebook and result code 1100) calls it.
     */
    ShareAction shareCallback;

    /**
     * Runs the share helper that matches the platform type of the tapped popup row.
     */
    private AdapterView.OnItemClickListener shareItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int clickIndex, long id) {
            // Each case first reports the share with a platform label through reportShare and then
            // runs the helper; the popup is dismissed for every choice, including unknown types.
            switch (sharePopup.getPlatformType(clickIndex)) {
                case 0:
                     /* 微信分享朋友 */
                    reportShare(ActionTracker.ACTION_SHARE, "wechatfriend");
                    // Both WeChat cases store a transaction tag made of WX plus the current time
                    // in milliseconds on App before the share starts.
                    App.wxShareTransaction = "WX" + System.currentTimeMillis();
                    shareViaWechat(false);
                    break;
                case 1:
                    /* 微信分享朋友圈 */
                    reportShare(ActionTracker.ACTION_SHARE, "wechat");
                    App.wxShareTransaction = "WX" + System.currentTimeMillis();
                    shareViaWechat(true);
                    break;
                case 2:
                    /* 微博分享朋友 */
                    reportShare(ActionTracker.ACTION_SHARE, "weibo");
                    shareToWeibo();
                    break;
                case 3:
                    /* 腾讯QQ */
                    reportShare(ActionTracker.ACTION_SHARE, "qq");
                    shareToQq();
                    break;
                case 4:
                    /* QQ空间 */
                    reportShare(ActionTracker.ACTION_SHARE, "qqzone");
                    shareToQzone();
                    break;
                case 5:
                    /* Facebook */
                    reportShare(ActionTracker.ACTION_SHARE, "facebook");
                    shareToFacebook();
                    break;
                case 6:
                    /* 邮件 */
                    reportShare(ActionTracker.ACTION_SHARE, "email");
                    shareByEmail();
                    break;
                case 7:
                    /* 复制链接 */
                    reportShare(ActionTracker.ACTION_SHARE, "copylink");
                    copyLink();
                    break;
                case 8:
                    /* 短信 */
                    reportShare(ActionTracker.ACTION_SHARE, "message");
                    shareBySms();
                    break;
                default:
                    break;
            }
            sharePopup.dismiss();
        }
    };

    /**
     * QQ API instance, created anew by every QQ or Qzone share and used by the share call posted
     * right after.
     */
    private Tencent tencentApi;

    /**
     * Receives QQ and Qzone share results, both from the SDK call and from onActivityResult; only
     * completion notifies the popup and the share callback, while cancel and error are ignored.
     */
    IUiListener qqShareListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            if (sharePopup != null) {
                sharePopup.notifyShared();
            }
            if (shareCallback != null) {
                shareCallback.onShareSuccess();
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError uiError) {
        }

    };
    /**
     * True while the order-show list is shown instead of the full list; menu, related-reply and
     * collapse handling use the matching list.
     */
    private boolean onlyPost = false;
    /**
     * True for loads started by pull-to-refresh; request then does not show the loading view for
     * that load.
     */
    private boolean onlyPostFromBottom = false;
    /**
     * Guards the order-show request; cleared when the answer or its failure arrives.
     */
    private boolean onlyPostLoading = false;
    /**
     * Next order-show page; handleOrderShowList advances it only when more data is expected, and
     * pull-to-refresh resets it to 1.
     */
    private int onlyPostPage = 1;
    /**
     * Set when an order-show page leaves more groups to fetch; the list's scroll listener loads
     * the next page only while it is set.
     */
    private boolean onlyPostHasMore = false;
    /**
     * Order-show groups in order, deduplicated through onlyPostKeys and flattened into
     * onlyPostItems.
     */
    private ArrayList<CommentGroup> onlyPostComments = new ArrayList<>();
    /**
     * Rows of the order-show adapter, refilled in place by rebuildOnlyPostItems.
     */
    private ArrayList<CommentItem> onlyPostItems = new ArrayList<>();
    /**
     * Cmt_ keys of the groups in onlyPostComments; cleared with them when page 1 is applied.
     */
    private LinkedHashSet<String> onlyPostKeys = new LinkedHashSet<>();
    private boolean onlyPostScrollToEnd = false;
    /**
     * First visible row of the order-show list, updated on every scroll callback.
     */
    private int onlyPostFirstVisible = 0;
    /**
     * Reward toast shown after a rewarded comment; closed by the delayed level-up or dismiss call.
     */
    private RewardToast rewardToast = null;
    /**
     * Title of the full list, such as the comment count followed by Comments; restored when the
     * full list is shown again.
     */
    private String commentTitle = "";
    /**
     * Title of the order-show list, built from its comment count on page 1.
     */
    private String onlyPostTitle = "";
    private ExpandableStickyListHeadersListView onlyPostListView;
    private PtrFrameLayout onlyPostPtrLayout;
    private FooterLoadingLayout onlyPostFooter;
    private TextView onlyPostEmptyView;
    private CommentListAdapter onlyPostAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_list_layout);
        // One placeholder drawable for loading, error and null URLs, and 4dp rounded corners, for
        // all header images.
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.deal_placeholder)
                .error(R.drawable.deal_placeholder)
                .fallback(R.drawable.deal_placeholder)
                .transform(new RoundedCorners(DisplayUtils.dp2px(this, 4)));

        Intent dealIntent = getIntent();
        // The type can come back null when the extra is missing; the checks in this class compare
        // against the constant or use TextUtils.equals.
        commentType = dealIntent.getStringExtra("type");
        // The business extras are read only for the business type; the business trackers send them
        // along.
        if (TextUtils.equals(commentType, VenueTracker.COMMENT_TYPE_BIZ)) {
            bizName = dealIntent.getStringExtra("bizName");
            bizNameEn = dealIntent.getStringExtra("bizNameEn");
            bizCityName = dealIntent.getStringExtra("bizCityName");
            bizDst = dealIntent.getStringExtra("bizDst");
        }

        // Intent category used by the buy trackers, unless the item yields its own.
        if (dealIntent.hasExtra("key.ga.dimension.category.id")) {
            gaCategoryId = dealIntent.getStringExtra("key.ga.dimension.category.id");
        }

        if (dealIntent.hasExtra("dealId")) {
            dealId = dealIntent.getStringExtra("dealId");
        }

        if (dealIntent.hasExtra("commentId")) {
            commentId = dealIntent.getStringExtra("commentId");
        }

        if (dealIntent.hasExtra("mTmpComment")) {
            tmpComment = (CommentItem) dealIntent.getSerializableExtra("mTmpComment");
        }

        if (dealIntent.hasExtra("openKeyboard")) {
            keepInputOpen = dealIntent.getBooleanExtra("openKeyboard", false);
        }

        // The deal extra counts only for the local type; it and the LocalDeal extra both fill
        // localDeal and localDealIntent and take dealId from the local deal.
        if (dealIntent.hasExtra("deal") && "local".equals(commentType)) {
            localDealIntent = localDeal = (LocalDeal) dealIntent.getSerializableExtra("deal");
            dealId = localDeal.dealId;
        }

        if (dealIntent.hasExtra("isDetail")) {
            isDetail = dealIntent.getBooleanExtra("isDetail", false);
        }

        if (dealIntent.hasExtra("topGroupId")) {
            topGroupId = dealIntent.getStringExtra("topGroupId");
        }

        if (dealIntent.hasExtra("LocalDeal")) {
            localDealIntent = localDeal = (LocalDeal) dealIntent.getSerializableExtra("LocalDeal");
            dealId = localDeal.dealId;
        }

        // The same object serves as the seed data (dealDetailIntent) and as the header and share
        // deal (dealDetail).
        if (dealIntent.hasExtra("DealDetail")) {
            dealDetailIntent = dealDetail = (DealDetail) dealIntent.getSerializableExtra("DealDetail");
        }

        if (dealIntent.hasExtra("spId")) {
            spId = dealIntent.getIntExtra("spId", 0);
        }

        if (dealIntent.hasExtra("isSpDeal")) {
            isSpDeal = dealIntent.getBooleanExtra("isSpDeal", false);
        }

        if (dealIntent.hasExtra("DisclosureDetail")) {
            disclosureDetail = (DealItem) dealIntent.getSerializableExtra("DisclosureDetail");
        }

        // For an sp deal the deal id serves as both spId and dealId; otherwise spId and id are
        // used. Read last, so it overrides dealId from every earlier extra.
        if (dealIntent.hasExtra("SpDetail")) {
            spDetail = (SpDisplay) dealIntent.getSerializableExtra("SpDetail");
            spId = spDetail.isSpDeal ? spDetail.dealId : spDetail.spId;
            dealId = spDetail.isSpDeal ? String.valueOf(spDetail.dealId) : String.valueOf(spDetail.id);
        }

        // Starts true so the first scroll to the end can still fetch a normal page when the list
        // was seeded from the intent.
        hasMoreNormal = true;

        // Order-show mode needs a list view of a deal passed in the intent whose commentDisabled
        // is the string false and which carries lottery data; only then can the isOnlyShowOrder
        // extra open the order-show list first.
        if(!isDetail && TextUtils.equals("deal", commentType) && dealDetailIntent != null && TextUtils.equals("false", dealDetailIntent.commentDisabled) && dealDetailIntent.orderShowLottery != null) {
            orderShowLottery = dealDetailIntent.orderShowLottery;
            onlyPost = dealIntent.getBooleanExtra("isOnlyShowOrder", false);
        }

        // commentType, isDetail and orderShowLottery are set before this call, since initViews
        // reads them when it wires the header, input mode and adapter.
        initialize(-1);
        // Because && binds tighter than ||, the list title is used whenever isDetail is false and
        // also for a type outside the five known ones; a detail view of a known type gets the
        // detail title and no order-show toggle.
        if(!TextUtils.equals("deal", commentType) && !TextUtils.equals("local", commentType) && !TextUtils.equals("disclosure", commentType) && !TextUtils.equals("sp", commentType) && !TextUtils.equals(VenueTracker.COMMENT_TYPE_BIZ, commentType) || !isDetail) {
            this.commentTitle = LanguageSettings.isChinese(this)?"全部评论":"Comments";
            this.titleHintView.setText(this.commentTitle);
            if(orderShowLottery != null) {
                onlyPostLayout.setVisibility(View.VISIBLE);
                onlyPostCheckBox.setChecked(onlyPost);
            } else {
                onlyPostLayout.setVisibility(View.GONE);
            }
        } else {
            this.commentTitle = LanguageSettings.isChinese(this)?"评论详情":"Comment Detail";
            this.titleHintView.setText(this.commentTitle);
            onlyPostLayout.setVisibility(View.GONE);
        }

        // The share row stays hidden unless a deal was passed in the intent.
        shareLayout.setVisibility(View.GONE);
        if("deal".equals(commentType)) {
            if(dealDetailIntent != null) {
                // Deal data from the intent seeds page 1, so no request is made here; the return
                // skips the branches below, and later pages come from scrolling or
                // pull-to-refresh.
                this.addComments(dealDetailIntent.hotCommentGroups, dealDetailIntent.commentGroups, dealDetailIntent.hotGroupNum, dealDetailIntent.nComment);
                this.bindDealHeader(dealDetailIntent);
                shareLayout.setVisibility(View.VISIBLE);
                if(onlyPost) {
                    // Opening directly into the order-show list loads its page 1 and shows its
                    // pull-to-refresh layout in place of the full list.
                    this.loadOnlyPostComments(false, true);
                    onlyPostPtrLayout.setVisibility(View.VISIBLE);
                    ptrLayout.setVisibility(View.GONE);
                } else {
                    ptrLayout.setVisibility(View.VISIBLE);
                    onlyPostPtrLayout.setVisibility(View.GONE);
                }
                return;
            }
        }

        // Local, disclosure and sp items from the intent seed page 1 the same way; for local the
        // card is hidden by passing null.
        if("local".equals(commentType) && this.localDealIntent != null) {
            this.addComments(this.localDealIntent.hotCommentGroups, this.localDealIntent.commentGroups, this.localDealIntent.hotGroupNum, this.localDealIntent.nComment);
            this.bindLocalDealHeader((LocalDeal)null);
        } else if("disclosure".equals(commentType) && this.disclosureDetail != null) {
            this.addComments(this.disclosureDetail.hotCommentGroups, this.disclosureDetail.commentGroups, this.disclosureDetail.hotGroupNum, this.disclosureDetail.nComment);
            this.bindDisclosureHeader(this.disclosureDetail);
        } else if("sp".equals(commentType) && this.spDetail != null) {
            this.addComments(this.spDetail.hotCommentGroups, this.spDetail.commentGroups, this.spDetail.hotGroupNum, this.spDetail.nComment);
            this.bindSpHeader(this.spDetail);
        } else {
            // Without seed data the normal page is requested, and the hot page too unless this is
            // a detail view.
            this.request(1);
            if(!this.isDetail) {
                this.request(0);
            }
        }
    }

    /**
     * Seeds both lists from data carried by the intent item, skipping groups whose key is already
     * present, then sets section counts, the title and the row list, and sets both page counters
     * to 2.
     */
    private void addComments(ArrayList<CommentGroup> hotCmts, ArrayList<CommentGroup> newCmts, int hotGroupNum, String nComment) {
        String key;
        if (hotCmts != null) {
            for (CommentGroup c : hotCmts) {
                // Each group's top comment is read here without a null check, and its id forms the
                // key.
                key = "HotCmt_" + c.topComment.id;
                if (!this.hotCommentKeys.contains(key)) {
                    this.hotCommentKeys.add(key);
                    this.hotComments.add(c);
                }
            }
        }

        if (newCmts != null) {
            for (CommentGroup c : newCmts) {
                key = "Cmt_" + c.topComment.id;
                if (!this.normalCommentKeys.contains(key)) {
                    this.normalCommentKeys.add(key);
                    this.normalComments.add(c);
                }
            }
        }

        // The hot count arrives as a number and is stored as text; the normal count is already
        // text and is used as given.
        commentAdapter.setSectionCount(0, "" + hotGroupNum);
        commentAdapter.setSectionCount(1, nComment);

        // Example: a hot count of 8 with 5 shown adds the more-hot row; a count of exactly 5 does
        // not.
        hasMoreHot = hotGroupNum > 5;

        if (!isDetail) {
            // List view title is the comment count plus the language's word for comments; a detail
            // view shows a fixed detail title.
            commentTitle = nComment + (LanguageSettings.isChinese(getApplicationContext()) ? "条评论" : "Comments");
            titleHintView.setText(commentTitle);
        } else {
            commentTitle = LanguageSettings.isChinese(getApplicationContext()) ? "评论详情" : "Comment Detail";
            titleHintView.setText(commentTitle);
        }

        this.rebuildDisplayItems();
        commentAdapter.notifyDataSetChanged();
        // A target id from the intent triggers the jump right away, since both sections were
        // filled from the seed data.
        if (!TextUtils.isEmpty(topGroupId)) {
            scrollToTarget();
        }
        // The intent supplied page 1, so the next hot and normal requests ask for page 2.
        hotPage = 2;
        normalPage = 2;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands an intent that returns to this activity to shareHandler's doResultIntent, together
        // with this activity.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onConfirm() {
        // Dismisses the dialog before posting, so its confirm leads straight into submitComment.
        this.loadingDialog.dismiss();
        this.submitComment();
    }

    /**
     * Binds the views and wires the listeners of the full list, the input box and the order-show
     * list, then builds displayItems once from whatever has been read so far.
     */
    @Override
    protected void initViews() {
        this.textPopup = new CopyTextPopup(this);
        this.titleHintView = (TextView) findViewById(R.id.title_hint_text);
        this.findViewById(R.id.imagebtn_back).setOnClickListener(this);
        View dealLayout = this.findViewById(R.id.layout_original_deal);
        // For a business the item row is hidden; its click listener is still set.
        if(VenueTracker.COMMENT_TYPE_BIZ.equals(this.commentType)) {
            dealLayout.setVisibility(View.GONE);
        }

        dealLayout.setOnClickListener(this);
        this.shareLayout = findViewById(R.id.layout_share);
        this.shareLayout.setOnClickListener(this);
        this.onlyPostLayout = findViewById(R.id.layout_only);
        this.onlyPostLayout.setOnClickListener(this);
        onlyPostCheckBox = (CheckBox) findViewById(R.id.checkbox_only);
        AppCompatTextView dealTitle = (AppCompatTextView) findViewById(R.id.text_original_deal);
        // For the sp type the item row is labelled with the single-product string.
        if (TextUtils.equals(commentType, "sp")) {
            dealTitle.setText(getString(R.string.original_single_product));
        }
        this.advLayout = (LinearLayout)findViewById(R.id.item_adv_deal);
        this.advImage = (ImageView)findViewById(R.id.adv_image);
        this.advContent = (TextView)findViewById(R.id.adv_content);
        this.advBuyButton = (Button)findViewById(R.id.adv_buy);
        this.advLayout.setVisibility(View.GONE);
        this.inputHintText = (TextView)findViewById(R.id.text_show_input);
        this.inputHintText.setOnClickListener(this);
        this.inputHintLayout = (LinearLayout)findViewById(R.id.input_text_hint_layout);
        this.commentInputView = (CommentInputView)this.findViewById(R.id.comment_input_view);
        this.commentInputView.setType(this.commentType);
        this.commentInputView.setViewOnClickListener(this);
        // The keyboard's send action posts the comment like the send button; other editor actions
        // are left to the system.
        this.commentInputView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitComment();
                return true;
            } else {
                return false;
            }
        });
        this.commentInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing past the first position ends the keep-open state, so the input box can
                // close again when the keyboard goes away.
                if(start > 0 && keepInputOpen) {
                    keepInputOpen = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The confirm dialog is wired to this activity; its confirmation dismisses it and submits
        // the comment.
        this.loadingDialog = new ConfirmDialog(this);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setListener(this);
        this.ptrLayout = (PtrFrameLayout) this.findViewById(R.id.ptrlayout);
        this.stickyListView = (ExpandableStickyListHeadersListView) this.findViewById(R.id.stickylist);
        this.stickyListView.setAreHeadersSticky(false);
        this.ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Flags are forced off so the refresh requests are not skipped while an older
                // request is pending; both pages restart at 1 and the page handlers clear the old
                // groups when page 1 arrives.
                hotLoading = false;
                normalLoading = false;
                hasMoreNormal = true;
                hotPage = 1;
                normalPage = 1;
                footerLayout.reset();
                // Hot comments are refreshed only in the list view, matching onCreate.
                if(!isDetail) {
                    request(0);
                }

                request(1);
            }
        });
        this.stickyListView.setOnScrollListener(this);
        // With lottery data the input switches to order-show mode and the list gets an order-show
        // header whose tap opens the input for a new comment.
        if(this.orderShowLottery != null) {
            this.commentInputView.enterOrderShowMode();
            OrderShowHeaderView headerView = new OrderShowHeaderView(this);
            this.stickyListView.addHeaderView(headerView.getView());
            headerView.setVisibilities(View.GONE, View.VISIBLE);
            headerView.setItemOnClick(view -> onPostAwardClick(view));
            headerView.setType(commentType);
            headerView.setHorizontalPadding(DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F));
            headerView.bindData(orderShowLottery);
        }

        // Empty-text header, hidden until updateEmptyView finds no real normal comment.
        LinearLayout emptyLayout = new LinearLayout(this);
        emptyLayout.setGravity(Gravity.CENTER);
        this.emptyView = new TextView(this);
        this.emptyView.setHeight(DisplayUtils.dp2px(68.0F));
        this.emptyView.setText("暂时还没有评论，快来抢沙发吧");
        this.emptyView.setTextSize(15.0F);
        this.emptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        this.emptyView.setTextColor(this.getResources().getColor(R.color.text_color_66));
        emptyLayout.addView(this.emptyView);
        this.emptyView.setVisibility(View.GONE);
        this.stickyListView.addHeaderView(emptyLayout);
        // Loading footer of the full list, styled with a white background and grey text.
        this.footerLayout = new FooterLoadingLayout(this, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH, null);
        this.footerLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.footerLayout.setTextColor(this.getResources().getColor(R.color.color_999));
        this.footerLayout.applyStyle();
        this.stickyListView.addFooterView(this.footerLayout);
        // Plain 28dp spacer below the footer.
        TextView footer = new TextView(this);
        footer.setHeight(DisplayUtils.dp2px(28.0F));
        this.stickyListView.addFooterView(footer);
        // The adapter keeps a reference to displayItems, which the rebuild methods refill in
        // place.
        this.commentAdapter = new CommentListAdapter(this, this.commentType, this.displayItems, this);
        this.commentAdapter.setShowDealEntry(false);
        CommentListAdapter typeView = this.commentAdapter;
        typeView.showVerifyTag = true;
        typeView.nine_main_host = this;
        typeView.replyOnClick = this;
        // A detail view shows only one group, so section headers are hidden there.
        typeView.setShowHeaders(!this.isDetail);
        this.commentAdapter.setMenuListener((CommentMenuListener)this);
        // Like buttons are hidden for local comments and shown for all other types.
        this.commentAdapter.setShowLike(!"local".equals(this.commentType));
        this.commentAdapter.setHighlightColor(this.getResources().getColor(R.color.dm_main));
        // Section 0 is the hot section and section 1 the normal section; titles follow the app
        // language.
        if(LanguageSettings.isChinese(this.getApplicationContext())) {
            this.commentAdapter.setSectionTitle(0, "热门评论");
            this.commentAdapter.setSectionTitle(1, "最新评论");
        } else {
            this.commentAdapter.setSectionTitle(0, "Hot Comments");
            this.commentAdapter.setSectionTitle(1, "Comments");
        }

        // Both section counts start at 0 until data or seed counts arrive.
        this.commentAdapter.setSectionCount(0, "0");
        this.commentAdapter.setSectionCount(1, "0");
        if ("local".equals(this.commentType)) {
            this.commentAdapter.setShowLike(false);
        } else {
            this.commentAdapter.setShowLike(true);
        }

        this.stickyListView.setAdapter(this.commentAdapter);
        // When the hot section header (id 0) becomes sticky, its title and count are drawn in the
        // main color; a missing color resource is only printed.
        this.stickyListView.setOnStickyHeaderChangedListener((stickyListHeadersListView, header, itemPosition, headerId) -> {
            if (header != null) {
                View view = header.findViewById(R.id.head_listhead);
                if (view != null && headerId == 0) {
                    try {
                        TextView commandText = (TextView) view.findViewById(R.id.belvonor_command_text);
                        commandText.setTextColor(getResources().getColor(R.color.dm_main));
                        TextView numText = (TextView) view.findViewById(R.id.news_command_num);
                        numText.setTextColor(getResources().getColor(R.color.dm_main));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // A touch-down or move on the list closes the copy popup; the listener returns false in
        // every case, so scrolling and clicks still reach the list.
        this.stickyListView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if(textPopup != null && textPopup.isShowing()) {
                        textPopup.dismiss();
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    if(textPopup != null && textPopup.isShowing()) {
                        textPopup.dismiss();
                        return false;
                    }
                    break;
            }

            return false;
        });
        // The order-show list is set up before the first build of displayItems.
        this.initOnlyPostList();
        // Also opens the input right away when the openKeyboard extra asked for it.
        this.refreshCommentList();

        // The root layout reports size changes, which stand in for the soft keyboard opening or
        // closing.
        ResizeLayout rootLayout = (ResizeLayout) findViewById(R.id.main_layout);
        rootLayout.setOnResizeListener((w, h, oldw, oldh) -> {
            // the layout did not shrink, so the soft keyboard has been closed
            if (h - oldh >= 0 && !keepInputOpen) {
                commentInputView.setRootVisible(View.GONE);
                commentInputView.clearFocus();
                inputHintLayout.setVisibility(View.VISIBLE);
                refreshInputHint();
                // The typed text is first shown as the hint, then text and images are stored as
                // the draft for the current target, so reopening the input restores them.
                bindReplyHint(replyTarget, commentInputView.getEditText(), commentInputView.getImageList());
                // The saved input-showing flag is cleared only for a real resize in which both
                // heights are known.
                if (h > 0 && oldh > 0) {
                    LanguageSettings.setInputShowing(getApplicationContext(), Boolean.valueOf(false));
                }
            }
        });
    }

    /**
     * Opens the input for a new top-level comment when an item id is known, and tracks the header
     * tap either way.
     */
    private void onPostAwardClick(View view) {
        if (view.getId() == R.id.item_order_show_root) {
            if (!TextUtils.isEmpty(dealId)) {
                replyTarget = null;
                reopenInputAfterResult = true;
                showReplyHint();
            }
            VenueTracker.trackClick(this, "dm-dealcomment-click", "click-dm-dealcomment-postaward", "", null);
        }
    }

    /**
     * Builds the order-show list like the full list but with its own adapter, header, footer and
     * paging; its footer starts in the no-more state until a page shows more data.
     */
    private void initOnlyPostList() {
        this.onlyPostPtrLayout = (PtrFrameLayout) this.findViewById(R.id.ptrlayout2);
        this.onlyPostListView = (ExpandableStickyListHeadersListView) this.findViewById(R.id.stickylist2);
        this.onlyPostListView.setAreHeadersSticky(false);
        this.onlyPostPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1 and is passed fromBottom true, so no loading view
                // covers the pull-to-refresh animation.
                onlyPostLoading = false;
                onlyPostPage = 1;
                onlyPostHasMore = false;
                loadOnlyPostComments(true, false);
            }
        });
        // The order-show header is added here too, with its own tap handler.
        if(orderShowLottery != null) {
            OrderShowHeaderView headerView = new OrderShowHeaderView(this);
            this.onlyPostListView.addHeaderView(headerView.getView());
            headerView.setVisibilities(View.GONE, View.VISIBLE);
            headerView.setItemOnClick(view -> onOnlyPostAwardClick(view));
            headerView.setType(commentType);
            headerView.setHorizontalPadding(DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(15.0F));
            headerView.bindData(orderShowLottery);
        }

        LinearLayout emptyLayout = new LinearLayout(this);
        emptyLayout.setGravity(Gravity.CENTER);
        this.onlyPostEmptyView = new TextView(this);
        this.onlyPostEmptyView.setHeight(DisplayUtils.dp2px(68.0F));
        this.onlyPostEmptyView.setText("暂时还没有评论，快来抢沙发吧");
        this.onlyPostEmptyView.setTextSize(15.0F);
        this.onlyPostEmptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        this.onlyPostEmptyView.setTextColor(this.getResources().getColor(R.color.text_color_66));
        this.onlyPostEmptyView.setVisibility(View.GONE);
        emptyLayout.addView(this.onlyPostEmptyView);
        this.onlyPostListView.addHeaderView(emptyLayout);
        this.onlyPostFooter = new FooterLoadingLayout(this, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH, null);
        this.onlyPostFooter.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.onlyPostFooter.setTextColor(this.getResources().getColor(R.color.color_999));
        this.onlyPostFooter.applyStyle();
        this.onlyPostFooter.showNoMoreData();
        this.onlyPostListView.addFooterView(this.onlyPostFooter);
        TextView footer = new TextView(this);
        footer.setHeight(DisplayUtils.dp2px(28.0F));
        this.onlyPostListView.addFooterView(footer);
        // Unlike the full-list adapter, this one keeps its default like, header and verify
        // settings and only gets the reply, menu and highlight hooks.
        this.onlyPostAdapter = new CommentListAdapter(this, this.commentType, this.onlyPostItems, this);
        this.onlyPostAdapter.replyOnClick = this;
        this.onlyPostAdapter.setMenuListener((CommentMenuListener)this);
        this.onlyPostAdapter.setHighlightColor(this.getResources().getColor(R.color.dm_main));
        // A single section 0 titled for order-show posts; its count is set from each page 1.
        this.onlyPostAdapter.setSectionTitle(0, "只看晒单");
        this.onlyPostAdapter.setSectionCount(0, "0");
        this.onlyPostListView.setAdapter(this.onlyPostAdapter);
        // Same popup-closing touch handling as the full list.
        this.onlyPostListView.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if(textPopup != null && textPopup.isShowing()) {
                        textPopup.dismiss();
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    if(textPopup != null && textPopup.isShowing()) {
                        textPopup.dismiss();
                        return false;
                    }
                    break;
            }

            return false;
        });
        // Reaching the last row loads the next order-show page while onlyPostHasMore is set;
        // request ignores the call while a load is in flight.
        this.onlyPostListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onlyPostFirstVisible = firstVisibleItem;
                if(firstVisibleItem + visibleItemCount == totalItemCount && onlyPostHasMore) {
                    loadOnlyPostComments(false, false);
                }

            }
        });
    }

    /**
     * Header tap of the order-show list, handled the same way as onPostAwardClick.
     */
    private void onOnlyPostAwardClick(View view) {
        if (view.getId() == R.id.item_order_show_root) {
            if (!TextUtils.isEmpty(dealId)) {
                replyTarget = null;
                reopenInputAfterResult = true;
                showReplyHint();
            }
            VenueTracker.trackClick(this, "dm-dealcomment-click", "click-dm-dealcomment-postaward", "", null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch ends the keep-open state, so the next layout growth closes the input box as
        // usual.
        keepInputOpen = false;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rebuilds the rows and, when the openKeyboard extra asked for it, opens the input for a new
     * top-level comment.
     */
    private void refreshCommentList() {
        this.rebuildDisplayItems();
        this.commentAdapter.notifyDataSetChanged();
        if(keepInputOpen) {
            replyTarget = null;
            reopenInputAfterResult = true;
            showReplyHint();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the deal type reports a page event on resume.
        if(TextUtils.equals(commentType, "deal")) {
            VenueTracker.trackEvent(this, "dm-deal-dealdetail-comment", null);
        }
    }

    @Override
    public void onClick(View v) {
        // Click handling for the back button, input controls, item row, share row, order-show
        // toggle and the input hint.
        switch(v.getId()) {
            // This view hides the keyboard, clears the saved input-showing flag and stops the
            // input from reopening after results.
            case R.id.edit_comment_layout:
                this.toggleKeyboard(0);
                LanguageSettings.setInputShowing(getApplicationContext(), Boolean.valueOf(false));
                reopenInputAfterResult = false;
                break;
            case R.id.imagebtn_back:
                this.finish();
                break;
            case R.id.send_btn:
                this.submitComment();
                break;
            // In a detail view with a known id the item page opens for its type; in every other
            // case the screen finishes. The tap is tracked either way.
            case R.id.layout_original_deal:
                if (!TextUtils.isEmpty(dealId) && isDetail) {
                    if ("deal".equals(commentType)) {
                        DealNavigator.openDeal(this, dealId, null);
                    } else if ("local".equals(commentType)) {
                        DealNavigator.openLocalDeal(this, dealId);
                    } else if ("disclosure".equals(commentType)) {
                        DealNavigator.openDisclosure(this, dealId);
                    } else if (TextUtils.equals(commentType, "sp")) {
                        DealNavigator.openSingleProduct(this, dealId);
                    }
                } else {
                    this.finish();
                }
                VenueTracker.trackClick(this, "dm-dealcomment-click", "click-dm-dealcomment-deal", "", null);
                break;
            case R.id.layout_share :
                this.showShareDialog();
                VenueTracker.trackClick(this, "dm-dealcomment-click", "click-dm-dealcomment-share", "", null);
                break;
            case R.id.layout_only:
                this.toggleOnlyPost();
                break;
            // Tapping the hint opens the input for a new top-level comment and, for a business,
            // tracks the write tap.
            case R.id.text_show_input:
                if (!TextUtils.isEmpty(dealId)) {
                    replyTarget = null;
                    reopenInputAfterResult = true;
                    showReplyHint();
                    onWriteClick();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Applies answers that onResponse posted: 1 hot page, 2 normal page, 3 add-comment result, 4
     * like or unlike done, 5 related replies; 6 and 7 show and hide progress.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                this.handleHotComments((CommentListResponse)msg.obj);
                this.hotLoading = false;
                break;
            case 2:
                this.handleNormalComments((CommentListResponse)msg.obj);
                this.normalLoading = false;
                // Only the normal page ends the refresh animation on success, since a refresh
                // always requests the normal page.
                this.ptrLayout.refreshComplete();
                break;
            case 3:
                this.handleAddCommentResult();
                break;
            case 4:
                // Both lists are refreshed because syncLikeState may have changed rows in either
                // of them.
                this.likeInProgress = false;
                if (likeComment != null) {
                    rebuildOnlyPostItems();
                    onlyPostAdapter.notifyDataSetChanged();
                    rebuildDisplayItems();
                    this.commentAdapter.notifyDataSetChanged();
                }
                this.likeComment = null;
                break;
            case 5:
                this.relatedLoading = false;
                // A failed cast leaves the related answer unapplied, but the guard flag is still
                // cleared.
                if(msg.obj instanceof RelatedCommentsResponse) {
                    this.handleRelatedResult((RelatedCommentsResponse)msg.obj);
                }
                break;
            case 6:
                this.showProgress();
                break;
            case 7:
                this.hideProgress();
                break;
            default:
                break;
        }

    }

    /**
     * Applies one hot page: page 1 clears the old groups and sets the hot count, each group is
     * added once by key, the rows are rebuilt and hotPage advances. Errors in the answer are only
     * printed.
     */
    private void handleHotComments(CommentListResponse s) {
        if(s == null) {
            return;
        }

        try {
            if(this.hotPage == 1) {
                this.hotCommentKeys.clear();
                this.hotComments.clear();
                this.commentAdapter.setSectionCount(0, "" + s.getResponseData().getGroupNum());
            }

            // A full page of 5 groups means more may follow. Example: 5 groups set hasMoreHot; 3
            // groups clear it and the more-hot row disappears on rebuild.
            this.hasMoreHot = s.getResponseData().getComments().size() >= 5;
            ArrayList<CommentGroup> commPageBeans = s.getResponseData().getComments();
            if(commPageBeans != null) {
                for (CommentGroup commentPageBean : commPageBeans) {
                    String key = "HotCmt_" + commentPageBean.topComment.id;
                    if (!this.hotCommentKeys.contains(key)) {
                        this.hotCommentKeys.add(key);
                        this.hotComments.add(commentPageBean);
                    }
                }
            }

            this.rebuildDisplayItems();
            this.commentAdapter.notifyDataSetChanged();
            ++this.hotPage;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The jump to topGroupId waits until the normal first page has also been applied, since
        // the target row's index depends on both sections.
        if(!TextUtils.isEmpty(this.topGroupId) && this.normalPage > 1) {
            this.scrollToTarget();
        }

    }

    /**
     * Finds the row of topGroupId and, when it exists, jumps to it; a missing row leaves
     * topGroupId set for the next page.
     */
    private void scrollToTarget() {
        int replyIndex = this.findHotItemIndex(this.topGroupId);
        if(replyIndex >= 0) {
            // Posted so the selection is set after the current message, once the list has taken
            // the rebuilt rows.
            new Handler().post(() -> scrollToReplyItem(replyIndex));
        }

    }

    private void scrollToReplyItem(int replyIndex) {
        // The selection is placed using the header overlap the list reports for that row.
        int offset = this.stickyListView.getHeaderOverlap(replyIndex);
        this.stickyListView.setSelectionFromTop(replyIndex, -offset);
        // Cleared so later page handlers do not jump again.
        this.topGroupId = null;

        try {
            this.replyComment = this.displayItems.get(replyIndex);
            if(!this.relatedLoading) {
                this.relatedLoading = true;
                // Loads the group's next page of related replies, 10 per page, using its id and
                // currentPageNum; any failure to read the row is only printed.
                new CommentApi(this.getApplicationContext()).loadRelatedComments(isSpDeal?"deal":commentType, this.replyComment.getParent().id, String.valueOf(this.replyComment.getParent().currentPageNum), "10", this, "loading.related.comments");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies one normal page: page 1 binds the header, sets the title and count and clears the
     * old groups, each group is added once by key, then paging state, hint and empty view are
     * updated.
     */
    private void handleNormalComments(CommentListResponse s) {
        if(s == null) {
            return;
        }

        // An answer without data ends paging for the normal list.
        if(s.getResponseData() == null) {
            this.hasMoreNormal = false;
            this.footerLayout.showNoMoreData();
            return;
        }

        try {
            // Page 1 also binds the item header from the answer: deal and disclosure use its deal,
            // sp finds its product, a business binds its venue, and any other type hides the card.
            if(this.normalPage == 1) {
                if("deal".equalsIgnoreCase(this.commentType) || "disclosure".equalsIgnoreCase(this.commentType)) {
                    this.dealDetail = s.getResponseData().getDeal();
                    this.bindDealHeader(this.dealDetail);
                } else if("sp".equals(this.commentType)) {
                    this.spInfo = s.getResponseData().getSp();
                    if(this.spInfo == null) {
                        // When no single product is returned directly, the one whose spId matches
                        // is taken from the returned product map.
                        for (SingleProduct product : s.getResponseData().getSps().values()) {
                            if (product.spId == spId) {
                                this.spInfo = product;
                                break;
                            }
                        }
                    }

                    this.bindSpHeader(this.spInfo);
                } else if(VenueTracker.COMMENT_TYPE_BIZ.equals(this.commentType)) {
                    this.bindVenueHeader(s.getResponseData().getLocalBusiness());
                } else {
                    this.bindDealHeader((DealDetail)null);
                }

                // The list title carries the total comment count; a detail view keeps its fixed
                // title.
                if(!this.isDetail) {
                    this.commentTitle = s.getResponseData().getCommentNum() + (LanguageSettings.isChinese(this)?"条评论":"Comments");
                    this.titleHintView.setText(this.commentTitle);
                } else {
                    this.commentTitle = LanguageSettings.isChinese(this)?"评论详情":"Comment Detail";
                    this.titleHintView.setText(this.commentTitle);
                }

                this.normalCommentKeys.clear();
                this.normalComments.clear();
                this.commentAdapter.setSectionCount(1, String.valueOf(s.getResponseData().getCommentNum()));
            }

            ArrayList<CommentGroup> commPageBeans = s.getResponseData().getComments();
            if(commPageBeans != null) {
                for (CommentGroup commentPageBean : commPageBeans) {
                    String key = "Cmt_" + commentPageBean.topComment.id;
                    if (!this.normalCommentKeys.contains(key)) {
                        this.normalCommentKeys.add(key);
                        this.normalComments.add(commentPageBean);
                    }
                }
            }

            this.rebuildDisplayItems();
            this.commentAdapter.notifyDataSetChanged();
            // Example: a group count of 12 with 13 groups held, one of them with id -100, gives 12
            // == 12, so paging stops and the footer shows no more data.
            if(commPageBeans != null && commPageBeans.size() > 0) {
                this.hasMoreNormal = true;
                if(s.getResponseData().getGroupNum() > 0 && s.getResponseData().getGroupNum() == this.normalComments.size()-this.countPlaceholderComments()) {
                    this.hasMoreNormal = false;
                    this.footerLayout.showNoMoreData();
                }
            } else {
                this.hasMoreNormal = false;
                this.footerLayout.showNoMoreData();
            }

            // After page 1 the hint is refreshed, which in a detail view names the author of the
            // detail comment.
            if(this.normalPage == 1) {
                this.refreshInputHint();
            }

            ++this.normalPage;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The empty view and the jump run even when the answer raised an exception above.
        this.updateEmptyView();
        // The jump waits for the hot first page as well, matching the check in handleHotComments.
        if(!TextUtils.isEmpty(this.topGroupId) && this.hotPage > 1) {
            this.scrollToTarget();
        }
    }

    /**
     * Adds a page of related replies to the group of replyComment; only a load-more row (type 4)
     * or a top row (type 1) is handled, and the active list is rebuilt.
     */
    private void handleRelatedResult(RelatedCommentsResponse response) {
        if (response != null && response.getResponseData() != null) {
            if (this.replyComment != null && (this.replyComment.getType() == 4 || this.replyComment.getType() == 1)) {
                CommentGroup parent = this.replyComment.getParent();
                if (parent != null) {
                    if (parent.related == null) {
                        parent.related = new ArrayList<>();
                    }
                    try {
                        // On the first page earlier related and locally inserted replies are
                        // dropped, and the original comment is shown first unless it is the group
                        // itself.
                        if (parent.currentPageNum == 1) {
                            parent.related.clear();
                            if (parent.nativeComments != null) {
                                parent.nativeComments.clear();
                            }
                            Comment oriComment = response.getResponseData().getOriComment();
                            if (oriComment != null && !TextUtils.isEmpty(oriComment.id) && !oriComment.id.equals(parent.id)) {
                                parent.related.add(oriComment);
                            }
                        }
                        // The page is appended and currentPageNum advances, so the next tap on the
                        // load-more row asks for the following page.
                        parent.related.addAll(response.getResponseData().getRelated());
                        parent.currentPageNum++;
                        // Only the list currently shown is rebuilt and redrawn.
                        if (this.onlyPost) {
                            if (this.onlyPostAdapter != null) {
                                this.rebuildOnlyPostItems();
                                this.onlyPostAdapter.notifyDataSetChanged();
                            }
                        } else if (this.commentAdapter != null) {
                            this.rebuildDisplayItems();
                            this.commentAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fills the card with the deal image and a styled title line, and wires the buy button and the
     * card; null hides the card.
     */
    private void bindDealHeader(DealDetail dealDetail) {
        if (dealDetail != null) {
            this.advLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(this, this.advImage, dealDetail.imgUrl, this.imageOptions);
            SpannableStringBuilder titleSp = new SpannableStringBuilder();
            String title;
            // Chinese uses the plain title, marked with a Chinese expired prefix when isExpired is
            // true in any letter case.
            if(LanguageSettings.isChinese(this.getApplicationContext())) {
                title = dealDetail.title;
                if(dealDetail.isExpired != null && dealDetail.isExpired.equalsIgnoreCase("true")) {
                    title = "[已过期] " + title;
                }

                titleSp.append(title);
            } else {
                // English uses fullTitle, or subTitle and title joined by a space, with an
                // [Expired] prefix for expired deals.
                if(!TextUtils.isEmpty(dealDetail.fullTitle)) {
                    title = dealDetail.fullTitle;
                } else {
                    title = dealDetail.subTitle + " " + dealDetail.title;
                }

                if(dealDetail.isExpired != null && dealDetail.isExpired.equalsIgnoreCase("true")) {
                    title = "[Expired] " + title;
                }

                titleSp.append(title);
            }

            // Example: price $10 and list price $20 give the title, then $10 in red and $20 in
            // grey struck through; without a price, titleEx is appended in red instead.
            String retailPrice = dealDetail.price;
            String listPriceStr;
            SpannableString listPrice;
            SpannableString today;
            // today and listPrice name the same SpannableString, so both spans land on one object.
            if(!TextUtils.isEmpty(retailPrice)) {
                listPrice = new SpannableString(retailPrice);
                today = listPrice;
                listPrice.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_red_7)), 0, retailPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleSp.append(" ").append(today);
                listPriceStr = dealDetail.listPrice;
                if(!TextUtils.isEmpty(listPriceStr)) {
                    listPrice = new SpannableString(listPriceStr);
                    today = listPrice;
                    listPrice.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_color_33)), 0, listPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    today.setSpan(new StrikethroughSpan(), 0, listPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleSp.append(" ").append(today);
                }
            } else {
                String normalTitle = dealDetail.titleEx;
                if(!TextUtils.isEmpty(normalTitle)) {
                    listPrice = new SpannableString(normalTitle);
                    today = listPrice;
                    listPrice.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_red_7)), 0, normalTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleSp.append(" ").append(today);
                }
            }

            this.advContent.setText(titleSp);
            // The buy button and the card run the same tracking and open the same buy link.
            this.advBuyButton.setOnClickListener(view -> onBuyDealClick(dealDetail, view));
            this.advLayout.setOnClickListener(view -> onDealImageClick(dealDetail, view));
        } else {
            this.advLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reports a buy with the deal's store, editor and channel, records the click and opens the buy
     * link.
     */
    private void onBuyDealClick(DealDetail deal, View v) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.type = "deal";
        event.dealId = deal.dealId;
        event.store = deal.getStore();
        event.editorId = deal.getEditorId();
        event.channelId = deal.getChannelId();
        event.source = "dm";
        // The intent category is used unless the deal yields its own, which then wins. Example:
        // intent 12 and deal 34 give deal-34.
        if(!TextUtils.isEmpty(this.gaCategoryId)) {
            event.category = "deal-" + this.gaCategoryId;
        }

        String cate = DealGaHelper.getGaDimensionCategoryId(deal);
        if(!TextUtils.isEmpty(cate)) {
            event.category = "deal-" + cate;
        }

        Analytics.trackBuy(mContext, "dm-deal-buy", "buy-dm-dealdetail-topbuybutton", "dealdetailcomment", event);
        ClickRecorder.recordBuy(this, deal.dealId, "deal", deal.fullTitle);
        DealNavigator.openUrl("", deal.buyUrl, this);
    }

    /**
     * Same reporting and navigation as onBuyDealClick, for taps on the card.
     */
    private void onDealImageClick(DealDetail deal, View v) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.type = "deal";
        event.dealId = deal.dealId;
        event.store = deal.getStore();
        event.editorId = deal.getEditorId();
        event.channelId = deal.getChannelId();
        event.source = "dm";

        if(!TextUtils.isEmpty(this.gaCategoryId)) {
            event.category = "deal-" + this.gaCategoryId;
        }

        String cate = DealGaHelper.getGaDimensionCategoryId(deal);
        if(!TextUtils.isEmpty(cate)) {
            event.category = "deal-" + cate;
        }

        Analytics.trackBuy(mContext, "dm-deal-buy", "buy-dm-dealdetail-topbuybutton", "dealdetailcomment", event);
        ClickRecorder.recordBuy(this, deal.dealId, "deal", deal.fullTitle);
        DealNavigator.openUrl("", deal.buyUrl, this);
    }

    /**
     * Fills the card for a single product and refreshes spId and dealId from it, so later requests
     * use its ids; null hides the card.
     */
    private void bindSpHeader(SingleProduct sp) {
        if(sp != null) {
            spId = sp.isSpDeal? sp.dealId : sp.spId;
            dealId = sp.isSpDeal?String.valueOf(sp.dealId):String.valueOf(sp.id);
            this.advLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(this, this.advImage, sp.imgUrl, this.imageOptions);
            SpannableStringBuilder titleSp = new SpannableStringBuilder();

            titleSp.append(sp.getDisplayTitle());
            String listPriceStr = sp.discountPrice;
            String retailPriceStr = sp.originalPrice;
            // With no discount price the original price becomes the only price, shown in red
            // without strikethrough. Example: discount 20 and original 30 give red 20 and grey
            // struck-through 30, each prefixed by its currency type.
            if(TextUtils.isEmpty(listPriceStr)) {
                listPriceStr = sp.originalPrice;
                retailPriceStr = null;
            }

            if(!TextUtils.isEmpty(listPriceStr)) {
                listPriceStr = sp.discountCurrencyType + listPriceStr;
                SpannableString listPrice = new SpannableString(listPriceStr);
                listPrice.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_red_7)), 0, listPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleSp.append(" ").append(listPrice);
                if(!TextUtils.isEmpty(retailPriceStr)) {
                    retailPriceStr = sp.originalCurrencyType + retailPriceStr;
                    SpannableString retailPrice = new SpannableString(retailPriceStr);
                    retailPrice.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_color_33)), 0, retailPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    retailPrice.setSpan(new StrikethroughSpan(), 0, retailPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleSp.append(" ").append(retailPrice);
                }
            }

            this.advContent.setText(titleSp);
            this.advBuyButton.setOnClickListener(view -> onBuySpClick(sp, view));
            this.advLayout.setOnClickListener(view -> onSpImageClick(sp, view));
        } else {
            this.advLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reports a buy named spId-title with the store and, when present, the category path, records
     * the click under the deal id and opens the product link.
     */
    private void onBuySpClick(SingleProduct sp, View v) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.type = "sp";
        event.source = "dm";
        event.itemName = sp.spId + "-" + sp.getDisplayTitle();
        event.store = sp.storeName;
        if (sp.getGoogleAnalyticsInfo() != null) {
            event.category = sp.getGoogleAnalyticsInfo().getCategoryPath();
        }
        Analytics.trackBuy(mContext, "dm-sp-buy", "buy-dm-spdetail-topbuybutton", "spdetailcomment", event);
        ClickRecorder.recordBuy(this, String.valueOf(sp.dealId), "deal", sp.titleCn);
        DealNavigator.openUrl("", sp.convertedProductUrl, this);
    }

    /**
     * Same reporting and navigation as onBuySpClick, for taps on the card.
     */
    private void onSpImageClick(SingleProduct sp, View v) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.type = "sp";
        event.source = "dm";
        event.itemName = sp.spId + "-" + sp.getDisplayTitle();
        event.store = sp.storeName;
        if (sp.getGoogleAnalyticsInfo() != null) {
            event.category = sp.getGoogleAnalyticsInfo().getCategoryPath();
        }
        Analytics.trackBuy(mContext, "dm-sp-buy", "buy-dm-spdetail-topbuybutton", "spdetailcomment", event);
        ClickRecorder.recordBuy(this, String.valueOf(sp.dealId), "deal", sp.titleCn);
        DealNavigator.openUrl("", sp.convertedProductUrl, this);
    }

    /**
     * Same title rules as bindDealHeader without prices; onCreate passes null, which hides the
     * card for local deals.
     */
    private void bindLocalDealHeader(LocalDeal dealOrNull1) {
        if(dealOrNull1 != null) {
            this.advLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(this, this.advImage, dealOrNull1.imgUrl, this.imageOptions);
            SpannableStringBuilder titleSp1 = new SpannableStringBuilder();
            String title1;
            if(LanguageSettings.isChinese(this.getApplicationContext())) {
                title1 = dealOrNull1.title;
                if(dealOrNull1.isExpired != null && dealOrNull1.isExpired.equalsIgnoreCase("true")) {
                    title1 = "[已过期] " + title1;
                }

                titleSp1.append(title1);
            } else {
                if(!TextUtils.isEmpty(dealOrNull1.fullTitle)) {
                    title1 = dealOrNull1.fullTitle;
                } else {
                    title1 = dealOrNull1.subTitle + " " + dealOrNull1.title;
                }

                if(dealOrNull1.isExpired != null && dealOrNull1.isExpired.equalsIgnoreCase("true")) {
                    title1 = "[Expired] " + title1;
                }

                titleSp1.append(title1);
            }

            this.advContent.setText(titleSp1);
            this.advBuyButton.setOnClickListener(view -> onBuyLocalClick(dealOrNull1, view));
            this.advLayout.setOnClickListener(view -> onLocalImageClick(dealOrNull1, view));
        } else {
            this.advLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Records the click as localdeal and opens the buy link; no analytics event is sent.
     */
    private void onBuyLocalClick(LocalDeal dealOrNull, View v) {
        ClickRecorder.recordBuy(this, dealOrNull.dealId, "localdeal", dealOrNull.fullTitle);
        DealNavigator.openUrl("", dealOrNull.buyUrl, this);
    }

    /**
     * Same as onBuyLocalClick, for taps on the card.
     */
    private void onLocalImageClick(LocalDeal dealOrNull1, View v) {
        ClickRecorder.recordBuy(this, dealOrNull1.dealId, "localdeal", dealOrNull1.fullTitle);
        DealNavigator.openUrl("", dealOrNull1.buyUrl, this);
    }

    /**
     * Same title and price layout as bindDealHeader, for a disclosure item.
     */
    private void bindDisclosureHeader(DealItem disclosureDetail) {
        if(disclosureDetail != null) {
            this.advLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(this, this.advImage, disclosureDetail.imgUrl, this.imageOptions);
            SpannableStringBuilder titleSp = new SpannableStringBuilder();
            String title;
            if(LanguageSettings.isChinese(this.getApplicationContext())) {
                title = disclosureDetail.title;
                if(disclosureDetail.isExpired != null && disclosureDetail.isExpired.equalsIgnoreCase("true")) {
                    title = "[已过期] " + title;
                }
                titleSp.append(title);
            } else {
                if(!TextUtils.isEmpty(disclosureDetail.fullTitle)) {
                    title = disclosureDetail.fullTitle;
                } else {
                    title = disclosureDetail.subTitle + " " + disclosureDetail.title;
                }

                if(disclosureDetail.isExpired != null && disclosureDetail.isExpired.equalsIgnoreCase("true")) {
                    title = "[Expired] " + title;
                }

                titleSp.append(title);
            }

            String price = disclosureDetail.price;
            SpannableString priceSpan;
            if(!TextUtils.isEmpty(price)) {
                priceSpan = new SpannableString(price);
                priceSpan.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_red_7)), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleSp.append(" ").append(priceSpan);
                String listPriceStr = disclosureDetail.listPrice;
                if(!TextUtils.isEmpty(listPriceStr)) {
                    SpannableString retailPrice = new SpannableString(listPriceStr);
                    retailPrice.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_color_33)), 0, listPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    retailPrice.setSpan(new StrikethroughSpan(), 0, listPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleSp.append(" ").append(retailPrice);
                }
            } else {
                String titleEx = disclosureDetail.titleEx;
                if(!TextUtils.isEmpty(titleEx)) {
                    priceSpan = new SpannableString(titleEx);
                    priceSpan.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_red_7)), 0, titleEx.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleSp.append(" ").append(priceSpan);
                }
            }

            this.advContent.setText(titleSp);
            this.advBuyButton.setOnClickListener(view -> onBuyBaoliaoClick(disclosureDetail, view));
            this.advLayout.setOnClickListener(view -> onBaoliaoImageClick(disclosureDetail, view));
        } else {
            this.advLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a baoliao buy event labelled with the item id, the store name when a store is
     * present, editor and channel, then records the click and opens the buy link.
     */
    private void onBuyBaoliaoClick(DealItem disclosureDetail, View v) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.type = "baoliao";
        event.label = String.format("baoliao-%s", disclosureDetail.dealId);
        event.source = "dm";
        if (disclosureDetail.getStoreObj() != null) {
            event.store = disclosureDetail.getStoreObj().getName();
        }
        event.editorId = disclosureDetail.getEditorId();
        event.channelId = disclosureDetail.getChannelId();
        // The intent category is used as given, and is replaced by baoliao- plus the item's own
        // category when it has one.
        if(!TextUtils.isEmpty(this.gaCategoryId)) {
            event.category = this.gaCategoryId;
        }

        String cate = DealGaHelper.getGaDimensionCategoryId(disclosureDetail);
        if(!TextUtils.isEmpty(cate)) {
            event.category = "baoliao-" + cate;
        }

        Analytics.trackBuy(mContext, "dm-baoliao-buy", "buy-dm-baoliaodetail-topbuybutton", "baoliaodetailcomment", event);
        ClickRecorder.recordBuy(this, disclosureDetail.dealId, "deal", disclosureDetail.fullTitle);
        DealNavigator.openUrl("", disclosureDetail.buyUrl, this);
    }

    /**
     * Card tap for a disclosure item; the intent category is prefixed with baoliao- and no editor
     * or channel is sent.
     */
    private void onBaoliaoImageClick(DealItem disclosureDetail, View v) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.type = "baoliao";
        event.label = String.format("baoliao-%s", disclosureDetail.dealId);
        event.source = "dm";
        if (disclosureDetail.getStoreObj() != null) {
            event.store = disclosureDetail.getStoreObj().getName();
        }
        if(!TextUtils.isEmpty(this.gaCategoryId)) {
            event.category = "baoliao-" + this.gaCategoryId;
        }

        String cate = DealGaHelper.getGaDimensionCategoryId(disclosureDetail);
        if(!TextUtils.isEmpty(cate)) {
            event.category = "baoliao-" + cate;
        }

        Analytics.trackBuy(mContext, "dm-baoliao-buy", "buy-dm-baoliaodetail-topbuybutton", "baoliaodetailcomment", event);
        ClickRecorder.recordBuy(this, disclosureDetail.dealId, "deal", disclosureDetail.fullTitle);
        DealNavigator.openUrl("", disclosureDetail.buyUrl, this);
    }

    /**
     * Shows the business logo, its name or, when that is empty, its English name, any feature tags
     * in full-width brackets, and relabels the buy button.
     */
    private void bindVenueHeader(DealVenue dealVenue) {
        if(dealVenue != null) {
            this.advLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(this, this.advImage, dealVenue.getLogo(), this.imageOptions);
            SpannableStringBuilder titleSp = new SpannableStringBuilder();
            if(!TextUtils.isEmpty(dealVenue.getName())) {
                titleSp.append(dealVenue.getName());
            } else if(!TextUtils.isEmpty(dealVenue.getNameEn())) {
                titleSp.append(dealVenue.getNameEn());
            }

            if(!TextUtils.isEmpty(dealVenue.getFeatureTags())) {
                titleSp.append(" （").append(dealVenue.getFeatureTags());
                titleSp.append("）");
            }

            this.advContent.setText(titleSp);
            this.advBuyButton.setText("详情");
            this.advLayout.setOnClickListener(view -> onVenueClick(dealVenue, view));
        } else {
            this.advLayout.setVisibility(View.GONE);
        }

    }

    /**
     * In a list view the card finishes the screen; in a detail view it opens the business page for
     * the venue id.
     */
    private void onVenueClick(DealVenue dealVenue, View view) {
        if (!isDetail) {
            this.finish();
        } else {
            Intent intent = new Intent(this, BusinessDetailActivity.class);
            intent.putExtra("businessId", String.valueOf(dealVenue.getId()));
            startActivity(intent);
        }
    }

    @Override
    public void onResponse(Object arg0, Object status) {
        // Each status string picks a message code; mHandler then applies it in handleMessage.
        Message msg = mHandler.obtainMessage();
        if("loading.hot.comments".equals(status)) {
            // The loading flags are cleared once the page is applied (messages 1 and 2), so a
            // scroll in between cannot ask for the same page number again.
            msg.what = 1;
            msg.obj = arg0;
        } else if("loading.normal.comments".equals(status)) {
            msg.what = 2;
            msg.obj = arg0;
        } else if("add.new.comment".equals(status)) {
            // An answer of another type leaves the message code at 0, which handleMessage ignores.
            if(arg0 instanceof AddCommentResponse) {
                this.addCommentResult = (AddCommentResponse)arg0;
                this.submitting = false;
                // Result code 1004 ends the progress, shows the server tip and opens login with
                // request code 101. No message is sent, so handleAddCommentResult does not run for
                // this answer.
                if(this.addCommentResult.getResultCode() == 1004) {
                    this.dismissProgress();
                    Toast.makeText(this.getApplicationContext(), this.addCommentResult.getTips(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, LoginActivity.class);
                    this.startActivityForResult(intent, 101);
                    return;
                }

                msg.what = 3;
            }
        } else if("api_comment_like".equals(status)) {
            // On success the tapped row and any other row with the same id are updated before
            // message 4 refreshes both lists; a failure only shows the server tip.
            BaseResponse response = (BaseResponse)arg0;
            if(response != null) {
                if(response.isSuccess()) {
                    if (likeComment != null) {
                        updateLikeState(likeComment, true, true);
                        syncLikeState(true);
                    } else {
                        Toast.makeText(this.getApplicationContext(), response.getTips(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this.getApplicationContext(), response.getTips(), Toast.LENGTH_SHORT).show();
                }
            }

            // Sent even for failures, so likeInProgress and likeComment are cleared.
            msg.what = 4;
        } else if("api_comment_dellike".equals(status)) {
            BaseResponse response = (BaseResponse)arg0;
            // An unlike changes the rows only on success, and shows no tip on failure.
            if(response != null && response.isSuccess() && likeComment != null) {
                updateLikeState(likeComment, true, false);
                syncLikeState(false);
            }

            msg.what = 4;
        } else if("loading.related.comments".equals(status)) {
            msg.what = 5;
            msg.obj = arg0;
        } else if("loading.order.show.list".equals(status)) {
            if(this.loadingView != null) {
                this.loadingView.dismiss();
            }

            this.onlyPostLoading = false;
            this.onlyPostPtrLayout.refreshComplete();
            if(arg0 instanceof CommentListResponse) {
                this.handleOrderShowList((CommentListResponse)arg0);
            }
        }

        // Every other status, including unknown ones, sends its message.
        if(!"loading.order.show.list".equals(status)) {
            mHandler.sendMessage(msg);
        }

    }

    /**
     * Changes the like flag and count of the comment a row stands for: the group's top comment for
     * a top row, the child for a reply row.
     */
    private void updateLikeState(CommentItem likeComment, boolean updatePrefs, boolean isLiked) {
        Comment view;
        if (likeComment.getType() == 1) {
            view = likeComment.getParent().topComment;
        } else if (likeComment.getType() == 3) {
            view = likeComment.getChild();
        } else {
            view = null;
        }
        if (view != null) {
            // Only the tapped row posts the like event on RxBus and shows a toast; rows updated by
            // syncLikeState pass false and stay silent.
            if (updatePrefs) {
                CommentLikeEvent like = new CommentLikeEvent();
                like.setComment(likeComment);
                like.setLiked(isLiked);
                RxBus.getInstance().post(like);
            }

            if(isLiked) {
                view.setIsLike(true);
                view.likeNum++;
                if (updatePrefs) {
                    Toast.makeText(this.getApplicationContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                view.setIsLike(false);
                // The count never goes below 0. Example: 3 becomes 2, and 0 stays 0.
                view.likeNum = view.likeNum-1 > 0?view.likeNum-1:0;
                if (updatePrefs) {
                    Toast.makeText(this.getApplicationContext(), "取消点赞成功", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Rows of other types have no comment to change, so the row is logged to Crashlytics
            // as JSON instead.
            Crashlytics.logException(new Throwable("Comments get error view:" + JSON.toJSONString(likeComment)));
        }
    }

    /**
     * Applies the same like change to other rows of both lists that show the liked comment through
     * a different object, matched by group id for top rows and child id for replies.
     */
    private void syncLikeState(boolean isLiked) {
        ArrayList<CommentItem> need2Update = new ArrayList<>();
        if (displayItems != null && displayItems.size() > 0) {
            need2Update.addAll(displayItems);
        }

        if (onlyPostItems != null && onlyPostItems.size() > 0) {
            need2Update.addAll(onlyPostItems);
        }

        if(need2Update.size() > 0) {
            for (CommentItem mappedComment2 : need2Update) {
                // The tapped row itself was already updated in onResponse.
                if (mappedComment2 == this.likeComment) {
                    continue;
                }

                Comment likeTmp = null;
                String tag1 = "";
                if (this.likeComment.getType() == 1) {
                    if (this.likeComment.getParent() != null) {
                        likeTmp = this.likeComment.getParent().topComment;
                        tag1 = this.likeComment.getParent().id;
                    }
                } else if (this.likeComment.getType() == 3 && this.likeComment.getChild() != null) {
                    likeTmp = this.likeComment.getChild();
                    tag1 = this.likeComment.getChild().id;
                }

                String tag2 = "";
                if (mappedComment2.getType() == 1) {
                    if (mappedComment2.getParent() != null) {
                        // A row that points at the same Comment object has already changed, so
                        // updating it again would count the like twice.
                        if (likeTmp != null && likeTmp == mappedComment2.getParent().topComment) {
                            continue;
                        }

                        tag2 = mappedComment2.getParent().id;
                    }
                } else if (mappedComment2.getType() == 3 && mappedComment2.getChild() != null) {
                    if (likeTmp != null && likeTmp == mappedComment2.getChild()) {
                        continue;
                    }

                    tag2 = mappedComment2.getChild().id;
                }

                // Example: a group shown as a top row in both the hot and normal sections, held as
                // two objects with id 42, gets its count raised in both.
                if(!TextUtils.isEmpty(tag1) && !TextUtils.isEmpty(tag2) && TextUtils.equals(tag1, tag2)) {
                    this.updateLikeState(mappedComment2, false, isLiked);
                }
            }
        }

    }

    /**
     * Each failure clears its own loading flag and ends its refresh or progress. Nothing is
     * posted to mHandler here.
     */
    @Override
    public void onProtocolFailed(Object info, Object status) {
        if("loading.hot.comments".equals(status)) {
            this.hotLoading = false;
            this.ptrLayout.refreshComplete();
        } else if("loading.normal.comments".equals(status)) {
            this.normalLoading = false;
            this.ptrLayout.refreshComplete();
        } else if("add.new.comment".equals(status)) {
            this.submitting = false;
            this.dismissProgress();
        } else if("loading.related.comments".equals(status)) {
            this.relatedLoading = false;
            this.replyComment = null;
        } else if(!"api_comment_like".equals(status) && !"api_comment_dellike".equals(status)) {
            if("loading.order.show.list".equals(status)) {
                if(this.loadingView != null) {
                    this.loadingView.dismiss();
                }

                this.onlyPostLoading = false;
                this.onlyPostPtrLayout.refreshComplete();
                // The empty view and footer are set from what the order-show list already holds.
                if(this.onlyPostItems.size() <= 0) {
                    this.onlyPostEmptyView.setVisibility(View.VISIBLE);
                } else {
                    this.onlyPostEmptyView.setVisibility(View.GONE);
                }

                if(this.onlyPostHasMore) {
                    this.onlyPostFooter.reset();
                } else {
                    this.onlyPostFooter.showNoMoreData();
                }
            }
        } else {
            this.likeInProgress = false;
        }

    }

    @Override
    protected void onPause() {
        // Marks the screen as not in front and logs the business page view before the base pause
        // runs.
        isForeground = false;
        this.logBizComments();
        super.onPause();
    }

    /**
     * Starts one API call by code: 0 hot page, 1 normal page, 3 add comment, 4 order-show page.
     * Other codes do nothing, and any exception is only printed.
     */
    @Override
    protected void request(int type) {
        try {
            if(type == 0) {
                if(!this.hotLoading) {
                    this.hotLoading = true;
                    // Hot page: the sp type sends spId, a detail view scopes it to commentId, the
                    // flag true asks for hot comments, 5 per page.
                    new CommentApi(this.getApplicationContext()).loadComments("sp".equals(this.commentType)?String.valueOf(this.spId):this.dealId, this.isDetail?this.commentId:"", isSpDeal?"deal":commentType, "true", String.valueOf(this.hotPage), "5", this, "loading.hot.comments");
                }
            } else if(type == 1) {
                if(!this.normalLoading) {
                    this.normalLoading = true;
                    // Normal page: sp sends spId only when it is positive and dealId otherwise;
                    // the flag false asks for normal comments, 5 per page.
                    new CommentApi(this.getApplicationContext()).loadComments("sp".equals(this.commentType) && this.spId > 0?String.valueOf(this.spId):this.dealId, this.isDetail?this.commentId:"", isSpDeal?"deal":commentType, "false", String.valueOf(this.normalPage), "5", this, "loading.normal.comments");
                }
            } else if(type == 3) {
                CommentApi request = new CommentApi(this.getApplicationContext());
                String replyParentId = "";
                // The parent id is the top comment id for a top-row target and the child id for a
                // reply-row target.
                if(this.replyTarget != null) {
                    if (this.replyTarget.getType() == 1) {
                        replyParentId = this.replyTarget.getParent().topComment.id;
                    } else if(this.replyTarget.getType() == 3) {
                        replyParentId = this.replyTarget.getChild().id;
                    }
                }

                // In a detail view a new comment without a target is sent as a reply to commentId;
                // in a list view it is sent with an empty parent.
                if (this.isDetail) {
                    request.addComment(isSpDeal?"deal":commentType, this.dealId, this.inputText, this.inputText, this.commentInputView.getImageList(), this.replyTarget == null?this.commentId:replyParentId, this, "add.new.comment");
                } else {
                    request.addComment(isSpDeal?"deal":commentType, this.dealId, this.inputText, this.inputText, this.commentInputView.getImageList(), this.replyTarget == null?"":replyParentId, this, "add.new.comment");
                }
            } else if(type == 4 && this.orderShowLottery != null && !this.onlyPostLoading) {
                this.onlyPostLoading = true;
                if (!this.onlyPostFromBottom && this.onlyPostPage == 1 && this.loadingView != null) {
                    this.loadingView.show();
                }
                new CommentApi(this.getApplicationContext()).loadOrderShowList(this.dealId, this.onlyPostPage, 10, this, "loading.order.show.list");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The more row of the hot section loads the next hot page; other sections do nothing here.
     */
    @Override
    public void onSectionMoreClick(int type) {
        if(type == 0) {
            this.request(0);
        }

    }

    /**
     * A load-more row (type 4) fetches the group's next related page; a top or reply row becomes
     * the reply target and opens the input with its draft.
     */
    @Override
    public void onReplyClick(int parentId, CommentItem ta) {
        if (ta != null) {
            replyComment = ta;
            if (ta.getType() == 4) {
                if(!relatedLoading) {
                    relatedLoading = true;
                    new CommentApi(this.getApplicationContext()).loadRelatedComments(isSpDeal?"deal":commentType, ta.getParent().id, String.valueOf(ta.getParent().currentPageNum), "10", this, "loading.related.comments");
                }
            } else if(ta.getType() == 1 || ta.getType() == 3) {
                replyTarget = ta;
                reopenInputAfterResult = true;
                showReplyHint();
            }
            // For a business, the write tap is tracked for every row type.
            onWriteClick();
        }
    }

    /**
     * Likes or unlikes the row's comment depending on its current flag; the row is kept in
     * likeComment and the result is applied in onResponse.
     */
    @Override
    public void onLikeClick(int parentId, CommentItem ta) {
        // One like request at a time; taps while one is in flight are ignored.
        if(ta != null && !this.likeInProgress) {
            this.likeComment = ta;
            Comment tmp = null;
            if (ta.getType() == 1) {
                tmp = ta.getParent().topComment;
            } else if (ta.getType() == 3) {
                tmp = ta.getChild();
            }

            if(tmp != null) {
                CommentApi likeAction = new CommentApi(this);
                if(!tmp.getIsLike()) {
                    this.likeInProgress = true;
                    likeAction.likeComment(isSpDeal?"deal":commentType, tmp.id, this, "api_comment_like");
                } else {
                    this.likeInProgress = true;
                    likeAction.unlikeComment(isSpDeal?"deal":commentType, tmp.id, this, "api_comment_dellike");
                }
            } else {
                Crashlytics.logException(new Throwable("Comments get error view:" + JSON.toJSONString(likeComment)));
            }

        }
    }

    /**
     * Folds a group's expanded replies back to its first page and scrolls the active list to the
     * group's top row; errors are only printed.
     */
    @Override
    public void collapseReplies(int pos, CommentItem ta) {
        int parentPosition = -1;
        if (ta == null) {
            return;
        }
        try {
            if(!this.onlyPost) {
                if(ta.getParent() != null) {
                    // pos minus the group's related count estimates where the group starts, and
                    // the adapter searches from there. Example: pos 20 with 6 related replies
                    // starts the search at 14.
                    int e = pos - (ta.getParent().related != null?ta.getParent().related.size():0);
                    if (this.commentAdapter != null) {
                        parentPosition = this.commentAdapter.findParentPosition(e, ta.getParent());
                    }

                    if(parentPosition >= 0) {
                        final int finalParentPosition = parentPosition;
                        // The scroll is posted, so it runs after the rebuild below has reached the
                        // list.
                        mHandler.post(() -> scrollHotTo(finalParentPosition));
                    }

                    // Resetting the page and the lists makes the next load-more start again from
                    // page 1.
                    ta.getParent().currentPageNum = 1;
                    ta.getParent().related = new ArrayList<>();
                    ta.getParent().nativeComments = new ArrayList<>();
                }

                this.rebuildDisplayItems();
                this.commentAdapter.notifyDataSetChanged();
            } else {
                // Same collapse for the order-show list.
                if(ta.getParent() != null) {
                    int e = pos - (ta.getParent().related != null?ta.getParent().related.size():0);
                    if (this.onlyPostAdapter != null) {
                        parentPosition = this.onlyPostAdapter.findParentPosition(e, ta.getParent());
                    }

                    if(parentPosition >= 0) {
                        final int finalParentPosition = parentPosition;
                        mHandler.post(() -> scrollOnlyPostTo(finalParentPosition));
                    }

                    ta.getParent().currentPageNum = 1;
                    ta.getParent().related = new ArrayList<>();
                    ta.getParent().nativeComments = new ArrayList<>();
                }

                this.rebuildOnlyPostItems();
                this.onlyPostAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void scrollHotTo(int parentPosition) {
        this.stickyListView.setSelectionFromTop(parentPosition, 0);
    }

    private void scrollOnlyPostTo(int parentPosition) {
        this.onlyPostListView.setSelectionFromTop(parentPosition, 0);
    }

    /**
     * Opens the author's profile for a top or reply row with a non-empty author id, only under the
     * two package names listed; the business writer tap is tracked for any non-null row.
     */
    @Override
    public void onAuthorClick(int pos, CommentItem ta) {
        if(ta != null) {
            Comment tmp = null;
            if(ta.getType() == 1) {
                tmp = ta.getParent().topComment;
            } else if(ta.getType() == 3) {
                tmp = ta.getChild();
            }

            if(tmp != null && tmp.author != null) {
                String userId = tmp.author.getId();
                if(!TextUtils.isEmpty(userId) && ("com.belvonor.android".equals(DeviceUtils.getPackageName(this)) || "uk.co.com.belvonor.android".equals(DeviceUtils.getPackageName(this)))) {
                    DealNavigator.openUserProfile(this, userId);
                }
            }
            onWriterClick();
        }
    }

    /**
     * When the last row shows and more normal pages may exist, asks for the next one; request
     * ignores repeats while a load is in flight, so the many scroll callbacks send one request.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(firstVisibleItem + visibleItemCount == totalItemCount && this.hasMoreNormal) {
            this.request(1);
        }

    }

    /**
     * Posts the typed text and images; with neither, a message asks for content.
     */
    private void submitComment() {
        this.inputText = this.commentInputView.getEditText();
        if ((this.commentInputView.getImageList() != null && this.commentInputView.getImageList().size() > 0) || !TextUtils.isEmpty(this.inputText)) {
            // Without a login the login screen opens with request code 101, and onActivityResult
            // reopens the input on success when asked to.
            if(!UserSession.isLoggedIn()) {
                Intent intent1 = new Intent(this, LoginActivity.class);
                this.startActivityForResult(intent1, 101);
            } else {
                LanguageSettings.setInputShowing(getApplicationContext(), Boolean.valueOf(false));
                this.submitting = true;
                this.showProgress();
                // 3 is the add-comment code in request; its answer comes back with the status
                // add.new.comment.
                this.startRequest(3);
                // This call only reports the comment action for tracking; it does not send the
                // comment.
                sendCommentRequest();

            }
        } else {
            ToastUtil.show(!LanguageSettings.isChinese(this)?"The commentary content cannot for empty!":"评论内容不能为空，请重新输入");
        }
    }

    /**
     * Reports a comment action on the item to ActionTracker when an item id is known.
     */
    private void sendCommentRequest() {
        if(!TextUtils.isEmpty(this.dealId)) {
            new ActionTracker(this).report(ActionTracker.ACTION_COMMENT, this.dealId, ActionTracker.TARGET_DEAL, "", "", this, null);
        }
    }

    /**
     * Applies the add-comment answer after message 3: failures show the tip and reopen the input,
     * success inserts the comment locally, raises the counts, shows a reward and jumps to a new
     * top-level comment.
     */
    private void handleAddCommentResult() {
        this.dismissProgress();
        if(this.addCommentResult == null) {
            return;
        }

        // A failed post keeps the draft and reopens the input when the user had opened it.
        if (!this.addCommentResult.isSuccess()) {
            String msg = this.addCommentResult.getTips();
            if(!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }

            if(this.reopenInputAfterResult) {
                this.showReplyHint();
            }
        } else if(this.addCommentResult.getResponseData() != null) {
            Comment topComment = this.addCommentResult.getResponseData().getComment();
            // The input is not reopened after a successful post.
            this.reopenInputAfterResult = false;
            // insertTopComment runs before updateCountsAfterSubmit, which clears replyTarget that
            // insertTopComment reads.
            String needFind = this.insertTopComment(topComment);
            this.updateCountsAfterSubmit();
            // Other screens showing this item can listen for the added comment on RxBus.
            RxBus.getInstance().post(new CommentAddedEvent(this.dealId));
            if(this.addCommentResult.getResponseData().getReward() != null) {
                Reward reward = this.addCommentResult.getResponseData().getReward();
                int score = reward.getScore();
                int gold = reward.getGold();
                // With neither score nor gold a plain success toast is shown; otherwise the reward
                // toast shows both values.
                if(score <= 0 && gold <= 0) {
                    Toast.makeText(this, LanguageSettings.isChinese(this) ? "评论成功" : "success", Toast.LENGTH_SHORT).show();
                } else {
                    this.rewardToast = new RewardToast(this.getApplicationContext(), reward.getScore(), reward.getGold(), "评论奖励");
                    this.rewardToast.show(-1);
                }

                try {
                    if(UserSession.isLoggedIn() && !TextUtils.isEmpty(reward.getNewLevelName())) {
                        (new Handler()).postDelayed(() -> showLevelToast(reward), 1500L);
                    } else if(this.rewardToast != null) {
                        (new Handler()).postDelayed(() -> dismissRewardToast(), 1500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"评论成功":"success", Toast.LENGTH_SHORT).show();
            }

            try {
                int parentPosition;
                // List-view titles are rebuilt from the counts raised in updateCountsAfterSubmit.
                // Example: a count text of 8 gives 8 followed by Comments in English; only the
                // active list's title is shown.
                if(!this.isDetail) {
                    if(!TextUtils.isEmpty(this.commentAdapter.getSectionCount(1))) {
                        parentPosition = Integer.parseInt(this.commentAdapter.getSectionCount(1));
                        if(parentPosition > 0) {
                            this.commentTitle = parentPosition + (LanguageSettings.isChinese(this)?"条评论":"Comments");
                            if(!this.onlyPost) {
                                this.titleHintView.setText(this.commentTitle);
                            }
                        }
                    }

                    if(!TextUtils.isEmpty(this.onlyPostAdapter.getSectionCount(0))) {
                        parentPosition = Integer.parseInt(this.onlyPostAdapter.getSectionCount(0));
                        if(parentPosition > 0) {
                            this.onlyPostTitle = parentPosition + (LanguageSettings.isChinese(this)?"条评论":"Comments");
                            if(this.onlyPost) {
                                this.titleHintView.setText(this.onlyPostTitle);
                            }
                        }
                    }
                }

                // needFind is only set for a new top-level comment in a list view; its row is
                // found in the rebuilt displayItems and scrolled into view.
                if(!TextUtils.isEmpty(needFind)) {
                    parentPosition = this.findHotItemIndex(needFind);
                    if(parentPosition >= 0) {
                        int offset = this.stickyListView.getHeaderOverlap(parentPosition);
                        this.stickyListView.setSelectionFromTop(parentPosition, -offset);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, LanguageSettings.isChinese(this)?"评论出错":"error", Toast.LENGTH_SHORT).show();
            if(this.reopenInputAfterResult) {
                this.showReplyHint();
            }
        }

    }

    /**
     * Closes the reward toast and shows the level-up popup, unless the screen is finishing or
     * destroyed when the delayed call runs.
     */
    private void showLevelToast(Reward reward) {
        if(this.rewardToast != null && this.rewardToast.isShowing()) {
            this.rewardToast.dismiss();
            this.rewardToast = null;
        }

        if(!ViewTreeUtils.isDestroyed(this) && !this.isFinishing()) {
            new LevelUpPopup(this.stickyListView.getRootView(), reward.getNewLevelName()).show();
        }
    }

    /**
     * Closes a visible reward toast and drops the reference either way.
     */
    private void dismissRewardToast() {
        if(this.rewardToast != null && this.rewardToast.isShowing()) {
            this.rewardToast.dismiss();
        }

        this.rewardToast = null;
    }

    /**
     * Puts a just-posted comment into the local data without reloading: into the replied group, at
     * the head of normalComments, or under the detail group. Returns the id only for a new group
     * in a list view.
     */
    private String insertTopComment(Comment topComment) {
        if(topComment != null) {
            if(this.replyTarget != null) {
                this.insertReplyComment(topComment, this.replyTarget);
                if(this.replyTarget.getParent() != null) {
                    String replyTag = this.replyTarget.getParent().id;
                    // The replied group can also appear in the list that is not shown; the first
                    // row of that group found there gets the reply too.
                    ArrayList<CommentItem> tmpItems = this.onlyPost ? this.displayItems : this.onlyPostItems;
                    if(tmpItems != null && tmpItems.size() > 0) {
                        for (CommentItem tmp : tmpItems) {
                            if(tmp.getParent() != null && TextUtils.equals(replyTag, tmp.getParent().id)) {
                                this.insertReplyComment(topComment, tmp);
                                break;
                            }
                        }
                    }
                }
            } else {
                // In a list view a new top-level comment becomes a new group at index 0 of
                // normalComments, and its id is returned for the jump.
                if(!this.isDetail) {
                    CommentGroup group = new CommentGroup();
                    group.topComment = topComment;
                    group.id = topComment.id;
                    if(this.normalComments == null) {
                        this.normalComments = new ArrayList<>();
                    }

                    this.normalComments.add(0, group);
                    return topComment.id;
                }

                // In a detail view the comment is put first among the detail group's native
                // replies, and null is returned, so no jump follows.
                try {
                    int index = this.findHotItemIndex(this.commentId);
                    if(index >= 0) {
                        CommentItem typeItem = this.displayItems.get(index);
                        if(typeItem.getParent().related == null) {
                            typeItem.getParent().related = new ArrayList<>();
                        }
                        if (typeItem.getParent().nativeComments == null) {
                            typeItem.getParent().nativeComments = new ArrayList<>();
                        }
                        typeItem.getParent().nativeComments.add(0, topComment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Adds a posted reply to the group of the row it answers.
     */
    private void insertReplyComment(@NonNull Comment topComment, @NonNull CommentItem item) {
        // A reply to a top row is put first among the group's native replies.
        if (item.getType() == 1) {
            if (item.getParent().related == null) {
                item.getParent().related = new ArrayList<>();
            }
            if (item.getParent().nativeComments == null) {
                item.getParent().nativeComments = new ArrayList<>();
            }
            item.getParent().nativeComments.add(0, topComment);
        } else if (item.getType() == 3) {
            if (item.getParent().nativeComments == null) {
                item.getParent().nativeComments = new ArrayList<>();
            }

            // A reply to a reply is inserted just before the answered child in nativeComments and
            // in related; when an id appears more than once, the last match is used.
            int relatedPos = -1;
            int nativePos = -1;
            int size = item.getParent().nativeComments.size();

            for(int u = 0; u < size; ++u) {
                if(item.getChild().id.equals(item.getParent().nativeComments.get(u).id)) {
                    nativePos = u;
                }
            }

            boolean inserted = false;
            if(nativePos >= 0) {
                item.getParent().nativeComments.add(nativePos, topComment);
                inserted = true;
            }

            if(item.getParent().related == null) {
                item.getParent().related = new ArrayList<>();
            }

            size = item.getParent().related.size();

            for(int u = 0; u < size; ++u) {
                if(item.getChild().id.equals(item.getParent().related.get(u).id)) {
                    relatedPos = u;
                }
            }

            if(relatedPos >= 0) {
                item.getParent().related.add(relatedPos, topComment);
                inserted = true;
            }

            // If the answered child is in neither list, the reply is appended to nativeComments.
            // Example: related [a, b, c] and a reply to b gives [a, new, b, c].
            if(!inserted) {
                item.getParent().nativeComments.add(topComment);
            }
        }
        // Raising relatedTotal makes flattenComments add the group's load-more row.
        ++item.getParent().relatedTotal;

    }

    /**
     * Updates counts and rows after a successful post, then empties and closes the input box.
     */
    private void updateCountsAfterSubmit() {
        // A new top-level comment switches back to the full list, where it was added.
        if (this.onlyPost && this.replyTarget == null) {
            this.toggleOnlyPost();
        }

        if(this.commentAdapter != null) {
            // Example: a local deal count of 7 becomes 8 and is shown as the normal count;
            // otherwise the shown count is raised, or set to 1 when it was empty.
            if(this.localDeal != null && !TextUtils.isEmpty(this.localDeal.nComment)) {
                this.localDeal.nComment = "" + (Integer.parseInt(this.localDeal.nComment) + 1);
                this.commentAdapter.setSectionCount(1, this.localDeal.nComment);
            } else if(!TextUtils.isEmpty(this.commentAdapter.getSectionCount(1))) {
                this.commentAdapter.setSectionCount(1, "" + (Integer.parseInt(this.commentAdapter.getSectionCount(1)) + 1));
            } else {
                this.commentAdapter.setSectionCount(1, "1");
            }

            this.rebuildDisplayItems();
            this.commentAdapter.notifyDataSetChanged();
        }

        // The order-show count is raised only for replies, since a new top-level comment is added
        // to the full list alone.
        if(this.replyTarget != null && this.onlyPostAdapter != null) {
            if(!TextUtils.isEmpty(this.onlyPostAdapter.getSectionCount(0))) {
                this.onlyPostAdapter.setSectionCount(0, String.valueOf(Integer.parseInt(this.onlyPostAdapter.getSectionCount(0)) + 1));
            } else {
                this.onlyPostAdapter.setSectionCount(0, "1");
            }

            this.rebuildOnlyPostItems();
            this.onlyPostAdapter.notifyDataSetChanged();
        }

        if(this.commentInputView.getImageList() != null) {
            this.commentInputView.getImageList().clear();
        }

        this.commentInputView.clearContent();
        this.toggleKeyboard(0);
        // resetInputAfterSubmit still needs replyTarget to remove that target's draft.
        this.resetInputAfterSubmit();
        this.updateEmptyView();
    }

    /**
     * Shows the input box in place of the hint, with a quoted line for the reply target, restores
     * that target's draft text and images and asks for the keyboard.
     */
    private void showReplyHint() {
        this.commentInputView.setRootVisible(View.VISIBLE);
        this.inputHintLayout.setVisibility(View.INVISIBLE);
        String replyNick = "";
        String replyInput = "";
        ArrayList<String> replyCache = new ArrayList<>();
        if(this.replyTarget != null) {
            if(this.replyTarget.getType() == 1) {
                replyNick = "回复 " + this.replyTarget.getParent().topComment.author.name + "：  " + this.replyTarget.getParent().topComment.msg;
            } else if(this.replyTarget.getType() == 3) {
                replyNick = "回复 " + this.replyTarget.getChild().author.name + "： " + this.replyTarget.getChild().msg;
            }
        } else if(this.isDetail) {
            try {
                int index = this.findHotItemIndex(this.commentId);
                if(index >= 0) {
                    CommentItem tmp = this.displayItems.get(index);
                    replyNick = "回复 " + tmp.getParent().topComment.author.name + "： " + tmp.getParent().topComment.msg;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null target looks up the draft of a new top-level comment.
        CommentReply draft = this.getReplyDraft(this.replyTarget);
        if (draft != null) {
            replyInput = draft.mRelpy;
            replyCache = draft.mReplyImageCache;
        }
        this.commentInputView.showInput(replyNick, replyInput, replyCache);
        this.toggleKeyboard(1);
    }

    /**
     * Closes the input box and removes the current target's draft before clearing the target,
     * since the draft key is built from replyTarget.
     */
    private void resetInputAfterSubmit() {
        this.commentInputView.collapse();
        this.commentInputView.setRootVisible(View.GONE);
        this.inputHintLayout.setVisibility(View.VISIBLE);
        this.removeReplyDraft(this.replyTarget);
        this.replyTarget = null;
        this.refreshInputHint();
    }

    /**
     * Example: section 1 and top id 55 give 1,55,0; a reply row in section 0 of group 7 with child
     * 9 gives 0,7,9. A null item gives the empty key; other row types give null, which the draft
     * methods treat as no draft.
     */
    private String buildReplyKey(CommentItem item) {
        return item != null?(item.getType() == 1?item.getPid() + "," + item.getParent().topComment.id + ",0":(item.getType() == 3?item.getPid() + "," + item.getParent().id + "," + item.getChild().id:null)):"";
    }

    /**
     * Stores text and images as the draft for a target, updating each draft with the same key or
     * adding a new one.
     */
    public void bindReplyHint(CommentItem item, String text, ArrayList<String> cache) {

        String tag = this.buildReplyKey(item);
        if(tag == null) {
            return;
        }

        boolean find = false;
        Iterator<CommentReply> iterator = this.replyDrafts.iterator();
        synchronized(this) {
            while(iterator.hasNext()) {
                CommentReply reply = iterator.next();
                if(reply.mCommentTag.equals(tag)) {
                    find = true;
                    reply.mRelpy = text;
                    reply.mReplyImageCache = cache;
                }
            }

            if(!find) {
                CommentReply reply = new CommentReply();
                reply.mCommentTag = tag;
                reply.mRelpy = text;
                reply.mReplyImageCache = cache;
                this.replyDrafts.add(reply);
            }
        }
    }

    /**
     * Returns the first draft with the target's key, or null.
     */
    public CommentReply getReplyDraft(CommentItem item) {
        String tag = this.buildReplyKey(item);
        if(tag == null) {
            return null;
        }

        Iterator<CommentReply> iterator = this.replyDrafts.iterator();
        synchronized(this) {
            while (iterator.hasNext()) {
                CommentReply reply = iterator.next();
                if (reply.mCommentTag.equals(tag)) {
                    return reply;
                }
            }
            return null;
        }
    }

    /**
     * Removes each draft with the target's key.
     */
    public void removeReplyDraft(CommentItem item) {
        String tag = this.buildReplyKey(item);
        if(tag == null) {
            return;
        }

        Iterator<CommentReply> iterator = this.replyDrafts.iterator();
        synchronized(this) {
            while(iterator.hasNext()) {
                if(iterator.next().mCommentTag.equals(tag)) {
                    iterator.remove();
                }
            }

        }
    }

    /**
     * status > 0 shows the soft input for the focused view. 0 hides it from the focused view.
     */
    private void toggleKeyboard(int status) {
        if(status > 0) {
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.showSoftInput(this.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            this.hideKeyboard();
        }
    }

    /**
     * Hides the soft input from the focused view; does nothing when no view has focus.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if(view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * A detail view hints a reply to the detail comment's author; otherwise the typed text is the
     * hint, or the default hint when the box is empty.
     */
    private void refreshInputHint() {
        String editText = "";
        if(this.isDetail) {
            int index = this.findHotItemIndex(this.commentId);
            if(index >= 0) {
                CommentItem editInfo = this.displayItems.get(index);
                if(editInfo.getParent() != null && editInfo.getParent().topComment != null && editInfo.getParent().topComment.author != null) {
                    editText = String.format("回复 %s ...", editInfo.getParent().topComment.author.name);
                }
            }
        }

        if(TextUtils.isEmpty(editText)) {
            editText = this.commentInputView.getEditText();
        }

        String hint = TextUtils.isEmpty(editText)?this.defaultInputHint():editText;
        this.inputHintText.setText(hint);
    }

    /**
     * Chinese text or the English string resource, followed by an ellipsis.
     */
    private String defaultInputHint() {
        StringBuilder hint = new StringBuilder();

        if(LanguageSettings.isChinese(this)) {
            hint.append("添加一条评论");
        } else {
            hint.append(this.getResources().getString(R.string.en_belvonor_detail_command_hint));
        }

        hint.append("...");
        return hint.toString();
    }

    private void updateEmptyView() {
        if(this.normalComments != null && localDeal != null && !TextUtils.isEmpty(localDeal.nComment) && Integer.parseInt(localDeal.nComment) == normalComments.size()-countPlaceholderComments()) {
            this.emptyView.setVisibility(View.GONE);
        }

        // isEmptyList sets the final visibility of the empty text.
        if (this.isEmptyList()) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Example: two groups both with id -100 count as empty; one more group makes the list
     * non-empty. A tmpComment keeps it non-empty.
     */
    private boolean isEmptyList() {
        if (this.tmpComment != null) {
            return false;
        } else if (this.normalComments == null) {
            return true;
        } else {
            int ignoredNum = 0;

            for (CommentGroup c : normalComments) {
                if ("-100".equals(c.id)) {
                    ignoredNum++;
                }
            }

            return this.normalComments.size() - ignoredNum <= 0;
        }
    }

    /**
     * Counts normal groups with id -100; the paging and empty checks subtract them from the list
     * size.
     */
    private int countPlaceholderComments() {
        if (normalComments == null) {
            return 0;
        } else {
            int count = 0;
            for (CommentGroup c : normalComments) {
                if ("-100".equals(c.id)) {
                    count ++;
                }
            }

            return count;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 adds picked image paths, from the list extra or from a single-path extra, up to 4
        // images in total.
        if(requestCode == 10001) {
            if(resultCode == RESULT_OK) {
                ArrayList<String> paths = data.getStringArrayListExtra("imagepath");
                if(paths != null && paths.size() > 0) {
                    for (String path : paths) {
                        // At most 4 images in total. Example: with 3 held and 2 returned, only the
                        // first is added.
                        if(this.commentInputView.getImageList().size() < 4) {
                            this.commentInputView.getImageList().add(path);
                        }
                    }
                } else {
                    String path = data.getStringExtra("imagepath");
                    if(!TextUtils.isEmpty(path) && this.commentInputView.getImageList().size() < 4) {
                        this.commentInputView.getImageList().add(path);
                    }
                }
            }

            if(this.reopenInputAfterResult) {
                this.showReplyHint();
            }
        } else if(requestCode == 10000) {
            // 10000 replaces the images with the returned list and stores it in the target's
            // draft; without a draft the image list is emptied.
            if(resultCode == RESULT_OK && data.hasExtra("datas")) {
                ArrayList<String> images = data.getStringArrayListExtra("datas");
                CommentReply draft = this.getReplyDraft(this.replyTarget);
                if (draft != null) {
                    draft.mReplyImageCache = images;
                    this.commentInputView.setImageList(images);
                } else {
                    this.commentInputView.setImageList(new ArrayList<>());
                }
            }

            if(this.reopenInputAfterResult) {
                this.showReplyHint();
            }
        } else if(requestCode == 101 && resultCode == RESULT_OK) {
            if(this.reopenInputAfterResult) {
                this.showReplyHint();
            }
        } else if(requestCode == 102 && this.reopenInputAfterResult) {
            this.showReplyHint();
        }

        try {
            // Share results: 1010 with 1100 counts as a shared item; each result also goes to the
            // Facebook share manager, and successful 10103 or 10104 results go to Tencent with the
            // QQ listener. Errors are only printed.
            if (requestCode == 1010 && resultCode == 1100) {
                if (sharePopup != null) {
                    sharePopup.notifyShared();
                }
                if (shareCallback != null) {
                    shareCallback.onShareSuccess();
                }
            }

            FacebookShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
            if ((requestCode == 10103 || requestCode == 10104) && resultCode == RESULT_OK) {
                Tencent.handleResultData(data, qqShareListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs dealDetail, which only the deal intent or page 1 of a deal or disclosure list sets;
     * the popup is reused and gets fresh share info each time.
     */
    private void showShareDialog() {
        if(this.dealDetail == null) {
            return;
        }
        this.shareCallback = null;
        if(this.sharePopup == null) {
            this.sharePopup = new SharePopup(this);
            this.sharePopup.setOnItemListener(this.shareItemClickListener);
        }

        this.shareModel = new ShareInfo();
        ShareInfo.SharePlatform shareSource = new ShareInfo.SharePlatform();
        shareSource.setType(this.commentType);
        shareSource.setDealId(this.dealId);
        this.shareModel.setSharePlatform(shareSource);
        this.sharePopup.shareInfo = shareModel;
        this.sharePopup.setActivity(this);
        this.sharePopup.show(this.stickyListView);
    }

    /**
     * Reports an action on the item with the platform label to ActionTracker.
     */
    private void reportShare(String action, String platform) {
        new ActionTracker(this).report(action, this.dealId, ActionTracker.TARGET_DEAL, platform, "", this, null);
    }

    /**
     * Copies the link and title, separated by a newline, for the deal, local or sp item; returns
     * when that item is not loaded.
     */
    private void copyLink() {
        String copy = "";
        if("deal".equalsIgnoreCase(commentType)) {
            if (this.dealDetail == null) {
                return;
            }
            copy = this.dealDetail.referUrl + "\n" + this.dealDetail.fullTitle;
        } else if ("local".equalsIgnoreCase(commentType)) {
            if (this.localDeal == null) {
                return;
            }
            copy = this.localDeal.referUrl + "\n" + this.localDeal.fullTitle;
        } else if ("sp".equals(commentType)) {
            if (this.spInfo == null) {
                return;
            }
            copy = spInfo.referUrl + "\n" + spInfo.titleCn;
        }
        ClipboardUtils.copy(this, copy, LanguageSettings.isChinese(this)?"已经复制到粘贴板":"Copy success");
    }

    /**
     * Opens an SMS composer with the item's link and title as the body; returns when the item for
     * the type is not loaded.
     */
    private void shareBySms() {
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent();
        it.setData(uri);
        if ("deal".equalsIgnoreCase(commentType)) {
            if (this.dealDetail == null) {
                return;
            }

            it.putExtra("sms_body", this.dealDetail.referUrl + "\n" + this.dealDetail.fullTitle);
        } else if ("local".equalsIgnoreCase(commentType)) {
            if (this.localDeal == null) {
                return;
            }
            it.putExtra("sms_body", localDeal.referUrl + "\n" + localDeal.fullTitle);
        } else if ("sp".equals(commentType)) {
            if (this.spInfo == null) {
                return;
            }
            it.putExtra("sms_body", spInfo.referUrl + "\n" + spInfo.titleCn);
        }

        // From KitKat on, the default SMS app is targeted with SENDTO; older versions use a VIEW
        // intent with the SMS MIME type. A missing app only prints the error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            it.setAction(Intent.ACTION_SENDTO);//4.4以上的版本
            String smsPackage = Telephony.Sms.getDefaultSmsPackage(this);
            if (smsPackage != null) {
                it.setPackage(smsPackage);
            }
        } else {
            it.setAction(Intent.ACTION_VIEW);
            it.setType("vnd.android-dir/mms-sms");
        }

        try {
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds link content with the title, image and link of the deal or local item and shares it;
     * success notifies the popup and share callback, errors are only printed.
     */
    private void shareToFacebook() {
        ShareLinkContent.Builder sb = new ShareLinkContent.Builder();
        if ("deal".equalsIgnoreCase(commentType)) {
            if (this.dealDetail == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }

            sb.setContentTitle(this.dealDetail.fullTitle).setImageUrl(Uri.parse(this.dealDetail.imgUrl)).setContentUrl(Uri.parse(this.dealDetail.referUrl));
        } else if ("local".equalsIgnoreCase(commentType)) {
            if (this.localDeal == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }
            sb.setContentTitle(this.localDeal.fullTitle).setImageUrl(Uri.parse(this.localDeal.imgUrl)).setContentUrl(Uri.parse(this.localDeal.referUrl));
        }

        ShareLinkContent content = sb.build();
        FacebookShareManager.getInstance().share(this, content, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (sharePopup != null) {
                    sharePopup.notifyShared();
                }
                if (shareCallback != null) {
                    shareCallback.onShareSuccess();
                }
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Does nothing without QQ installed; fills the bundle from the item of the current type,
     * creates the QQ API and runs the share on the UI thread.
     */
    private void shareToQzone() {
        if(!InstallChecker.isQqInstalled(this)) {
            return;
        }

        Bundle params = new Bundle();
        if ("deal".equalsIgnoreCase(commentType)) {
            if (this.dealDetail == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }

            this.fillQzoneBundle(params, this.dealDetail.fullTitle, this.dealDetail.title, this.dealDetail.referUrl, this.dealDetail.imgUrl);
        } else if ("local".equalsIgnoreCase(commentType)) {
            if (this.localDeal == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }
            this.fillQzoneBundle(params, this.localDeal.fullTitle, this.localDeal.title, this.localDeal.referUrl, this.localDeal.imgUrl);
        } else if ("sp".equalsIgnoreCase(commentType)) {
            if (spInfo == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }
            this.fillQzoneBundle(params, spInfo.titleCn, spInfo.titleCn, spInfo.referUrl, spInfo.imgUrl);
        }

        this.tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        this.runOnUiThread(() -> doQzoneShare(params));
    }

    private void doQzoneShare(Bundle params) {
        this.tencentApi.shareToQzone(this, params, this.qqShareListener);
    }

    /**
     * Bundle with req_type 1, the title, the description plus an app-download suffix, the target
     * link and a one-item image list.
     */
    private void fillQzoneBundle(Bundle params, String title, String desc, String targetURL, String imageUrl) {
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc +" (Android客户端下载地址:http://short.example/app1 )");
        params.putString("targetUrl", targetURL);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
    }

    /**
     * Same flow as shareToQzone, sharing to QQ with its own bundle layout.
     */
    private void shareToQq() {
        if(!InstallChecker.isQqInstalled(this)) {
            return;
        }

        Bundle params = new Bundle();
        if ("deal".equalsIgnoreCase(commentType)) {
            if (this.dealDetail == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }
            this.fillQqBundle(params, this.dealDetail.title, this.dealDetail.fullTitle, this.dealDetail.referUrl, this.dealDetail.imgUrl);
        } else if ("local".equalsIgnoreCase(commentType)) {
            if (this.localDeal == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }
            this.fillQqBundle(params, this.localDeal.title, this.localDeal.fullTitle, this.localDeal.referUrl, this.localDeal.imgUrl);
        } else if ("sp".equalsIgnoreCase(commentType)) {
            if (spInfo == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }

            this.fillQqBundle(params, spInfo.titleCn, spInfo.titleCn, spInfo.referUrl, spInfo.imgUrl);
        }

        this.tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        this.runOnUiThread(() -> doQqShare(params));
    }

    private void doQqShare(Bundle params) {
        this.tencentApi.shareToQQ(this, params, this.qqShareListener);
    }

    /**
     * title receives desc and summary receives title, so the caller's second argument becomes the
     * shown title.
     */
    private void fillQqBundle(Bundle params, String title, String desc, String targetURL, String imageUrl) {
        params.putInt("req_type", 1);
        params.putString("title", desc);
        params.putString("summary", title);
        params.putString("targetUrl", targetURL);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", this.getString(org.insta.R.string.app_name));
    }

    /**
     * Sends the item title and link by e-mail for the deal, local or sp item, with a toast when
     * that item is not loaded.
     */
    private void shareByEmail() {
        if ("deal".equalsIgnoreCase(commentType)) {
            if (this.dealDetail == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }
            sendEmail(this.dealDetail.fullTitle, this.dealDetail.referUrl, LanguageSettings.isChinese(this)?"详情请看:":"Detail:");
        } else if ("local".equalsIgnoreCase(commentType)) {
            if (this.localDeal == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }
            sendEmail(this.localDeal.fullTitle, this.localDeal.referUrl, LanguageSettings.isChinese(this)?"详情请看:":"Detail:");
        } else if ("sp".equals(commentType)) {
            if (spInfo == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }
            sendEmail(spInfo.titleCn, spInfo.referUrl, LanguageSettings.isChinese(this)?"详情请看:":"Detail:");
        }
    }

    /**
     * Opens a chooser for a plain-text send with the subject, the detail label, the link and the
     * app's download text.
     */
    private void sendEmail(String subject, String referUrl, String moreDetail) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("plain/text");
        i.putExtra(Intent.EXTRA_EMAIL, "");
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, moreDetail + referUrl + " \n\n\n" + AppShareInfo.getInstance(this).getDownloadText());
        startActivity(Intent.createChooser(i, LanguageSettings.isChinese(this)?"折扣分享":"Deal"));
    }

    /**
     * Checks that the item is loaded for deal or local and that Weibo is installed, then shares
     * title, detail label, link and an app suffix with the item image through TextShareHelper.
     */
    private void shareToWeibo() {
        if ("deal".equalsIgnoreCase(commentType)) {
            if (this.dealDetail == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if ("local".equalsIgnoreCase(commentType) && this.localDeal == null) {
            Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!InstallChecker.isWeiboInstalled(this)) {
            return;
        }

        String shareContent;
        if ("deal".equalsIgnoreCase(commentType)) {
            shareContent = this.dealDetail.fullTitle + (LanguageSettings.isChinese(this)?"详情请看:":"Detail:")  + this.dealDetail.referUrl + " " + "(来自 @示例应用  Android客户端下载地址:http://short.example/app2 )";
            TextShareHelper sinaShare = new TextShareHelper(shareHandler);
            sinaShare.share(shareContent, dealDetail.imgUrl);
        } else if ("local".equalsIgnoreCase(commentType)) {
            shareContent = this.localDeal.fullTitle + (LanguageSettings.isChinese(this)?"详情请看:":"Detail:")  + this.localDeal.referUrl + " " + "(来自 @示例应用  Android客户端下载地址:http://short.example/app2 )";
            TextShareHelper sinaShare = new TextShareHelper(shareHandler);
            sinaShare.share(shareContent, localDeal.imgUrl);
        } else if ("sp".equals(commentType)) {
            shareContent = spInfo.titleCn + (LanguageSettings.isChinese(this)?"详情请看:":"Detail:") + spInfo.referUrl + " " + "(来自 @示例应用  Android客户端下载地址:http://short.example/app2 )";
            TextShareHelper sinaShare = new TextShareHelper(shareHandler);
            sinaShare.share(shareContent, spInfo.imgUrl);
        }
    }

    /**
     * Checks that the item for the type is loaded, then calls the WeChat helper from a new thread
     * with the page link, title and image; toFriends chooses between the two WeChat targets.
     */
    private void shareViaWechat(final boolean toFriends) {
        if("deal".equalsIgnoreCase(commentType)) {
            if(dealDetail == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }

            (new Thread(() -> shareDealLink(toFriends))).start();
        } else if("local".equalsIgnoreCase(commentType)) {
            if(localDeal == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }

            (new Thread(() -> shareLocalLink(toFriends))).start();
        } else if("sp".equalsIgnoreCase(commentType)) {
            if(this.spInfo == null) {
                Toast.makeText(this, LanguageSettings.isChinese(this)?"数据未初始化":"init error", Toast.LENGTH_SHORT).show();
                return;
            }

            (new Thread(() -> shareSpLink(toFriends))).start();
        }
    }

    private void shareDealLink(boolean toFriends) {
        WechatShareHelper.getInstance(this).shareWebPage(dealDetail.referUrl, dealDetail.fullTitle, dealDetail.imgUrl, toFriends);
    }

    private void shareLocalLink(boolean toFriends) {
        WechatShareHelper.getInstance(this).shareWebPage(localDeal.referUrl, localDeal.fullTitle, localDeal.imgUrl, toFriends);
    }

    private void shareSpLink(boolean toFriends) {
        WechatShareHelper.getInstance(this).shareWebPage(spInfo.referUrl, spInfo.titleCn, spInfo.imgUrl, toFriends);
    }

    /**
     * Order is hot groups, the more-hot row, then normal groups; tmpComment is added only when
     * nothing else is.
     */
    private void rebuildDisplayItems() {
        // The list is recreated and handed to the adapter only when it was null, since the adapter
        // holds the reference.
        if(this.displayItems == null) {
            this.displayItems = new ArrayList<>();
            if(this.commentAdapter != null) {
                this.commentAdapter.setItems(this.displayItems);
            }
        }

        this.displayItems.clear();
        if(this.hotComments != null) {
            this.displayItems.addAll(this.flattenComments(0, this.hotComments));
        }

        if(this.hasMoreHot) {
            CommentItem more = new CommentItem();
            // Type 2 with no group is the more-hot row; pid 0 places it in the hot section.
            more.setPid(0);
            more.setParent(null);
            more.setChild(null);
            more.setType(2);
            this.displayItems.add(more);
        }

        if(this.normalComments != null) {
            this.displayItems.addAll(this.flattenComments(1, this.normalComments));
        }

        if(this.displayItems.size() == 0 && this.tmpComment != null) {
            this.displayItems.add(this.tmpComment);
        }

    }

    /**
     * Turns each group into rows of one section (pid): its top row (type 1), its native replies,
     * its inreply comment on page 1 only and its related replies (all type 3), plus a load-more
     * row (type 4) when relatedTotal is above 0. Example: 2 native, 3 related, relatedTotal 5 on
     * page 2 give 1 + 2 + 3 + 1 = 7 rows.
     */
    private ArrayList<CommentItem> flattenComments(int cmmtLevel, ArrayList<CommentGroup> comments) {
        ArrayList<CommentItem> flteredComments = new ArrayList<>();

        if(comments != null) {
            int size = comments.size();
            for(int i = 0; i < size; ++i) {
                CommentGroup rootCmt = comments.get(i);
                if(rootCmt != null) {
                    CommentItem commentList = new CommentItem();
                    commentList.setPid(cmmtLevel);
                    commentList.setParent(rootCmt);
                    commentList.setChild(null);
                    commentList.setType(1);
                    flteredComments.add(commentList);
                    if (rootCmt.nativeComments != null) {
                        for (Comment child : rootCmt.nativeComments) {
                            CommentItem childItem = new CommentItem();
                            childItem.setPid(cmmtLevel);
                            childItem.setParent(rootCmt);
                            childItem.setChild(child);
                            childItem.setType(3);
                            flteredComments.add(childItem);
                        }
                    }
                    // Once more related pages are loaded the inreply comment is left out, since
                    // currentPageNum is no longer 1.
                    if (rootCmt.currentPageNum == 1 && rootCmt.inreplyComment != null) {
                        CommentItem childItem = new CommentItem();
                        childItem.setPid(cmmtLevel);
                        childItem.setParent(rootCmt);
                        childItem.setChild(rootCmt.inreplyComment);
                        childItem.setType(3);
                        flteredComments.add(childItem);
                    }
                    if (rootCmt.relatedTotal > 0) {
                        if (rootCmt.related != null && rootCmt.related.size() > 0) {
                            for (Comment relatedComment : rootCmt.related) {
                                CommentItem childItem = new CommentItem();
                                childItem.setPid(cmmtLevel);
                                childItem.setParent(rootCmt);
                                childItem.setChild(relatedComment);
                                childItem.setType(3);
                                flteredComments.add(childItem);
                            }
                        }

                        CommentItem navItem = new CommentItem();
                        navItem.setPid(cmmtLevel);
                        navItem.setParent(rootCmt);
                        navItem.setChild(null);
                        navItem.setType(4);
                        flteredComments.add(navItem);
                    }
                }
            }
        }

        return flteredComments;
    }

    /**
     * Takes the row at position from the active list and shows its text in the copy popup, 40
     * density-scaled pixels from the anchor; a bad position is only printed.
     */
    @Override
    public void onShowCommentMenu(int position, View anchor) {
        try {
            String tip = "";
            CommentItem item;
            if (onlyPost) {
                item = onlyPostItems.get(position);
            } else {
                item = displayItems.get(position);
            }

            if (item.getType() == 1) {
                tip = item.getParent().topComment.msg;
            } else if (item.getType() == 3) {
                tip = item.getChild().msg;
            }
            textPopup.setText(tip);
            textPopup.show(anchor, (int)(App.density * 40.0F), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Searches every top row of displayItems, both sections, for the given top comment id; the hot
     * section comes first, so a group shown in both is found there. An empty id gives -1.
     */
    private int findHotItemIndex(String id) {
        if(TextUtils.isEmpty(id)) {
            return -1;
        }
        if(this.displayItems != null && this.displayItems.size() > 0) {
            for(int len = 0; len < this.displayItems.size(); ++len) {
                CommentItem tmp = this.displayItems.get(len);
                if(tmp.getType() == 1 && tmp.getParent() != null && tmp.getParent().topComment != null && id.equals(tmp.getParent().topComment.id)) {
                    return len;
                }
            }
        }

        return -1;
    }

    /**
     * A Weibo share success notifies the popup and the share callback, like the other platforms.
     */
    @Override
    public void onWbShareSuccess() {
        if(this.sharePopup != null) {
            this.sharePopup.notifyShared();
        }

        if(this.shareCallback != null) {
            this.shareCallback.onShareSuccess();
        }

    }

    @Override
    public void onWbShareFail() {
        Toast.makeText(this, "Share ShareFail", Toast.LENGTH_LONG).show();
    }

    /**
     * Applies one order-show page: page 1 clears the groups, sets the title and count, and each
     * group is added once by key.
     */
    private void handleOrderShowList(CommentListResponse res) {
        if (this.onlyPostPage == 1) {
            this.onlyPostComments.clear();
            this.onlyPostKeys.clear();
        }

        if(res != null && res.getResponseData() != null) {
            if(this.onlyPostPage == 1) {
                this.onlyPostTitle = res.getResponseData().getCommentNum() + (LanguageSettings.isChinese(this)?"条评论":"Comments");
                this.onlyPostAdapter.setSectionCount(0, String.valueOf(res.getResponseData().getCommentNum()));
            }

            ArrayList<CommentGroup> commPageBeans = res.getResponseData().getComments();
            if(commPageBeans != null && commPageBeans.size() > 0) {
                for (CommentGroup commentPageBean : commPageBeans) {
                    String key = "Cmt_" + commentPageBean.topComment.id;
                    if (!this.onlyPostKeys.contains(key)) {
                        this.onlyPostKeys.add(key);
                        this.onlyPostComments.add(commentPageBean);
                    }
                }

                int ignoredNum = 0;

                for (CommentGroup c : onlyPostComments) {
                    if ("-100".equals(c.id)) {
                        ignoredNum++;
                    }
                }

                // Example: a group count of 10 with 10 real groups held ends paging; otherwise the
                // page advances and the footer resets for the next load.
                if(res.getResponseData().getGroupNum() > 0 && res.getResponseData().getGroupNum() == this.onlyPostComments.size()-ignoredNum) {
                    this.onlyPostFooter.showNoMoreData();
                    this.onlyPostHasMore = false;
                } else {
                    this.onlyPostHasMore = true;
                    ++this.onlyPostPage;
                    this.onlyPostFooter.reset();
                }
            } else {
                this.onlyPostFooter.showNoMoreData();
                this.onlyPostHasMore = false;
            }
        }

        // Rows and the empty view are updated even when the answer had no data.
        this.rebuildOnlyPostItems();
        if(this.onlyPostItems.size() <= 0) {
            this.onlyPostEmptyView.setVisibility(View.VISIBLE);
        } else {
            this.onlyPostEmptyView.setVisibility(View.GONE);
        }

        // The title and adapter are refreshed only while the order-show list is shown;
        // toggleOnlyPost refreshes them on switching.
        if(this.onlyPost) {
            this.titleHintView.setText(this.onlyPostTitle);
            this.onlyPostAdapter.notifyDataSetChanged();
            if(this.onlyPostScrollToEnd && this.onlyPostFirstVisible < 1) {
                this.onlyPostItems.size();
            }
        }

    }

    /**
     * Every order-show row is flattened as section 0; the list is recreated and handed to the
     * adapter only when it was null.
     */
    private void rebuildOnlyPostItems() {
        if(this.onlyPostItems == null) {
            this.onlyPostItems = new ArrayList<>();
            if(this.onlyPostAdapter != null) {
                this.onlyPostAdapter.setItems(this.onlyPostItems);
            }
        }

        this.onlyPostItems.clear();
        this.onlyPostItems.addAll(this.flattenComments(0, this.onlyPostComments));
    }

    /**
     * Swaps between the full list and the order-show list, each with its own title and scrolled to
     * the top; the first switch loads order-show page 1. Nothing happens until both lists and
     * adapters exist.
     */
    private void toggleOnlyPost() {
        if(this.stickyListView != null && this.onlyPostListView != null && this.commentAdapter != null && this.onlyPostAdapter != null) {
            if(this.onlyPost) {
                this.onlyPost = false;
                if(!TextUtils.isEmpty(this.commentTitle)) {
                    this.titleHintView.setText(this.commentTitle);
                }

                this.ptrLayout.setVisibility(View.VISIBLE);
                this.onlyPostPtrLayout.setVisibility(View.GONE);
                this.commentAdapter.notifyDataSetChanged();
                this.stickyListView.setSelection(0);
            } else {
                this.onlyPost = true;
                if(!TextUtils.isEmpty(this.onlyPostTitle)) {
                    this.titleHintView.setText(this.onlyPostTitle);
                }

                if(this.onlyPostPage == 1 && this.onlyPostItems.size() <= 0) {
                    this.loadOnlyPostComments(false, true);
                }

                this.onlyPostPtrLayout.setVisibility(View.VISIBLE);
                this.ptrLayout.setVisibility(View.GONE);
                this.onlyPostAdapter.notifyDataSetChanged();
                this.onlyPostListView.setSelection(0);
                VenueTracker.trackClick(this, "dm-dealcomment-click", "click-dm-dealcomment-onlypost", "", null);
            }

            this.onlyPostCheckBox.setChecked(this.onlyPost);
        }
    }

    /**
     * fromBottom suppresses the loading view and isFirstTime is kept in onlyPostScrollToEnd before
     * request starts the load.
     */
    private void loadOnlyPostComments(boolean fromBottom, boolean isFirstTime) {
        this.onlyPostFromBottom = fromBottom;
        this.onlyPostScrollToEnd = isFirstTime;
        this.request(4);
    }

    /**
     * Tracks the write tap for the business type only.
     */
    private void onWriteClick() {
        if (TextUtils.equals(commentType, VenueTracker.COMMENT_TYPE_BIZ)) {
            VenueTracker.trackBizEvent(this, "click-biz-comment-write", this.dealId, bizName, bizNameEn, bizCityName, null, null, "Local Biz Comment List");
        }
    }

    /**
     * Tracks the author tap for the business type only.
     */
    private void onWriterClick() {
        if (TextUtils.equals(commentType, VenueTracker.COMMENT_TYPE_BIZ)) {
            VenueTracker.trackBizEvent(this, "click-biz-comment-writer", this.dealId, bizName, bizNameEn, bizCityName, null, null, "Local Biz Comment List");
        }
    }

    /**
     * Logs the business comment page with city, id and name segments on pause.
     */
    private void logBizComments() {
        if (TextUtils.equals(commentType, VenueTracker.COMMENT_TYPE_BIZ)) {
            VenueTracker.trackBizPage(this, "local-biz-comment-list" + VenueTracker.formatSegment(bizCityName, true) + VenueTracker.formatSegment(dealId, true) + VenueTracker.formatSegment(bizName, true), bizCityName, "", bizDst);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onWbShareCancel() {
    }

    @Override
    public void responseShareResult(int status) {
    }
}
