/*
 * Shows the comment thread for one guide and lets the user post comments or replies. The list has
 * two groups: group 0 holds hot comments and group 1 holds normal comments, both shown through one
 * CommentAdapter. Each request is tagged with a string, and onRequestResult turns the result into
 * a handler message (what 1 to 4) so that handleMessage updates the lists and the adapter. Paging
 * is driven by pull-to-refresh and by scrolling to the list end; the loading flags and page
 * counters are shared between these paths and the result handlers. Unsent text is kept as a draft
 * for each reply target, keyed by comment id, or by "0" for a top-level comment, so reopening the
 * input restores it.
 */
package com.draleren.expressnews.shoppingguide;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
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

import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.api.ApiResult;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.CommentRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.response.AddCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.comment.response.CommentListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.tracking.ActionTracker;
import com.belvonor.android.R;
import com.mb.library.ui.core.internal.FooterLoadingLayout;
import com.mb.library.ui.core.internal.OnItemActionListener;
import com.mb.library.ui.core.internal.OnRequestDataListener;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.PullToRefreshBase;
import com.mb.library.ui.widget.ResizeLayout;
import com.mb.library.ui.widget.XPtrClassicFrameLayout;
import com.mb.library.ui.widget.dialog.InputDialog;
import com.mb.library.utils.ToastUtil;
import com.draleren.expressnews.dealdetail.CommentReply;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.shoppingguide.detail.CommentAdapter;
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
 * Registers itself as the list scroll listener for paging, the request listener for network
 * callbacks, the item listener for taps on comments and authors, and the send listener of the
 * input dialog.
 */
public class GuideCommentsActivity extends SlideBackAppCompatActivity implements AbsListView.OnScrollListener,OnRequestDataListener,OnItemActionListener,InputDialog.OnSendListener {

    private static final String TAG = "GuideCommentsActivity";

    private TextView titleHint;

    private ImageButton moreButton;
    private TextView showInputText;
    private LinearLayout inputLayout;
    private LinearLayout inputHintLayout;
    private EditText inputEdit;
    private Button sendButton;
    private TextView emptyText;

    protected FooterLoadingLayout footerLayout;
    PtrFrameLayout ptrLayout;
    ExpandableStickyListHeadersListView stickyList;

    private CommentAdapter commentAdapter;
    private AddCommentResponse addCommentResult;

    /**
     * Holds the adapter's group lists by index, 0 for hot and 1 for normal; refreshLists replaces
     * this outer list but reuses the same hotComments and normalComments objects, so changes made
     * to those lists in place appear after notifyDataSetChanged.
     */
    List<List<Comment>> commentGroups = new ArrayList<>();

    private List<Comment> hotComments = new ArrayList<>();
    private List<Comment> normalComments = new ArrayList<>();
    private List<Comment> pendingComments = new ArrayList<>();

    private boolean commentsLoaded = false;

    private boolean dataReady = false;

    protected String commentText;
    /**
     * Each flag is set just before its request and cleared in onRequestResult or onRequestError,
     * so loadComments does not send a second request of the same kind while one is pending.
     */
    protected boolean hotLoading = false;
    protected boolean normalLoading = false;
    /**
     * Gates scroll-triggered paging; showNormalComments sets it to false once the normal group
     * holds the full total or a page comes back empty.
     */
    protected boolean canLoadMore = false;

    private String guideId;
    private String guideType = "guide";
    /**
     * Both counters are 1-based and advance after each page is processed; page 1 clears the list
     * it fills, and hot comments are only requested while hotPage is 1.
     */
    private int hotPage = 1;
    private int normalPage = 1;

    /**
     * Copied from the adapter when a like or unlike result arrives, consumed by message 4 in
     * handleMessage and then reset to null.
     */
    private Comment likedComment = null;

    /**
     * Unsent input drafts, one entry per reply target: the comment id when replying, or "0" for a
     * top-level comment.
     */
    private ArrayList<CommentReply> commentReplies = new ArrayList<>();

    /**
     * The comment being replied to; null means the next post is a top-level comment on the guide.
     */
    private Comment selectedComment = null;

    private String replyPrefix = "";

    protected boolean submitting = false;

    private MoonShowInfo guide;

    /**
     * Holds "Cmt_" + id for each normal comment kept since normal page 1, so a comment that
     * appears on two pages is added only once.
     */
    LinkedHashSet<String> seenCommentKeys = new LinkedHashSet<>();

    InputDialog loadingDialog = null;

    /**
     * Taken from the "nodata" intent extra; while true, refreshLists opens the input box at once
     * and the resize listener leaves the input open. Any touch or edit past the first character
     * clears it.
     */
    private boolean noData = false;
    /**
     * Total reported by the last normal-comments response, compared against the list size to
     * decide whether more pages exist.
     */
    private int totalCount = 0;

    private boolean updatingComment = false;

    /**
     * Rebuilt in handleCommentSent when the post result code is 1020, then inserted at the top of
     * the normal group.
     */
    private Comment newComment = new Comment();

    private ToastUtil toaster = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_comments_layout);

        // getStringExtra returns null when the "type" extra is absent, which replaces the "guide"
        // default; the guide extra is then not read, because "guide".equals(null) is false.
        guideId = getIntent().getStringExtra("guideId");
        guideType = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("guideId")){
            guideId = getIntent().getStringExtra("guideId");
        }

        if (getIntent().hasExtra("nodata")){
            noData = getIntent().getBooleanExtra("nodata",false);
        }

        // A serialized guide overrides guideId and supplies the comment count used by buildHint,
        // onCommentAdded and updateEmptyView.
        if (getIntent().hasExtra("guide") && "guide".equals(guideType)){
            guide = (MoonShowInfo)getIntent().getSerializableExtra("guide");
            guideId = guide.getId();
        }
        canLoadMore = true;
        init(1);
        // titleHint is only assigned in initViews.
        titleHint.setText(LanguageSettings.isChinese(this)?"全部评论":"Comments");
    }

    @Override
    public void dismissAndSend() {
        loadingDialog.dismiss();
        sendComment();
    }

    @Override
    protected void initViews() {
        titleHint = (TextView) findViewById(R.id.title_hint_text);
        findViewById(R.id.imagebtn_back).setOnClickListener(this);
        moreButton = (ImageButton)findViewById(R.id.imagebtn_more);
        moreButton.setOnClickListener(this);
        moreButton.setVisibility(View.INVISIBLE);

        showInputText = (TextView)findViewById(R.id.text_show_input);
        showInputText.setOnClickListener(this);
        inputLayout = (LinearLayout)findViewById(R.id.input_layout_first);
        inputHintLayout = (LinearLayout)findViewById(R.id.input_text_hint_layout);
        inputEdit = (EditText)findViewById(R.id.edt_input);
        sendButton = (Button)findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);
        emptyText = (TextView)findViewById(R.id.text_empty);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a change at a position past the first character clears noData, so a change
                // at position 0 does not.
                if (start > 0 && noData){
                    noData = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables send only while the field holds text; for an empty field the button is
                // disabled.
                if (editable.length() > 0){
                    sendButton.setEnabled(true);
                    return;
                }
                sendButton.setEnabled(false);
            }
        });

        loadingDialog = new InputDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);//设置点击空白处dialog不消失
        loadingDialog.setOnSendListener(this);

        // The send button is hidden, so posting happens through the keyboard's send action handled
        // below.
        sendButton.setVisibility(View.GONE);
        inputEdit.setImeActionLabel("发送",EditorInfo.IME_ACTION_SEND);
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // Consumes the send action by returning true. A user who is not logged in is sent to the
        // login screen, and the typed text stays in the field.
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND){
                if (UserSession.isLoggedIn()) {
                    sendComment();
                }else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                return true;
            }
            return false;
        });

        ptrLayout = (XPtrClassicFrameLayout)findViewById(R.id.ptrlayout);
        stickyList = (ExpandableStickyListHeadersListView)findViewById(R.id.stickylist);
        // Group headers scroll with the list instead of pinning to the top.
        stickyList.setAreHeadersSticky(false);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts both groups from page 1 with the loading flags cleared. Because
                // hotPage is back to 1, the hot group is fetched again together with normal page
                // 1.
                hotLoading = false;
                normalLoading = false;
                canLoadMore = true;
                hotPage = 1;
                normalPage = 1;
                loadComments(1);
            }
        });
        stickyList.setOnScrollListener(this);
        // Footer row under the list; showNormalComments switches it to its no-more-data state when
        // paging ends.
        footerLayout = new FooterLoadingLayout(this, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH, null);
        footerLayout.setBackgroundColor(getResources().getColor(R.color.white));
        footerLayout.setTextColor(getResources().getColor(R.color.black));
        footerLayout.reset();
        stickyList.addFooterView(footerLayout);
        commentAdapter = new CommentAdapter("1", "1", this, commentGroups, this);
        commentAdapter.showHeaders = true;
        commentAdapter.clickable = false;
        commentAdapter.listener = this;
        stickyList.setAdapter(commentAdapter);

        // Header id 0 is the hot group, whose label and count are recolored. A missing colour
        // resource is caught and only logged.
        stickyList.setOnStickyHeaderChangedListener((listView, header, itemPosition, headerId)->{
            if (header==null){
                return;
            }
            View layout = header.findViewById(R.id.head_listhead);
            if (layout ==null){
                return;
            }
            TextView textView1 = layout.findViewById(R.id.belvonor_command_text);
            if (headerId == 0){
                try {
                    textView1.setTextColor(getResources().getColor(R.color.dm_main));
                    TextView textView2 = layout.findViewById(R.id.news_command_num);
                    textView2.setTextColor(getResources().getColor(R.color.dm_main));
                }catch (Resources.NotFoundException e){
                    e.printStackTrace();
                }

            }
        });

        // Builds the adapter groups once the adapter exists; with noData set, this also opens the
        // input box.
        reloadData();

        ResizeLayout resizeLayout = (ResizeLayout)findViewById(R.id.main_layout);
        resizeLayout.setOnResizeListener((w,h,oldw,oldh)->{
            // Acts only when the height did not shrink, for example oldh 900 and h 1600 gives 700
            // >= 0, while 1600 to 900 gives -700 and is ignored. The input then collapses to the
            // hint bar, and its text is saved as a draft under the current reply target.
            if (h - oldh >= 0){
                if (!noData){
                    inputLayout.setVisibility(View.GONE);
                    inputHintLayout.setVisibility(View.VISIBLE);
                    showInputText.setText(buildHint());
                    // Removing focusability stops a tap on the hidden field from reopening
                    // editing; showInputBox makes it focusable again.
                    inputEdit.setFocusable(false);//关掉点一下进入编辑的状态监听
                    inputEdit.setFocusableInTouchMode(false);

                    if(selectedComment != null){
                        saveReply(selectedComment.getId(),inputEdit.getText().toString());
                    }
                    else{
                        saveReply("0",inputEdit.getText().toString());
                    }
                }

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch clears noData before it is delivered, so later resizes can collapse the
        // input box.
        noData = false;
        return super.dispatchTouchEvent(ev);
    }

    private void reloadData() {
        refreshLists();
    }

    private void refreshLists() {

        // Index 0 must be the hot list and index 1 the normal list, because handleMessage,
        // onCommentClick and the adapter counts address the groups by those numbers.
        commentGroups = new ArrayList<>();

        if (hotComments == null){
            hotComments = new ArrayList<>();
        }
        commentGroups.add(0, hotComments);

        if (normalComments == null){
            normalComments = new ArrayList<>();
        }
        commentGroups.add(1, normalComments);

        commentAdapter.setGroups(commentGroups);
        commentAdapter.notifyDataSetChanged();

        // With noData set, a top-level comment input is opened straight away, with no earlier
        // reply target.
        if (noData) {
            replyPrefix = "";
            selectedComment = null;
            updateHint();
            showInputBox();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagebtn_back: {
                finish();
                break;
            }
            case R.id.send_btn:
                sendComment();
                break;
            case R.id.text_show_input:
                // Opens a top-level comment input only for a logged-in user and a known guide id;
                // otherwise the login screen is started.
                if (UserSession.isLoggedIn()) {
                    if (!TextUtils.isEmpty(guideId)) {
                        replyPrefix = "";
                        selectedComment = null;
                        updateHint();
                        showInputBox();
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.imagebtn_more:
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showHotComments((CommentListResponse)msg.obj);
                break;
            case 2:
                showNormalComments((CommentListResponse)msg.obj);
                ptrLayout.refreshComplete();
                break;
            case 3:
                handleCommentSent();
                break;
            case 4:
                // Replaces every normal entry whose id matches the liked comment with the updated
                // object; remove followed by add at the same index keeps the size at n. The hot
                // group is not searched.
                updatingComment = false;
                if (null != likedComment) {
                    if (null != normalComments) {
                        for (int i = 0, n = normalComments.size(); i < n; i++) {
                            if (normalComments.get(i).getId().equals(likedComment.getId())) {
                                normalComments.remove(i);
                                normalComments.add(i, likedComment);
                            }
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                }
                likedComment = null;
                break;
            default:
                break;
        }
    }

    private void showHotComments(CommentListResponse response) {
        if (response == null) {
            return;
        }
        try {
            int total = response.getResponseData().getTotal();
            // The first page resets the hot list and shows the server total as the group 0 count.
            if (hotPage == 1) {
                hotComments.clear();
                commentAdapter.setCount(0, ""+total);
            }

            // Fewer than 5 items, the page size used in loadComments, marks the hot group as
            // having no more items.
            if (response.getResponseData().getComments().size() < 5){
                commentAdapter.hasMore = false;
            }else {
                commentAdapter.hasMore = true;
            }

            // Appends only while fewer items are held than the total. With a total of 3 and an
            // empty list, a 3-item page is added in full.
            if (hotComments.size()<total){
                this.hotComments.addAll(response.getResponseData().getComments());
            }
            commentAdapter.notifyDataSetChanged();
            hotPage++;
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private void showNormalComments(CommentListResponse response) {

        if (response == null || response.getResponseData() == null){
            return;
        }

        totalCount = response.getResponseData().getTotal();
        try {
            // Page 1 resets both the list and the key set, so keys from an earlier load do not
            // hide comments that arrive again.
            if (normalPage == 1) {
                seenCommentKeys.clear();
                normalComments.clear();

                commentAdapter.setCount(1, String.valueOf(totalCount));
            }

            Comment comment;
            List<Comment> newComments = response.getResponseData().getComments();
            if (newComments != null) {
                for (int i = 0, max = newComments.size(); i < max; i++) {
                    comment = newComments.get(i);
                    String key = "Cmt_" + comment.getId();
                    if (!seenCommentKeys.contains(key)) {
                        seenCommentKeys.add(key);
                        normalComments.add(comment);
                    }
                }
            }
            commentAdapter.notifyDataSetChanged();

            // A non-empty page keeps paging on until the count of entries other than "-100"
            // matches the total. For a total of 12 and pages of 5, 5 and 2, paging stops after the
            // third page. An empty page stops paging at once.
            if (response.getResponseData().getComments().size() > 0) {
                canLoadMore = true;
                if (totalCount == normalComments.size() - countHiddenComments()) {
                    canLoadMore = false;
                    footerLayout.setNoMoreData();
                }
            } else {
                canLoadMore = false;
                footerLayout.setNoMoreData();
            }
            normalPage++;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs even when parsing throws, so the empty-state text still reflects the current list.
        updateEmptyView();
    }

    @Override
    public void loadingChanged(int mState) {
    }

    @Override
    public void onRequestResult(Object obj, Object tag) {
        // Unmatched tags, or a post result of another type, leave what at 0 from obtainMessage,
        // which handleMessage ignores.
        Message message = handler.obtainMessage();

        if ("loading.hot.comments".equals(tag)) {
            // Clearing the loading flag here lets the next scroll or refresh send a new request.
            hotLoading = false;
            message.what = 1;
            message.obj = obj;
        }
        else if ("loading.normal.comments".equals(tag)) {
            normalLoading = false;
            message.what = 2;
            message.obj = obj;
        }
        else if ("add.new.comment".equals(tag)){
            if (obj instanceof AddCommentResponse){
                addCommentResult = (AddCommentResponse) obj;
                submitting = false;
                message.what = 3;
            }
        }
        else if ("api_comment_like".equals(tag)) {
            // The adapter records which comment was tapped; on success, its like flag and count
            // are changed in place before message 4 swaps it into the normal list.
            likedComment = commentAdapter.likedComment;
            ApiResult response = (ApiResult) obj;
            if (null != response) {
                if (response.getResultCode() == 0) {
                    if (likedComment != null) {
                        likedComment.setLike(true);
                        likedComment.setLikeNum(likedComment.getLikeNum() + 1);
                        Toast.makeText(getApplicationContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), response.getTips(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.getTips(), Toast.LENGTH_SHORT).show();
                }
            }
            message.what = 4;
        }
        else if ("api_comment_dellike".equals(tag)) {
            likedComment = commentAdapter.likedComment;
            ApiResult response = (ApiResult) obj;
            if (null != response) {
                if (response.getResultCode() == 0){
                    if (likedComment != null) {
                        likedComment.setLike(false);
                        // Decrements with a floor of 0: a count of 1 becomes 0, and 0 stays 0,
                        // because 0 - 1 > 0 is false.
                        likedComment.setLikeNum(likedComment.getLikeNum() - 1 > 0 ? (likedComment.getLikeNum() - 1) : 0);
                    }
                }
            }
            Toast.makeText(getApplicationContext(), "取消点赞成功", Toast.LENGTH_SHORT).show();
            message.what = 4;
        }
        handler.sendMessage(message);
    }

    @Override
    public void onRequestError(Object obj, Object tag) {
        if ("loading.hot.comments".equals(tag)) {
            hotLoading = false;
        }
        else if ("loading.normal.comments".equals(tag)) {
            normalLoading = false;
            ptrLayout.refreshComplete();
        }
        else if ("add.new.comment".equals(tag)){
            submitting = false;
            dismissCommentDialog();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    @Override
    protected void loadComments(int mode) {
        CommentRequest request = new CommentRequest(this);
        try {
            // Mode 1 fetches the first hot page while it is not held yet, and the next normal
            // page, 5 per page; hotLoading and normalLoading prevent overlapping requests. Mode 3
            // posts the comment; the parent id is empty for a top-level comment.
            if (mode == 1) {
                if (hotPage == 1 && !hotLoading) {
                    hotLoading = true;
                    request.requestComments(guideId, "true", hotPage, 5, this, "loading.hot.comments");
                }
                if (!normalLoading) {
                    normalLoading = true;
                    request.requestComments(guideId, "false", normalPage, 5, this, "loading.normal.comments");
                }
            } else if (mode == 3) {
                // When replying, the message is commentText followed by replyPrefix, so "Nice" in
                // reply to a comment "Hi" by a user called Ann becomes "Nice//@Ann:Hi". The
                // following argument is always the bare commentText.
                request.addComment(guideId
                        , selectedComment!=null?selectedComment.getId():""
                        , commentText + (selectedComment != null ? replyPrefix : "")
                        , commentText
                        , this
                        , "add.new.comment");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCommentClick(int position, int itemIdx) {

        // position is the group index, 0 hot or 1 normal. An itemIdx outside the list keeps the
        // earlier selectedComment, but the input box still opens.
        if (position == 0 || position == 1) {

            if (position == 0) {
                if (itemIdx < hotComments.size()) {
                    selectedComment = hotComments.get(itemIdx);
                }
            } else if (position == 1) {
                if (itemIdx < normalComments.size()) {
                    selectedComment = normalComments.get(itemIdx);
                }
            }
            showInputBox();
        }
    }

    @Override
    public void onAuthorClick(int position, int itemIdx) {
        if (position == 0 || position == 1) {
            Comment comment = null;
            if (position==0){
                if (itemIdx < hotComments.size()) {
                    comment = hotComments.get(itemIdx);
                }
            } else if (position==1){
                if (itemIdx < normalComments.size()) {
                    comment = normalComments.get(itemIdx);
                }
            }

            // Opens the profile only when the comment was found and has an author.
            if (comment != null && comment.getAuthor() != null){
                DealNavigator.openUserProfile(this,comment.getAuthor().getId());
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible: first 3 plus 8 visible equals a total of 11. It can
        // fire on many scroll events, and normalLoading keeps a second normal request from being
        // sent while one is pending.
        if ((firstVisibleItem + visibleItemCount) == totalItemCount && canLoadMore) {
            loadComments(1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    private void sendComment() {
        commentText = inputEdit.getText().toString();
        // Empty input shows a centred, language-dependent toast and posts nothing.
        if (TextUtils.isEmpty(commentText)) {
            if (LanguageSettings.isChinese(this)) {
                Toast toast = Toast.makeText(this, "评论内容不能为空，请重新输入", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                Toast toast = Toast.makeText(this, "The commentary content cannot for empty!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return;
        }
        // The flag is set and the progress dialog shown before the post starts; onRequestResult or
        // onRequestError clears the flag.
        submitting = true;
        showCommentDialog();
        submitRequest(3);
        System.out.println(TAG + " 发评论：" + commentText);
        System.out.println(replyPrefix);

        postComment();
    }

    private void postComment() {
        // Sends two tracking events for the guide, and only when the guide id is known.
        if (!TextUtils.isEmpty(guideId)){
            ActionTracker tracker = new ActionTracker(this);
            tracker.track(ActionTracker.ACTION_GUIDE_COMMENT,
                    guideId,
                    ActionTracker.ACTION_GUIDE_OPEN,
                    "",
                    "",
                    this,
                    null);
            tracker.trackEvent(ActionTracker.ACTION_GUIDE_VIEW,
                    guideType,
                    guideId,
                    "",
                    "",
                    this,
                    null);
        }
    }

    private void handleCommentSent(){
        dismissCommentDialog();
        // Result code 0 with data inserts the server's comment at the top of the normal group.
        // Code 0 without data shows an error toast instead.
        if (addCommentResult.getResult().getCode() == 0) {
            if (addCommentResult.getResponseData() != null) {
                Comment newComment = addCommentResult.getResponseData().getComment();
                normalComments.add(0, newComment);
                onCommentAdded();

                String success = LanguageSettings.isChinese(GuideCommentsActivity.this) ? "评论成功" : "success";
                Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
            } else {
                String error = LanguageSettings.isChinese(GuideCommentsActivity.this) ? "评论出错" : "error";
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            }
        } else {
            try{
                String error = addCommentResult.getResult().getTips();
                // For result code 1020, a comment is built on the device: its id is set to
                // guideId, the author name comes from the session or a fixed default, and the
                // message includes the reply quote. It is then inserted at the top of the normal
                // group.
                if (addCommentResult.getResult().getCode() == 1020) {
                    newComment = new Comment();
                    newComment.setId(guideId);
                    Author author = new Author();
                    author.setName("android客户端");
                    if (UserSession.isLoggedIn() && !TextUtils.isEmpty(UserSession.getUserName())) {
                        author.setName(UserSession.getUserName());
                    }
                    if (!TextUtils.isEmpty(UserSession.getAvatar())) {
                        author.setAvatar(UserSession.getAvatar());
                    }
                    newComment.setAuthor(author);
                    newComment.setMessage(commentText + ((null==selectedComment)?"":replyPrefix));
                    newComment.setPublishedTime(System.currentTimeMillis());

                    normalComments.add(0, newComment);
                    onCommentAdded();
                }
                // Any non-empty tip from the server is shown, including after the 1020 insert.
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        updateHint();
    }

    private void onCommentAdded(){

        if (commentAdapter!=null){
            // Prefers the guide's own count when it is above 0. Otherwise the adapter's count
            // string is parsed and increased, for example "7" becomes "8". With no count at all,
            // the count becomes "1".
            if (guide!=null && guide.getCommentNum() > 0){
                guide.setCommentNum(guide.getCommentNum()+1);
                commentAdapter.setCount(1,""+guide.getCommentNum());
            }else if (!TextUtils.isEmpty(commentAdapter.getCount(1))){
                commentAdapter.setCount(1,""+(Integer.parseInt(commentAdapter.getCount(1))+1));
            }else{
                commentAdapter.setCount(1,"1");
            }

            commentAdapter.notifyDataSetChanged();
        }

        // Hides the keyboard and clears the sent text and its draft before the empty state is
        // rechecked.
        toggleKeyboard(0);
        resetInput();
        updateEmptyView();
        try {
            if (stickyList!=null){
                // Posted to run after the list lays out the new row; it selects the first normal
                // row, which comes after the header views and all hot comments.
                stickyList.post(()->{
                    stickyList.setSelection(stickyList.getHeaderViewsCount()+(hotComments != null ? hotComments.size() : 0));
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showInputBox() {
        inputLayout.setVisibility(View.VISIBLE);
        inputHintLayout.setVisibility(View.INVISIBLE);
        if(selectedComment != null) {
            // The quote and the "@name" hint are built from the selected comment's author and
            // message, and any saved draft for that comment is restored.
            replyPrefix = "//@" + selectedComment.getAuthor().getName() + ":" + selectedComment.getMessage();
            inputEdit.setHint("@" + selectedComment.getAuthor().getName());
            inputEdit.setText(getReply(selectedComment.getId()));

        }
        else
        {
            // With no reply target, the top-level draft stored under "0" is restored.
            inputEdit.setText(getReply("0"));
        }
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        // Focus must be requested before showSoftInput, so the keyboard opens for this field.
        toggleKeyboard(1);
    }

    private void resetInput() {
        replyPrefix = "";
        inputEdit.getText().clear();
        inputEdit.clearFocus();
        inputLayout.setVisibility(View.GONE);
        inputHintLayout.setVisibility(View.VISIBLE);
        // The draft is cleared while selectedComment still names the target; it is set to null
        // only afterwards.
        if(selectedComment != null) {
            clearReply(selectedComment.getId());
        }
        else {
            clearReply("0");
        }
        selectedComment = null;
        showInputText.setText(buildHint());
    }

    /**
     * Updates every entry with this tag; if none exists, a new entry is appended. The lock is on
     * the activity instance.
     */
    public void saveReply(String mCommentTag, String mRelpy) {

        boolean replyIsExists = false;
        Iterator iterator = commentReplies.iterator();
        synchronized (this) {
            while (iterator.hasNext()) {

                CommentReply replyObj =((CommentReply) iterator.next());

                if(replyObj.mCommentTag.equals(mCommentTag)) {
                    replyIsExists = true;
                    replyObj.mRelpy = mRelpy;
                }
            }
            if(!replyIsExists) {
                CommentReply replyObj = new CommentReply();
                replyObj.mCommentTag = mCommentTag;
                replyObj.mRelpy = mRelpy;
                commentReplies.add(replyObj);
            }
        }
    }

    /**
     * Returns the first matching draft, or "" when the tag has none.
     */
    public String getReply(String commentTag) {
        Iterator iterator = commentReplies.iterator();
        synchronized (this) {
            while (iterator.hasNext()) {
                CommentReply replyObj =((CommentReply) iterator.next());
                if(replyObj.mCommentTag.equals(commentTag)) {
                    return replyObj.mRelpy;
                }
            }
        }
        return "";
    }

    /**
     * Removes every entry with this tag through the iterator, which allows removal during the
     * loop.
     */
    public void clearReply(String commentTag) {
        Iterator iterator = commentReplies.iterator();
        synchronized (this) {
            while (iterator.hasNext()) {
                CommentReply replyObj =((CommentReply) iterator.next());
                if(replyObj.mCommentTag.equals(commentTag)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Any positive argument shows the keyboard for inputEdit; 0 or less hides it.
     */
    private void toggleKeyboard(int showOrClose) {
        if (showOrClose > 0) {
            InputMethodManager ipmm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ipmm != null) {
                ipmm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            hideKeyboard();
        }
    }

    /**
     * Uses the window token of the focused view, so nothing happens when no view has focus.
     * Exceptions are ignored, and the result is always true.
     */
    protected boolean hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
        return true;
    }

    private void updateHint(){
        if (inputEdit != null) {
            inputEdit.setHint(buildHint());
        }
    }

    /**
     * Builds the localized prompt, then "(n)" when the guide has a positive comment count, then
     * "..."; a count of 12 gives the prompt followed by "(12)...".
     */
    private CharSequence buildHint(){
        StringBuilder sb = new StringBuilder();
        if (LanguageSettings.isChinese(this)) {
            sb.append("添加一条评论");
        } else {
            sb.append(getString(R.string.en_belvonor_detail_command_hint));
        }

        int count = 0;
        try {
            if (guide != null && guide.getCommentNum() > 0) {
                count = guide.getCommentNum();

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (count>0) {
            sb.append(String.format("(%s)", count));
        }

        sb.append("...");

        return sb;
    }

    private void updateEmptyView(){

        // Any hide done here is overridden by the checks below.
        if (normalComments!=null && guide!=null && guide.getCommentNum() > 0 && guide.getCommentNum() == normalComments.size() - countHiddenComments()){
            emptyText.setVisibility(View.GONE);
        }

        // The empty text is visible only when the normal group has no entries other than those
        // with id "-100"; in every other case it is hidden.
        if (isListEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(canLoadMore?View.GONE:View.GONE);
        }
    }

    /**
     * True for a null list, or when every entry has id "-100"; for example, a list of two "-100"
     * entries counts as empty.
     */
    private boolean isListEmpty(){
        if (normalComments==null) return true;

        int placeholderCount = 0;
        for (Comment c:normalComments){
            if ("-100".equals(c.getId())){
                placeholderCount++;
            }
        }

        return normalComments.size() - placeholderCount <= 0;
    }

    /**
     * Counts normal entries with id "-100". Both paging and the empty-state check subtract this
     * count before comparing the list size with a total.
     */
    private int countHiddenComments(){

        if (normalComments==null) return 0;

        int placeholderCount = 0;

        for (Comment c:normalComments){
            if ("-100".equals(c.getId())){
                placeholderCount++;
            }
        }
        return placeholderCount;
    }
}
