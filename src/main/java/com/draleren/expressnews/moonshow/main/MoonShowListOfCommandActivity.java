/*
 * Shows the paged comment list for one moonshow passed in the intent, and lets the user reply to
 * or delete comments. Requests go out through MoonShowListRequest, and results come back in
 * onResponse. onResponse stores the data and posts a message code, and handleMessage then updates
 * the shared comments list and the footer. Scrolling to the footer loads the next page, while a
 * header pull or a successful write reloads from page 1. A long-press stores selectedComment, and
 * the popup and confirm dialog later read it to build a reply or run the delete.
 */
package com.draleren.expressnews.moonshow.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.Comment;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShow;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.MoonShowListRequest;
import com.CalleTo.CalleTo.ProtocalProcess.request.moonshow.response.CommentListResponse;
import com.CalleTo.common.config.BuildType;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.ui.widget.ConfirmDialog;
import com.mb.library.ui.widget.PullToRefreshView1;
import com.mb.library.ui.widget.popup.ListPopup;
import com.mb.library.utils.language.LanguageUtils;
import com.draleren.expressnews.moonshow.MoonShowBaseActivity;
import com.draleren.expressnews.moonshow.detail.CommentAdapter;
import com.draleren.expressnews.user.LoginActivity;
import com.draleren.expressnews.user.UserSession;
import com.draleren.expressnews.write.WriteActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoonShowListOfCommandActivity extends MoonShowBaseActivity implements
		AbsListView.OnScrollListener,PhotoCountCallback,
		PullToRefreshView1.OnFooterRefreshListener,PullToRefreshView1.OnHeaderRefreshListener,ListPopup.OnPopItemClickListener{

	private ListView listView;
	private CommentAdapter adapter;
	
	private MoonShow moonshow;
	private String moonshowId = "";
	/**
	 * The adapter is built on this same list, so changes made to it in place show up after
	 * notifyDataSetChanged.
	 */
	private List<Comment> comments = new ArrayList<Comment>();
	/**
	 * Holds the last page from onResponse until handleMessage merges it into comments.
	 */
	private List<Comment> fetchedComments = new ArrayList<Comment>();
	/**
	 * One-based page index, sent as a string; reset to 1 for every full reload.
	 */
	private int pageNumber = 1;
	private String pageSize = "20";
	private PullToRefreshView1 refreshView;
	/**
	 * 0 means the next result replaces comments, 1 means it is appended.
	 */
	private int loadingMore;
	/**
	 * Blocks a second next-page request from scrolling until a result or an error clears it.
	 */
	private boolean pageRequestPending;

	int lastVisibleItem, firstVisibleItem;
	View footerView;
	CommentListResponse commentResponse = null;
	/**
	 * Set on long-press; the delete request and message 101 both act on it.
	 */
	Comment selectedComment ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.notifications_activity);
		
		try {
			// If the extra is missing, moonshow is null and getId throws; the catch then skips
			// init(0).
			moonshow = (MoonShow) getIntent().getSerializableExtra("moonshow");
			moonshowId = moonshow.getId();

			init(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onLeftTitleClick(View view) {
		finish();
	}
	
	@Override
	public void onRightTitleClick(View view){

		if(UserSession.isLoggedIn()){
			Intent intent = new Intent(this, WriteActivity.class);
			intent.putExtra("id", moonshow.getId());
			intent.putExtra("reply","");
			intent.putExtra("moonshowcomment", true);
			startActivityForResult(intent, 1);
			
		}else{
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		}
		
	}

	@Override
	public void onResponse(Object resp, Object datas) {
		// "DELETECOMMENT" is the tag that loadComments(1) passes to deleteComment, so only delete
		// results reach this branch.
		if(datas != null && datas.equals("DELETECOMMENT") && resp instanceof BaseResponse){
			// only a successful deletion is removed from the list
			if (((BaseResponse) resp).getResultCode() == 0) {
				handler.sendEmptyMessage(101);  // now remove it from the list on the client side
			} else {
				handler.sendEmptyMessage(102);
			}
		}
		
		if (resp instanceof CommentListResponse) {
			commentResponse = (CommentListResponse) resp;
			// The page is only stored here; handleMessage applies it under code 100.
			fetchedComments = commentResponse.getResponseData().getComments();
			handler.sendEmptyMessage(100);
		}
	}

	@Override
	protected void applyChineseTitle() {

		topTitleView.setBtnText("发表评论");
		topTitleView.setCenterText("评论");
	}

	@Override
	protected void applyEnglishTitle() {

		topTitleView.setBtnText("Send");
		topTitleView.setCenterText("Comments");
	}

	@Override
	protected void initViews() {

		refreshView = (PullToRefreshView1) findViewById(R.id.notification_list_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setLastUpdated(new Date().toLocaleString());

		listView = (ListView) findViewById(R.id.pull_refresh_notification_list);
		listView.setOnScrollListener(this);

		footerView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.listviewfootview, null);

		// The adapter receives the shared comments list.
		adapter = new CommentAdapter(this, 0, comments, this);

		// The footer is added before setAdapter, so it sits after the adapter's rows from the
		// start.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadComments(int id) {
		if(id == 0){
			// The page number is converted to a string for the request; the null tag keeps these
			// results out of the delete branch.
			new MoonShowListRequest(this).getCommentList(moonshowId, String.valueOf(pageNumber), pageSize, this, null);
		}else if(id == 1){
			// The author check is repeated here, not only in the popup menu.
			if (selectedComment.getAuthor().getId().equals(UserSession.getUserId())){
				new MoonShowListRequest(this).deleteComment(selectedComment.getId(), this, "DELETECOMMENT");
			}else{
				Toast.makeText(getApplication(), "只能删除自己的评论", Toast.LENGTH_SHORT).show();
			}
			
		}

	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// Cleared on every list result, success or failure, so scrolling can request again.
			pageRequestPending = false;
			if (commentResponse.getResult().getCode() == 0) {
				// A header refresh or a reload after writing sets loadingMore to 0, so the old
				// rows are dropped.
				if (loadingMore == 0) {
					comments.clear();
					comments.addAll(fetchedComments);
					refreshView.onHeaderRefreshComplete("更新于:"+ new Date().toLocaleString());
				} else {
					comments.addAll(fetchedComments);
					refreshView.onFooterRefreshComplete();
				}
				adapter.notifyDataSetChanged();

				// A full page of 20, the same as pageSize, suggests more pages exist and keeps the
				// footer. A shorter or null page removes the footer, which stops the scroll
				// trigger.
				if (fetchedComments != null && fetchedComments.size() >= 20) {
					if (listView.getFooterViewsCount() < 1) {
						listView.addFooterView(footerView);
					}
				} else {
					listView.removeFooterView(footerView);
				}

				if (comments != null && comments.size() == 0) {
					emptyTipView.showTips(0,"还没有评论，随便逛逛吧");
				}
			} else if (loadingMore == 0) {
				refreshView.onHeaderRefreshComplete("更新于:"+ new Date().toLocaleString());
			} else {
				refreshView.onFooterRefreshComplete();
			}

			break;
		case 101:
			// Removes the comment stored on long-press. It is cleared afterwards, so later popup
			// actions see null.
			comments.remove(selectedComment);
			adapter.notifyDataSetChanged();
			Toast.makeText(getApplication(),"评论删除成功",Toast.LENGTH_SHORT).show();
			selectedComment = null;

			if (comments != null && comments.size() == 0) {
				emptyTipView.showTips(0,"还没有评论，随便逛逛吧");
			}
			break;
		default:
			break;
		}
		// Runs for every code, including 102 for a failed delete, which otherwise changes nothing.
		try {
			dismissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onErrorMessage(Message msg) {
		// Without this, a failed page request would leave scrolling blocked for good.
		pageRequestPending = false;
	}

	@Override
	protected void applyTitleStyle() {

		topTitleView.setLeftImageRes(R.drawable.title_icon_back_pink);
		topTitleView.setBtnBg(R.drawable.title_btn_press_bg);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Footer rows follow the adapter's rows, so position adapter.getCount() is the footer and
		// this fires only when it is fully scrolled into view.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisibleItem == adapter.getCount() && !pageRequestPending) {

			// An empty list gets no next page; the footer animation is simply ended.
			if (comments.size() > 0) {
				pageRequestPending = true;
				loadingMore = 1;
				pageNumber += 1;

				loadComments(0);
			} else {
				refreshView.onFooterRefreshComplete();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Example: first item 15 with 6 visible gives 15 + 6 − 1 = 20, the last visible position.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView1 view) {
		// A footer pull only ends its animation; next pages come from onScrollStateChanged.
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView1 view) {
		pageNumber = 1;
		loadingMore = 0;
		loadComments(0);
	}

	@Override
	public void onReplyClick(int index) {
		if (BuildType.RELEASE != App.buildType) {
			System.out.println("index :" + index);
		}
		if(UserSession.isLoggedIn()){
			Intent intent = new Intent(this, WriteActivity.class);
			intent.putExtra("id", moonshow.getId());
			intent.putExtra("moonshowcomment", true);
			// The reply carries the parent comment's id, plus a quote prefix in the form
			// //@name:message.
			intent.putExtra("reply", comments.get(index).getId());
			intent.putExtra("content", "//@" + comments.get(index).getAuthor().getName()
					+ ":"+ comments.get(index).getMessage());
			startActivityForResult(intent, 1);
			
		}else{
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		}
	}

	@Override
	public void onItemLongClick(int index) {
		selectedComment = comments.get(index);
		ArrayList<String> items = new ArrayList<String>();
		items.add("回复");
		try {
			// only the author of a comment may delete it
			if(  UserSession.isLoggedIn()
					&& (selectedComment != null)
					&& (selectedComment.getAuthor() != null) 
					&& (TextUtils.equals(selectedComment.getAuthor().getId(), UserSession.getUserId()))
					 ) {
				// The delete entry appears only for the logged-in author; a failed check just
				// leaves it out.
				items.add("删除");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		items.add("取消");
		// The index passed here comes back as position in onPopItemClick.
		new ListPopup(this, this, items,index).show(listView);
	}

	@Override
	public void onPopItemClick(int idx, Object datas, int position) {
		System.out.println("onPopItemClickListener :" + idx);
		// With no stored comment or no item text, the click does nothing.
		if(selectedComment == null || datas == null ){
			// consistency check
		}else if (datas.equals("回复")) {
			if(UserSession.isLoggedIn()){
				if (position != -1) {
					Intent intent = new Intent(this, WriteActivity.class);
					intent.putExtra("id", moonshow.getId());
					intent.putExtra("reply", comments.get(position).getId());
					intent.putExtra("moonshowcomment", true);
					intent.putExtra("content", "//@" + comments.get(position).getAuthor().getName()
							+ ":"+ comments.get(position).getMessage());
					startActivityForResult(intent, 1);
				}
			}else{
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
		}else if (datas.equals("删除")) {
			ConfirmDialog confirmDialog = new ConfirmDialog(
					this) {
				@Override
				public void onConfirm() {
					MoonShowListOfCommandActivity.this.showProgressDialog();
					// Passes id 1, the same id that loadComments treats as delete.
					MoonShowListOfCommandActivity.this.executeRequest(1);
				}

				@Override
				public void onCancel() {
				}
			};

			confirmDialog.setMessage(LanguageUtils.select("确认删除这条评论吗？", " Delete ?"));
			confirmDialog.showDialog();

		}
	}

	@Override
	public void onItemClick(int index) {
	}

	@Override
	public void onItemSelected(int idex, Object datas) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// After WriteActivity returns result 1 with data, the list reloads from page 1 and
			// replaces the current rows.
			if (data != null && requestCode == 1 && resultCode == 1) {
				pageNumber = 1;
				loadingMore = 0;
				executeRequest(0);
			} else if (requestCode != 1 && comments.isEmpty()) {
				executeRequest(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
