/*
 * Screen for writing a new comment or editing a reply, sent to one of two request APIs. onCreate
 * reads the target id, reply target, type, API flag, prefilled text and picture from the intent.
 * The title-bar send button runs submitComment, which checks the text and either sends at once or,
 * when signed out, first asks about posting anonymously. sendComment raises the submitting flag
 * that onRequestData consumes to issue a single write. onResponse routes the reply by tag to
 * handler message 2 (moon-show API) or 1 (deal API), and on success those set result code 1, show
 * reward feedback, schedule a level-up tip or toast dismissal 1500 ms later, and finish. Back and
 * the title back button both go through tryExit, which asks for confirmation only when unsaved
 * text would be lost.
 */
package com.draleren.expressnews.write;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.reward.RewardInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.DealListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.deal.bean.DealCommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.CommentResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.app.helper.ContextHelper;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.utils.LevelUpTip;
import com.mb.library.utils.RewardToast;
import com.mb.library.utils.ViewTreeUtils;
import com.mb.library.utils.text.TextLengthUtils;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WriteActivity extends SlideBackAppCompatActivity {

	/**
	 * When set, every activity result is forwarded to it so an SSO sign-in can complete.
	 */
	SsoHandler ssoHandler;
	/**
	 * Written by onResponse for the "api_write" tag and read when message 2 is handled; a null
	 * reply leads to the error toast.
	 */
	CommentResponse.Result writeResponse;

	/**
	 * These defaults are replaced in onCreate by intent extras, which are null when an extra is
	 * absent.
	 */
	protected String commentId = "";
	private String commentType = "deal";
	/**
	 * Chooses the request API in onRequestData: true uses MoonShowListRequest, false uses
	 * DealListRequest with commentType.
	 */
	protected boolean showMoonComment;

    protected ContextHelper helper;

    protected ImageView locButton;
	protected EditText inputEdit;
	protected ImageView imgButton;
	protected TextView countText;

	/**
	 * Raised by sendComment and cleared at the start of onRequestData, so each send triggers
	 * exactly one write request.
	 */
	protected boolean submitting = false;
    /**
     * When empty, initViews hides the upload image button.
     */
    protected String picUrl = null;

	/**
	 * True when the intent carried non-empty "content"; it changes the exit check in tryExit and
	 * is returned in the result intent.
	 */
	boolean isReply = false;
	protected String replyTo = "";
	protected String originalContent;
	/**
	 * Snapshot of the input taken in submitComment; this is the text sent and also returned to the
	 * caller on success.
	 */
	protected String replyContent;
    /**
     * Both hold the same deal-path reply: one typed for its result code, the other kept to test
     * for DealCommentResponse.
     */
    private BaseResponse commentResult;
    private Object commentResponseObject;
    protected LinearLayout bottomMenuLayout;

    protected ImageView uploadImgButton;

    /**
     * Empty hook called last in initViews, after every view is found.
     */
    public void initData(){

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.news_write_layout);
        
        commentId = getIntent().getStringExtra("id");
        replyTo = getIntent().getStringExtra("reply");
        commentType = getIntent().getStringExtra("type");
        showMoonComment = getIntent().getBooleanExtra("moonshowcomment", false);
		
        // Besides setting isReply, originalContent prefills the input in initViews and picks the
        // title text; picUrl decides whether the upload button shows.
        originalContent = getIntent().getStringExtra("content");
        picUrl = getIntent().getStringExtra("pic");
        isReply = !TextUtils.isEmpty(originalContent);

        helper = ContextHelper.getInstance(this);

		initUi(0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.loc_btn:
				onLocationClick();
				break;
			case R.id.img_btn:
				onImageClick();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onLeftTitleClick(View v) {
		tryExit();
	}

	/**
	 * Closes at once when nothing would be lost and otherwise asks first. For a reply whose
	 * original is "hi", text "hi" or "" closes directly while "hi!" shows the dialog; for a new
	 * comment, empty text closes and any other text shows the dialog.
	 */
	public void tryExit(){

        if(isReply && inputEdit.getText().toString().equals(originalContent)){
            finish();
        }
        else if(isReply && TextUtils.isEmpty(inputEdit.getText())){
            finish();
        }
        else if(!isReply && TextUtils.isEmpty(inputEdit.getText())) {
            finish();
        }
		else if(!TextUtils.isEmpty(inputEdit.getText())){
			showDiscardDialog();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back asks first like the title's back button; the screen closes only through tryExit.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            tryExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Discard closes the dialog and the activity; Cancel has no listener, so it only closes the
	 * dialog and editing continues. Button labels follow the language setting each time it opens.
	 */
	private void showDiscardDialog(){
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setMessage(getDiscardMessage());
		builder.setNegativeButton(LanguageSettings.isChinese(this) ? "放弃" : "Discard", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
		
		builder.setNeutralButton(LanguageSettings.isChinese(this) ? "取消"
				: "Cancel", null);
		
		builder.show();
	}

    /**
     * Public so a subclass can change the confirmation text.
     */
    public String getDiscardMessage(){

        String msg = LanguageSettings.isChinese(this) ? "确定放弃此评论 ？" : "Are you sure to discard this comment ?";

        return msg;
    }

	@Override
	public void onRightTitleClick(View v) {
		submitComment();
	}

    /**
     * Empty hooks for the location and image buttons.
     */
    protected void onLocationClick(){}
    protected void onImageClick(){}

    //weibo
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    
	/**
	 * Text is snapshotted before anything else. TextUtils.isEmpty only tests for length 0, so
	 * input of only spaces still passes on to sending.
	 */
	private void submitComment() {

		replyContent = inputEdit.getText().toString();

		// Empty text shows a centred toast and returns without sending or changing the submitting
		// flag.
		if (TextUtils.isEmpty(replyContent)) {
			if(LanguageSettings.isChinese(this)){
				Toast toast = Toast.makeText(this, "评论内容不能为空，请重新输入", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			else{
				Toast toast = Toast.makeText(this, "The commentary content cannot for empty!", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			return;
		}

        if(UserSession.isLoggedIn()){
            sendComment();
        }
        else{
            showAnonymousDialog();
        }

	}

    /**
     * onRequestData writes only while submitting is true, so the flag must be raised before
     * requestData is called.
     */
    private void sendComment(){
        submitting = true;
        showLoading();
        requestData(0);
    }

    /**
     * "Send" posts the comment without signing in; "Sign In" only opens LoginActivity and sends
     * nothing, so the user must press send again after signing in.
     */
    private void showAnonymousDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(LanguageSettings.isChinese(this) ? "您尚未登录，确定以访客身份发布评论吗？" : "You are not signed in.Are you sure to send comment anonymously?");
        String tips = LanguageSettings.isChinese(this) ? "匿名发表" : "Send";
        builder.setPositiveButton(tips, (dialogInterface, i) -> {
            sendComment();
        }).setNegativeButton(LanguageSettings.isChinese(this)?"立即登录":"Sign In",(dialogInterface, i) -> {
            startActivity(new Intent(this, LoginActivity.class));
        }).show();
    }

    /**
     * Needs initViews to have run first, since bottomMenuLayout is assigned there.
     */
    public void hideBottomMenu(){
        bottomMenuLayout.setVisibility(View.GONE);

    }

	@Override
	public void onResponse(Object ret, Object tag) {

		if(tag!=null){
            if ("api_write".equals(tag)) {
                writeResponse = (CommentResponse.Result) ret;
                handler.sendEmptyMessage(2);
            }
        }
		else{

            if(ret instanceof BaseResponse) {

                commentResponseObject = ret;
                // The same object is stored twice: commentResult for the result code and
                // commentResponseObject for the DealCommentResponse check.
                commentResult = (BaseResponse) ret;
                handler.sendEmptyMessage(1);
            }
        }
	}
	
	/**
	 * Shared by both success paths and by the delayed runnables that later replace or dismiss it.
	 */
	RewardToast rewardToast;

	/**
	 * Runs 1500 ms after success; it drops any reward toast and shows the tip only while the
	 * activity is neither destroyed nor finishing.
	 */
	private void showLevelUp(RewardInfo rewardInfo) {
		if(rewardToast != null){
			rewardToast.dismiss();
			rewardToast = null;
		}

		if(!ViewTreeUtils.isDestroyed(this) && !isFinishing()){
			LevelUpTip levelUpTip = new LevelUpTip(inputEdit.getRootView(),rewardInfo.getNewLevelName());
			levelUpTip.show();
		}
	}

	/**
	 * The reference is cleared whether or not the toast was still showing.
	 */
	private void dismissRewardToast(){
		if(rewardToast!=null && rewardToast.isShowing()){

			rewardToast.dismiss();

		}
		rewardToast = null;
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			dismissLoading();

			if(writeResponse!=null){
				// Code 0 means the write succeeded; any other code shows the server's tips and
				// keeps the screen open for another try.
				if (writeResponse.getResult().getCode() == 0) {
					Intent intent = new Intent();
					intent.putExtra("isReply", isReply);
					intent.putExtra("reply", replyTo);
					intent.putExtra("content", replyContent);

					// Local broadcast with the target id, so screens listening for "commentnum"
					// can update their comment count.
					Intent numIntent = new Intent("commentnum");
					numIntent.putExtra("moonshowid", commentId);
					LocalBroadcastManager.getInstance(this).sendBroadcast(numIntent);

					// Result code 1 with isReply, the reply target and the sent text in extras
					// lets the calling screen show the new comment.
					setResult(1, intent);

					if(writeResponse.getResponseData()!=null){
						// If response data exists but has no reward, this branch shows no toast
						// and goes straight to finish.
						if(writeResponse.getResponseData().getReward()!=null){
							RewardInfo rewardInfo = writeResponse.getResponseData().getReward();
							if(rewardInfo!=null){

								// A reward toast appears only if score or gold is above 0; for
								// example score 0 and gold 0 gives the plain success toast
								// instead.
								if(rewardInfo.getScore() > 0 || rewardInfo.getGold() > 0) {
									rewardToast = new RewardToast(this, rewardInfo.getScore(), rewardInfo.getGold(), "评论成功");
									rewardToast.show(-1);
								}else{
									Toast.makeText(this, "评论成功", Toast.LENGTH_LONG).show();
								}

								try {
									// Signed in with a new level name: after 1500 ms the reward
									// toast is replaced by a level-up tip. Otherwise an existing
									// reward toast is dismissed after 1500 ms.
									if(UserSession.isLoggedIn() && !TextUtils.isEmpty(rewardInfo.getNewLevelName())){
										WriteActivity context = this;
										// new Handler() binds to the current thread's Looper; this
										// code runs while a handler message is processed, so the
										// runnable is posted back to that same thread.
										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {
												context.showLevelUp(rewardInfo);
											}
										}, 1500);
									}
									else {
										if (rewardToast != null) {
											WriteActivity context = this;
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													context.dismissRewardToast();
												}
											}, 1500);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(this, "评论成功", Toast.LENGTH_LONG).show();
							}
						}
					}
					else{
						Toast.makeText(this, "评论成功", Toast.LENGTH_LONG).show();
					}

					// Finishes right after a successful write, whether or not reward feedback is
					// still pending.
					this.finish();

				}else{
					Toast.makeText(this, writeResponse.getResult().getTips(), Toast.LENGTH_SHORT).show();
				}
			}
			else{
				// Reached when the "api_write" reply was null.
				Toast.makeText(this, LanguageSettings.isChinese(this) ? "评论出错" : "error", Toast.LENGTH_SHORT).show();
			}


			break;
        case 1:

            handleWriteSuccess();

            break;
		}
	}

    /**
     * Handles both outcomes of the deal write; commentResult is set in onResponse just before
     * message 1 is posted.
     */
    private void handleWriteSuccess(){
        dismissLoading();

        if(commentResult.getResult().getCode() == 0) {
            Intent intent = new Intent();
            // Only a DealCommentResponse is checked for a reward and a new comment id; other
            // BaseResponse types go straight to the common result extras.
            if(commentResponseObject instanceof DealCommentResponse){
                DealCommentResponse dcResponse = (DealCommentResponse)commentResponseObject;
                if(dcResponse.getResponseData()!=null){
                    if(dcResponse.getResponseData().getReward()!=null){
                        RewardInfo rewardInfo = dcResponse.getResponseData().getReward();
                        int score = rewardInfo.getScore();
                        int gold = rewardInfo.getGold();
                        if(score > 0 || gold > 0){
                            // Unlike the moon-show path, this toast is built on the application
                            // context and labelled differently.
                            rewardToast = new RewardToast(getApplicationContext(), rewardInfo.getScore(), rewardInfo.getGold(),"评论奖励");
                            rewardToast.show(-1);
                        }
                        else{
                            Toast.makeText(WriteActivity.this,LanguageSettings.isChinese(this) ? "评论成功" : "success",Toast.LENGTH_SHORT).show();
                        }

                        try {
                            // Same 1500 ms timing as the moon-show path: level-up tip when signed
                            // in with a new level name, otherwise delayed dismissal of the reward
                            // toast.
                            if(UserSession.isLoggedIn() && !TextUtils.isEmpty(rewardInfo.getNewLevelName())){
                                WriteActivity context = this;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        context.showLevelUpDelayed(rewardInfo);
                                    }
                                }, 1500);
                            }
                            else {
                                if (rewardToast != null) {
                                    WriteActivity context = this;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            context.dismissRewardToastDelayed();
                                        }
                                    }, 1500);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The new comment's id goes back to the caller as "cid" when the reply
                        // contains the comment.
                        if(dcResponse.getResponseData().getComment() !=null ){
                            intent.putExtra("cid",dcResponse.getResponseData().getComment().getCid());
                        }
                    }
                    else{
                        Toast.makeText(WriteActivity.this,LanguageSettings.isChinese(this) ? "评论成功" : "success",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(WriteActivity.this,LanguageSettings.isChinese(this) ? "评论成功" : "success",Toast.LENGTH_SHORT).show();
                }
            }
            // Unlike the moon-show path, this result carries no "reply" extra and no count
            // broadcast is sent.
            intent.putExtra("isReply", isReply);
            intent.putExtra("content", replyContent);

            setResult(1, intent);

            this.finish();

        }else{
            Toast.makeText(this, commentResult.getResult().getTips(), Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * Same steps as showLevelUp, used by the deal path: the reward toast is dropped and the tip
	 * shows only while the activity is alive.
	 */
	private void showLevelUpDelayed(RewardInfo rewardInfo) {
		if(rewardToast != null){
			rewardToast.dismiss();
			rewardToast = null;
		}

		if(!ViewTreeUtils.isDestroyed(this) && !isFinishing()){
			LevelUpTip levelUpTip = new LevelUpTip(inputEdit.getRootView(),rewardInfo.getNewLevelName());
			levelUpTip.show();
		}
	}

	/**
	 * Same as dismissRewardToast, used by the deal path's delayed runnable.
	 */
	private void dismissRewardToastDelayed(){
		if(rewardToast!=null && rewardToast.isShowing()){

			rewardToast.dismiss();

		}
		rewardToast = null;
	}

	@Override
	protected void onRequestData(int requestType) {

		if(submitting){
			submitting = false;

			if(showMoonComment){
                MoonShowListRequest subRequest = new MoonShowListRequest(this);
                subRequest.writeComment(commentId,replyTo,replyContent,this,"api_write");
            }
            else{
                DealListRequest request = new DealListRequest(this);
                // replyContent is passed in two argument positions, with the reply target after
                // them.
                request.writeComment(commentType,commentId,replyContent,replyContent,replyTo,this,null);
            }

        }
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {}
	
	@Override
	protected void initViews() {

		inputEdit = (EditText) findViewById(R.id.input);
		countText = (TextView) findViewById(R.id.text_count_length);
		inputEdit.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {

				String message = s.toString();
				
				// TextLengthUtils.getLength returns a double, so some characters may count as
				// half.
				double l = TextLengthUtils.getLength(message);
				
				double max = 140;
				
				double left = max - l;
				
				// a fractional length costs an extra half character
				if(l%1>0){
					left = left - 0.5;
				}
				
				// The (int) cast truncates toward zero, which is why the half is subtracted.
				// Length 10.5 leaves 129.5, lowered to 129.0, so 129 is shown. Length 150.5 leaves
				// -10.5, lowered to -11.0, so -11 is shown, whereas casting alone would show -10.
				// The count is only displayed; submitComment never checks it.
				countText.setText(String.valueOf((int)left));

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
		});

        // The watcher is attached before setText, so the prefill already updates the counter;
        // moving the selection to the end puts the cursor after the existing text.
        if(originalContent!=null){
            inputEdit.setText(originalContent);
            inputEdit.setSelection(inputEdit.getText().length());
        }

        bottomMenuLayout = (LinearLayout) findViewById(R.id.bottom_menu_layout);
		locButton = (ImageView) findViewById(R.id.loc_btn);
		imgButton = (ImageView) findViewById(R.id.img_btn);

        uploadImgButton = (ImageView) findViewById(R.id.upload_img);
        if(TextUtils.isEmpty(picUrl)){
            uploadImgButton.setVisibility(View.GONE);
        }

		locButton.setOnClickListener(this);
		imgButton.setOnClickListener(this);
        uploadImgButton.setOnClickListener(this);

        // The bottom menu is always hidden here, so the location and image buttons are not visible
        // by default.
        hideBottomMenu();

        // Called last so that any subclass code in initData sees every view already assigned.
        initData();
	}

	@Override
	protected void initTitleBar() {
		titleBar.setBtnBg(R.drawable.title_btn_press_bg);
	}
	
	@Override
	protected void initTitleBarChinese() {
		titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
		// 8 dp of horizontal padding, converted to pixels with App.density; for example a density
		// of 2.0 gives 16 px.
		titleBar.leftView.setPadding((int)(App.density*8), 0, (int)(App.density*8), 0);

        titleBar.setBtnText("发送");


        // Uses the same emptiness test as isReply, so a reply shows the reply title and anything
        // else shows the new-comment title.
        if(TextUtils.isEmpty(originalContent)){
            titleBar.setCenterText("新评论");
        }
        else{
            titleBar.setCenterText("回复评论");
        }

	}

	@Override
	protected void initTitleBarEnglish() {

		titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
		titleBar.leftView.setPadding((int)(App.density*8), 0, (int)(App.density*8), 0);

		titleBar.setBtnText("Send");

		if(TextUtils.isEmpty(originalContent)){
			titleBar.setCenterText("New Comment");
		}
		else{
			titleBar.setCenterText("Reply Comment");
		}

	}

	@Override
	public void onCenterTitleClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

		
	}

}
