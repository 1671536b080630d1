/*
 * Shows the comments of one post and lets the user write, reply to and delete them, using one of
 * two backends chosen by the "type" extra ("moonshow" or "subject"). Pages of ten comments are
 * requested when the list is scrolled to its end or pulled to refresh. Each network callback lands
 * in onResponse, which stores the response in a field and posts a code to mHandler, and
 * handleMessage then does the view work for that code. The comment list, its id set, pageNo and
 * commentCount are shared by loading, posting and deleting. Unsent text is kept per reply target
 * in replyDrafts, saved when the layout is resized without shrinking and restored when the input
 * opens.
 */
package com.draleren.expressnews.moonshow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvonor.android.R;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reply.CommentSnapshot;
import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.Reward;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowCommentApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.CommentListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.DeleteCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.WriteCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.report.EventReportApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.subject.DeleteSubjectComment;
import com.CalleTo.CalleTo.ProtocalProcess.api.subject.SubjectCommentApi;
import com.mb.library.log.AppLog;
import com.mb.library.ui.core.internal.FooterLoadingLayout;
import com.mb.library.ui.core.internal.FooterClickListener;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.ConfirmDialog;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.ResizeLayout;
import com.mb.library.ui.widget.XPtrClassicFrameLayout;
import com.mb.library.ui.widget.actionsheet.GridListActionSheet;
import com.mb.library.utils.LevelUpToast;
import com.mb.library.utils.RewardToast;
import com.mb.library.utils.ViewTreeUtils;
import com.mb.library.utils.language.LanguageUtils;
import com.draleren.expressnews.dealdetail.CommentReply;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

/**
 * The activity is the listener for its own views and the callback for every API request it starts,
 * so each response returns through onResponse or onFailure with the tag string passed at request
 * time.
 */
public class PostCommentsActivity extends SlideBackAppCompatActivity implements AbsListView.OnScrollListener, FooterClickListener, PhotoCountCallback {
   private static final String TAG = "PostCommentsActivity";

   private TextView titleHintText;
   private ImageButton moreButton;

   /**
    * Read from the "id" extra and sent as the entity of each list, write and event request;
    * tapping the hint row does nothing while it is empty.
    */
   private String postId;
   /**
    * Only "moonshow" and "subject" are matched anywhere below, so any other value makes list,
    * write and delete requests do nothing.
    */
   private String contentType;
   /**
    * Held as a string. It starts from the "commentNum" extra, is replaced by each list response,
    * goes up by one per posted comment and down by one per delete (never below 0). It feeds the
    * hint text and the adapter's count.
    */
   private String commentCount;
   /**
    * Latest write response, stored by onResponse and read by handleMessage when code 12 arrives.
    */
   private WriteCommentResponse writeResponse;
   private LinearLayout inputLayout;
   private LinearLayout inputHintLayout;

   private TextView showInputText;
   private EditText inputEdit;
   private Button sendButton;
   private TextView emptyText;

   ResizeLayout resizeLayout;
   PtrFrameLayout refreshLayout;
   ExpandableStickyListHeadersListView stickyListView;

   CommentAdapter commentAdapter;
   protected FooterLoadingLayout footerLayout;
   /**
    * Latest delete responses for the two backends, read by handleMessage under codes 102 and 101.
    */
   DeleteSubjectComment.DeleteResponse subjectDeleteResponse;
   DeleteCommentResponse moonshowDeleteResponse;
   /**
    * Comment picked by long press. The delete confirmation and onDeleteSuccess read this field,
    * and it is cleared after a delete succeeds.
    */
   Comment selectedComment;
   protected String commentText;
   /**
    * The adapter is built on this same list object, so changes show after notifyDataSetChanged.
    */
   private List<Comment> comments = new ArrayList<>();
   /**
    * Page just received. updateCommentList merges it into comments and then clears it.
    */
   private List<Comment> pendingComments = new ArrayList<>();

   /**
    * Next page to request, starting at 1. updateCommentList raises it after each merged page, and
    * pull-to-refresh sets it back to 1.
    */
   private int pageNo = 1;
   private Comment replyComment = null;
   /**
    * Unsent text per target, keyed by the target comment's id, or "0" for a comment on the post
    * itself.
    */
   private ArrayList<CommentReply> replyDrafts = new ArrayList();
   private Comment newComment = new Comment();
   /**
    * Comment being replied to, or null when writing to the post. Its id, or "", goes as the
    * reply-to value of the write request.
    */
   private Comment replyTarget = null;
   /**
    * Quote of the reply target, built by openInput as "//@" + author name + ":" + message. Only
    * the subject write appends it to the sent text.
    */
   private String quoteText = "";

   protected boolean posting = false;
   private boolean flagY = false;
   private boolean refreshing = false;
   protected boolean pendingRefresh = false;
   /**
    * Set while a list request is pending so loadComments sends no second one. It is cleared by
    * stopRefresh, by list failure, by refresh start and on page-1 merge.
    */
   protected boolean isLoadingComments = false;
   /**
    * False once a page comes back with fewer than ten comments; onScroll only loads more while it
    * is true.
    */
   protected boolean hasMore = false;
   private int counterA = 1;
   private int counterB = 1;
   RewardToast rewardToast;
   /**
    * Ids merged since the last page-1 load; a later page skips any comment whose id is already
    * here.
    */
   LinkedHashSet<String> loadedCommentIds = new LinkedHashSet();
   /**
    * Lets the input open by itself once, the first time a merged list is empty.
    */
   private boolean autoOpenInput = true;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.comments_list_post_layout);
      this.postId = this.getIntent().getStringExtra("id");
      this.contentType = this.getIntent().getStringExtra("type");
      this.commentCount = this.getIntent().getStringExtra("commentNum");

      // onScroll requests a page only while this is true, so it must start true for page 1 to be
      // fetched.
      this.hasMore = true;
      this.initPage(0);
      this.titleHintText.setText("全部评论");
   }

   @Override
   protected void initViews() {
      this.titleHintText = this.findViewById(R.id.title_hint_text);
      this.findViewById(R.id.imagebtn_back).setOnClickListener(this);

      this.moreButton = this.findViewById(R.id.imagebtn_more);
      this.moreButton.setOnClickListener(this);
      // The button keeps its space in the title bar.
      this.moreButton.setVisibility(View.INVISIBLE);

      this.showInputText = this.findViewById(R.id.text_show_input);
      this.showInputText.setOnClickListener(this);

      this.inputLayout = this.findViewById(R.id.input_layout_first);
      this.inputHintLayout = this.findViewById(R.id.input_text_hint_layout);
      this.inputEdit = this.findViewById(R.id.edt_input);
      this.sendButton = this.findViewById(R.id.send_btn);
      this.sendButton.setOnClickListener(this);
      this.emptyText = this.findViewById(R.id.text_empty);
      // Enables the send button only while the box holds at least one character.
      this.inputEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
               PostCommentsActivity.this.sendButton.setEnabled(true);
            } else {
               PostCommentsActivity.this.sendButton.setEnabled(false);
            }

         }
      });
      // The button is hidden, so the keyboard's send action is the usual way to post, but its
      // enabled state still follows the text.
      this.sendButton.setVisibility(View.GONE);
      // The keyboard's action key shows "发送" and fires the listener below.
      this.inputEdit.setImeActionLabel("发送", EditorInfo.IME_ACTION_SEND);
      this.inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
      this.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
      // Moonshow needs a logged-in user and otherwise opens login without sending; subject sends
      // with no login check. Returning true consumes the send action even for an unmatched type.
      this.inputEdit.setOnEditorActionListener((v, actionId, event) -> {
         if (actionId == EditorInfo.IME_ACTION_SEND) {
            if ("moonshow".equals(this.contentType)) {
               if (UserSession.isLoggedIn()) {
                  this.submitComment();
               } else {
                  Intent i = new Intent(this.getApplicationContext(), LoginActivity.class);
                  this.startActivity(i);
               }
            } else if ("subject".equals(this.contentType)) {
               this.submitComment();
            }

            return true;
         } else {
            return false;
         }
      });

      this.refreshLayout = (XPtrClassicFrameLayout) this.findViewById(R.id.ptrlayout);
      this.stickyListView = this.findViewById(R.id.stickylist);
      this.stickyListView.setAreHeadersSticky(false);
      // Pull-to-refresh is allowed only when the list is scrolled to its top, as checked by
      // PtrDefaultHandler.
      this.refreshLayout.setPtrHandler(new PtrHandler() {
         @Override
         public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
         }

         @Override
         public void onRefreshBegin(PtrFrameLayout frame) {
            // The guard is dropped first so a list request already in flight cannot block the
            // refresh. Page 1 then makes updateCommentList rebuild the list.
            PostCommentsActivity.this.isLoadingComments = false;
            PostCommentsActivity.this.hasMore = true;
            PostCommentsActivity.this.pageNo = 1;
            PostCommentsActivity.this.loadComments(0);
         }
      });
      this.stickyListView.setOnScrollListener(this);
      // The footer is a list row, so it counts in the total that onScroll compares against.
      this.footerLayout = new FooterLoadingLayout(this, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH, null);
      this.footerLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
      this.footerLayout.setTextColor(this.getResources().getColor(R.color.black));
      this.footerLayout.reset();
      this.stickyListView.addFooterView(this.footerLayout);
      // Only the header whose id is 0 gets its two text views recolored; a missing color resource
      // is logged and skipped.
      this.stickyListView.setOnStickyHeaderChangedListener((listView, header, itemPosition, headerId) -> {
         if (header != null) {
            View headerView = header.findViewById(R.id.head_listhead);
            if (headerView != null) {
               long aliveFlag = headerId;
               if (aliveFlag == 0L) {
                  try {
                     ((TextView)headerView.findViewById(R.id.belvonor_command_text)).setTextColor(this.getResources().getColor(R.color.dm_main));
                     ((TextView)headerView.findViewById(R.id.news_command_num)).setTextColor(this.getResources().getColor(R.color.dm_main));
                  } catch (Resources.NotFoundException e) {
                     e.printStackTrace();
                  }
               }
            }
         }

      });
      this.initData();
      this.resizeLayout = this.findViewById(R.id.main_layout);
      // A resize that does not reduce the height folds the edit row back to the hint row, makes
      // the box unfocusable and saves its text as the draft for the current target, or for "0"
      // when there is none.
      this.resizeLayout.setOnResizeListener((w, h, oldw, oldh) -> {
         if (h - oldh >= 0) {
            this.inputLayout.setVisibility(View.GONE);
            this.inputHintLayout.setVisibility(View.VISIBLE);
            this.showInputText.setText(this.buildHintText());
            this.inputEdit.setFocusable(false);
            this.inputEdit.setFocusableInTouchMode(false);
            if (this.replyTarget != null) {
               this.saveReplyDraft(replyTarget.getId(), PostCommentsActivity.this.inputEdit.getText().toString());
            } else {
               String id = "0";
               this.saveReplyDraft(id, PostCommentsActivity.this.inputEdit.getText().toString());
            }
         }

      });
      
   }




   @Override
   public void onScrollStateChanged(AbsListView l, int scrollState) {
   }

   @Override
   public void onScroll(AbsListView l, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // True when the last row, footer included, is on screen. Repeated scroll events send a
      // single request because loadComments checks isLoadingComments.
      if (firstVisibleItem + visibleItemCount == totalItemCount && this.hasMore ) {
         this.loadComments(0);
      }

   }

   @Override
   public void onReplyClick(int index) {
      // Without a login the reply input is not opened; the login screen is started instead.
      if (UserSession.isLoggedIn()) {
         try {
            Message msg = this.mHandler.obtainMessage(5600);
            // -11 marks a reply to the post itself, so the message carries a null target.
            if (index == -11) {
               msg.obj = null;
            } else {
               // getComment2 throws for an index outside the list; the empty catch drops the
               // click.
               msg.obj = this.getComment2(index);
            }

            this.mHandler.sendMessage(msg);
         } catch (Exception e) {
         }
      } else {
         Intent intent = new Intent(this, LoginActivity.class);
         this.startActivity(intent);
      }

   }

   @Override
   public void onItemLongClick(final int index) {
      // Set before the sheet shows, because the delete confirmation reads this field rather than
      // the index.
      this.selectedComment = this.getComment2(index);

      try {
         // The Reply/Delete/Cancel sheet appears only for the user's own comment; any other
         // comment goes straight to reply.
         if (UserSession.isLoggedIn() && this.selectedComment != null && this.selectedComment.getAuthor() != null && TextUtils.equals(this.selectedComment.getAuthor().getId(), UserSession.getUserId())) {
            ArrayList<String> items = new ArrayList();
            items.add(LanguageSettings.isChinese(this) ? "回复" : "Reply");
            items.add(LanguageSettings.isChinese(this) ? "删除" : "Delete");
            items.add(LanguageSettings.isChinese(this) ? "取消" : "Cancel");
            (new GridListActionSheet(this, new GridListActionSheet.OnActionSelectedListener() {
               @Override
               public void onCancel(int actionSheetId) {
               }

               @Override
               public void onItemSelected(int actionSheetId, Object object) {
                  if (object != null) {
                     // Labels are matched in both languages because the sheet items were built in
                     // whichever language was active.
                     if (!object.equals("回复") && !object.equals("Reply")) {
                        if (object.equals("删除") || object.equals("Delete")) {
                           final ConfirmDialog dialog = new ConfirmDialog(PostCommentsActivity.this) {
                              @Override
                              public void onConfirm() {
                                 // Delete runs through mHandler as code 5601, whose case sets
                                 // selectedComment and calls deleteComment.
                                 final Message msg = PostCommentsActivity.this.mHandler.obtainMessage(5601);
                                 msg.obj = PostCommentsActivity.this.selectedComment;
                                 PostCommentsActivity.this.mHandler.sendMessage(msg);
                              }

                              @Override
                              public void onCancel() {
                              }
                           };
                           dialog.setMessage(LanguageUtils.select("确认删除这条评论吗？", "Delete Comment?"));
                           dialog.setTitle(LanguageSettings.isChinese(PostCommentsActivity.this) ? PostCommentsActivity.this.getResources().getString(R.string.belvonor_dialog_title) : PostCommentsActivity.this.getResources().getString(R.string.belvonor_dialog_title_en));
                           dialog.setConfirmText(LanguageSettings.isChinese(PostCommentsActivity.this) ? "确定" : "Delete");
                           dialog.setCancelText(LanguageSettings.isChinese(PostCommentsActivity.this) ? "取消" : "Cancel");
                           dialog.show();
                        }
                     } else {
                        PostCommentsActivity.this.onReplyClick(index);
                     }

                  }
               }

               @Override
               public void onSubItemSelected(int actionSheetId, Object object, int position) {
               }
            }, items)).show(this.resizeLayout);
         } else {
            this.onReplyClick(index);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onClick(View v) {
      switch(v.getId()) {
         case R.id.imagebtn_back:
            this.finish();
            break;
         case R.id.imagebtn_more:
            // The more button has no action here.
            break;
         case R.id.send_btn:
            if ("moonshow".equals(this.contentType)) {
               if (UserSession.isLoggedIn()) {
                  this.submitComment();
               } else {
                  Intent i = new Intent(this.getApplicationContext(), LoginActivity.class);
                  this.startActivity(i);
               }
            } else if ("subject".equals(this.contentType)) {
               this.submitComment();
            }
            break;
         case R.id.text_show_input:
            // Tapping the hint row always starts a comment on the post: any reply target and quote
            // are dropped before the input opens.
            if (!TextUtils.isEmpty(this.postId)) {
               this.quoteText = "";
               this.replyTarget = null;
               this.resetHint();
               this.openInput();
            }
      }

   }

   /**
    * Returns the comment at index. List.get throws IndexOutOfBoundsException outside 0..size-1,
    * and null comes back only if the list field is null.
    */
   public Comment getComment2(int index) {
      List<Comment> commentList = this.comments;
      if (commentList != null) {
         Comment comment = (Comment)commentList.get(index);
         return comment;
      } else {
         return null;
      }
   }

   private void submitComment() {
      this.commentText = this.inputEdit.getText().toString();
      // Empty text shows a centered toast and sends nothing.
      if (TextUtils.isEmpty(this.commentText)) {
         if (LanguageSettings.isChinese(this)) {
            Toast toast = Toast.makeText(this, "评论内容不能为空，请重新输入", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
         } else {
            Toast toast = Toast.makeText(this, "The commentary content cannot for empty!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
         }

      } else {
         this.posting = true;
         this.showLoading();
         // 1 is the same value that loadComments treats as the write request.
         this.executeRequest(1);
         System.out.println(TAG + " 发评论：" + this.commentText);
         System.out.println(this.quoteText);
         if ("moonshow".equals(this.contentType)) {
            // The moonshow event is reported when the comment is submitted, before the write
            // result is known.
            this.sendReplyRequest(EventReportApi.VIA_COMMENT, "post", this.postId, "");
         }

      }
   }

   /**
    * dir 0 requests page pageNo of the list; dir 1 sends the write. Other values do nothing, and
    * exceptions are only logged.
    */
   @Override
   protected void loadComments(int dir) {
      try{
         if (dir == 0) {
            // Skips the call while a list request is pending; the flag is set before the request
            // so it already holds when the request is made.
            if (!isLoadingComments) {
               isLoadingComments = true;
               if ("moonshow".equals(contentType)) {
                  // Page size "10" matches the threshold in updateCommentList that decides whether
                  // more pages exist.
                  new MoonShowCommentApi(this).requestList(this.postId, String.valueOf(this.pageNo), String.valueOf("10"), this, "COMMENT_LIST");
               } else if ("subject".equals(contentType)) {
                  /*评论列表*/
                  new SubjectCommentApi(this).requestList(this.postId, String.valueOf(this.pageNo), String.valueOf("10"), this, "COMMENT_LIST");
               }
            }
         } else if (dir == 1) {
            if ("moonshow".equals(contentType)) {
               // Moonshow sends only the typed text; subject appends quoteText, so typing T while
               // replying gives T + "//@" + name + ":" + message.
               new MoonShowCommentApi(this).requestWrite(this.postId, this.replyTarget == null ? "" : this.replyTarget.getId(), this.inputEdit.getText().toString(), this, "api_write");
            } else if ("subject".equals(contentType)) {
               /*发评论*/
               new SubjectCommentApi(this).requestWrite(this.postId, this.replyTarget == null ? "" : this.replyTarget.getId(), this.inputEdit.getText().toString() + this.quoteText, this, "api_write");
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Codes: 2 merges a list page, 12 handles the write result, 101 and 102 finish a moonshow or
    * subject delete, 5600 opens the reply input and 5601 starts a delete. hideLoading runs first
    * for every code.
    */
   @Override
   protected void handleMessage(Message msg) {
      hideLoading();
      switch (msg.what) {
         case 2:
            this.updateCommentList();
            break;
         case 12:
            // Result code 0 is success. Otherwise the else branch handles code 1020 and shows any
            // tips.
            if (this.writeResponse != null && this.writeResponse.getResultCode() == 0) {
               if (this.writeResponse.getResponseData() != null && this.writeResponse.getResponseData().getReward() != null) {
                  Reward reward = this.writeResponse.getResponseData().getReward();
                  if (reward != null) {
                     int score = reward.getScore();
                     int gold = reward.getGold();
                     // A positive score or gold shows the reward toast with no set duration; it is
                     // dismissed by one of the delayed tasks below.
                     if (score > 0 || gold > 0) {
                        this.rewardToast = new RewardToast(this.getApplicationContext(), reward.getScore(), reward.getGold(), "评论奖励:");
                        this.rewardToast.show(-1);
                     } else {
                        Toast.makeText(this, LanguageSettings.isChinese(this) ? "评论成功" : "success", Toast.LENGTH_SHORT).show();
                     }

                     // The server's comment goes to the front of the list, since newest comments
                     // appear first.
                     comments.add(0, this.writeResponse.getResponseData().getComment());
                  } else {
                     Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                  }
                  try {
                     // After 1.5 s a new level name replaces the reward toast with the level-up
                     // toast; otherwise a reward toast still showing is dismissed.
                     if (UserSession.isLoggedIn() && reward != null && !TextUtils.isEmpty(reward.getNewLevelName())) {
                        (new Handler()).postDelayed(() -> {
                           this.showLevelUpToast(reward);
                        }, 1500L);
                     } else if (this.rewardToast != null) {
                        (new Handler()).postDelayed(() -> {
                           this.dismissRewardToast();
                        }, 1500L);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  this.onCommentPosted();
               } else {
                  Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                  this.onCommentPosted();
               }
            } else {
               String tips = null;
               try {
                  if(this.writeResponse!=null && this.writeResponse.getResult()!=null) {
                     tips = this.writeResponse.getResult().getTips();
                  }
                  // Code 1020 is treated as posted without server data: a comment is built locally
                  // from the input and session, put at the front and counted.
                  if (this.writeResponse != null && this.writeResponse.getResultCode() == 1020) {
                     this.newComment = new Comment();
                     // The local comment's id is the post id, and it is not added to
                     // loadedCommentIds.
                     this.newComment.setId(this.postId);
                     if (this.replyTarget != null) {
                        CommentSnapshot snapshot = new CommentSnapshot();
                        snapshot.setAuthor(this.replyTarget.getAuthor());
                        snapshot.setId(this.replyTarget.getId());
                        snapshot.setMessage(this.replyTarget.getMessage());
                        this.newComment.setReplyTo(snapshot.getId());
                        this.newComment.setReplyComment(snapshot);
                     }

                     // Only the typed text is stored; the quote goes in the reply snapshot
                     // instead. This runs before onCommentPosted clears the box.
                     this.newComment.setMessage(this.inputEdit.getText().toString());
                     this.newComment.setPublishedTime(System.currentTimeMillis());
                     Author author = new Author();
                     if (UserSession.isLoggedIn()) {
                        author.setAvatar(UserSession.getAvatar());
                        author.setId(UserSession.getUserId());
                        author.setName(UserSession.getUserName());
                     } else {
                        // A guest gets only this display name, with no id or avatar.
                        author.setName("手机用户");
                     }

                     this.newComment.setAuthor(author);
                     this.comments.add(0, this.newComment);
                     this.onCommentPosted();
                  }

                  // Tips from the response are shown for any nonzero code, including 1020.
                  if (!TextUtils.isEmpty(tips)) {
                     Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;
         case 101:
         
            // Moonshow delete result.
            this.onDeleteSuccess(this.moonshowDeleteResponse);
            break;
         case 102:
            this.onDeleteSuccess(this.subjectDeleteResponse);
            break;
         // The target comes from onReplyClick; null means a comment on the post.
         case 5600:
            this.replyTarget = (Comment)msg.obj;
            this.openInput();
            break;
         case 5601:
            this.selectedComment = (Comment)msg.obj;
            this.deleteComment(this.selectedComment);
      }

   }

   /**
    * Runs 1.5 s after a post, so it first drops any reward toast and then shows the level-up toast
    * only if the activity is still alive.
    */
   private void showLevelUpToast(Reward reward) {
      if (this.rewardToast != null) {
         rewardToast.dismiss();
         rewardToast = null;
      }
      if (!ViewTreeUtils.isDestroyed(this) && !isFinishing()) {
         new LevelUpToast(stickyListView.getRootView(), reward.getNewLevelName()).show();
      }
   }

   /**
    * Clears the field even when the toast is no longer showing, so a later post starts without it.
    */
   private void dismissRewardToast() {
      if (rewardToast != null && rewardToast.isShowing()) {
         rewardToast.dismiss();
      }
      rewardToast = null;
   }

   /**
    * Only stores the response and posts a code; all view changes happen in handleMessage. A null
    * tag, as the event report passes, matches no branch and is ignored.
    */
   @Override
   public void onResponse(Object object, Object o) {
      if ("COMMENT_LIST".equals(o)) {
         CommentListResponse response = (CommentListResponse)object;
         // A null response or null data still posts code 2, so the merge runs with whatever
         // pendingComments holds and the refresh ends.
         if (response != null && response.getResponseData() != null) {
            this.commentCount = response.getResponseData().getCommentNum();
            if (response.getResponseData().getComments() != null) {
               this.pendingComments = response.getResponseData().getComments();
            }
         }

         this.mHandler.sendEmptyMessage(2);
      } else if ("api_write".equals(o)) {
         this.writeResponse = (WriteCommentResponse)object;
         this.mHandler.sendEmptyMessage(12);
      } else if ("api_delete_moonshow_comment".equals(o)) {
         this.moonshowDeleteResponse = (DeleteCommentResponse)object;
         this.mHandler.sendEmptyMessage(101);
      } else if ("api_delete_subject_comment".equals(o)) {
         this.subjectDeleteResponse = (DeleteSubjectComment.DeleteResponse)object;
         this.mHandler.sendEmptyMessage(102);
      }

   }

   @Override
   public void onFailure(Object object, Object o) {
      super.onFailure(object, o);
      // Only a list failure clears the guard, so a later scroll can try the page again; the page
      // number is unchanged.
      if ("COMMENT_LIST".equals(o)) {
         this.isLoadingComments = false;
      }

   }

   /**
    * Merges pendingComments into comments. Example: page 1 returns 10 comments, so hasMore stays
    * true and pageNo becomes 2; page 2 returns 4, so hasMore turns false and the footer shows no
    * more data.
    */
   private void updateCommentList() {
      // Page 1 means a first load or a refresh, so the old rows and seen ids are dropped before
      // merging.
      if (this.pageNo == 1) {
         this.loadedCommentIds.clear();
         this.comments.clear();
         this.isLoadingComments = false;
      }

      Iterator<Comment> iterator = this.pendingComments.iterator();

      while(iterator.hasNext()) {
         Comment comment = iterator.next();
         // Comments whose id was already merged are skipped; this covers overlap between pages.
         if (!this.loadedCommentIds.contains(comment.getId())) {
            this.comments.add(comment);
            this.loadedCommentIds.add(comment.getId());
         }
      }

      // The check uses the received count, not the number added after de-duplication.
      if (pendingComments.size() < 10) {
         this.hasMore = false;
         this.footerLayout.showNoMoreData();
      } else {
         this.hasMore = true;
      }

      // The adapter is created on the first page and reused afterwards, since it holds the same
      // list object.
      if (this.commentAdapter == null) {
         this.commentAdapter = new CommentAdapter(this, "0", this.commentCount, this.comments, this);
         this.stickyListView.setAdapter(this.commentAdapter);
      } else {
         this.commentAdapter.notifyDataSetChanged();
      }

      if (this.pageNo == 1) {
         this.commentAdapter.updateCommentCount(1, this.commentCount);
         this.showInputText.setText(this.buildHintText());
      }

      // Raised only after a page is merged, so a failed request asks for the same page again.
      ++this.pageNo;
      this.stopRefresh();
      this.pendingComments.clear();
      this.updateEmptyView();
      // An empty result opens the comment input once, for the post itself.
      if (this.comments.size() < 1 && autoOpenInput) {
         autoOpenInput = false;
         quoteText = "";
         replyTarget = null;
         resetHint();
         openInput();
      }
   }
   /**
    * Clears both loading flags and ends the pull-to-refresh animation.
    */
   protected void stopRefresh() {
      this.refreshing = false;
      this.isLoadingComments = false;
      this.refreshLayout.refreshComplete();
   }

   private void toggleKeyboard(int show) {
      // A positive value shows the keyboard with showSoftInput. Zero or less hides it.
      if (show > 0) {
         InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
         if (imm != null) {
            imm.showSoftInput(this.inputEdit, InputMethodManager.SHOW_IMPLICIT);
         }
      } else {
         this.hideKeyboard();
      }

   }

   /**
    * Hides the keyboard using the window token of the focused view, so it does nothing when no
    * view has focus. It swallows errors and always returns true.
    */
   protected boolean hideKeyboard() {
      try {
         InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
         if (imm != null && this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
         }
      } catch (Exception e) {
      }

      return true;
   }

   /**
    * Does nothing before inputEdit exists.
    */
   private void resetHint() {
      if (this.inputEdit != null) {
         this.inputEdit.setHint(this.buildHintText());
      }

   }

   /**
    * The prompt is "添加一条评论" or the English string, then "(n)" when the count is above 0, then
    * "...". For example, commentCount "12" adds "(12)"; an empty or unparsable count adds nothing.
    */
   private CharSequence buildHintText() {
      StringBuilder builder = new StringBuilder();
      if (LanguageSettings.isChinese(this)) {
         builder.append("添加一条评论");
      } else {
         builder.append(this.getString(R.string.en_belvonor_detail_command_hint));
      }

      int count = 0;

      try {
         if (!TextUtils.isEmpty(this.commentCount)) {
            count = Integer.parseInt(this.commentCount);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (count > 0) {
         builder.append(String.format("(%s)", count));
      }

      builder.append("...");
      return builder;
   }

   private void updateEmptyView() {
      // The empty text stays hidden if rows are loaded or the reported count is above 0, so it
      // shows only when both say there are no comments.
      if (this.comments != null && this.comments.size() > 0 || !TextUtils.isEmpty(this.commentCount) && Integer.parseInt(this.commentCount) > 0) {
         this.emptyText.setVisibility(View.GONE);
      } else {
         this.emptyText.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Shows the edit row, loads the draft for the target (or "0") into the box and shows the
    * keyboard. With a target it also builds quoteText and sets the hint to "@" + author name.
    */
   private void openInput() {
      this.inputLayout.setVisibility(View.VISIBLE);
      this.inputHintLayout.setVisibility(View.INVISIBLE);
      if (this.replyTarget != null) {
         // Example: replying to a comment by N with message M gives "//@N:M".
         this.quoteText = "//@" + this.replyTarget.getAuthor().getName() + ":" + this.replyTarget.getMessage();
         this.inputEdit.setHint("@" + this.replyTarget.getAuthor().getName());
         this.inputEdit.setText(this.getReplyDraft(this.replyTarget.getId()));
      } else {
         this.quoteText = "";
         this.resetHint();
         this.inputEdit.setText(this.getReplyDraft("0"));
      }

      // Focusability is restored here because the resize listener turns it off when the input
      // folds.
      this.inputEdit.setFocusable(true);
      this.inputEdit.setFocusableInTouchMode(true);
      this.inputEdit.requestFocus();
      this.toggleKeyboard(1);
   }

   /**
    * Called after a post: clears the text and the draft for the current target, then resets to a
    * post-level comment with the hint row visible.
    */
   private void closeInput() {
      this.quoteText = "";
      this.inputEdit.getText().clear();
      this.inputEdit.clearFocus();
      this.inputLayout.setVisibility(View.GONE);
      this.inputHintLayout.setVisibility(View.VISIBLE);
      if (this.replyTarget != null) {
         this.removeReplyDraft(this.replyTarget.getId());
      } else {
         this.removeReplyDraft("0");
      }

      this.replyTarget = null;
      this.showInputText.setText(this.buildHintText());
   }

   /**
    * Updates every draft with this tag, or appends a new one when none matched, so each tag
    * normally has a single entry.
    */
   public void saveReplyDraft(String commentTag, String reply) {
      Iterator<CommentReply> iterator = this.replyDrafts.iterator();
      synchronized(this) {
         boolean exist = false;

         while(iterator.hasNext()) {
            CommentReply replyDraft = iterator.next();
            if (replyDraft.mCommentTag.equals(commentTag)) {
               exist = true;
               replyDraft.mRelpy = reply;
            }
         }

         if (!exist) {
            CommentReply newDraft = new CommentReply();
            newDraft.mCommentTag = commentTag;
            newDraft.mRelpy = reply;
            this.replyDrafts.add(newDraft);
         }

      }
   }

   /**
    * Returns the first draft for this id, or "" when none exists, so openInput shows an empty box.
    */
   public String getReplyDraft(String id) {
      Iterator<CommentReply> iterator = this.replyDrafts.iterator();
      synchronized(this) {
         while(iterator.hasNext()) {
            CommentReply replyDraft = iterator.next();
            if (replyDraft.mCommentTag.equals(id)) {
               return replyDraft.mRelpy;
            }
         }

         return "";
      }
   }

   /**
    * Removes every draft with this id through the iterator, which avoids a concurrent-modification
    * error.
    */
   public void removeReplyDraft(String id) {
      Iterator<CommentReply> iterator = this.replyDrafts.iterator();
      synchronized(this) {
         while(iterator.hasNext()) {
            CommentReply replyDraft = iterator.next();
            if (replyDraft.mCommentTag.equals(id)) {
               iterator.remove();
            }
         }

      }
   }

   /**
    * Closes the input and keyboard, then adds one to the count. An empty or unparsable count
    * counts as 0, so it becomes "1".
    */
   private void onCommentPosted() {
      this.closeInput();
      this.toggleKeyboard(0);
      int count = 0;

      try {
         if (!TextUtils.isEmpty(this.commentCount)) {
            count = Integer.parseInt(this.commentCount);
         }
      } catch (NumberFormatException e) {
         e.printStackTrace();
      }

      ++count;
      this.commentCount = String.valueOf(count);
      // Requires the adapter to exist, which it does once a list page has been merged.
      this.commentAdapter.updateCommentCount(1, this.commentCount);
      this.commentAdapter.notifyDataSetChanged();
      this.showInputText.setText(this.buildHintText());
      this.updateEmptyView();
   }

   private void onDeleteSuccess(Object obj) {
      // Only a BaseResponse with a nonzero code stops here, after showing its tips; anything else,
      // including null, goes on to remove the comment.
      if (obj instanceof BaseResponse && ((BaseResponse)obj).getResultCode() != 0) {
         if (!TextUtils.isEmpty(((BaseResponse)obj).getTips())) {
            Toast.makeText(this, ((BaseResponse)obj).getTips(), Toast.LENGTH_SHORT).show();
         }
         return;
      }
      try {
         int count = 0;

         try {
            if (!TextUtils.isEmpty(this.commentCount)) {
               count = Integer.parseInt(this.commentCount);
            }
         } catch (NumberFormatException e) {
            e.printStackTrace();
         }

         // The count is lowered and held at 0, so "0" stays "0" and "5" becomes "4".
         --count;
         this.commentCount = String.valueOf(count > 0 ? count : 0);
         this.commentAdapter.updateCommentCount(1, this.commentCount);
         // List.remove(Object) drops the first element equal to selectedComment.
         this.comments.remove(this.selectedComment);
         this.commentAdapter.notifyDataSetChanged();
         String tips;
         if (obj instanceof DeleteCommentResponse) {
            if (this.moonshowDeleteResponse != null && moonshowDeleteResponse.getResponseData()!=null && moonshowDeleteResponse.getResponseData().getReward() != null) {
               Reward reward = moonshowDeleteResponse.getResponseData().getReward();
               if (reward != null) {
                  int score = reward.getScore();
                  int gold = reward.getGold();

                  AppLog.d("+++++++++" + score + "======" + gold);
                  // Non-negative score and gold read as a plain deletion; a negative value shows
                  // the deduction label.
                  if (score >= 0 && gold >= 0) {
                     tips = "删除成功";
                  } else {
                     tips = "积分扣除";
                  }

                  (new RewardToast(this.getApplicationContext(), reward.getScore(), reward.getGold(), tips)).show(1500);
               } else {
                  Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
               }
            } else {
               Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            }
         } else if (obj instanceof DeleteSubjectComment.DeleteResponse) {
            // Same reward handling as the moonshow branch, reading the subject response.
            if (this.subjectDeleteResponse != null && subjectDeleteResponse.getResponseData()!=null && subjectDeleteResponse.getResponseData().getReward() != null) {
               Reward reward = subjectDeleteResponse.getResponseData().getReward();
               if (reward != null) {
                  int score = reward.getScore();
                  int gold = reward.getGold();
                  AppLog.d("+++++++++" + score + "======" + gold);
                  if (score >= 0 && gold >= 0) {
                     tips = "删除成功";
                  } else {
                     tips = "积分扣除";
                  }

                  (new RewardToast(this.getApplicationContext(), reward.getScore(), reward.getGold(), tips)).show(1500) ;
               } else {
                  Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
               }
            } else {
               Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            }
         }

         // The hint is rebuilt so its "(n)" shows the lowered count.
         this.showInputText.setText(this.buildHintText());
         this.selectedComment = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Shows loading and sends the delete for the content type; its reply returns to onResponse with
    * a type-specific tag.
    */
   public void deleteComment(Comment selectedComment) {
      this.showLoading();
      if ("moonshow".equals(this.contentType)) {
         // The moonshow branch uses the parameter and the subject branch uses the field; the 5601
         // case sets them to the same object.
         new MoonShowCommentApi(this).requestDelete(selectedComment.getId(), this, "api_delete_moonshow_comment");
      } else if ("subject".equals(this.contentType)) {
         /* 删除评论*/
         new SubjectCommentApi(this).requestDelete(this.selectedComment.getId(), this, "api_delete_subject_comment");
      }

   }

   /**
    * Reports the event with "detail" as its context; the response comes back with a null tag, so
    * onResponse ignores it.
    */
   private void sendReplyRequest(String via, String event_name, String entityId, String source) {
      new EventReportApi(this).report(via, event_name, entityId, "detail", source, this, null);
   }

   /**
    * Empty hook, called at the end of initViews.
    */
   protected void initData() {
   }

   /**
    * Footer clicks have no action here; more pages load from onScroll.
    */
   @Override
   public void onFooterClick(int dir) {
   }
}
