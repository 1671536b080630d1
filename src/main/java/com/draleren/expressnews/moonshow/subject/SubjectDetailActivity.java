/*
 * Shows one subject, fetched by id, in a ListView. The list has a header, the subject's item rows,
 * and then footers for tags, share buttons, comments and related subjects; a bottom bar offers
 * comment, share, favorite and buy actions. Each SubjectApi call passes this activity as the
 * callback with an extra tag. onRequestSuccess picks the response by that tag, stores it in a
 * field and posts a message; onHandleMessage switches on the message code to update the views. The
 * handler is also given to CommentListView, and it takes codes 5600, 5601 and 5602 to start a
 * reply, delete a comment or fetch the next comment page. Comment drafts are kept per reply
 * target, and share success returns through onActivityResult or a local broadcast that is matched
 * against shareTag.
 */
package com.draleren.expressnews.moonshow.subject;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reply.CommentSnapshot;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.Reward;
import com.CalleTo.CalleTo.ProtocalProcess.Model.subject.Subject;
import com.CalleTo.CalleTo.ProtocalProcess.Model.subject.SubjectItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.response.CommentListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.response.PostCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.subject.SubjectApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.subject.response.DeleteCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.subject.response.SubjectDetailResponse;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.log.AppLog;
import com.mb.library.ui.activity.BaseListActivity;
import com.mb.library.ui.widget.CircleImageView;
import com.mb.library.ui.widget.PullToRefreshView1;
import com.mb.library.ui.widget.ResizeLayout;
import com.mb.library.ui.widget.SharePopup;
import com.mb.library.utils.IntentUtils;
import com.mb.library.utils.RewardToast;
import com.mb.library.utils.ShareAction;
import com.draleren.expressnews.dealdetail.CommentReply;
import com.draleren.expressnews.moonshow.PostCommentsActivity;
import com.draleren.expressnews.moonshow.detail.CommentListView;
import com.draleren.expressnews.moonshow.share.MoonShowShareHandler;
import com.draleren.expressnews.moonshow.share.MoonShowSharer;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;
import com.ns.developer.tagview.widget.TagCloudLinkView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Scroll callbacks restyle and show or hide the overlay title. Pull-to-refresh callbacks reload
 * the detail from the header; the footer pull only completes.
 */
public class SubjectDetailActivity extends BaseListActivity implements
		AbsListView.OnScrollListener, PullToRefreshView1.OnFooterRefreshListener,
		PullToRefreshView1.OnHeaderRefreshListener {
	/**
	 * Intent extra key for the subject id. When both are present, onCreate lets this extra
	 * override the "id" query parameter of the data URI.
	 */
	public static String EXTRA_SUBJECT_ID = "subjectid";
	private Subject subject;

	/**
	 * Used by the detail, comment-page, favorite, buy, share and comment-screen requests, so it
	 * must be set before loadData(0).
	 */
	private String subjectId;
	private PullToRefreshView1 refreshView;
	/**
	 * The detail response's own list, trimmed in place to commentLimit entries before
	 * bindSubjectView hands it to CommentListView.
	 */
	public List<Comment> comments;

	SubjectApi requester;

	/**
	 * Appended after the typed text when request 3 posts a comment. startReply fills it when
	 * answering a comment, and resetCommentInput clears it again.
	 */
	private String replyPrefix = "";
	/**
	 * Holds the page that the last comment-list response returned until message 2 appends it. The
	 * response replaces this reference, so the clear() in message 2 empties that response's list.
	 */
	private List<Comment> hotComments = new ArrayList<Comment>();
	/**
	 * The comment being answered, or null for a top-level comment. Its id is also the key for the
	 * text draft, and "0" is used when it is null.
	 */
	private Comment replyTo;

	/**
	 * Unsent input text keyed by reply target id. saveReplyDraft keeps at most one new entry per
	 * key.
	 */
	private ArrayList<CommentReply> commentDrafts = new ArrayList<CommentReply>();
	protected boolean loadingMore = false;

	/**
	 * Set to true after a comment is posted so that onScroll keeps the title overlay hidden while
	 * the list jumps to the comments. The next touch scroll sets it back to false.
	 */
	private boolean titleHidden = false;
	/**
	 * Written by the resize listener when the layout shrinks, and read by the list's touch
	 * listener to close the keyboard.
	 */
	private boolean keyboardShown = false;
	private LinearLayout inputBar;
	/**
	 * Rebuilt when posting returns result code 1020. The typed text is then inserted at the top of
	 * the list as a local comment.
	 */
	private Comment draftComment = new Comment();

	/**
	 * The delete response and the comment it refers to. pendingDeleteComment is set by message
	 * 5601 and cleared by message 101 whether the delete succeeded or failed.
	 */
	DeleteCommentResponse deleteCommentResult;
	Comment pendingDeleteComment;
	BaseResponse delFavResult;
	/**
	 * Set to the subject by startReply. Request 3 posts only while it is non-null, and
	 * resetCommentInput nulls it.
	 */
	private Subject commentTarget;
	private TextView inputText;
	private TextView shareText;
	private TextView favoriteText;
	private TextView likeText;
	private TextView moreText;
	private LinearLayout inputLayout;
	private LinearLayout shareLayout;
	private LinearLayout buyLayout;
	private LinearLayout favoriteLayout;
	private Button sendButton;
	private ListView listView;
	private SubjectHeaderHolder headerHolder;
	/**
	 * 顶部标题栏，随列表滚动切换样式
	 */
	private RelativeLayout titleLayout;
	private TextView titleText;
	private ImageView backButton;
	private TextView buyCount;
	private ImageView buyIcon;
	private ImageView favoriteIcon;

	/**
	 * Receives QQ share results that onActivityResult forwards through Tencent.handleResultData;
	 * only completion does anything, and it closes the share popup.
	 */
	com.tencent.tauth.IUiListener qqShareListener = new com.tencent.tauth.IUiListener() {

		@Override
		public void onComplete(Object response) {
			if (sharePopup != null) {
				sharePopup.dismissPopup();
			}
		}

		@Override
		public void onError(com.tencent.tauth.UiError error) {
		}

		@Override
		public void onCancel() {
		}
	};

	private EditText commentInput;

	SharePopup sharePopup = null;

	private View tagFooter;

	private View detailFooter;

	private View favFooter;

	private View shareFooter;

	private CircleImageView fastFavIcon;

	private ImageView shareWeixinIcon;

	private ImageView shareWeixin2Icon;

	private ImageView shareWeiboIcon;

	private ImageView shareMoreIcon;

	private TextView shareNumText;

	private HotSubjectsView hotSubjectsAdapter;
	CommentListView detailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subjectdetailactivitylayout);

		Intent intent = getIntent();
		String dataString = intent.getDataString();
		// Takes the id from the "id" query parameter of a data URI such as one opened from a link;
		// a parse failure is only logged.
		if (!TextUtils.isEmpty(dataString)) {
			try {
				Uri uri = Uri.parse(dataString);
				this.subjectId = uri.getQueryParameter("id");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The explicit extra is read second, so it wins over the URI id.
		if (intent.hasExtra(EXTRA_SUBJECT_ID)) {
			this.subjectId = intent.getStringExtra(EXTRA_SUBJECT_ID);
		}

		headerHolder = new SubjectHeaderHolder(this);

		requester = new SubjectApi(this.getApplicationContext());
		// The detail response already carries the first comments, so the first comment-list
		// request (code 1) asks for page 2.
		super.page = 2;
		// Code 0 is handled in executeRequest as the subject detail request, whose reply is
		// dispatched as message 1001.
		loadData(0);

		// The base title bar is hidden because this screen draws its own overlay title
		// (titleLayout), which onScroll restyles.
		if (this.titleBar != null) {
			titleBar.setVisibility(View.GONE);
		}

		this.titleText.setTextColor(this.getResources().getColor(
				com.belvonor.base.R.color.transparent));
		this.titleText.setBackgroundColor(this.getResources().getColor(
				com.belvonor.base.R.color.transparent));

		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		shareReceiver = new ShareResultReceiver();
		registerShareReceiver();
	}

	@Override
	protected void initTitle() {
		// The header title text depends on the language setting.
		if (LanguageSettings.isChinese(this)) {
			titleText.setText("攻略详情");
		} else {
			titleText.setText("Special Guide");
		}

		if (this.titleBar != null) {
			titleBar.setLeftImageRes(R.drawable.title_icon_back_white);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reapplied on every resume, so the title follows the language setting current at that
		// moment.
		if (LanguageSettings.isChinese(this)) {
			titleText.setText("攻略详情");
		} else {
			titleText.setText("Special Guide");
		}
	}

	@Override
	protected void initView() {
		refreshView = (PullToRefreshView1) findViewById(R.id.fans_list_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setLastUpdated(new Date().toLocaleString());

		listView = (ListView) this.findViewById(R.id.sbuject_tiemlist);
		// While the keyboard is up, the first touch on the list only closes it and is consumed, so
		// the list does not scroll or click.
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (keyboardShown) {
					keyboardShown = false;
					hideKeyboard();
					return true;
				}
				return false;
			}
		});
		this.titleLayout = (RelativeLayout) findViewById(R.id.title_hint_layout);
		this.titleText = (TextView) findViewById(R.id.title_hint_text);
		this.backButton = (ImageView) findViewById(R.id.imagebtn_back);
		this.backButton.setOnClickListener(this);
		// Hidden until the first handler message arrives; onHandleMessage then shows it.
		this.backButton.setVisibility(View.GONE);
		buyLayout = (LinearLayout) findViewById(R.id.buy_layout);
		buyLayout.setOnClickListener(this);
		buyCount = (TextView) findViewById(R.id.buy_count);
		buyIcon = (ImageView) findViewById(R.id.buy_icon);
		// input
		inputBar = (LinearLayout) findViewById(R.id.input_layout);
		commentInput = (EditText) findViewById(R.id.edt_input);
		sendButton = (Button) findViewById(R.id.send_btn);

		inputBar.setOnClickListener(this);
		commentInput.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		inputLayout = (LinearLayout) findViewById(R.id.layout_input);
		shareLayout = (LinearLayout) findViewById(R.id.layout_share);
		favoriteLayout = (LinearLayout) findViewById(R.id.layout_favorite);

		favoriteIcon = (ImageView) findViewById(R.id.moonshow_favorite);

		inputText = (TextView) findViewById(R.id.tv_input);
		shareText = (TextView) findViewById(R.id.tv_share);
		favoriteText = (TextView) findViewById(R.id.tv_favorite);
		likeText = (TextView) findViewById(R.id.tv_like);
		moreText = (TextView) findViewById(R.id.tv_more);

		inputLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);

		commentInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Send is enabled only while the input has at least one character.
				if (s.length() > 0) {
					sendButton.setEnabled(true);
				} else {
					sendButton.setEnabled(false);
				}
			}
		});

		// The send button is hidden, so posting normally goes through the keyboard's send action
		// below.
		sendButton.setVisibility(View.GONE);

		// The input is a single text line whose IME action is send, handled by the editor action
		// listener.
		commentInput.setImeActionLabel("发送", EditorInfo.IME_ACTION_SEND);
		commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
		commentInput.setInputType(InputType.TYPE_CLASS_TEXT);

		commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// Send posts when logged in and otherwise opens login; the action is consumed
				// either way, so the keyboard's default handling does not run.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					if (UserSession.isLoggedIn(SubjectDetailActivity.this
							.getApplication())) {
						sendComment();
					} else {
						startActivity(new Intent(getApplicationContext(),
								LoginActivity.class));
					}
					return true;
				}

				return false;
			}
		});

		ResizeLayout resizeLayout = (ResizeLayout) findViewById(R.id.main_layout);
		// 布局未缩小（软键盘收起）时隐藏输入栏并保存草稿
		resizeLayout.setOnResizeListener((w, h, oldw, oldh) -> {
			// A negative height change means the layout shrank, which is read as the keyboard
			// opening. For example, 1800 to 1000 gives -800, so keyboardShown becomes true. A
			// change of zero or more hides the input bar and saves the draft.
			int change = h - oldh;
			keyboardShown = change < 0;
			if (change >= 0) {
				inputBar.setVisibility(View.GONE);
				commentInput.setFocusable(false);
				commentInput.setFocusableInTouchMode(false);
				// Drafts are saved under the id of the comment being answered, or under "0" for a
				// top-level comment, matching the keys that startReply reads back.
				if (replyTo != null) {
					saveReplyDraft(replyTo.getId(), commentInput.getText()
							.toString());
				} else {
					saveReplyDraft("0", commentInput.getText().toString());
				}
			}
		});

		this.listView.setOnScrollListener(this);
	}

	@Override
	protected void executeRequest(int msgType) {
		// Request codes: 0 fetches the detail, 1 fetches a page of comments and 3 posts a comment.
		// Each success arrives in onRequestSuccess under the extra given here.
		switch (msgType) {
		case 0:
			requester.getSubjectDetail(subjectId, SubjectDetailActivity.this, null);
			return;
		case 3:
			if (commentTarget != null) {
				// The posted text is the typed text followed by replyPrefix. For example, typing
				// "agree" in reply to X's comment "nice" sends "agree//@X:nice". An empty first
				// argument marks a top-level comment.
				requester.postComment(commentTarget.getId(), replyTo == null ? ""
						: replyTo.getId(), commentInput.getText().toString()
						+ replyPrefix, this, "api_write");
			}
			break;
		case 1:
			// Uses the current page with a page size of 10. The first call asks for page 2, and
			// message 2 increments the page after each append.
			requester.getComments(subjectId, super.page + "", "10",
					SubjectDetailActivity.this, "api_getcomment_subject");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Every message ends any visible progress dialog, including those that favorites, deletes
		// and posting opened.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			dismissProgress();
		}

		// The back button starts hidden in initView and appears with the first response message.
		if (this.backButton.getVisibility() != View.VISIBLE) {
			this.backButton.setVisibility(View.VISIBLE);
		}

		switch (msg.what) {
		case 1001:
			bindSubjectView();
			break;

		// A non-zero result code leaves the list and count unchanged, shows the server tips if
		// present and drops the pending comment.
		case 101:
			if (deleteCommentResult != null && deleteCommentResult.getResultCode() != 0) {
				if (!TextUtils.isEmpty(deleteCommentResult.getTips())) {
					Toast.makeText(this, deleteCommentResult.getTips(), Toast.LENGTH_SHORT).show();
				}
				pendingDeleteComment = null;
				break;
			}
			// Decrements the comment count but never below zero. For example, 3 becomes 2, and
			// both 1 and 0 become 0.
			this.subject.setCommentNum(this.subject.getCommentNum() - 1 > 0 ? this.subject
					.getCommentNum() - 1 : 0);
			this.detailView.setCommentCount(this.subject.getCommentNum());
			this.detailView.removeComment(pendingDeleteComment);
			if (deleteCommentResult != null
					&& deleteCommentResult.getResponseData() != null) {
				if (deleteCommentResult.getResponseData().getReward() != null) {
					Reward bean = deleteCommentResult.getResponseData()
							.getReward();

					if (bean != null) {
						int score = bean.getScore();
						int gold = bean.getGold();
						AppLog.d("+++++++++" + score + "======" + gold);
						String message = "删除成功";
						// The reward toast text depends on whether both score and gold are
						// non-negative; a negative value in either gives the deduction text.
						if (score >= 0 && gold >= 0) {
							message = "删除成功";
						} else {
							message = "积分扣除";
						}

						new RewardToast(
								getApplicationContext(),
								bean.getScore(),
								bean.getGold(), message)
								.show(1500);
					} else {
						Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
			}
			pendingDeleteComment = null;
			break;

		case 5600:
			// obj carries the comment to answer, and startReply opens the input bar for it.
			replyTo = (Comment) msg.obj;
			startReply();
			break;

		case 5601:
			// The comment is kept so that message 101 can remove it from the list once the server
			// replies.
			pendingDeleteComment = (Comment) msg.obj;
			showProgress();
			requester.deleteComment(pendingDeleteComment.getId(), this,
					"DELETECOMMENT_SUBJECT");
			break;

		case 5602:
			// Fetches the next comment page; its reply becomes message 2.
			requestData(1);
			break;
		case 6:
			if (addFavResult != null) {
				if (addFavResult.getResultCode() == 0) {
					this.subject.setIsFav(true);
					fastFavIcon
							.setImageResource(R.drawable.belvonor_detail_star_press);
					favoriteIcon
							.setImageResource(R.drawable.belvonor_detail_star_press);
					// updateUserList adds the current user and raises favNum before the label
					// reads it. For example, 4 favorites shows "Favorite 5".
					this.updateUserList(this.subject.getFavUsers(), true, 1);
					if (this.subject.getFavNum() > 0) {
						this.favoriteText.setText((LanguageSettings
								.isChinese(this) ? "收藏" : "Favorite")
								+ " " + this.subject.getFavNum());
					} else {
						this.favoriteText
								.setText(LanguageSettings
										.isChinese(this) ? "收藏" : "Favorite");
					}

					fastFavIcon.setBorderWidth(3);
					fastFavIcon.setBorderColor(this.getResources().getColor(
							R.color.color_pink));
				} else if (addFavResult.getResultCode() == 1004) {
					Toast.makeText(this, addFavResult.getTips(), Toast.LENGTH_SHORT)
							.show();
					startActivity(new Intent(getApplicationContext(),
							LoginActivity.class));
				} else {
					Toast.makeText(this, addFavResult.getTips(), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(this, "数据出错", Toast.LENGTH_SHORT).show();
			}
			break;
		case 7:
			if (delFavResult != null) {
				if (delFavResult.getResultCode() == 0) {
					fastFavIcon
							.setImageResource(R.drawable.belvonor_detail_star_normal);
					favoriteIcon
							.setImageResource(R.drawable.belvonor_detail_star_normal);
					// updateUserList lowers favNum before the label is set. For example, going
					// from 1 to 0 shows the plain "Favorite" label.
					this.updateUserList(this.subject.getFavUsers(), false, 1);

					if (this.subject.getFavNum() > 0) {
						this.favoriteText.setText((LanguageSettings
								.isChinese(this) ? "收藏" : "Favorite")
								+ " " + this.subject.getFavNum());
					} else {
						this.favoriteText
								.setText(LanguageSettings
										.isChinese(this) ? "收藏" : "Favorite");
					}

					this.subject.setIsFav(false);
					fastFavIcon.setBorderWidth(3);
					fastFavIcon.setBorderColor(this.getResources().getColor(
							R.color.textcolor_gray));
				} else if (delFavResult.getResultCode() == 1004) {
					Toast.makeText(this, delFavResult.getTips(),
							Toast.LENGTH_SHORT).show();
					startActivity(new Intent(getApplicationContext(),
							LoginActivity.class));
				} else {
					Toast.makeText(this, delFavResult.getTips(),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "数据出错", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// Appends the fetched page, limited by commentLimit, then moves to the next page. The
			// page still advances when the response carried no comments, because the append and
			// increment run unconditionally.
			this.detailView.appendComments(hotComments, commentLimit, 0);
			super.page++;
			hotComments.clear();
			break;
		case 12:
			if (progressDialog != null && progressDialog.isShowing()) {
				dismissProgress();
			}

			// obj carries the post response. If it is null, nothing happens apart from the
			// progress dialog closing.
			PostCommentResponse commentResult = (PostCommentResponse) msg.obj;
			if (commentResult != null) {
				if (commentResult.getResultCode() == 0) {
					if (commentResult.getResponseData() != null
							&& commentResult.getResponseData().getReward() != null) {
						if (commentResult.getResponseData().getReward() != null) {
							Reward bean = commentResult
									.getResponseData().getReward();
							if (bean != null) {
								int score = bean.getScore();
								int gold = bean.getGold();
								// A reward toast is shown only when score or gold is positive;
								// otherwise a plain success toast appears.
								if (score > 0 || gold > 0) {
									new RewardToast(
											getApplicationContext(),
											bean.getScore(),
											bean.getGold(), "评论奖励:")
											.show(1500);
								} else {
									if (LanguageSettings.isChinese(this))
										Toast.makeText(this, "评论成功",
												Toast.LENGTH_SHORT).show();
									else
										Toast.makeText(this, "success",
												Toast.LENGTH_SHORT).show();
								}
							}
						}
					} else {
						Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
					}
					// The posted comment is shown, counted and cleared from the input, with a reward
					// or without one.
					if (commentResult.getResponseData() != null) {
						// The server's copy of the comment goes to the top of the comment list.
						this.detailView
								.insertComment(
										0,
										commentResult.getResponseData()
												.getComment());
						titleHidden = true;
						setTitleHintVisible(!titleHidden);
						// In a ListView with one header, the header is position 0 and the items
						// follow it. The tag, share and comment footers then come in that order.
						// With 5 items, the items take positions 1 to 5 and the comment footer is
						// at 5 + 3 = 8.
						int position = 0;
						if (subject != null) {
							if (subject.getSubjectItems() != null) {
								position = subject.getSubjectItems()
										.size() + 3;
							}
						}
						listView.setSelection(position);
						commentTarget = subject;
						replyTo = null;
						subject.setCommentNum(subject.getCommentNum() + 1);
						this.detailView.setCommentCount(this.subject.getCommentNum());
						// Clears the input, hides the bar and then closes the keyboard.
						this.resetCommentInput();
						this.toggleKeyboard(0);
					}
				} else {
					try {
						String errMsg = commentResult.getResult().getTips();
						// With result code 1020, the text still appears locally. A comment is
						// built from the input and, when replying, from the answered comment, and
						// then shown and counted like a successful post. The server tips are shown
						// afterwards for every failure code.
						if (commentResult.getResultCode() == 1020) {
							draftComment = new Comment();
							draftComment.setId(commentTarget == null ? ""
									: commentTarget.getId());
							if (replyTo != null) {
								CommentSnapshot replyComment = new CommentSnapshot();
								replyComment.setAuthor(replyTo.getAuthor());
								replyComment.setId(replyTo.getId());
								replyComment.setMessage(replyTo.getMessage());
								draftComment.setReplyTo(replyComment.getId());
								draftComment.setReplyComment(replyComment);
								// Mirrors the replyPrefix format, typed text + "//@" + author name
								// + ":" + quoted message, so the local entry reads like a posted
								// reply.
								draftComment.setMessage(commentInput.getText()
										.toString()
										+ "//@"
										+ replyComment.getAuthor().getName()
										+ ":" + replyComment.getMessage());
							} else {
								draftComment.setMessage(commentInput.getText()
										.toString());
							}
							draftComment.setPublishedTime(System
									.currentTimeMillis());
							Author author = new Author();
							// Uses the session's avatar, id and name when logged in, and a fixed
							// default name otherwise.
							if (UserSession.isLoggedIn()) {
								author.setAvatar(UserSession.getAvatar());
								author.setId(UserSession.getUserId());
								author.setName(UserSession.getUserName());
							} else {
								author.setName("手机用户");
							}
							draftComment.setAuthor(author);

							this.detailView.insertComment(0, draftComment);
							titleHidden = true;
							setTitleHintVisible(!titleHidden);
							int position = 0;
							if (subject != null) {
								if (subject.getSubjectItems() != null) {
									position = subject.getSubjectItems()
											.size() + 3;
								}
							}
							listView.setSelection(position);
							commentTarget = subject;
							replyTo = null;
							subject.setCommentNum(subject.getCommentNum() + 1);
							this.detailView.setCommentCount(this.subject.getCommentNum());
							this.resetCommentInput();
							this.toggleKeyboard(0);
						}
						if (!TextUtils.isEmpty(errMsg)) {
							Toast.makeText(this, errMsg, Toast.LENGTH_SHORT)
									.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Every click, share or not, rebuilds the share content once the subject is loaded. It
		// also stamps a new shareTag into App.wxShareTransaction; the share receiver later
		// compares the two.
		super.onClick(v);
		// Once the subject is loaded, this also rebuilds the shareContent field that
		// onActivityResult and the receiver read.
		ShareInfo shareContent = this.subject != null ? this.buildShareContent() : null;
		this.shareTag = "WX" + System.currentTimeMillis();
		App.wxShareTransaction = shareTag;
		switch (v.getId()) {
		case R.id.send_btn:
			if (UserSession.isLoggedIn()) {
				sendComment();
			} else {
				startActivity(new Intent(getApplicationContext(),
						LoginActivity.class));
			}
			break;

		case R.id.imagebtn_back:
			this.finish();
			break;
		// The three favorite controls share one toggle. The current isFav value chooses remove or
		// add, and nothing is requested until the subject has loaded.
		case R.id.fast_fav:
		case R.id.moonshow_favorite:
		case R.id.layout_favorite:
			if (UserSession.isLoggedIn()) {
				if (subject != null) {
					if (subject.getIsFav()) {
						requester.removeFavorite(subjectId, this,
								"api_delfavorite_subject");
					} else {
						requester.addFavorite(subjectId, this,
								"api_addfavorite_subject");
					}
					// The progress dialog stays up until message 6 or 7 closes it.
					showProgress();
				}
			} else {
				startActivity(new Intent(getApplicationContext(),
						LoginActivity.class));
			}
			break;
		case R.id.moonshow_share:
		case R.id.layout_share:
			showSharePopup(v);
			break;
		case R.id.buy_layout:
			// Opens the buy screen by class name with the subject id as its extra.
			Intent buyIntent = new Intent().setClassName(this, "com.draleren.expressnews.shoppingguide.detail.BuyGoodsPagerActivity");
			buyIntent.putExtra("key_single_product_guide_id", subjectId);
			startActivity(buyIntent);
			break;
		case R.id.shareweixin:
			// The platform name is written onto the share content built at the top of this method
			// before the sharer runs.
			shareContent.getSharePlatform().setPlatform("wechatfriend");
			new MoonShowSharer(shareContent, this, this).shareToWechat(false);
			break;
		case R.id.shareweixin2:
			shareContent.getSharePlatform().setPlatform("wechat");
			new MoonShowSharer(shareContent, this, this).shareToWechat(true);
			break;
		case R.id.sharemore:
			showSharePopup(v);
			break;
		case R.id.sharewebo:
			shareContent.getSharePlatform().setPlatform("weibo");
			new MoonShowSharer(shareContent, this, this).shareToWeibo();
			break;
		// Opens the full comment screen for this subject, as openComments does.
		case R.id.layout_input:
			Intent toComments = new Intent(this, PostCommentsActivity.class);
			toComments.putExtra("id", subjectId);
			toComments.putExtra("type", "subject");
			startActivity(toComments);
			overridePendingTransition(R.anim.push_right_in, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onLeftTitleClick(View v) {
		super.onLeftTitleClick(v);
		this.finish();
	}

	int commentLimit = 0;

	private void bindSubjectView() {
		// The footers are built only once, while the list has none. Later binds, such as after a
		// pull refresh, reuse them and only rebind data.
		if (this.listView.getFooterViewsCount() <= 0) {
			hotSubjectsAdapter = new HotSubjectsView(this);
			tagFooter = LayoutInflater.from(this.getApplicationContext())
					.inflate(R.layout.subjecttagview, null);
			favFooter = LayoutInflater.from(this.getApplicationContext())
					.inflate(R.layout.subjectfav_view, null);
			fastFavIcon = (CircleImageView) favFooter
					.findViewById(R.id.fast_fav);
			fastFavIcon.setOnClickListener(this);

			// The comment list receives this activity's handler, which is how reply, delete and
			// load-more requests reach onHandleMessage.
			detailView = new CommentListView(this, subjectId, handler);
			detailFooter = detailView.getView();

			shareFooter = LayoutInflater.from(this.getApplicationContext())
					.inflate(R.layout.subjectshare_view, null);
			shareNumText = (TextView) shareFooter
					.findViewById(R.id.share_num);

			shareWeixinIcon = (ImageView) shareFooter
					.findViewById(R.id.shareweixin);
			shareWeixin2Icon = (ImageView) shareFooter
					.findViewById(R.id.shareweixin2);
			shareWeiboIcon = (ImageView) shareFooter
					.findViewById(R.id.sharewebo);
			shareMoreIcon = (ImageView) shareFooter
					.findViewById(R.id.sharemore);

			shareWeixinIcon.setOnClickListener(this);
			shareWeixin2Icon.setOnClickListener(this);
			shareMoreIcon.setOnClickListener(this);
			shareWeiboIcon.setOnClickListener(this);
			fastFavIcon.setOnClickListener(this);

			// This order fixes each footer's list position, and the +3 offset used after posting
			// depends on it.
			listView.addFooterView(tagFooter);
			listView.addFooterView(shareFooter);
			listView.addFooterView(detailFooter);
			listView.addFooterView(hotSubjectsAdapter.getView());
		}

		// A new adapter is created on every bind and filled from the subject's items just after
		// setAdapter.
		ArrayList<SubjectItem> subjectTitles = new ArrayList<SubjectItem>();
		SubjectItemAdapter titleAdaper = new SubjectItemAdapter(
				this, this.getApplicationContext(), subjectTitles);

		// The header goes in before setAdapter, which older ListView versions require. It is added
		// only once; each load sets its own item adapter.
		if (listView.getHeaderViewsCount() < 1) {
			View headerView = this.headerHolder.getView();
			listView.addHeaderView(headerView);
		}
		listView.setAdapter(titleAdaper);

		subjectTitles.clear();
		subjectTitles.addAll(subject.getSubjectItems());
		titleAdaper.notifyDataSetChanged();
		bindTags(subject.getTags());
		if (LanguageSettings.isChinese(this)) {
			shareNumText.setText(subject.getShareUserCount() + "人分享");
		} else {
			shareNumText.setText(subject.getShareUserCount() + " shared");
		}

		// The comment footer gets the trimmed list and the server's total count.
		this.updateComments(comments, subject.getCommentNum());
		this.headerHolder.bind(subject);

		this.hotSubjectsAdapter.setHotSubjects(subject.getHotSubjects());
		if (subject.getCommentNum() > 0) {
			this.inputText.setText((LanguageSettings.isChinese(this) ? "评论" : "Comments")
					+ " " + subject.getCommentNum());
		} else {
			this.inputText.setText((LanguageSettings.isChinese(this) ? "评论" : "Comments"));
		}

		if (subject.getIsFav()) {
			favoriteIcon
					.setImageResource(R.drawable.belvonor_detail_star_press);
		} else {
			favoriteIcon
					.setImageResource(R.drawable.belvonor_detail_star_normal);
		}

		if (subject.getFavNum() > 0) {
			this.favoriteText.setText((LanguageSettings.isChinese(this) ? "收藏" : "Favorite")
					+ " " + subject.getFavNum());
		} else {
			this.favoriteText.setText((LanguageSettings.isChinese(this) ? "收藏" 
					: "Favorite"));
		}

		if (subject.getShareUserCount() > 0) {
			this.shareText.setText((LanguageSettings.isChinese(this) ? "分享" : "Share")
					+ " " + subject.getShareUserCount());
		} else {
			this.shareText.setText((LanguageSettings.isChinese(this) ? "分享" : "Share"));
		}

		// Sets both star icons and the quick-favorite border together: pink when favorited, gray
		// otherwise.
		if (subject.getIsFav()) {
			favoriteIcon
					.setImageResource(R.drawable.belvonor_detail_star_press);
			fastFavIcon.setImageResource(R.drawable.belvonor_detail_star_press);
			fastFavIcon.setBorderWidth(3);
			fastFavIcon.setBorderColor(this.getResources().getColor(
					R.color.color_pink));
		} else {
			favoriteIcon
					.setImageResource(R.drawable.belvonor_detail_star_normal);
			fastFavIcon
					.setImageResource(R.drawable.belvonor_detail_star_normal);
			fastFavIcon.setBorderWidth(3);
			fastFavIcon.setBorderColor(this.getResources().getColor(
					R.color.textcolor_gray));
		}

		// Keeps the subject URL for the share content's web URL.
		this.url = subject.getUrl();

		// Ends a pull-to-refresh started by onHeaderRefresh.
		refreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
	}

	private String url;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Request code 1010 with result 1100 reports the share by running ShareAction, but
			// only when share content has been built.
			if (requestCode == 1010 && resultCode == 1100
					&& shareContent != null) {
				ShareAction shareAction = new ShareAction(this, listView,
						shareContent);
				shareAction.execute();
			}

			// Forwards every result to the Facebook share manager, then request codes 10103 and
			// 10104 with RESULT_OK to the Tencent SDK. Any exception is only logged.
			com.facebook.net.FacebookShareManager.getInstance().onActivityResult(requestCode, resultCode, data);

			if (requestCode == 10103 || requestCode == 10104) {
				if (resultCode == RESULT_OK) {
					com.tencent.tauth.Tencent.handleResultData(data, qqShareListener);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showSharePopup(View v) {
		try {
			this.sharePopup = new SharePopup(this);
			// The popup appears only once the subject is loaded and has a non-empty URL; otherwise
			// the new popup is never shown.
			if (this.subject != null) {
				this.url = this.subject.getUrl();
				if (!TextUtils.isEmpty(this.url)) {
					// The handler handles the popup's item choices using freshly built share
					// content and the list view.
					this.shareHelper = new MoonShowShareHandler(
							buildShareContent(), this, sharePopup,
							getApplicationContext());
					this.shareHelper.setListView(listView);

					sharePopup.setOnItemListener(shareHelper);
					sharePopup.showAt(v);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ShareInfo shareContent;

	/**
	 * Dereferences subject, so it may run only after the detail has loaded. Each call replaces the
	 * shareContent field that onActivityResult and the share receiver read.
	 */
	public ShareInfo buildShareContent() {
		// 设置分享内容
		shareContent = new ShareInfo();
		shareContent.setImgUrl(this.subject.getImage());
		shareContent.setTitle("我分享了来自“示例好物号”的#" + this.subject.getName()
				+ "#");
		shareContent.setTabTitle("分享给大家示例好物号网友们的#"
				+ this.subject.getName() + "#的专题，上"
				+ getResources().getString(R.string.app_name_CN) + "，发现好东西！");
		shareContent.setUsername("示例好物号");
		// Takes the url field, which bindSubjectView and showSharePopup set from the subject.
		shareContent.setWapUrl(url);

		ShareInfo.SharePlatform sharePlatform = new ShareInfo.SharePlatform();
		sharePlatform.setType("subject");
		sharePlatform.setSubjectId(this.subjectId);

		shareContent.setSharePlatform(sharePlatform);
		return shareContent;
	}

	BaseResponse addFavResult;

	@Override
	public void onRequestSuccess(Object result, Object extra) {
		// A null extra marks the detail request (code 0); every other request is told apart by its
		// extra string.
		if (extra == null) {
			if (result instanceof SubjectDetailResponse) {
				SubjectDetailResponse subjectResult = (SubjectDetailResponse) result;
				if (subjectResult.getResponseData() != null) {
					this.subject = subjectResult.getResponseData().getSubject();
					this.comments = subjectResult.getResponseData().getComments();

					// displayCommentCount sets how many comments show. When it is empty,
					// commentLimit keeps its earlier value, which starts at 0.
					if (!TextUtils.isEmpty(subject.displayCommentCount)) {
						commentLimit = Integer
								.parseInt(subject.displayCommentCount);
					}

					// Keeps the first commentLimit comments. For example, a limit of 3 with 8
					// comments keeps 3, and a limit of 0 keeps none.
					List<Comment> displayCmts = new ArrayList<Comment>();
					if (comments != null && comments.size() > 0) {
						for (Comment comment : comments) {
							if (displayCmts.size() < commentLimit) {
								displayCmts.add(comment);
							} else {
								break;
							}
						}
					}
					// The list is refilled in place, so the comments field keeps the same list
					// object with only the kept entries.
					if (comments != null) {
						comments.clear();
						comments.addAll(displayCmts);
					}
					handler.sendEmptyMessage(1001);
				}
			}
		} else if (extra.equals("api_write")) {
			PostCommentResponse success = (PostCommentResponse) result;
			Message msg = handler.obtainMessage(12);
			msg.obj = success;
			handler.sendMessage(msg);
		} else if (extra.equals("DELETECOMMENT_SUBJECT")) {
			// The instanceof check is against BaseResponse, and the stored value is cast to
			// DeleteCommentResponse.
			if (result instanceof BaseResponse) {
				deleteCommentResult = (DeleteCommentResponse) result;
				handler.sendEmptyMessage(101);
			}
		} else if (extra.equals("api_addfavorite_subject")) {
			addFavResult = (BaseResponse) result;
			handler.sendEmptyMessage(6);
		} else if (extra.equals("api_delfavorite_subject")) {
			delFavResult = (BaseResponse) result;
			handler.sendEmptyMessage(7);
		} else if (extra.equals("api_getcomment_subject")) {
			if (result instanceof CommentListResponse) {
				CommentListResponse commentsResponse = (CommentListResponse) result;
				if (commentsResponse != null
						&& commentsResponse.getResponseData() != null) {
					// Without response data, hotComments keeps its current, already cleared
					// contents, and message 2 still follows.
					hotComments = commentsResponse.getResponseData().getComments();
				}
				handler.sendEmptyMessage(2);
			}
		}
	}

	@Override
	public void onRequestFailed(Object extra, Object result) {
		super.onRequestFailed(extra, result);
	}

	public void bindTags(ArrayList<Tag> tags) {
		// Reads the tag view from tagFooter, so this runs only after bindSubjectView has inflated
		// the footers.
		TagCloudLinkView tagView = (TagCloudLinkView) tagFooter
				.findViewById(R.id.subject_tagview);
		List<com.ns.developer.tagview.entity.Tag> tagNames = new ArrayList<com.ns.developer.tagview.entity.Tag>();
		// Each subject tag becomes a library tag that has id 0 and the same title.
		for (Tag tag : tags) {
			tagNames.add(new com.ns.developer.tagview.entity.Tag(0, tag.getTitle()));
		}
		tagView.setTags(tagNames);
		tagView.drawTags();
		tagView.setOnTagSelectListener(new TagCloudLinkView.OnTagSelectListener() {

			@Override
			public void onTagSelected(TagCloudLinkView tagView,
					com.ns.developer.tagview.entity.Tag tag, int position) {
				// Tapping a tag opens tag search for that tag's text.
				Intent intent = IntentUtils.getTagSearchIntent(getApplicationContext());
				intent.putExtra("flagtagname", tag.getText());
				startActivity(intent);
			}
		});
	}

	public void updateComments(List<Comment> coms, int commentCount) {
		// Passes the list together with the subject's own comment count.
		detailView.setComments(coms, subject.getCommentNum());
	}

	public void updateUserList(ArrayList<Author> users, boolean isIncrement, int type) {
		// Builds an author for the current session user, compared by id when removing.
		Author currentUser = new Author();
		currentUser.setAvatar(UserSession
				.getAvatar(getApplicationContext()));
		currentUser
				.setId(UserSession.getUserId(getApplicationContext()));
		currentUser.setName(UserSession.getUserName(getApplicationContext()));

		// Removing takes out only the first author whose id matches the session user. The break
		// stops the loop right after removal, so the loop never reads past the shortened list.
		if (!isIncrement) {
			int size = users.size();
			for (int i = 0; i < size; i++) {
				Author user = users.get(i);
				if (currentUser.getId().equals(user.getId())) {
					users.remove(i);
					break;
				}
			}
		} else {
			users.add(currentUser);
		}

		// Type 1 changes favNum and stores the list as favUsers; type 2 changes favNum and stores
		// it as shareUsers. This screen calls only type 1.
		switch (type) {
		case 1:
			if (isIncrement) {
				this.subject.setFavNum(this.subject.getFavNum() + 1);
			} else {
				this.subject.setFavNum(this.subject.getFavNum() - 1);
			}
			this.subject.setFavUsers(users);
			break;
		case 2:
			if (isIncrement) {
				this.subject.setFavNum(this.subject.getFavNum() + 1);
			} else {
				this.subject.setFavNum(this.subject.getFavNum() - 1);
			}
			this.subject.setShareUsers(users);
			break;
		default:
			break;
		}
	}

	private void sendComment() {
		// write comments
		if (TextUtils.isEmpty(commentInput.getText().toString())) {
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
			return;
		}

		// Sends only when logged in. Callers already route logged-out users to login, so this
		// branch does nothing for them.
		if (UserSession.isLoggedIn()) {
			showProgress();
			requestData(3);
		}
	}

	private void startReply() {
		inputBar.setVisibility(View.VISIBLE);
		commentTarget = subject;
		// Replying sets the quote prefix and an "@name" hint and restores that comment's draft. A
		// top-level comment restores the "0" draft instead.
		if (this.replyTo != null) {
			replyPrefix = "//@" + replyTo.getAuthor().getName() + ":"
					+ replyTo.getMessage();
			commentInput.setHint("@" + replyTo.getAuthor().getName());
			commentInput.setText(getReplyDraft(replyTo.getId()));
		} else {
			commentInput.setHint("添加一条评论...");
			commentInput.setText(getReplyDraft("0"));
		}
		// The input is made focusable again because the resize listener turns focus off when the
		// keyboard closes.
		commentInput.setFocusable(true);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		toggleKeyboard(1);
	}

	private void resetCommentInput() {
		replyPrefix = "";
		commentInput.setHint("添加一条评论...");
		commentInput.getText().clear();
		commentInput.clearFocus();
		inputBar.setVisibility(View.GONE);
		// The draft is removed before replyTo is cleared below, since replyTo decides which key is
		// removed.
		if (replyTo != null) {
			removeReplyDraft(replyTo.getId());
		} else {
			removeReplyDraft("0");
		}
		commentTarget = null;
		replyTo = null;
	}

	private void toggleKeyboard(int show) {
		// A positive value shows the keyboard for the input; zero or less hides it.
		if (show > 0) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
		} else {
			hideKeyboard();
		}
	}

	protected boolean hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// If no view has focus, getCurrentFocus() returns null and the exception is caught, so
			// nothing happens. The result is always true.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	protected void resetLoadState() {
		// Clears both base loading flags and resets the load-more footer.
		super.isRefreshing = false;
		super.isLoadingMore = false;
		loadMoreFooter.reset();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerShareReceiver in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				shareReceiver);
		super.onDestroy();
		sharePopup = null;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView1 view) {
		// The footer pull only ends the animation. More comments load through message 5602
		// instead.
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView1 view) {
		// Reloads the whole detail, and bindSubjectView ends the refresh when message 1001
		// arrives.
		executeRequest(0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// A touch-driven scroll lets the title overlay show again after a post hid it.
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			titleHidden = false;
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// An empty list has no first child, so the style is left as it is.
		View topItem = listView.getChildAt(0);
		if (topItem == null) {
			return;
		}

		setTitleHintVisible(!titleHidden);
		// When the first visible row sits flush with the top, the title is transparent with white
		// icons over the header; otherwise it is white with dark text and a pink back icon.
		if (topItem.getTop() == 0) {
			AppLog.d("SubjectTitleWhite");
			titleText.setTextColor(getResources().getColor(
					com.belvonor.base.R.color.transparent));
			backButton.setImageResource(R.drawable.title_icon_back_white);
			buyCount.setTextColor(getResources().getColor(R.color.white));
			buyIcon.setImageResource(R.drawable.pic_buy_icon);
			titleLayout
					.setBackgroundResource(R.drawable.subject_header_transbg);
		} else {
			AppLog.d("SubjectTitleBlack");
			titleText.setTextColor(getResources().getColor(R.color.dm_black));
			buyCount.setTextColor(getResources().getColor(R.color.dm_black));
			buyIcon.setImageResource(R.drawable.pic_buy_icon_black);
			backButton.setImageResource(R.drawable.title_icon_back_pink);
			titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	private void setTitleHintVisible(boolean visible) {
		if (visible) {
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void openComments() {
		Intent toComments = new Intent(this, PostCommentsActivity.class);
		toComments.putExtra("id", subjectId);
		toComments.putExtra("type", "subject");
		startActivity(toComments);
		overridePendingTransition(R.anim.push_right_in, 0);
	}

	/**
	 * Returns the text of the first draft stored under the id, or "" when there is none.
	 */
	public String getReplyDraft(String cmtId) {
		Iterator<CommentReply> iterator = this.commentDrafts.iterator();
		CommentReply commentReply;
		synchronized (this) {
			while (iterator.hasNext()) {
				commentReply = iterator.next();
				if (commentReply.mCommentTag.equals(cmtId)) {
					return commentReply.mRelpy;
				}
			}
		}
		return "";
	}

	/**
	 * Removes every draft stored under the id.
	 */
	public void removeReplyDraft(String cmtId) {
		Iterator<CommentReply> iterator = this.commentDrafts.iterator();
		CommentReply comment;
		synchronized (this) {
			while (iterator.hasNext()) {
				comment = iterator.next();
				if (comment.mCommentTag.equals(cmtId)) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Overwrites every draft with this id. When none exists, it appends one, so repeated saves for
	 * one key leave a single entry.
	 */
	public void saveReplyDraft(String cmtId, String relpy) {
		Iterator<CommentReply> iterator = this.commentDrafts.iterator();
		boolean hasFounded = false;
		CommentReply comment;
		synchronized (this) {
			while (iterator.hasNext()) {
				comment = iterator.next();
				if (comment.mCommentTag.equals(cmtId)) {
					hasFounded = true;
					comment.mRelpy = relpy;
				}
			}
			if (hasFounded == false) {
				comment = new CommentReply();
				comment.mCommentTag = cmtId;
				comment.mRelpy = relpy;
				this.commentDrafts.add(comment);
			}
		}
	}

	/**
	 * A per-click marker also stored in App.wxShareTransaction. The receiver acts only when the
	 * two still match, meaning no other click has replaced the global value.
	 */
	String shareTag;

	class ShareResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reports a WeChat share success through ShareAction only when this activity's tag
			// matches the app-wide transaction and share content exists.
			if ("com.tencent.wxop.share.success".equals(intent
					.getAction())) {
				if (!TextUtils.isEmpty(shareTag)) {
					if (shareTag.equals(App.wxShareTransaction)) {
						if (shareContent != null) {
							ShareAction shareAction = new ShareAction(
									SubjectDetailActivity.this, listView,
									shareContent);
							shareAction.execute();
						}
					}
				}
			}

		}

	}

	private ShareResultReceiver shareReceiver;
	MoonShowShareHandler shareHelper;

	/**
	 * Registers with LocalBroadcastManager, so the receiver hears only broadcasts sent within this
	 * app's process.
	 */
	private void registerShareReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.tencent.wxop.share.success");// 微信分享成功
		LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver,
				intentFilter);
	}
}
