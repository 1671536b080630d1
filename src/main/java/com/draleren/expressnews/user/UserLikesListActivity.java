/*
 * Shows either the user's new-fan list or their like notifications, chosen by the intent's "type"
 * extra. requestData asks MessageApi for one page of 10 messages under a tag, and onResponse
 * stores the reply in pendingItems and a response field. It then posts a handler code that
 * handleMessage uses to merge the page into likeList or fanList. The shared page and refreshMode
 * fields decide whether a page replaces the list (pull-down or reload, page 1) or is appended
 * (scroll to bottom), and finishFailedRefresh rolls the page back on error. The title button
 * clears all messages of the current type, and the list empties once the server confirms.
 */
package com.draleren.expressnews.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.message.MessageItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.message.MessageApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.message.response.MessageListResponse;
import com.CalleTo.common.config.BuildType;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.ui.widget.PullToRefreshView1;
import com.mb.library.utils.language.LanguageUtils;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.moonshow.MoonShowBaseActivity;
import com.draleren.expressnews.moonshow.tagdetail.FanAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 赞和粉丝的列表
 *
 */
public class UserLikesListActivity extends MoonShowBaseActivity implements 
		AbsListView.OnScrollListener, PhotoCountCallback,
		PullToRefreshView1.OnFooterRefreshListener, PullToRefreshView1.OnHeaderRefreshListener {
	/**
	 * Both indexes are refreshed on every scroll event; lastVisibleItem is what the idle-scroll
	 * check compares with the adapter size to detect the bottom of the list.
	 */
	int firstVisibleItem;
	int lastVisibleItem;
	private String userId = "";
	private String type = "";// fan, like
	private boolean hasNewItems = false;
	private int page = 1;
	View footerView;
	private List<MessageItem> likeList = new ArrayList<MessageItem>();
	/**
	 * Buffer for the most recent page from onResponse; handleMessage copies it into likeList, or
	 * maps it to authors for fanList.
	 */
	private List<MessageItem> pendingItems = new ArrayList<MessageItem>();
	private UserLikesAdapter likeAdapter = null;
	private PullToRefreshView1 refreshView;
	private ListView listView;

	private ArrayList<Author> fanList = new ArrayList<Author>();
	private FanAdapter fanAdapter = null;

	// 0: pull-down refresh of the first page, 1: loading the next page
	private int refreshMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifications_activity);
		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");
		type = intent.getStringExtra("type");
		// A missing type falls back to the fan list, so setupViews, requestData and setupTitle
		// always meet a known value.
		if (TextUtils.isEmpty(type)) {
			type = "fan";
		}
		hasNewItems = intent.getBooleanExtra("isnew", false);
		init(0);
	}

	@Override
	public void onLeftTitleClick(View v) {
		this.finish();
	}

	@Override
	public void onRightTitleClick(View v) {
		try {
			showProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The reply comes back through onResponse tagged "MESSAGECLEAR" and is handled as message
		// 2, which also dismisses the progress dialog.
		new MessageApi(this).clearMessages(type, UserLikesListActivity.this, "MESSAGECLEAR");

	}

	/**
	 * These carry the last server reply from onResponse to handleMessage, which reads them when
	 * the posted message arrives.
	 */
	MessageListResponse userLikeResponse = null;
	BaseResponse messageResponse = null;

	@Override
	public void onResponse(Object data, Object tag) {
		if (tag != null) {
			if (tag.equals("MESSAGEREAD")) { 
				if (data instanceof BaseResponse) {
					messageResponse = (BaseResponse) data;
					handler.sendEmptyMessage(1);
				}
			} else if (tag.equals("MESSAGECLEAR")) {
				if (data instanceof BaseResponse) {
					messageResponse = (BaseResponse) data;
					handler.sendEmptyMessage(2);
				}
			} else if (tag.equals("USERLIKE")) {
				if (data instanceof MessageListResponse) {
					userLikeResponse = (MessageListResponse) data;
					// The buffer is cleared before the null check, so a reply without data still
					// triggers handling, but with an empty page.
					pendingItems.clear();
					if (userLikeResponse.getResponseData() != null) {
						pendingItems.clear();
						pendingItems.addAll(userLikeResponse.getResponseData().getMessages());
					}
					handler.sendEmptyMessage(100);
				}
			} else if (tag.equals("NEW_FANS")) {
				if (data instanceof MessageListResponse) {
					userLikeResponse = (MessageListResponse) data;
					pendingItems.clear();
					if (userLikeResponse.getResponseData() != null) {
						pendingItems.clear();
						pendingItems.addAll(userLikeResponse.getResponseData().getMessages());
					}
					handler.sendEmptyMessage(101);
				}
			}
		}
	}

	@Override
	protected void setChineseText() {
		titleBar.setBtnText("清空");
	}

	@Override
	protected void setEnglishText() {
		titleBar.setBtnText("Clear");
	}

	@Override
	protected void setupViews() {
		refreshView = (PullToRefreshView1) findViewById(R.id.notification_list_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setLastUpdated(new Date().toLocaleString());
		listView = (ListView) findViewById(R.id.pull_refresh_notification_list);
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listviewfootview, null);
        listView.setOnScrollListener(this);
		// The footer is added before setAdapter so the list wraps the adapter together with the
		// footer row.
		if ("fan".equals(type)) {
			fanAdapter = new FanAdapter(this, fanList);
			listView.addFooterView(footerView);
			listView.setAdapter(fanAdapter);
			listView.setOnItemClickListener((parent, view, position, id) -> {
				// the footer view sits after the last fan
				if (position < fanList.size()) {
					DealNavigator.openUserProfile(this, fanList.get(position).getId());
				}
			});
		} else if ("like".equals(type)) {
			likeAdapter = new UserLikesAdapter(this, 0, likeList, this);
			listView.addFooterView(footerView);
			listView.setAdapter(likeAdapter);
		}
	}

	@Override
	protected void requestData(int totalPage) {
		MessageApi eng = new MessageApi(this);
		// Pages are requested 10 items at a time; handleMessage treats fewer than 10 as the last
		// page and drops the loading footer.
		if ("like".equals(type)) {
			
			eng.getMessages(type, String.valueOf(page), "10", this, "USERLIKE");
		} else if ("fan".equals(type)) {
			eng.getMessages(type, String.valueOf(page), "10", this, "NEW_FANS");
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		try {
			System.out.println("msg what is " + msg.what);
			switch (msg.what) {

			case 100:
				// The first branch only runs when no adapter exists yet: it shows the page as the
				// first load and builds the adapter.
				if (userLikeResponse.getResult().getCode() == 0) {
					if (likeAdapter == null) {
						likeList.addAll(pendingItems);
						likeAdapter = new UserLikesAdapter(this, 0,
								likeList, this);
						listView.addFooterView(footerView);
						listView.setAdapter(likeAdapter);
						refreshView.onFooterRefreshComplete();
					} else {
						// refreshMode 0 replaces the list with page 1; mode 1 appends. For
						// example, 10 likes plus a second page of 4 gives 14 rows, and the footer
						// is removed because 4 < 10.
						if (refreshMode == 0) {
							likeList.clear();
							likeList.addAll(pendingItems);
							String title3 = "更新于:" + new Date().toLocaleString();
							refreshView.onHeaderRefreshComplete(title3);
						} else {
							likeList.addAll(pendingItems);
							refreshView.onFooterRefreshComplete();
						}
						if (likeList != null && likeList.size() < 1 && BuildType.RELEASE != App.buildType) {
							System.out.println("还没有喜欢");
						}
						if (pendingItems == null || pendingItems.size() < 10) {
							listView.removeFooterView(footerView);
						} else {
							if (listView.getFooterViewsCount() < 1) {
								listView.addFooterView(footerView);
							}
						}
						likeAdapter.notifyDataSetChanged();
					}
					if(likeList.isEmpty()){
						emptyView.showEmpty(R.drawable.belvonor_empty, "还没有新的喜欢，随便逛逛");
					}
				} else {
					finishFailedRefresh();
				}
				break;
			case 101:
				if (userLikeResponse.getResult().getCode() == 0) {
					if (fanAdapter == null) {
						for (MessageItem curItem:pendingItems) {
							fanList.add(curItem.getUser());
						}
						
						fanAdapter = new FanAdapter(this, fanList);
						listView.addFooterView(footerView);
						listView.setAdapter(fanAdapter);
						refreshView.onFooterRefreshComplete();
					} else {
						if (refreshMode == 0) {
							fanList.clear();
							for (MessageItem curItem:pendingItems) {
								fanList.add(curItem.getUser());
							}
							
							String title3 = "更新于:" + new Date().toLocaleString();
							refreshView.onHeaderRefreshComplete(title3);
						} else {
							
	                        for (MessageItem curItem:pendingItems) {
	                            fanList.add(curItem.getUser());
	                        }

							refreshView.onFooterRefreshComplete();
						}
						if (fanList != null && fanList.size() < 1 && BuildType.RELEASE != App.buildType) {
							System.out.println("还没有粉丝");
						}
						// Here the footer check uses the whole fan list size, not the size of the
						// last page.
						if (fanList == null || fanList.size() < 10) {
							listView.removeFooterView(footerView);
						} else {
							if (listView.getFooterViewsCount() < 1) {
								listView.addFooterView(footerView);
							}
						}
						fanAdapter.notifyDataSetChanged();
					}
					if(fanList.isEmpty()){
						emptyView.showEmpty(R.drawable.belvonor_empty, "还没有新的粉丝，随便逛逛");
					}
				} else {
					finishFailedRefresh();
				}
				break;

			case 1:
			case 2:
				// Code 0 means success; only a successful clear (message 2) empties the list,
				// while message 1 ("MESSAGEREAD") only dismisses the dialog.
				switch (messageResponse.getResult().getCode()) {
				case 0:
					if (msg.what == 2) {
						if (type.equals("like")) {
							if (likeList != null) {
								likeList.clear();
							}
							if (likeAdapter != null) {
								likeAdapter.clear();
								likeAdapter.notifyDataSetChanged();
							}
							if(likeList.isEmpty()){
								emptyView.showEmpty(R.drawable.belvonor_empty, "还没有新的喜欢，随便逛逛");
							}
						} else if (type.equals("fan")) {
							if (fanList != null) {
								fanList.clear();
							}
							if (fanAdapter != null) {
								fanAdapter.notifyDataSetChanged();
							}
							if(fanList.isEmpty()){
								emptyView.showEmpty(R.drawable.belvonor_empty, "还没有新的粉丝，随便逛逛");
							}
						}
					}
					break;

				default:
					break;
				}

				try {
					dismissProgressDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setupTitle() {
		titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
		if ("like".equals(type)) {
            // The "new" prefix only appears when the caller passed isnew=true.
            titleBar.setCenterText((hasNewItems ? LanguageUtils.pick(this, "新的", "New ") : "")+ LanguageUtils.pick(this , "喜欢" ,"likes" ));
		} else if ("fan".equals(type)) {
			String suffix = LanguageUtils.pick(this, "的新粉丝", "'new fans");
			titleBar.setCenterText(UserSession.getUserName(this) + suffix);
		}
		titleBar.setBtnBg(R.drawable.title_btn_press_bg);
	}

	@Override
	public void onReLoadData() {
		// A reload resets to page 1 in replace mode before the base class loads data again.
		page=1;
		refreshMode = 0;
		loadData(0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The bottom is reached when the last visible position equals the adapter count, which is
		// the footer's position. With 10 fans, the footer is at position 10, and a view showing
		// positions 5 to 10 triggers page + 1.
		if (type.equals("fan")) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& lastVisibleItem == (fanAdapter.getCount())) {
				// An empty list has no next page to fetch, so the pending footer refresh is just
				// closed.
				if (fanList.size() > 0) {
					refreshMode = 1;
					page += 1;
					requestData(0);
				} else {
					refreshView.onFooterRefreshComplete();
				}
			}
		} else if (type.equals("like")) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& lastVisibleItem == (likeAdapter.getCount())) {
				if (likeList.size() > 0) {
					refreshMode = 1;
					page += 1;
					requestData(0);
				} else {
					refreshView.onFooterRefreshComplete();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Visible items 5 to 10 give firstVisibleItem 5 and visibleItemCount 6, so 5 + 6 - 1 = 10.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * Paging is driven by the scroll listener, so a footer pull only closes its spinner.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView1 view) {
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView1 view) {
		page = 1;
		refreshMode = 0;
		requestData(0);
	}

	/**
	 * Undoing the page increment means the next scroll requests the same page again. For example,
	 * a failed page 3 sets page back to 2, and the next scroll asks for 3 again.
	 */
	private void finishFailedRefresh() {
		if (refreshMode == 1) {
			page -= 1;
			refreshView.onFooterRefreshComplete();
		} else {
			refreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
		}
	}

	
	@Override
	public void onItemClick(int position) {
        // Called back from UserLikesAdapter, which received this activity as its listener; fan
        // rows use the list's own item click listener instead.
        if (type.equals("like")) {
            // The bounds check guards against positions outside likeList, such as the footer row.
            if (likeList != null && position < likeList.size()) {
                MessageItem selItem = likeList.get(position);
                if (selItem != null) {
                    DealNavigator.openPost(this, selItem.getPost(), selItem.getType());
                }
            }
        }
	}

    @Override
    public void onItemLongClick(int position) {

    }

}
