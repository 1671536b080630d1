/*
 * Runs a single-product deal detail screen. It reads the item id and tracking values from the
 * launching intent, loads the detail through fetchData flag 0, and on LOAD_DETAIL_OK binds the
 * deal into the title bar, bottom toolbar and a short list of comment rows. Tagged replies reach
 * onResponse, are stored in fields, and become handler messages that handleMessage applies; the
 * favorite, like and comment-write flows all follow that path. Share success from each platform
 * callback and from the local broadcast receiver goes to whichever of the share popup or share
 * action is non-null.
 */
package com.draleren.expressnews.dealdetail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.api.ApiResult;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.CommentRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.CommentWriteResult;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.DealRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.bean.detail.DealDetail;
import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealComment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentGroup;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentRow;
import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.params.ListParams;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.RewardInfo;
import com.CalleTo.base.ServerConfig;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.crashlytics.android.Crashlytics;
import com.belvonor.android.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.mb.library.app.App;
import com.mb.library.db.CacheDb;
import com.mb.library.stat.StatUtils;
import com.mb.library.ui.core.internal.FooterLoadingLayout;
import com.mb.library.ui.core.internal.RequestCallback;
import com.mb.library.ui.core.internal.TitleBarListener;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.BottomToolbar;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.ResizeLayout;
import com.mb.library.ui.widget.SharePopup;
import com.mb.library.ui.widget.TipPopup;
import com.mb.library.ui.widget.dialog.ResultDialog;
import com.mb.library.utils.ClipboardUtils;
import com.mb.library.utils.ErrorMessages;
import com.mb.library.utils.LevelUpPopup;
import com.mb.library.utils.RewardToast;
import com.mb.library.utils.ShareAction;
import com.mb.library.utils.ToastUtil;
import com.mb.library.utils.ViewTreeUtils;
import com.mb.library.utils.device.DeviceUtils;
import com.mb.library.utils.install.InstallChecker;
import com.mb.library.utils.time.TimeFormatUtils;
import com.mb.library.utils.url.UrlUtils;
import com.draleren.expressnews.analytics.Analytics;
import com.draleren.expressnews.analytics.AnalyticsEvent;
import com.draleren.expressnews.comment.CommentInputView;
import com.draleren.expressnews.comment.DealCmtSubAdapter;
import com.draleren.expressnews.comment.DealCommentsActivity;
import com.draleren.expressnews.home.ConfirmDialog;
import com.draleren.expressnews.local.comment.CommentItemListener;
import com.draleren.expressnews.main.AppShareInfo;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.model.TextShareHelper;
import com.draleren.expressnews.model.WechatShareHelper;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.search.SearchMultiActivity;
import com.draleren.expressnews.singleproduct.SingleProductPresenter;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Acts as its own request callback, toolbar listener, comment-row listener, confirm-dialog
 * listener and share callback, so the network, UI and SDK results for this screen all come back to
 * this one instance.
 */
public class SpDetailBaseActivity extends SlideBackAppCompatActivity implements RequestCallback, TitleBarListener
		, BottomToolbar.ItemClickListener, DetailPresenter.Callback, ConfirmDialog.Listener, CommentItemListener,WbShareCallback {
	/**
	 * Created in setupViews as a SingleProductPresenter; several methods cast it back to that
	 * type, so any other presenter set here would fail at those casts.
	 */
	protected DetailPresenter detailPresenter;
	private RewardToast rewardDialog;
	private CommentInputView commentInput;
	private TipPopup tipPopup;
	protected Context context;
	private String commentText;
	protected DealDetail dealDetail;
	/**
	 * The three response fields hold the last reply for their request until handleMessage reads
	 * them; onResponse fills a field first and then posts the matching message.
	 */
	private ApiResult addFavResponse;
	private ApiResult delFavResponse;
	private CommentWriteResult writeResponse;
	protected SmartRefreshLayout refreshLayout;
	protected RecyclerView recyclerView;
	private Button writeCommentButton;
	private RelativeLayout footerLayout;
	private RelativeLayout emptyLayout;
	private RelativeLayout loadingLayout;
	private ConfirmDialog loadingDialog = null;
	/**
	 * True while the user is composing a comment or reply; failed writes and returns from login or
	 * image pickers reopen the input only when this is set.
	 */
	private boolean isWriting = false;
	private ResultDialog resultDialog;
	private SharePopup shareMenu;
	/**
	 * Rebuilt on every click and every share-menu open, so it always carries the current dealId
	 * and the platform chosen last.
	 */
	private ShareInfo shareInfo = null;
	protected View anchorView;
	private RelativeLayout titleHintLayout;
	private TextView titleText;
	private View titleLine;
	private ImageButton backButton;
	private ShareResultReceiver shareReceiver;
	private ImageButton moreButton;
	private BottomToolbar bottomToolbar;
	private ShareAction shareDialog;
	private ListParams listParams;

	/**
	 * Filled once from the measured height of the title bar by the global-layout listener in
	 * setupViews; it stays 0 until the first layout pass.
	 */
	protected int headerHeight = 0;
	/**
	 * Set in onCommentPosted after a successful write; this class never clears it.
	 */
	protected boolean commentPosted = false;
	/**
	 * Starts empty; prepareComment will not open the input while it is empty, and it is sent as-is
	 * to the detail request.
	 */
	protected String dealId = "";
	private long publishedTime;
	private int viewNum = 0;
	protected String aggInfo = "";
	/**
	 * Tracking values from the intent that are copied into the presenter params, buy-link params
	 * and click and view tracking maps; they may be null when the intent lacks them.
	 */
	protected String rip, ripPosition,ripValue;
	protected String fromPage;
	/**
	 * Only the value 1 is checked, in refreshCommentItems, to decide whether to add the
	 * first-comment placeholder row.
	 */
	protected int pageIndex = 1;
	/**
	 * Section id passed to the adapter for the preview list; onWriteResponse resets it to 0 when
	 * it rebuilds the list around a new comment.
	 */
	private int parentPid = 0;
	/**
	 * hotComments are taken first and latestComments fill the remaining slots in
	 * rebuildCommentList; commentItems is the flattened row list the adapter shows.
	 */
	protected ArrayList<CommentGroup> hotComments = new ArrayList<CommentGroup>();
	protected ArrayList<CommentGroup> latestComments = new ArrayList<CommentGroup>();
	protected ArrayList<CommentRow> commentItems = new ArrayList<CommentRow>();
	protected DealCmtSubAdapter commentAdapter;
	/**
	 * Lets refreshCommentItems clear commentItems only on the first detail load; later loads
	 * rebuild the list without that extra clear.
	 */
	protected boolean firstLoad = true;
	private boolean hasMore = false;
	/**
	 * Upper bound on comment groups selected for the preview; at -1 both selection loops stop at
	 * once and the preview is empty.
	 */
	protected int maxDisplayCount = -1;
	protected View footerView;
	protected FooterLoadingLayout footerLoading;
	protected TextView commentCountView;

	/**
	 * Row whose like or unlike request is in flight; the response handler reads it to update the
	 * comment, and HANDLE_COMMENT_ACT resets it to null.
	 */
	private CommentRow likeTarget = null;
	/**
	 * Comment row being replied to, or null for a new top-level comment; it decides the reply
	 * header text, the reply-to id sent to the server and the draft-cache key.
	 */
	private CommentRow replyTarget = null;
	/**
	 * Unsent drafts, one per tag from buildCommentTag, so switching between replies restores each
	 * draft's text and images.
	 */
	private ArrayList<CommentReply> replyCache = new ArrayList<CommentReply>();
	private CacheDb cacheDb;

	private Tencent tencentAuth;
	/**
	 * Shared by the QQ and Qzone shares and by Tencent.handleResultData in onActivityResult; only
	 * completion is acted on, forwarding success to the open share popup or share action.
	 */
	private final IUiListener tencentListener = new IUiListener() {
		@Override
		public void onComplete(Object o) {
			if (shareMenu != null) {
				shareMenu.onShareSuccess();
			}
			if (shareDialog != null) {
				shareDialog.onShareSuccess();
			}
		}
		@Override
		public void onError(UiError error) {}

		@Override
		public void onCancel() {}
	};

	/**
	 * Unique tag set when WeChat is chosen from the share popup; the receiver treats a WeChat
	 * success broadcast as this screen's only when App.wxShareTransaction still equals it.
	 */
	private String wxShareTag = "";
	/**
	 * Keeps handleErrorMessage to one toast per detail load once a detail exists; fetchData flag 0
	 * resets it.
	 */
	private boolean errorShown = false;
	/**
	 * Guards against a second like or unlike while one is pending; cleared by HANDLE_COMMENT_ACT,
	 * by onRequestError for like tags and by handleErrorMessage.
	 */
	private boolean likeInProgress = false;
	private TextView shareCountText;
	/**
	 * Written by doWechatShare so the receiver can label the success event as moments or friends.
	 */
	private boolean wechatMoments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sp_detail_layout);

		context = this;     // save context reference for later use

		// Registration happens before any data loads, so a login or WeChat broadcast arriving
		// during loading is still delivered.
		this.shareReceiver = new ShareResultReceiver();
		registerShareReceiver();

		Intent intent = getIntent();
		Uri data = intent.getData();
		if (data != null) {
			dealId = data.getQueryParameter("id");
		}

		if (intent.hasExtra("datastr")) {
			listParams = (ListParams)intent.getSerializableExtra("datastr");
		}

		if (intent.hasExtra("spId")) {
			dealId = intent.getStringExtra("spId");
		}
		if (intent.hasExtra("publishedTime")) {
			publishedTime = intent.getLongExtra("publishedTime", 0);
		}
		if (intent.hasExtra("viewNum")) {
			viewNum = intent.getIntExtra("viewNum", 0);
		}
		if (intent.hasExtra("aggInfo")) {
			aggInfo = intent.getStringExtra("aggInfo");
		}

		if (intent.hasExtra("fromPage")) {
			fromPage = intent.getStringExtra("fromPage");
		}

		rip = intent.getStringExtra("rip");
		ripPosition = intent.getStringExtra("rip_position");
		ripValue = intent.getStringExtra("rip_value");

		// The second argument is true whenever App.envType is not RELEASE.
		cacheDb = CacheDb.getInstance(getApplicationContext(), ServerConfig.EnvType.RELEASE != App.envType);

		// Flag 0 is the value fetchData handles as loading the detail.
		startLoading(0);
		applyDarkTitleBar();
		initialize(true);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		mWbShareHandler.doResultIntent(intent, this);
	}

	/**
	 * Reports the action against this item id on the single-product detail page, with the share
	 * platform or an empty string as its value.
	 */
	private void reportShare(String action, String value) {
		ActionTracker tracker = new ActionTracker(this);
		tracker.report(action, this.dealId, ActionTracker.PAGE_SP_DETAIL, value, "", this, null);
	}

	@Override
	public void onClick(View v) {
		shareInfo = new ShareInfo();
		ShareInfo.SharePlatform sharePlatform = new ShareInfo.SharePlatform();
		sharePlatform.setType("deal");
		sharePlatform.setDealId(dealId);
		switch (v.getId()) {
			case R.id.imagebtn_more: {
				showShareMenu();
				break;
			}


			case R.id.imagebtn_back: {
				finish();
				break;
			}

			// Tapping outside the input closes the keyboard and records the input as hidden, which
			// also ends the writing state.
			case R.id.edit_comment_layout: {
				toggleKeyboard(0);
				LanguageSettings.setInputShowing(getApplicationContext(), false);
				isWriting = false;
				break;
			}
			case R.id.send_btn: {
				if (isCommentEnabled()) {
					submitComment();
				} else {
					ToastUtil.show("该折扣禁止评论！");
				}
				break;
			}
			case R.id.wechat_share: {
				reportShare(ActionTracker.SHARE, "wechatfriend");
				if(!InstallChecker.isInstalled(context,InstallChecker.WECHAT_PACKAGE)){
					ToastUtil.show("微信客户端未安装");
				}
				shareMenu = null;
				sharePlatform.setPlatform("wechat");
				shareInfo.setSharePlatform(sharePlatform);
				shareDialog = new ShareAction(SpDetailBaseActivity.this,
						anchorView, shareInfo);
				shareDialog.setShareCallback(this);
				shareDialog.start();

				shareToWechat(false);
				break;
			}
			case R.id.wechat_timeline_share: {
				reportShare(ActionTracker.SHARE, "wechat");
				if(!InstallChecker.isInstalled(context,InstallChecker.WECHAT_PACKAGE)){
					ToastUtil.show("微信客户端未安装");
				}
				shareMenu = null;
				sharePlatform.setPlatform("wechatfriend");
				shareInfo.setSharePlatform(sharePlatform);
				shareDialog = new ShareAction(SpDetailBaseActivity.this,
						anchorView, shareInfo);
				shareDialog.setShareCallback(this);
				shareDialog.start();

				shareToWechat(true);
				break;
			}
			case R.id.sinaweibo_share: {
				reportShare(ActionTracker.SHARE, "weibo");
				shareMenu = null;
				sharePlatform.setPlatform("weibo");
				shareInfo.setSharePlatform(sharePlatform);
				shareDialog = new ShareAction(SpDetailBaseActivity.this,
						anchorView, shareInfo);
				shareDialog.setShareCallback(this);
				shareDialog.start();
				// The ShareAction is already started before the install check, so on a missing
				// Weibo app the method returns after showing the hint and without calling
				// shareToWeibo.
				WeiboAppManager wbAppManager = WeiboAppManager
						.getInstance(context);
				if (!wbAppManager.hasWbInstall()) {
					ToastUtil.show(getApplicationContext().getResources().getString(R.string.hint_WeiboApp_notInstall));
					return;
				}

				shareToWeibo();
				break;
			}
			// Opens the input for a new top-level comment rather than a reply, and marks writing
			// so later returns can reopen it.
			case R.id.btn_write_comment: {
				prepareComment();
				isWriting = true;
				break;
			}
			case R.id.cancel_btn: {
				resultDialog.dismiss();
				break;
			}
			case R.id.ok_btn: {
				resultDialog.dismiss();
				break;
			}
			case R.id.search_btn: {
				Intent i = new Intent(context, SearchMultiActivity.class);
				i.putExtra("fromPage", ActionTracker.PAGE_SP_DETAIL);
				startActivity(i);
				break;
			}
		}

	}


	@Override
	public void onItemClick(int flg) {
		if (!hasDeal()) {
			ToastUtil.show("数据未初始化...");
			return;
		}

		switch (flg) {
			case 1: { // share
				showShareMenu();
				break;
			}
			case 65536: { // buy
				onBuyClick(0);
				break;
			}
			case 16: { // comment
				openComments();
				break;
			}
			// Toggles by the current favorite flag; only adding is reported to the action tracker,
			// and the bookmark click is tracked in both directions.
			case 4096: { // favorite
				if (isFavorite()) {
					unfavorite();
				} else {
					favorite();
					reportShare(ActionTracker.FAVORITE, "");
				}
				Analytics.trackClick(mTracker, "dm-sp-click", "click-dm-spdetail-bookmark", "spdetail");

				break;
			}
		}
	}

	private void openComments() {
		openCommentsActivity(null, false);
	}

	/**
	 * Opens the full comment screen and passes the whole detail along. topGroupId asks that screen
	 * to focus on one group, and showSuccessHint passes the single preview row as a freshly
	 * written comment.
	 */
	private void openCommentsActivity(String topGroupId, boolean showSuccessHint) {
		if (hasDeal()) {
			Analytics.trackClick(mTracker, "dm-sp-click", "click-dm-spdetail-comment", "spdetail");

			Intent i = new Intent(SpDetailBaseActivity.this, DealCommentsActivity.class);
			// For an sp deal the server dealId is sent as spId, otherwise the detail's own spId;
			// the local dealId is sent separately as dealId.
			i.putExtra("spId", dealDetail.isSpDeal ? dealDetail.dealId : dealDetail.spId);
			i.putExtra("isSpDeal", dealDetail.isSpDeal);
			i.putExtra("type", "sp");
			i.putExtra("dealId", this.dealId);

			// The keyboard opens on arrival only when the comment count parses below 1; for
			// example nComment "0" gives true and "3" gives false, while an empty count gives
			// false.
			boolean openKeyboard = dealDetail != null && !TextUtils.isEmpty(dealDetail.nComment) && Integer.parseInt(dealDetail.nComment) < 1;
			i.putExtra("openKeyboard", openKeyboard);

			if (!TextUtils.isEmpty(topGroupId)) {
				i.putExtra("topGroupId", topGroupId);
			}

			// A hint is passed only when the preview holds exactly one row, which onWriteResponse
			// arranges after the first comment is written.
			if (showSuccessHint && commentItems.size() == 1) {
				i.putExtra("mTmpComment", commentItems.get(0));
			}

			String gaCategoryId = null;
			if (this.dealDetail.getGoogleAnalyticsInfo() != null) {
				gaCategoryId = this.dealDetail.getGoogleAnalyticsInfo().getCategoryPath();
			}
			if (!TextUtils.isEmpty(gaCategoryId)) {
				i.putExtra("key.ga.dimension.category.id", gaCategoryId);
			}

			// These two lists are cleared on this activity's own detail object before it goes into
			// the intent, so code on this screen also sees them as null afterwards.
			dealDetail.postAndGuideList = null;
			dealDetail.categories = null;
			i.putExtra("SpDetail", dealDetail);

			startActivity(i);
			overridePendingTransition(R.anim.push_right_in, 0);
		}
	}

	private boolean isFavorite() {
		return dealDetail != null && dealDetail.favorite;
	}

	/**
	 * The toolbar is unchecked at once, before the server answers; onUnfavoriteResult then updates
	 * the count only on result code 0.
	 */
	private void unfavorite() {
		if (!hasDeal()) return;
		bottomToolbar.setItemChecked(4096, false);
		requestUnfavorite();
	}

	/**
	 * Anonymous users are sent to the login screen and no request is made.
	 */
	private void favorite() {
		if (!hasDeal()) return;
		if (!UserSession.isLoggedIn()) {
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);
			return;
		}

		requestFavorite();
		if (isFavorite()) {
			bottomToolbar.setItemChecked(4096, true);
		}
	}

	/**
	 * Shows the loading dialog, which handleMessage hides after any message; the reply arrives in
	 * onResponse under the api_add_fav tag.
	 */
	private void requestFavorite() {
		if (dealDetail != null) {
			showLoadingDialog();
			DealRequest dealRequest = new DealRequest(this);
			dealRequest.setFavorite(dealDetail.discountId, true, this, "api_add_fav");
		}
	}

	private void requestUnfavorite() {
		if (dealDetail != null) {
			showLoadingDialog();
			DealRequest dealRequest = new DealRequest(this);
			dealRequest.setFavorite(dealDetail.discountId, false, this, "api_del_fav");
		}
	}

	/**
	 * On code 0 the count drops by one and the toolbar shows it, or the word label when it reaches
	 * 0: favoriteNum 1 becomes 0 and shows the label, 5 becomes 4 and shows "4".
	 */
	private void onUnfavoriteResult() {
		if (delFavResponse.getResult().getCode() == 0) {
			bottomToolbar.setItemChecked(4096, false);

			int favNum = 0;
			if (dealDetail != null) {
				favNum = dealDetail.favoriteNum - 1;
				dealDetail.favoriteNum = favNum;
				dealDetail.favorite = false;
			}

			String favStr = LanguageSettings.isChinese(this) ? "收藏" : "Favorite";
			favStr = favNum > 0 ? String.valueOf(favNum) : favStr;

			bottomToolbar.setItemText(4096, favStr);
		}
	}

	/**
	 * On code 0 the count rises by one and is shown as a number; favoriteNum 3 becomes 4 and the
	 * toolbar shows "4".
	 */
	private void onFavoriteResult() {
		if (addFavResponse.getResult().getCode() == 0) {
			bottomToolbar.setItemChecked(4096, true);

			int favNum = 0;
			if (dealDetail != null) {
				favNum = dealDetail.favoriteNum + 1;
				dealDetail.favoriteNum = favNum;
				dealDetail.favorite = true;
			}

			String favStr = "Favorite ";
			if (LanguageSettings.isChinese(this)) {
				favStr = "收藏";
			}
			favStr = favNum > 0 ? String.valueOf(favNum) : favStr;

			bottomToolbar.setItemText(4096, favStr);
		}
	}

	@Override
	public void finish() {
		hideKeyboard();
		clearCaches();
		super.finish();
	}

	private void clearCaches() {
		if (latestComments != null) {
			latestComments.clear();
		}
		if (detailPresenter != null) {
			detailPresenter.clear();
		}
	}

	@Override
	public void responseShareResult(final int num) {

		runOnUiThread(() -> updateShareCount(num));
	}

	/**
	 * Zero or negative counts are ignored. The toolbar text changes even when no detail is loaded,
	 * but shareNum and the share-count line change only with a detail.
	 */
	private void updateShareCount(final int num) {
		if (num > 0) {
			String shareStr = String.valueOf(num);
			bottomToolbar.setItemText(1, shareStr);
			if (dealDetail == null) return;
			dealDetail.shareNum = num;

			if (shareCountText != null) {
				shareCountText.setText(num + (LanguageSettings.isChinese(context) ? " 人分享" : " users shared"));
			}
		}
	}

	@Override
	public void onLeftTitleClick(View view) {
		finish();
	}

	@Override
	public void onSedRightTitleClick(View view) {
		Intent i = new Intent(context, SearchMultiActivity.class);
		i.putExtra("fromPage", ActionTracker.PAGE_SP_DETAIL);
		startActivity(i);
	}

	@Override
	public void onResponse(Object object, Object tag) {
		if (tag == null) return;

		if (tag.equals("api_add_fav")) {
			addFavResponse = (ApiResult) object;
			mHandler.sendEmptyMessage(BOTTOM_FAVORITE_OK);
		} else if (tag.equals("api_del_fav")) {
			delFavResponse = (ApiResult) object;
			mHandler.sendEmptyMessage(BOTTOM_UNFAVORITE_OK);
		}
		else if("api_comment_like".equals(tag)){
			ApiResult response = (ApiResult)object;
			// The do-while(false) block is a breakable scope: any failed check breaks out, yet the
			// handler message after it is still sent so likeInProgress is cleared.
			do {
				if(response == null){
					break;
				}

				if(response.getResultCode() != 0){
					ToastUtil.show(response.getTips());
					break;
				}

				if(likeTarget == null){
					ToastUtil.show(response.getTips());
					break;
				}

				Comment comment = null;
				// Row type 1 is a group's top comment and type 3 a reply inside it; any other type
				// leaves comment null, which is logged to Crashlytics instead of updated.
				if(likeTarget.getType() == 1){
					comment = likeTarget.getParent().topComment;
				}else if(likeTarget.getType() == 3){
					comment = likeTarget.getChild();
				}

				if(comment != null){
					comment.setIsLike(true);
					comment.likeNum++;
				}else{
					Crashlytics.logException(new Throwable("NewsDetail get null comment:" + likeTarget.getType()));
				}

				ToastUtil.show("点赞成功");

			}while(false);

			// Sent whether or not the like succeeded, so handleMessage always releases the like
			// lock and refreshes the list if a target was set.
			mHandler.sendEmptyMessage(HANDLE_COMMENT_ACT);

		}else if("api_comment_dellike".equals(tag)){
			ApiResult response = (ApiResult)object;
			do {
				if(response == null){
					break;
				}

				if(response.getResultCode() != 0){
					break;
				}

				if(likeTarget == null){
					break;
				}

				Comment comment = null;
				if(likeTarget.getType() == 1){
					comment = likeTarget.getParent().topComment;
				}else if(likeTarget.getType() == 3){
					comment = likeTarget.getChild();
				}

				if(comment != null){
					comment.setIsLike(false);
					// The count never goes below zero: likeNum 1 becomes 0 and likeNum 0 stays 0.
					comment.likeNum = comment.likeNum - 1 > 0 ? comment.likeNum - 1 : 0;
				}else{
					Crashlytics.logException(new Throwable("NewsDetail get null comment:" + likeTarget.getType()));
				}
				ToastUtil.show("取消点赞成功");
			}while (false);

			mHandler.sendEmptyMessage(HANDLE_COMMENT_ACT);

		}
		else if ("api_write".equals(tag)) {
			// Only a CommentWriteResult is accepted; any other object under this tag is dropped
			// without a message.
			if (object instanceof CommentWriteResult) {
				writeResponse = (CommentWriteResult) object;
				mHandler.sendEmptyMessage(WRITE_COMMENT_OK);
			}
		}
	}

	@Override
	public void onConfirm() {

		loadingDialog.dismiss();
		submitComment();
	}

	@Override
	protected void setupViews() {
		resultDialog = new ResultDialog(this);
		resultDialog.setCancelListener(this);
		resultDialog.setOkListener(this);
		resultDialog.setCloseListener(this);

		tipPopup = new TipPopup(this);

		titleHintLayout = (RelativeLayout) findViewById(R.id.title_hint_layout);
		titleText = (TextView) findViewById(R.id.title_hint_text);
		titleLine = findViewById(R.id.title_view_line);
		backButton = (ImageButton) findViewById(R.id.imagebtn_back);
		moreButton = (ImageButton) findViewById(R.id.imagebtn_more);
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);

		commentInput = (CommentInputView) findViewById(R.id.comment_input_view);
		commentInput.setViewOnClickListener(this);
		commentInput.setType("sp");
		// Comment text is capped at 1000 characters by the input filter.
		commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
		commentInput.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> onEditorAction(v, actionId, event));

		// Used both as a confirm prompt and as the loading indicator shown during favorite and
		// write requests.
		loadingDialog = new ConfirmDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setListener(this);

		bottomToolbar = (BottomToolbar) findViewById(com.zhihu.matisse.R.id.bottom_toolbar);
		// The visible-items mask below is the sum of the toolbar ids for share, comment, favorite
		// and buy: 1 + 16 + 4096 + 65536 = 69649.
		bottomToolbar.setItemClickListener(this);
		// comment, favorite, share and buy
		bottomToolbar.setVisibleItems(69649);
		bottomToolbar.setItemText(65536, "立即购买");

		initExtraViews();

		// rip values may be null here when the intent lacked them; they are passed on as-is.
		HashMap<String, String> params = new HashMap<>();
		params.put("rip", rip);
		params.put("rip_position", ripPosition);
		params.put("rip_value",ripValue);
		detailPresenter = new SingleProductPresenter(this, listParams, this, mTracker, params);
		((SingleProductPresenter)detailPresenter).setPublishedTime(publishedTime);
		((SingleProductPresenter)detailPresenter).setViewNum(viewNum);
		((SingleProductPresenter)detailPresenter).setAggInfo(aggInfo);
		detailPresenter.setCacheDb(cacheDb);

		// The footer is inflated with the recycler view as parent but not attached, so its layout
		// params come from the list without adding it yet.
		footerView = LayoutInflater.from(this).inflate(R.layout.deal_command_footer_layout, recyclerView, false);
		View divider = footerView.findViewById(R.id.divider);
		divider.setVisibility(View.GONE);
		footerLayout = (RelativeLayout) footerView.findViewById(R.id.footer_layout);
		footerLoading = new FooterLoadingLayout(this, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH, null);
		footerLoading.setBackgroundColor(getResources().getColor(R.color.white));
		footerLoading.setTextColor(getResources().getColor(R.color.black));
		loadingLayout = (RelativeLayout) footerView.findViewById(R.id.footer_layout_loading);
		loadingLayout.addView(footerLoading);
		emptyLayout = (RelativeLayout) footerView.findViewById(R.id.footer_layout_empty);
		emptyTipsText = (TextView) footerView.findViewById(R.id.tx_empty_tips);

		writeCommentButton = (Button) emptyLayout.findViewById(R.id.btn_write_comment);
		writeCommentButton.setOnClickListener(this);

		// Starts each setup with an empty row list so a later detail load builds from scratch.
		commentItems.clear();

		// Reads the title bar height on the first layout pass and then removes itself, so
		// headerHeight is set once.
		titleHintLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						headerHeight = titleHintLayout.getMeasuredHeight();
						ViewTreeUtils.removeOnGlobalLayoutListener(titleHintLayout.getViewTreeObserver(),
								this);
					}
				});

		// Renders from whatever state exists; before the detail arrives, bindDealUi returns early
		// and only the adapter notice and page-view tracking run.
		reloadAll();
		updateActionBar();
		updateFooterState();

		// setup main layout, adjust main layout on when keyboard was shown
		ResizeLayout mainLayout = (ResizeLayout) findViewById(R.id.main_layout);
		mainLayout.setOnResizeListener((w, h, oldw, oldh) -> onKeyboardResize(w, h, oldw, oldh));
	}

	/**
	 * Handles the keyboard send action only when the trimmed text is non-empty; empty input
	 * returns false so the editor keeps its default behavior.
	 */
	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if ((actionId == EditorInfo.IME_ACTION_SEND)
				&& !TextUtils.isEmpty(commentInput.getEditText().trim())) {
			if (isCommentEnabled()) {
				submitComment();
			} else {
				ToastUtil.show("该折扣禁止评论！");
			}
			return true;
		}
		return false;
	}

	/**
	 * A height that grows or stays the same counts as the keyboard closing: for old height 1200
	 * and new 1800 the input hides and its text and images are saved under the current reply
	 * target.
	 */
	private void onKeyboardResize(int w, int h, int oldw, int oldh) {
		if (h - oldh >= 0) { // keyboard hidden
			commentInput.setRootVisible(View.GONE);
			commentInput.clearFocus();
			saveReplyCache(replyTarget, commentInput.getEditText(),
					commentInput.getImageList());

			// The input is marked hidden only when both heights are positive, so the first measure
			// from 0 does not change the setting.
			if (h > 0 && oldh > 0) {
				LanguageSettings.setInputShowing(getApplicationContext(), false);
			}
		}
	}

	/**
	 * Clears any reply target so the draft is keyed as a top-level comment, then opens the input.
	 */
	private void prepareComment() {
		if (!TextUtils.isEmpty(dealId)) {
			replyTarget = null;
			showReplyInput();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		applyLanguage();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (dealDetail == null) return;

		AnalyticsEvent event = new AnalyticsEvent();
		event.type = "sp";
		event.site = "dm";
		event.itemName = dealId + "-" + dealDetail.getDisplayTitle();
		event.storeName = dealDetail.storeName;
		if (dealDetail.getGoogleAnalyticsInfo() != null) {
			event.categoryPath = dealDetail.getGoogleAnalyticsInfo().getCategoryPath();
		}
		Analytics.trackScreen(mTracker, "dm-sp-spdetail", event);
	}

	@Override
	protected void applyChineseText() {
		if (emptyTipsText != null) {
			emptyTipsText.setText("暂时还没有评论，");
		}
		if (writeCommentButton != null) {
			writeCommentButton.setText("写评论");
		}

		int num = 0;
		if (dealDetail != null) {
			num = dealDetail.shareNum;
		}
		String shareStr = "分享";
		shareStr = num > 0 ? String.valueOf(num) : shareStr;
		bottomToolbar.setItemText(1, shareStr);
		if (shareCountText != null) {
			shareCountText.setText("快速分享");
		}
		bottomToolbar.setItemText(65536, "立即购买");
	}

	@Override
	protected void applyEnglishText() {
		if (emptyTipsText != null) {
			emptyTipsText.setText("No comments yet, ");
		}
		writeCommentButton.setText("Leave a comment");

		int num = 0;
		if (dealDetail != null) {
			num = dealDetail.shareNum;
		}
		if (shareCountText != null) {
			shareCountText.setText("Share");
		}
		String shareStr = "Share";
		shareStr = num > 0 ? String.valueOf(num) : shareStr;
		bottomToolbar.setItemText(1, shareStr);
		bottomToolbar.setItemText(65536, "Buy");
	}

	private TextView emptyTipsText;
	private final static int BOTTOM_FAVORITE_OK = 6;
	private final static int BOTTOM_UNFAVORITE_OK = 7;
	private final static int LOAD_DETAIL_OK = 1;

	private final static int HANDLE_COMMENT_ACT = 8;
	private final static int WRITE_COMMENT_OK = 3;

	@Override
	protected void handleErrorMessage(final Message msg) {
		if (dealDetail == null) {
			setRefreshVisible(true);
			super.handleErrorMessage(msg);
		} else {
			if (!errorShown) {
				errorShown = true;
				ToastUtil.show(ErrorMessages.getMessage(msg.obj));
			}
		}
		finishRefreshing();
		footerLoading.setEmpty("");
		// The presenter gets an empty error text only if it has not finished initializing.
		if (!detailPresenter.initialized) detailPresenter.setErrorText("");

		if(likeInProgress){
			likeInProgress = false;
		}

		try {
			hideLoadingDialog();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Order matters only loosely: the adapter is refreshed first, then the detail is bound, and a
	 * page view is tracked for the current id.
	 */
	private void reloadAll() {
		notifyAdapter();
		bindDealUi();
		trackPageView(dealId);
	}

	protected void notifyAdapter() {
		if (commentAdapter != null) {
			commentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Picks up to maxDisplayCount groups, hot first, then latest ones not already picked by id,
	 * and flattens them into rows. With max 3, hot [a, b] and latest [b, c, d], the result is a,
	 * b, c.
	 */
	protected void rebuildCommentList() {
		if (commentItems == null) {
			commentItems = new ArrayList<CommentRow>();
		}
		commentItems.clear();

		ArrayList<CommentGroup> selectedComments = new ArrayList<CommentGroup>();
		if (hotComments != null && hotComments.size() > 0) {
			final int hotCount = hotComments.size();
			for (int i = 0; i < hotCount; i++) {
				// With maxDisplayCount at -1 this breaks on the first item, so no hot group is
				// taken.
				if (i >= maxDisplayCount) {
					break;
				}
				selectedComments.add(hotComments.get(i));
			}
		}

		if (latestComments != null && latestComments.size() > 0) {
			for (int i = 0, size = latestComments.size(); i < size; i++) {
				final CommentGroup latest = latestComments.get(i);
				// The latest loop stops once the limit is reached, so a negative limit also takes
				// no latest group.
				if (selectedComments.size() < maxDisplayCount) {
					if (!containsComment(selectedComments, latest)) {
						selectedComments.add(latest);
					}
				} else {
					break;
				}
			}
		}

		// Rows are built under the current parentPid, and the list object itself stays the same so
		// the adapter keeps its reference.
		ArrayList<CommentRow> list = buildCommentItems(parentPid,
				selectedComments);
		commentItems.addAll(list);

		if (commentAdapter != null) {
			commentAdapter.setItems(commentItems);
		}
	}

	@Override
	public void onCommentBarClick() {
		if (hasDeal()) {
			if (isCommentEnabled()) {
				openComments();
				overridePendingTransition(R.anim.push_right_in, 0);
			}
		} else {
			ToastUtil.show("数据尚未初始化");
		}
	}

	private boolean containsComment(ArrayList<CommentGroup> list,
									CommentGroup row) {
		if (list == null || row == null) {
			return false;
		}

		for (CommentGroup item : list) {
			try {
				if (item.id != null && item.id.equals(row.id)) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Does nothing until a detail exists. It pushes the detail to the presenter, updates the
	 * comment count if the adapter exists, sets the buy and share labels, and hides comment UI
	 * when comments are disabled.
	 */
	private void bindDealUi() {
		if (dealDetail == null) return;
		titleText.setText(dealDetail.getDisplayTitle());

		((SingleProductPresenter)detailPresenter).setDealDetail(dealDetail);

		if (commentAdapter != null) {
			updateCommentCount(parentPid, dealDetail.nComment);
		}

		bottomToolbar.setItemText(65536, "立即购买");

		String shareStr = LanguageSettings.isChinese(this) ? "分享" : "Share";
		if (dealDetail.shareNum > 0) {
			if (shareCountText != null) {
				shareCountText.setText(dealDetail.shareNum + (LanguageSettings.isChinese(this) ? " 人分享" : " users shared"));
			}
			shareStr = String.valueOf(dealDetail.shareNum);
		} else {
			if (shareCountText != null) {
				shareCountText.setText(LanguageSettings.isChinese(this) ? "快速分享" : "Share");
			}
		}
		bottomToolbar.setItemText(1, shareStr);
		// The boolean is turned into "true" or "false" because setCommentsDisabled compares
		// against the string "true".
		setCommentsDisabled(String.valueOf(dealDetail.commentDisabled));
	}

	@Override
	protected void fetchData(int fetchFlg) {

		if (fetchFlg == 0) { // load the detail
			errorShown = false;
			DealRequest request = new DealRequest(this);
			request.fetchDetail(dealId, aggInfo, this, null);

		} else if (fetchFlg == 3) { // write a comment
			CommentRequest request = new CommentRequest(getApplicationContext());
			// For an sp deal the comment goes to the server dealId with target type deal;
			// otherwise to the local id with type sp.
			String localDealId = dealDetail.isSpDeal ? String.valueOf(dealDetail.dealId) : dealId;
			String targetType = dealDetail.isSpDeal ? "deal" : "sp";
			String tag = "api_write";
			String replyCmtId = "";
			// A reply's target id is the top comment id for type 1 rows and the child id for type
			// 3 rows; without a reply target an empty id is sent.
			if (replyTarget != null) {
				if (replyTarget.getType() == 1) {
					replyCmtId = replyTarget.getParent().topComment.id;
				} else if (replyTarget.getType() == 3) {
					replyCmtId = replyTarget.getChild().id;
				}
			}

			// The same commentText is passed twice, followed by the images currently attached in
			// the input.
			request.writeComment(targetType, localDealId, commentText, commentText,
					commentInput.getImageList(),
					replyTarget == null ? "" : replyCmtId, this, tag);

		}
	}

	@Override
	protected void handleMessage(Message msg) {
		try {
			switch (msg.what) {

				case LOAD_DETAIL_OK: {
					bindDealUi();
					refreshCommentItems();
					break;
				}
				case WRITE_COMMENT_OK: {
					onWriteResponse();
					break;
				}
				case BOTTOM_FAVORITE_OK: {
					onFavoriteResult();
					break;
				}
				case BOTTOM_UNFAVORITE_OK: {
					onUnfavoriteResult();
					break;
				}
				// Always releases the like lock; the list is refreshed only if a target was set,
				// and the target is then cleared.
				case HANDLE_COMMENT_ACT:{
					likeInProgress = false;
					if(likeTarget != null){
						notifyAdapter();
					}
					likeTarget = null;
					break;
				}
				// Code 11 comes from onActivityResult after request 30000 returns OK with an id,
				// and shows a one-button result dialog in the current language.
				case 11:
					resultDialog.reset();
					if (LanguageSettings.isChinese(context)) {
						resultDialog.setTitle("提交成功");
						resultDialog.setMessage("ExampleApp将在48小时内完成审核，如遇稿件数量庞大或节假日等情况，审核结果会稍后延迟。请耐心等待。");
						resultDialog.setOkText("好的，我知道了");
					} else {
						resultDialog.setTitle("Submitted Successfully");
						resultDialog.setMessage("ExampleApp will complete the audit within 48 hours, in case of manuscript large number or holidays, etc.,  the audit results will be delayed later. Please be patient.");
						resultDialog.setOkText("Ok, I know");
					}
					resultDialog.hideCancel();
					resultDialog.show();
					break;
			}
			// Sits inside the try, so it is skipped if a case above throws.
			hideLoadingDialog();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Marks the comment as posted, raises the count by one, refreshes the count in adapter,
	 * toolbar and action bar, closes input and keyboard, then switches to the light title bar.
	 */
	private void onCommentPosted() {
		commentPosted = true;
		String num = null;
		if (dealDetail != null) {
			num = dealDetail.nComment;
		}
		if (!TextUtils.isEmpty(num)) {
			// The stored count is a string, so it is parsed and rebuilt: "4" becomes "5". An empty
			// count stays empty.
			num = "" + (Integer.parseInt(num) + 1);
		}
		if (!TextUtils.isEmpty(num)) {
			if (dealDetail != null) {
				dealDetail.nComment = num;
			}
		}
		if (commentAdapter != null) {
			if (!TextUtils.isEmpty(num)) {
				updateCommentCount(parentPid, num);
			} else {
				// Without a stored count the adapter's count for this section is parsed and raised
				// by one instead.
				updateCommentCount(parentPid, "" + (Integer.parseInt(commentAdapter.getCommentCount(parentPid)) + 1));
			}

			notifyAdapter();
		}

		String str = LanguageSettings.isChinese(getApplicationContext()) ? "评论" : "Comment";
		if (!TextUtils.isEmpty(num)) {
			str = num;
		}
		bottomToolbar.setItemText(16, str);

		toggleKeyboard(0);
		hideReplyInput();
		updateActionBar();
		updateFooterState();

		// The title bar change is posted to the UI thread so it runs after the current message
		// finishes.
		runOnUiThread(() -> applyLightTitleBarDelayed());
	}

	private void applyLightTitleBarDelayed() {
		applyLightTitleBar();
	}

	/**
	 * On result code 0 with data it shows a reward toast or a plain success toast, may queue a
	 * level-up popup, rebuilds the preview when it held one row, and opens the comment screen. On
	 * failure it shows the server tip and reopens the input if still writing.
	 */
	private void onWriteResponse() {
		hideLoadingDialog();

		if (writeResponse.getResult().getCode() == 0) {

			if (writeResponse.getResponseData() != null) {

				if (writeResponse.getResponseData().getReward() != null) {
					RewardInfo reward = writeResponse.getResponseData()
							.getReward();

					// A reward toast appears only when score or gold is above zero; for example
					// score 0 and gold 5 shows it, while 0 and 0 shows the plain success text.
					if (reward.getScore() > 0 || reward.getGold() > 0) {
						rewardDialog = new RewardToast(getApplicationContext(),
								reward.getScore(), reward.getGold(), "评论奖励");
						rewardDialog.show(-1);
					} else {
						String message = LanguageSettings.isChinese(this) ? "评论成功"
								: "success";
						ToastUtil.show(message);
					}

					// Both delayed tasks run 1500 ms later; a logged-in user with a new level name
					// gets the popup, which also closes the reward toast.
					if (UserSession.isLoggedIn() && !TextUtils.isEmpty(reward.getNewLevelName())) {
						new Handler().postDelayed(() -> showLevelUpPopup(reward), 1500);
					} else if (rewardDialog != null) {
						new Handler().postDelayed(() -> dismissRewardDialog(), 1500);
					}
				}
				boolean showSuccessHint = false;
				// When the preview holds one row, the new comment becomes a group in
				// latestComments and its rows are appended, then the old first row is removed, so
				// the written comment replaces it.
				if (commentItems != null && commentItems.size() == 1
						&& writeResponse.getResponseData().getComment() != null) {
					showSuccessHint = true;
					CommentGroup group = new CommentGroup();
					group.topComment = writeResponse.getResponseData()
							.getComment();
					latestComments.add(group);
					commentItems.addAll(buildCommentItems(1, latestComments));
					commentItems.remove(0);

					parentPid = 0;
					String name = "Comments";
					if (LanguageSettings.isChinese(getApplicationContext())) {
						name = "评论";
					}
					commentAdapter.setSectionTitle(parentPid, name);
					updateCommentCount(parentPid, "1");
				}

				onCommentPosted();

				// showSuccessHint is true only on the rebuild path above, so the comment screen
				// then receives the single remaining row.
				openCommentsActivity(null, showSuccessHint);
			} else {
				ToastUtil.show(LanguageSettings.isChinese(this) ? "评论出错" : "error");
			}
			isWriting = false;
		} else {
			String result = writeResponse.getResult().getTips();
			int code = writeResponse.getResult().getCode();

			if (!TextUtils.isEmpty(result)) {
				ToastUtil.show(result);
			}

			// A failed write keeps the draft open only while the user was writing.
			if (isWriting) {
				showReplyInput();
			}
		}
	}

	/**
	 * Closes the reward toast first, and shows the popup only if the activity is still alive,
	 * since it runs 1500 ms after the write.
	 */
	private void showLevelUpPopup(RewardInfo reward) {
		if (rewardDialog != null) {
			rewardDialog.dismiss();
			rewardDialog = null;
		}
		if (!ViewTreeUtils.isDestroyed(this) && !isFinishing()) {
			new LevelUpPopup(anchorView.getRootView(), reward.getNewLevelName()).show();
		}
	}

	/**
	 * The reference is always cleared, even when the toast was already gone.
	 */
	private void dismissRewardDialog() {
		if (rewardDialog != null && rewardDialog.isShowing()) {
			rewardDialog.dismiss();
		}
		rewardDialog = null;
	}

	/**
	 * Rebuilds the preview after a detail load, sets the footer text for empty or loaded lists,
	 * adds a first-comment placeholder and a view-all row when needed, then refreshes adapter,
	 * action bar and footer.
	 */
	private void refreshCommentItems() {

		// Only the first load clears here; rebuildCommentList clears the list itself anyway.
		if (firstLoad) {
			commentItems.clear();
			firstLoad = false;
		}
		rebuildCommentList();
		if (commentItems.isEmpty()) {
			if (LanguageSettings.isChinese(this)) {
				footerLoading.setEmpty(getResources().getString(
						R.string.belvonor_no_command_tips));
			} else {
				footerLoading.setEmpty(getResources().getString(
						R.string.belvonor_no_command_tips_en));
			}
		} else {
			if (LanguageSettings.isChinese(this)) {
				footerLoading.setEmpty(getResources().getString(
						R.string.belvonor_command_loaded_tips));
			} else {
				footerLoading.setEmpty(getResources().getString(
						R.string.belvonor_command_loaded_tips_en));
			}
		}

		if (isCommentEnabled()) {
			// A type 7 row is added only on page 1 with no comment rows and only when comments are
			// allowed.
			if (pageIndex == 1 && commentItems.size() == 0) {
				// placeholder row for writing the first comment
				CommentRow row = new CommentRow();
				row.setType(7);
				row.setPid(parentPid);
				commentItems.add(row);
			}
		}

		if (!hasDeal()) {
			ToastUtil.show("服务器错误");
		} else {
			// The adapter is made once, over the same commentItems list; later loads only update
			// its count and notify it.
			if (commentAdapter == null) {
				LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
				commentAdapter = new DealCmtSubAdapter(this, linearLayoutHelper, "sp",
						commentItems, this);
			} else {
				if (hasDeal()) {
					updateCommentCount(parentPid, dealDetail.nComment);
				}
				notifyAdapter();
			}
		}

		boolean allFetched = true;
		// A view-all row is needed when the server total exceeds the shown count: nComment "12"
		// with displayCommentCount 5 adds a type 6 row. A negative display count skips the check.
		if (dealDetail != null && !TextUtils.isEmpty(dealDetail.nComment) && dealDetail.displayCommentCount >= 0) {
			int total = Integer.parseInt(dealDetail.nComment);
			if (total > dealDetail.displayCommentCount) {
				allFetched = false;
			}
		}

		if (!allFetched) {
			// row that leads to the full comment list
			CommentRow item = new CommentRow();
			item.setPid(parentPid);
			item.setType(6);
			commentItems.add(item);
		}
		notifyAdapter();
		finishRefreshing();
		updateActionBar();
		updateFooterState();
	}

	/**
	 * Decides which footer part is visible from the comment rows and the server total; the second
	 * block overrides the first for both layouts.
	 */
	private void updateFooterState() {
		// When the counted rows match the server total, both loading and empty parts are hidden;
		// the check needs nComment to parse as an integer.
		if (commentItems != null
				&& dealDetail != null
				&& !TextUtils.isEmpty(dealDetail.nComment) // all got
				&& Integer.parseInt(dealDetail.nComment) == countComments()) {
			loadingLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
		}

		// With no comment rows the empty hint shows only when comments are allowed; otherwise the
		// loading part follows hasMore.
		if (isCommentListEmpty()) {
			loadingLayout.setVisibility(View.GONE);
			if (!isCommentEnabled()) {
				emptyLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (hasMore) {
				loadingLayout.setVisibility(View.VISIBLE);
			} else {
				loadingLayout.setVisibility(View.GONE);
			}
			emptyLayout.setVisibility(View.GONE);
		}
	}

	private boolean isCommentListEmpty() {
		return commentItems == null || countComments() <= 0;
	}

	/**
	 * Counts only real comment rows, types 1 and 3; more, placeholder and view-all rows are not
	 * counted.
	 */
	private int countComments() {
		if (commentItems == null) return 0;
		int count = 0;
		for (CommentRow row : commentItems) {
			if (row.getType() == 1
					|| row.getType() == 3) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Hides the footer and drops the comment item from the toolbar when disabled: 69633 is 1 +
	 * 4096 + 65536, the mask without the comment id 16. Nothing changes if the footer was never
	 * created.
	 */
	private void setCommentsDisabled(String disabled) {
		if (footerLayout != null) {
			if ("true".equals(disabled)) {
				footerLayout.setVisibility(View.GONE);
				// favorite, share and buy
				bottomToolbar.setVisibleItems(69633);
			} else {
				footerLayout.setVisibility(View.VISIBLE);
				// comment, favorite, share and buy
				bottomToolbar.setVisibleItems(69649);
			}
		}
	}

	protected void finishRefreshing() {
		// Ends the pull-to-refresh animation after a 100 ms delay.
		refreshLayout.finishRefresh(100);
	}

	/**
	 * Clears shareDialog so share success reaches only the popup, reuses one SharePopup across
	 * opens, and gives it a fresh ShareInfo of type sp for this id.
	 */
	private void showShareMenu() {
		Analytics.trackClick(mTracker, "dm-sp-click", "click-dm-spdetail-share", "spdetail");
		shareDialog = null;

		if (shareMenu == null) {
			shareMenu = new SharePopup(SpDetailBaseActivity.this);
			shareMenu.setOnItemListener(shareItemListener);
		}
		shareInfo = new ShareInfo();
		ShareInfo.SharePlatform sharePlatform = new ShareInfo.SharePlatform();
		sharePlatform.setType("sp");
		sharePlatform.setDealId(dealId);
		shareInfo.setSharePlatform(sharePlatform);

		shareMenu.shareInfo = shareInfo;
		shareMenu.setShareCallback(this);
		shareMenu.show(anchorView);

	}

	/**
	 * Maps popup positions to platforms by item type; each choice is reported, any exception is
	 * sent to Crashlytics, and the popup is always dismissed afterwards.
	 */
	AdapterView.OnItemClickListener shareItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			if (!hasDeal()) {
				if (shareMenu != null) {
					shareMenu.dismiss();
				}
				return;
			}
			try {
				switch (shareMenu.getItemType(position)) {
					case 0: {
						reportShare(ActionTracker.SHARE, "wechatfriend");
						// A time-based tag is stored both here and app-wide, so the WeChat success
						// broadcast can be matched to this share.
						wxShareTag = "WX" + System.currentTimeMillis();
						App.wxShareTransaction = wxShareTag;
						shareToWechat(false);
						break;
					}
					case 1: {
						reportShare(ActionTracker.SHARE, "wechat");
						wxShareTag = "WX" + System.currentTimeMillis();
						App.wxShareTransaction = wxShareTag;
						shareToWechat(true);
						break;
					}
					case 2: { // weibo
						reportShare(ActionTracker.SHARE, "weibo");
						shareToWeibo();
						break;
					}
					case 3: { // QQ
						reportShare(ActionTracker.SHARE, "qq");
						shareToQq();
						break;
					}
					case 4: {	 // Qzone
						reportShare(ActionTracker.SHARE, "qqzone");
						shareToQzone();
						break;
					}
					case 5: {	 // facebook
						reportShare(ActionTracker.SHARE, "facebook");
						shareToFacebook();
						break;
					}
					case 6: {	 // email
						reportShare(ActionTracker.SHARE, "email");
						shareByEmail();
						break;
					}
					case 7: {	 // copy link to clipboard
						reportShare(ActionTracker.SHARE, "copylink");
						copyLink();
						break;
					}
					case 8: {	 // sms
						reportShare(ActionTracker.SHARE, "message");
						shareBySms();
						break;
					}
					default:
						break;
				}
			} catch (Exception e) {
				Crashlytics.logException(e);
			}

			if (shareMenu != null) {
				shareMenu.dismiss();
			}
		}
	};

	/**
	 * Copies the tracked link and the share text; without a detail an empty string is copied but
	 * the success toast still shows.
	 */
	private void copyLink() {
		StatUtils.trackShare(this, "copylink");
		String copy = "";
		if (dealDetail != null) {
			String referUrl = dealDetail.referUrl;
			referUrl = buildShareUrl(referUrl,"copylink","social","android_copylink_share",String.valueOf(dealDetail.spId),"product_");
			copy = referUrl + "\n" + buildShareText();
		}

		ClipboardUtils.copy(this, copy, LanguageSettings.isChinese(this) ? "已经复制到粘贴板" : "Copy success");

	}

	/**
	 * Sends the link and share text to an SMS app; the text is added only when a detail exists.
	 */
	private void shareBySms() {
		StatUtils.trackShare(this, "message");
		Uri uri = Uri.parse("smsto:");
		Intent it = new Intent();
		it.setData(uri);
		String text = buildShareText();

		String link = "";
		if (dealDetail != null) {
			link = dealDetail.referUrl;
			link = buildShareUrl(link,"message","social","android_text_share",String.valueOf(dealDetail.spId),"product_");
		}

		if (hasDeal()) {
			it.putExtra("sms_body", link + "\n" + text);
		}

		String defaultSmsPackageName = null;
		// On KitKat and later the intent targets the default SMS app by package when one is set;
		// older versions use a view intent with the SMS MIME type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			it.setAction(Intent.ACTION_SENDTO);

			defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(this);
			if (defaultSmsPackageName != null) {
				it.setPackage(defaultSmsPackageName);
			}
		} else {
			it.setAction(Intent.ACTION_VIEW);
			it.setType("vnd.android-dir/mms-sms");
		}

		try {
			startActivity(it);
		} catch (ActivityNotFoundException e) {
			ToastUtil.show("系统中未能找到信息应用");
		}
	}

	/**
	 * Builds link content with the share text as title, the deal image and the tracked link;
	 * success goes to the open popup or share action, and errors are only printed.
	 */
	private void shareToFacebook() {
		if (hasDeal()) {
			StatUtils.trackShare(this, "facebook");
			ShareLinkContent content = null;
			if (dealDetail != null) {
				String referUrl = dealDetail.referUrl;
				referUrl = buildShareUrl(referUrl,"facebook","social","android_facebook_share",String.valueOf(dealDetail.spId),"product_");
				content = new ShareLinkContent.Builder()
						.setContentTitle(buildShareText())
						.setImageUrl(Uri.parse(dealDetail.imgUrl))
						.setContentUrl(Uri.parse(referUrl))
						.build();
			}

			com.facebook.net.FacebookShareManager.getInstance().share(this, content, new FacebookCallback<Sharer.Result>() {
				@Override
				public void onSuccess(Sharer.Result shareResult) {
					if (shareMenu != null) {
						shareMenu.onShareSuccess();
					}
					if (shareDialog != null) {
						shareDialog.onShareSuccess();
					}
				}

				@Override
				public void onCancel() {

				}

				@Override
				public void onError(FacebookException error) {
					error.printStackTrace();
				}
			});

		}
	}

	/**
	 * Returns quietly when QQ is not installed. The bundle holds title, summary, tracked link and
	 * a one-image list, and the share runs on the UI thread through the shared listener.
	 */
	private void shareToQzone() {
		if (!InstallChecker.isQqInstalled(this)) {
			return;
		}
		StatUtils.trackShare(this, "qqzone");
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		if (dealDetail != null) {
			String referUrl = dealDetail.referUrl;
			referUrl = buildShareUrl(referUrl,"qq","social","android_qzone_share",String.valueOf(dealDetail.spId),"product_");
			bundle.putString("title", buildShareText());
			bundle.putString("summary", buildShareText() + " (Android客户端下载地址:http://dl.example/qzone )");
			bundle.putString("targetUrl", referUrl);
			ArrayList<String> url = new ArrayList<String>();
			url.add(dealDetail.imgUrl);
			bundle.putStringArrayList("imageUrl", url);
		}

		// A new Tencent instance is made on every share and kept in tencentAuth for the posted
		// share call.
		tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		runOnUiThread(() -> doQzoneShare(bundle));

	}

	private void doQzoneShare(Bundle bundle) {
		tencentAuth.shareToQzone(SpDetailBaseActivity.this, bundle,
				tencentListener);
	}

	/**
	 * Same flow as the Qzone share, but with a single image URL and the app name, and the QQ share
	 * call.
	 */
	private void shareToQq() {
		if (!InstallChecker.isQqInstalled(this)) {
			return;
		}
		StatUtils.trackShare(this, "qq");
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		if (dealDetail != null) {
			String referUrl = dealDetail.referUrl;
			referUrl = buildShareUrl(referUrl,"qq","social","android_qq_share",String.valueOf(dealDetail.spId),"product_");
			bundle.putString("title", buildShareText());
			bundle.putString("summary", buildShareText());
			bundle.putString("targetUrl", referUrl);
			bundle.putString("imageUrl", dealDetail.imgUrl);
		}
		bundle.putString("appName", getString(org.insta.R.string.app_name));

		tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		runOnUiThread(() -> doQqShare(bundle));

	}

	private void doQqShare(Bundle bundle) {
		tencentAuth.shareToQQ(SpDetailBaseActivity.this, bundle, tencentListener);
	}

	/**
	 * Without a detail the chooser still opens, but with an empty subject and body.
	 */
	private void shareByEmail() {
		StatUtils.trackShare(this, "email");
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(Intent.EXTRA_EMAIL, "");
		if (hasDeal()) {
			String text = buildShareText();
			String referUrl = dealDetail.referUrl;
			referUrl = buildShareUrl(referUrl,"email","social","android_email_share",String.valueOf(dealDetail.spId),"product_");
			intent.putExtra(Intent.EXTRA_SUBJECT, text);
			intent.putExtra(Intent.EXTRA_TEXT, (LanguageSettings.isChinese(this) ? "详情请看:"
					: "Detail:") + referUrl + " \n\n\n" + AppShareInfo.getInstance(this).getDownloadText());
		}
		startActivity(Intent.createChooser(intent, LanguageSettings.isChinese(this) ? "折扣分享"
				: "Deal"));

	}

	/**
	 * Needs a loaded detail; the text joins the share text, a detail label, the tracked link and a
	 * fixed suffix before the Weibo handler sends it.
	 */
	private void shareToWeibo() {
		if (hasDeal()) {
			if (!InstallChecker.isWeiboInstalled(this)) {
				return;
			}
			String referUrl = dealDetail.referUrl;
			referUrl = buildShareUrl(referUrl,"weibo","social","android_weibo_share",String.valueOf(dealDetail.spId),"product_");
			String title = buildShareText();
			String pic = dealDetail.imgUrl;
			StatUtils.trackShare(this, "weibo");
			String text = title + (LanguageSettings.isChinese(context) ? "详情请看:" : "Detail:")
					+ referUrl + " " + "(来自 @ExampleApp  Android客户端下载地址:http://dl.example/weibo )";
			new TextShareHelper(mWbShareHandler).share(text, title, referUrl, pic);
		} else {
			ToastUtil.show(LanguageSettings.isChinese(this) ? "数据未初始化" : "init error");
		}
	}

	/**
	 * The share is built on a new thread; nothing happens before the detail loads.
	 */
	private void shareToWechat(final boolean moments) {
		if (hasDeal()) {
			StatUtils.trackShare(this, moments ? "wechatfriend"
					: "wechat");
			new Thread(() -> doWechatShare(moments)
			).start();
		}
	}

	/**
	 * Both branches call the same helper with different campaign names; the moments flag is stored
	 * first so the success receiver can label the event.
	 */
	private void doWechatShare(boolean moments) {
		this.wechatMoments = moments;
		if (moments) {
			String referUrl = "";
			if (dealDetail != null) {
				referUrl = dealDetail.referUrl;
				referUrl = buildShareUrl(referUrl,"wechat","social","android_moment_share",String.valueOf(dealDetail.spId),"product_");
			}
			String title = buildShareText();
			String pic = dealDetail.imgUrl;
			WechatShareHelper.getInstance(context).share(referUrl, title, pic, true);

		} else {
			String referUrl = "";
			if (dealDetail != null) {
				referUrl = dealDetail.referUrl;
				referUrl = buildShareUrl(referUrl,"wechat","social","android_wechat_share",String.valueOf(dealDetail.spId),"product_");
			}
			String title = buildShareText();
			String pic = dealDetail.imgUrl;
			WechatShareHelper.getInstance(context).share(referUrl, title, pic,
					moments);
		}
	}



	/**
	 * Switches the title bar to its opaque style with pink icons, a near-white background and a
	 * divider line.
	 */
	protected void applyLightTitleBar() {
		backButton.setImageResource(R.drawable.title_icon_back_pink);
		moreButton.setImageResource(R.drawable.title_icon_share_pink);
		titleText.setTextColor(getResources()
				.getColor(R.color.text_color_33));
		titleHintLayout.setBackgroundColor(Color.argb(249, 245, 245, 245));
		titleLine.setBackgroundColor(Color.argb(25, 0, 0, 0));
		titleLine.setVisibility(View.VISIBLE);
	}

	/**
	 * The transparent style hides the title text and divider; onCreate applies it before any
	 * content loads.
	 */
	protected void applyDarkTitleBar() {
		backButton.setImageResource(R.drawable.title_icon_back_black);
		moreButton.setImageResource(R.drawable.title_icon_share_black);
		titleText.setTextColor(getResources().getColor(com.belvonor.base.R.color.transparent));
		titleHintLayout.setBackgroundColor(getResources().getColor(
				com.belvonor.base.R.color.transparent));
		titleLine.setVisibility(View.GONE);
	}

	/**
	 * The flag is inverted: true hides the refresh layout and false shows it.
	 */
	protected void setRefreshVisible(boolean isShow) {
		refreshLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (resultCode == Activity.RESULT_OK) {
				// Request 30000 with an OK result and an id shows the submission dialog through
				// handler message 11.
				if (requestCode == 30000) {
					if (data != null && data.hasExtra("id")) {
						mHandler.sendEmptyMessage(11);
					}
				}
			}
			if ((data != null) && (requestCode == 1)) {
				@SuppressWarnings("unused")
				boolean isRelated = data.getBooleanExtra("isReply", false);
				String result = data.getStringExtra("content");
				DealComment _dc = new DealComment();
				_dc.setUser(UserSession.isLoggedIn() ? UserSession
						.getUserName() : "手机用户");
				_dc.setMsg(result);
				if (data.hasExtra("cid")) {
					_dc.setCid(data.getStringExtra("cid"));
				}

				if (UserSession.isLoggedIn()) {
					_dc.setAvatar(UserSession.getAvatar());
				}
				_dc.setTime(String.valueOf(System.currentTimeMillis()));
				notifyAdapter();
			} else if ((data != null) && (requestCode == 21)) {
				@SuppressWarnings("unused")
				boolean isRelated = data.getBooleanExtra("isReply", false);
				String result = data.getStringExtra("content");
				DealComment _dc = new DealComment();
				_dc.setUser(UserSession.isLoggedIn() ? UserSession
						.getUserName() : "手机用户");
				_dc.setMsg(result);
				if (data.hasExtra("cid")) {
					_dc.setCid(data.getStringExtra("cid"));
				}
				if (UserSession.isLoggedIn()) {
					_dc.setAvatar(UserSession.getAvatar());
				}
				_dc.setTime(String.valueOf(System.currentTimeMillis()));
			} else if (requestCode == 10001) {
				if (resultCode == Activity.RESULT_OK && data != null) {
					ArrayList<String> resultList = data
							.getStringArrayListExtra("imagepath");
					if (resultList != null && resultList.size() > 0) {
						for (String imagepath : resultList) {
							// Images are added until the input holds 4: with 3 already attached
							// and 2 returned, only the first is added.
							if (commentInput.getImageList().size() < 4) {
								commentInput.getImageList().add(imagepath);
							} else {
								break;
							}
						}
					} else {
						String imagepath = data.getStringExtra("imagepath");
						if (!TextUtils.isEmpty(imagepath)) {
							if (commentInput.getImageList().size() < 4) {
								commentInput.getImageList().add(imagepath);
							}
						}
					}
				}
				if (isWriting) {
					showReplyInput();
				}

			} else if (requestCode == 10000) {
				if (resultCode == Activity.RESULT_OK && data != null) {
					if (data.hasExtra("datas")) {
						ArrayList<String> imagepaths = data
								.getStringArrayListExtra("datas");
						// The returned list replaces the cached images for the current reply
						// target; with no cache entry the input's images are cleared.
						CommentReply reply = findReplyCache(replyTarget);
						if (reply != null) {
							commentInput.setImageList(reply.mReplyImageCache = imagepaths);
						} else {
							commentInput.setImageList(new ArrayList<>());
						}
					}
				}

				if (isWriting) {
					showReplyInput();
				}

			} else if (requestCode == 101) {
				// After a successful login started by submitComment, the draft input reopens if
				// the user was writing.
				if (resultCode == Activity.RESULT_OK) {
					if (isWriting) {
						showReplyInput();
					}
				}
			}
			else if (requestCode == 102) {
				if (isWriting) {
					showReplyInput();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// This result pair counts as a share success and is forwarded to the popup or share
			// action.
			if (requestCode == 1010
					&& resultCode == 1100) {
				if (shareMenu != null) {
					shareMenu.onShareSuccess();
				}
				if (shareDialog != null) {
					shareDialog.onShareSuccess();
				}
			}
			com.facebook.net.FacebookShareManager.getInstance().onActivityResult(requestCode, resultCode, data);

			// results of the QQ and Qzone share screens
			if (requestCode == 10103
					|| requestCode == 10104) {
				// Only OK results reach the Tencent SDK, which then calls the shared listener.
				if (resultCode == Activity.RESULT_OK) {
					Tencent.handleResultData(data, tencentListener);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Only works when a view has focus, since the window token comes from that view.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = getCurrentFocus();
		if (v != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * Prefers the adapter's count for section 1 and falls back to the detail's nComment; a parse
	 * failure leaves the count at 0. Favorite, like and share items update only when a detail
	 * exists.
	 */
	private void updateActionBar() {
		int num = 0;
		try {
			if (commentAdapter == null || TextUtils.isEmpty(commentAdapter.getCommentCount(1))) {
				if (dealDetail != null && !TextUtils.isEmpty(dealDetail.nComment)) {
					num = Integer.valueOf(dealDetail.nComment);
				} else {
					num = 0;
				}
			} else {
				num = Integer.valueOf(commentAdapter.getCommentCount(1));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		String shareStr = LanguageSettings.isChinese(this) ? "分享" : "Share";

		String str = LanguageSettings.isChinese(this) ? "评论" : "Comments";
		str = num > 0 ? String.valueOf(num) : str;
		bottomToolbar.setItemText(16, str);

		String likeStr = LanguageSettings.isChinese(this) ? "赞" : "Like";

		boolean favorite = false;
		int favoriteNum = 0;
		int shareNum = 0;
		if (hasDeal()) {
			favorite = dealDetail.favorite;
			favoriteNum = dealDetail.favoriteNum;
			shareNum = dealDetail.shareNum;

			bottomToolbar.setItemChecked(4096, favorite);
			String favStr = LanguageSettings.isChinese(this) ? "收藏" : "Favorite";
			favStr = favoriteNum > 0 ? String.valueOf(favoriteNum) : favStr;
			bottomToolbar.setItemText(4096, favStr);

			// The like item is always shown unchecked with its label; this screen has no per-deal
			// like state.
			bottomToolbar.setItemChecked(256, false);
			bottomToolbar.setItemText(256, likeStr);

			if (shareNum > 0) {
				if (shareCountText != null) {
					shareCountText.setText(shareNum + (LanguageSettings.isChinese(this) ? " 人分享" : " users shared"));
				}
				shareStr = String.valueOf(shareNum);
			} else {
				if (shareCountText != null) {
					shareCountText.setText(LanguageSettings.isChinese(this) ? "快速分享" : "Share");
				}
			}
		}
		bottomToolbar.setItemText(1, shareStr);
		bottomToolbar.setItemText(256, likeStr);
	}

	@Override
	public void onRequestError(Object ex, Object tag) {
		super.onRequestError(ex, tag);

		if("api_comment_dellike".equals(tag) || "api_comment_like".equals(tag)){
			likeInProgress = false;
		}

		setLoadState(0, false);
		runOnUiThread(() -> hideProgressLater());
	}

	private void hideProgressLater() {
		hideLoadingDialog();
	}

	/**
	 * Shows the input with a header naming the author and text being replied to, fills in any
	 * cached draft for that target, and requests the keyboard.
	 */
	private void showReplyInput() {
		commentInput.setRootVisible(View.VISIBLE);

		String replyText = "";
		String replyReference = "";
		ArrayList<String> imageList = new ArrayList<>();

		if (replyTarget != null) {
			if (replyTarget.getType() == 1) {
				replyReference = "回复 "
						+ replyTarget.getParent().topComment.author.name
						+ "："
						+ "  "
						+ replyTarget.getParent().topComment.msg;
			} else if (replyTarget.getType() == 3) {
				replyReference = "回复 "
						+ replyTarget.getChild().author.name + "："
						+ " "
						+ replyTarget.getChild().msg;
			}
		}

		// A top-level comment uses the empty-string tag, so its draft is restored too; only rows
		// of other types skip the cache.
		CommentReply reply = findReplyCache(replyTarget);
		if (reply != null) {
			replyText = reply.mRelpy;
			imageList = reply.mReplyImageCache;
		}

		commentInput.show(replyReference, replyText, imageList);
		toggleKeyboard(1);

	}

	/**
	 * Clears the input and removes the draft of the current target before dropping it, so the next
	 * input starts clean.
	 */
	private void hideReplyInput() {
		commentInput.clear();
		commentInput.setRootVisible(View.GONE);
		removeReplyCache(replyTarget);
		replyTarget = null;
	}

	/**
	 * Needs text or at least one image. Anonymous users go to login with request code 101, which
	 * reopens the input on return; logged-in users get the loading dialog and the write request.
	 */
	private void submitComment() {
		commentText = commentInput.getEditText();
		if ((commentInput.getImageList() != null && commentInput.getImageList()
				.size() > 0) || !TextUtils.isEmpty(commentText)) {
			if (!UserSession.isLoggedIn()) {
				Intent i = new Intent(context, LoginActivity.class);
				startActivityForResult(i, 101);
			} else {
				LanguageSettings.setInputShowing(getApplicationContext(), false);
				showLoadingDialog();
				// Flag 3 is the value fetchData handles as writing a comment from commentText and
				// the attached images.
				startRequest(3);
				reportShare(ActionTracker.COMMENT, "");
			}
		} else {
			if (LanguageSettings.isChinese(this)) {
				Toast toast = Toast.makeText(this, "评论内容不能为空，请重新输入", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				Toast toast = Toast.makeText(this,
						"The commentary content cannot for empty!",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * Any positive status shows the keyboard for the focused view; zero or below hides it.
	 */
	private void toggleKeyboard(int status) {
		if (status > 0) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
		} else {
			hideKeyboard();
		}
	}

	/**
	 * Returns the first draft whose tag matches; rows without a tag return null.
	 */
	private CommentReply findReplyCache(CommentRow row) {
		String tag = buildCommentTag(row);
		if (tag == null) {
			return null;
		}

		Iterator<CommentReply> iterator = replyCache.iterator();
		synchronized (this) {
			while (iterator.hasNext()) {
				CommentReply reply = iterator.next();
				if (reply.mCommentTag.equals(tag)) {
					return reply;
				}
			}
		}

		return null;
	}

	/**
	 * Removes every draft with the target's tag; rows without a tag leave the cache unchanged.
	 */
	private void removeReplyCache(CommentRow row) {
		String tag = buildCommentTag(row);
		if (tag == null) {
			return;
		}

		Iterator<CommentReply> iterator = replyCache.iterator();
		synchronized (this) {
			while (iterator.hasNext()) {
				CommentReply _reply = iterator.next();
				if (_reply.mCommentTag.equals(tag)) {
					iterator.remove();
				}
			}
		}

	}

	/**
	 * Builds the draft key: a null row gives "", a top comment gives "pid,topId,0", and a reply
	 * gives "pid,groupId,childId". For pid 0 and top comment id 42 the key is "0,42,0". Other row
	 * types give null and are not cached.
	 */
	private String buildCommentTag(CommentRow row) {
		String tag = "";
		if (row != null) {
			if (row.getType() == 1) {
				tag = row.getPid() + "," + row.getParent().topComment.id + ",0";
			} else if (row.getType() == 3) {
				tag = row.getPid() + "," + row.getParent().id + ","
						+ row.getChild().id;
			} else {
				tag = null;
			}
		} else {
			tag = "";
		}
		return tag;
	}

	/**
	 * Updates every entry with a matching tag, or appends a new one when none matches; rows
	 * without a tag are not saved.
	 */
	private void saveReplyCache(CommentRow row, String content,
								ArrayList<String> images) {
		String tag = buildCommentTag(row);
		if (tag == null) {
			return;
		}

		boolean found = false;
		Iterator<CommentReply> iterator = replyCache.iterator();
		synchronized (this) {
			while (iterator.hasNext()) {
				CommentReply _reply = iterator.next();
				if (_reply.mCommentTag.equals(tag)) {
					found = true;
					_reply.mRelpy = content;
					_reply.mReplyImageCache = images;
				}
			}

			if (!found) {
				CommentReply reply = new CommentReply();
				reply.mCommentTag = tag;
				reply.mRelpy = content;
				reply.mReplyImageCache = images;
				replyCache.add(reply);

			}
		}

	}

	/**
	 * Listens on the local broadcast manager for login and WeChat share results; registered in
	 * onCreate and removed in onDestroy.
	 */
	class ShareResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.tencent.wxop.share.success".equals(action)) {
				// Only a share whose tag still matches the app-wide transaction counts, so a
				// WeChat share started elsewhere does not notify this screen.
				if (!TextUtils.isEmpty(wxShareTag)
						&& wxShareTag.equals(App.wxShareTransaction)) {
					if (shareMenu != null) {
						shareMenu.onShareSuccess();
					}
					if (shareDialog != null) {
						shareDialog.onShareSuccess();
					}

					String lgCode = LanguageSettings.getLanguageCode();
					if (wechatMoments) {
						if (!TextUtils.isEmpty(lgCode) && !"null".equals(lgCode)) {
							Analytics.trackSimpleEvent(mTracker, "SharetoSocialMedia", "Share_WechatMoments", "Android_" + lgCode);
						} else {
							Analytics.trackSimpleEvent(mTracker, "SharetoSocialMedia", "Share_WechatMoments", "Android_");
						}
					} else {
						if (!TextUtils.isEmpty(lgCode) && !"null".equals(lgCode)) {
							Analytics.trackSimpleEvent(mTracker, "SharetoSocialMedia", "Share_WechatFriends", "Android_" + lgCode);
						} else {
							Analytics.trackSimpleEvent(mTracker, "SharetoSocialMedia", "Share_WechatFriends", "Android_");
						}
					}
				}
			}
			// After login the list auto-refreshes, which reloads state that depends on the user,
			// such as favorite.
			if ("loginok".equals(action)) {
				if (refreshLayout != null) {
					refreshLayout.autoRefresh();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(this.shareReceiver);
		super.onDestroy();
	}

	private void registerShareReceiver() {
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("loginok");
		filter.addAction("com.tencent.wxop.share.success");
		lbm.registerReceiver(this.shareReceiver, filter);
	}

	@Override
	public void onReplyClick(int cmtParentType, CommentRow row) {
		if (row != null) {
			if (row.getType() == 4 || row.getType() == 6) {
				openComments();
			} else if (row.getType() == 5) {
				try {
					openCommentsActivity(row.getParent().topComment.id, false);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			} else if (row.getType() == 1 || row.getType() == 3) {
				replyTarget = row;
				isWriting = true;
				showReplyInput();
			}
		}
		if (tipPopup != null && tipPopup.isShowing()) {
			tipPopup.dismiss();
		}
	}

	@Override
	public void onLikeClick(int cmtParentType, CommentRow row) {

		do {
			if (row == null)
				break;

			if (likeInProgress)
				break;

			likeTarget = row;

			Comment comment = null;
			if (row.getType() == 1) {
				comment = row.getParent().topComment;
			} else if (row.getType() == 3) {
				comment = row.getChild();
			}

			if (comment != null) {
				CommentRequest request = new CommentRequest(this);
				if (!comment.getIsLike()) {
					likeInProgress = true;

					String targetType = dealDetail.isSpDeal ? "deal" : "sp";
					request.like(targetType, comment.id, this, "api_comment_like");

				} else {
					likeInProgress = true;

					String targetType = dealDetail.isSpDeal ? "deal" : "sp";
					request.unlike(targetType, comment.id, this, "api_comment_dellike");
				}
			}
		} while (false);
	}

	@Override
	public void onAuthorClick(int position, CommentRow row) {

		do {
			if (row == null) {
				break;
			}

			Comment comment = null;
			if (row.getType() == 1) {
				comment = row.getParent().topComment;
			} else if (row.getType() == 3) {
				comment = row.getChild();
			}

			if (comment == null || comment.author == null) {
				break;
			}

			String userId = comment.author.getId();

			if(TextUtils.isEmpty(userId)){
				break;
			}

			if("com.belvonor.android".equals(DeviceUtils.getPackageName(this)) || "uk.co.com.belvonor.android".equals(DeviceUtils.getPackageName(this)) ){
				DealNavigator.openUserProfile(this, userId);
			}
		} while (false);

	}

	/**
	 * An empty hook called from setupViews before the presenter is created; subclasses can
	 * override it to add their own views.
	 */
	protected void initExtraViews() {

	}


	/**
	 * Turns each non-null group into a type 1 row and adds a type 5 row when the group has more
	 * replies than it carries: relatedTotal 5 with 2 related adds one. Replies themselves get no
	 * rows here.
	 */
	private ArrayList<CommentRow> buildCommentItems(int parentType,
													ArrayList<CommentGroup> comments) {

		ArrayList<CommentRow> totalComments = new ArrayList<CommentRow>();

		if (comments != null) {
			for (int i = 0, size = comments.size(); i < size; i++) {
				CommentGroup group = comments.get(i);

				if (group != null) {
					CommentRow item = new CommentRow();
					item.setPid(parentType);
					item.setParent(group);
					item.setChild(null);
					item.setType(1);
					totalComments.add(item);

					// add a "more replies" row when not all replies are loaded
					if (group.relatedTotal > 0) {
						// A null related list with a positive total also adds the type 5 row,
						// since none of the replies are loaded.
						if (group.related != null) {
							if (group.relatedTotal > group.related.size()) {
								item = new CommentRow();
								item.setPid(parentType);
								item.setParent(group);
								item.setChild(null);
								item.setType(5);
								totalComments.add(item);
							}
						} else {
							item = new CommentRow();
							item.setPid(parentType);
							item.setParent(group);
							item.setChild(null);
							item.setType(5);
							totalComments.add(item);
						}
					}
				}
			}
		}
		return totalComments;
	}

	@Override
	public void collapseReplies(int pid, CommentRow row) {

	}

	@Override
	public void showCommentMenu(int position, View view) {
		try {
			String text = "";

			CommentRow row = commentItems.get(position);
			if (row.getType() == 1) {
				text = row.getParent().topComment.msg;
			} else if (row.getType() == 3) {
				text = row.getChild().msg;
			}
			tipPopup.setText(text);

			// The offset is 40 density-independent pixels; at density 3 it is 120 pixels.
			int offsetX = (int) (App.density * 40.0F);
			tipPopup.show(view, offsetX, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onWbShareSuccess() {
		if (shareMenu != null) {
			shareMenu.onShareSuccess();
		}
		if (shareDialog != null) {
			shareDialog.onShareSuccess();
		}
	}

	@Override
	public void onWbShareCancel() {

	}

	@Override
	public void onWbShareFail() {
		ToastUtil.show("Share ShareFail");
	}

	@Override
	public void onBuyItemClick(int type) {
		onBuyClick(type);
	}

	/**
	 * Needs a loaded detail; it opens the buy link and then tracks the click with this screen's
	 * id.
	 */
	private void onBuyClick(int type) {
		if (dealDetail == null) return;
		openBuyLink(type);
		trackItemClick(type, this.dealId);
	}

	/**
	 * Tracks the buy event named after the click source, adds rip and click-page params when the
	 * URL path contains "exec", and opens the link in an external app or the in-app buy page.
	 */
	private void openBuyLink(int type) {
		String buyUrl = dealDetail.convertedProductUrl;
		String itemId = String.valueOf(dealDetail.spId);
		String dealId = String.valueOf(dealDetail.dealId);
		String title = LanguageSettings.isChinese() ? dealDetail.titleCn : dealDetail.titleEn;
		String coupon = dealDetail.dealSummary;
		String eventName = "buy-dm-spdetail-instantbuybutton";
		// Type 1 is the title, 3 and 4 user pictures, 5 the direct buy button and 6 the picture;
		// every other type, including 0, uses the instant-buy event.
		if (type == 1) {
			eventName = "buy-dm-spdetail-title";
		} else if (type == 3 || type == 4) {
			eventName = "buy-dm-spdetail-ugcpic";
		} else if (type == 5) {
			eventName = "buy-dm-spdetail-directbuybutton";
		} else if (type == 6) {
			eventName = "buy-dm-spdetail-pic";
		} else {
			eventName = "buy-dm-spdetail-instantbuybutton";
		}

		AnalyticsEvent event = new AnalyticsEvent();
		event.type = "sp";
		event.site = "dm";
		event.itemName = itemId + "-" + dealDetail.getDisplayTitle();
		event.storeName = dealDetail.storeName;
		if (dealDetail.getGoogleAnalyticsInfo() != null) {
			event.categoryPath = dealDetail.getGoogleAnalyticsInfo().getCategoryPath();
		}
		Analytics.trackEvent(mTracker, "dm-sp-buy", eventName, "spdetail", event);

		StatUtils.trackBuy(this, dealId, "sp", title);


		String buyLink = buyUrl;
		Uri uri = Uri.parse(buyUrl);
		// Buy URLs whose path does not contain "exec" are opened without the extra params.
		if (uri != null) {
			if (uri.getPath() != null && uri.getPath().contains("exec")) {
				HashMap<String, String> params = new HashMap<String, String>();

				params.put("rip", rip);
				params.put("rip_position", ripPosition);
				params.put("rip_value", ripValue);
				String clickPage = "dpzq_xq";


				// Type 1 has no case, so it keeps the default click-page value.
				switch (type) {
					case 0:
						clickPage = "spDetail-btn";
						break;
					case 3:
						clickPage = "spDetail-ugcpic";
						break;
					case 4:
						clickPage = "spDetail-ugcguide";
						break;
					case 5:
						clickPage = "spDetail-directBuy";
						break;
					case 6:
						clickPage = "spDetail-pic";
						break;
					default:
						break;
				}

				params.put("click_page", clickPage);
				buyLink = UrlUtils.appendParams(buyUrl, params);
			}
		}

		String pageTitle = "Single Product Detail";
		if(LanguageSettings.isChinese(this)) pageTitle = "单品详情";

		// External opening needs both the deal's flag and the user setting not disabling it; the
		// deal's app URL is used when set, otherwise the buy link.
		boolean useExternal = dealDetail.openInExternal && (!LanguageSettings.isExternalOpenDisabled(this));
		if (useExternal) {
			HashMap<String, String> externalParams = new HashMap<String, String>();
			externalParams.put("coupon", coupon);
			externalParams.put("title", pageTitle);
			externalParams.put("buyUrl", buyLink);

			String externalAppUrl = dealDetail.openInExternalAppUrl;
			String openUrl = TextUtils.isEmpty(externalAppUrl) ? buyLink : externalAppUrl;
			DealNavigator.openInExternalApp(this, dealDetail.openInExternalAppScheme, openUrl, externalParams);
		} else {
			DealNavigator.openBuyPage(coupon, pageTitle, buyLink, this);
		}
	}

	/**
	 * Reports a click with the rip params and list context; type 1 counts as a title click and
	 * every other type as a buy click.
	 */
	private void trackItemClick(int type, String itemId) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("rip", rip);
		params.put("rip_position", ripPosition);
		params.put("rip_value", ripValue);
		params.put("fromPage", "xq");
		String fromObj = ActionTracker.FROM_OBJ_BUY;
		if (type == 1) {
			fromObj = ActionTracker.FROM_OBJ_TITLE;
		}
		params.put("fromObj", fromObj);

		HashMap<String, Object> subParams = new HashMap<>();
		subParams.put("itemId", itemId);


		// A list index below 0 and empty keyword or store id are left out of the sub params.
		if(listParams != null){
			if(listParams.getIndex()>=0){
				subParams.put("index", listParams.getIndex());
			}
			if(!TextUtils.isEmpty(listParams.getKeyword())){
				subParams.put("keyword", listParams.getKeyword());
			}
			if(!TextUtils.isEmpty(listParams.getStoreId())){
				subParams.put("storeId", listParams.getStoreId());
			}
		}

		ActionTracker.trackAction(context, "fr.sp", "click", params, subParams, this, null);
	}

	/**
	 * Reports a view with the rip params and fromPage, plus the list index and keyword when
	 * present; store id is not sent here.
	 */
	private void trackPageView(String itemId) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("rip", rip);
		params.put("rip_position", ripPosition);
		params.put("rip_value", ripValue);
		params.put("fromPage", fromPage);

		HashMap<String, Object> subParams = new HashMap<>();
		subParams.put("itemId", itemId);

		if(listParams != null){
			if(listParams.getIndex()>=0){
				subParams.put("index", listParams.getIndex());
			}
			if(!TextUtils.isEmpty(listParams.getKeyword())){
				subParams.put("keyword", listParams.getKeyword());
			}
		}

		ActionTracker.trackView(context, params, subParams, this, null);
	}

	private boolean hasDeal() {
		return dealDetail != null;
	}

	private boolean isCommentEnabled() {
		return dealDetail != null && !dealDetail.commentDisabled;
	}

	/**
	 * Adds tracking params to a share link. For promoters with a usable code, the WeChat, moments
	 * and copy-link campaigns become prefix_code_itemPrefixItemId_date: code P1, item 77 and the
	 * WeChat campaign give crgroup_P1_product_77_ followed by yyyyMMdd.
	 */
	private String buildShareUrl(String link,String utmSource,String utmMedium,String campaign,String itemId,String itemPrefix){
		if(LanguageSettings.isPromoter(this) && !TextUtils.isEmpty(LanguageSettings.getPromoterCode(this)) && !TextUtils.equals(LanguageSettings.getPromoterCode(this),"null")){
			if(TextUtils.equals(campaign,"android_wechat_share")){
				campaign = "crgroup_" + LanguageSettings.getPromoterCode(this) + "_" + itemPrefix + itemId + "_" +
						TimeFormatUtils.formatTime(System.currentTimeMillis(),"yyyyMMdd");
			}else if(TextUtils.equals(campaign,"android_moment_share")){
				campaign = "crpyq_" + LanguageSettings.getPromoterCode(this) + "_" + itemPrefix + itemId + "_" +
						TimeFormatUtils.formatTime(System.currentTimeMillis(),"yyyyMMdd");
			}else if(TextUtils.equals(campaign,"android_copylink_share")){
				campaign = "crlink_" + LanguageSettings.getPromoterCode(this) + "_" + itemPrefix + itemId + "_" +
						TimeFormatUtils.formatTime(System.currentTimeMillis(),"yyyyMMdd");
			}
		}

		// The campaign is sent both as s and as utm_campaign; aggr is added only when aggInfo is
		// non-empty.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("s", campaign);
		params.put("utm_source", utmSource);
		params.put("utm_medium", utmMedium);
		params.put("utm_campaign", campaign);
		if (!TextUtils.isEmpty(aggInfo)) {
			params.put("aggr",  aggInfo);
		}

		// utm_content is prefix, item id, device id, then the user id, or the device id again when
		// logged out: product_77_dev_u9 for device dev and user u9.
		StringBuilder content = new StringBuilder(itemPrefix);
		content.append(itemId).append("_");
		content.append(DeviceUtils.getDeviceId(this)).append("_");

		if (UserSession.isLoggedIn()) {
			content.append(UserSession.getUserId());
		} else {
			content.append(DeviceUtils.getDeviceId(this));
		}
		params.put("utm_content", content.toString());

		return UrlUtils.appendParams(link, params);
	}

	/**
	 * Joins store, title and prices, skipping empty parts: store Shop, title Lamp, $10 discount
	 * and $20 original give "Shop Lamp $10/$20". It reads dealDetail without a null check, so
	 * callers need a loaded detail.
	 */
	private String buildShareText() {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(dealDetail.storeName)) {
			builder.append(dealDetail.storeName).append(" ");
		}
		if (!TextUtils.isEmpty(dealDetail.getDisplayTitle())) {
			builder.append(dealDetail.getDisplayTitle()).append(" ");
		}
		if (!TextUtils.isEmpty(dealDetail.discountPrice)) {
			builder.append(dealDetail.discountCurrencyType).append(dealDetail.discountPrice).append("/");
		}
		if (!TextUtils.isEmpty(dealDetail.originalPrice)) {
			builder.append(dealDetail.originalCurrencyType).append(dealDetail.originalPrice);
		}
		return builder.toString();
	}

	/**
	 * Returns null when the list has no children yet.
	 */
	protected View getFirstChildView(){
		return recyclerView.getChildAt(0);
	}

	/**
	 * Calls the adapter directly, so callers must have created commentAdapter first; the optional
	 * count view shows the same string.
	 */
	protected void updateCommentCount(int position,String count){
		commentAdapter.setCommentCount(position,count);
		if(commentCountView != null){
			commentCountView.setText(count);
		}

	}

}
