/*
 * Shows the user's notification messages in a pull-to-refresh list. The list's header links to the
 * new-followers and new-likes lists, and its first footer is an empty-state notice. requestData
 * asks MessageApi for a page of 10, and onResponse stores the reply in a field and posts a handler
 * message. handleMessage then either replaces the list on a header refresh or appends to it for a
 * next page triggered by scrolling. It also updates the load-more footer, the empty view and the
 * unread dots. The title-bar clear button sends clearAll, whose reply follows the same
 * onResponse/handleMessage path as message 2.
 */
package com.draleren.expressnews.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.CalleTo.CalleTo.ProtocalProcess.Model.message.MessageItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.CommonResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.message.MessageApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.message.response.MessageListResponse;
import com.belvonor.android.R;
import com.mb.library.ui.core.internal.PhotoCountCallback;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.PullToRefreshView1;
import com.draleren.expressnews.model.DealNavigator;
import com.draleren.expressnews.user.UserLikesListActivity;
import com.draleren.expressnews.user.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationsActivity extends SlideBackAppCompatActivity implements AbsListView.OnScrollListener, PhotoCountCallback, PullToRefreshView1.OnFooterRefreshListener, PullToRefreshView1.OnHeaderRefreshListener {

    private String userId = "";
    /**
     * 1-based page number sent to the API. onHeaderRefresh resets it to 1, and it is incremented
     * before each next-page request.
     */
    private int pageIndex = 1;
    private List<MessageItem> messages = new ArrayList();
    /**
     * Holds only the latest page; a size of 10 or more is read as a sign that another page may
     * exist.
     */
    private List<MessageItem> fetchedMessages = new ArrayList<>();
    private NotificationsAdapter messageAdapter = null;

    private PullToRefreshView1 refreshView;
    private ListView listView;
    /**
     * 0 means the next list reply replaces messages and completes the header refresh; 1 means it
     * is appended and completes the footer refresh.
     */
    private int pageMode;
    /**
     * Set when a next-page request starts and cleared on a list reply or a failure, so further
     * idle scrolls at the bottom send nothing while one request is pending.
     */
    private volatile boolean isLoadingMore = false;
    private View headerView;
    private View emptyView;
    private LinearLayout fansLayout;
    private LinearLayout likesLayout;
    private TextView newFollowersText;
    private TextView newLikesText;
    private ImageView fansUnreadTip;
    private ImageView likesUnreadTip;
    View loadMoreView;
    /**
     * Both are ListView positions, which count the header view at position 0.
     */
    int firstVisibleItem;
    int lastVisibleItem;

    MessageListResponse messageResponse = null;
    CommonResponse clearResponse = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_activity);
        try {
            userId = this.getIntent().getStringExtra("userid");
            loadPage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Both header rows open the same list activity for the logged-in user, with type "fan" or
     * "like"; the like case also passes isnew. The matching unread dot is hidden at once, before
     * any refresh brings new counts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_fans:
                Intent intentFans = new Intent(this, UserLikesListActivity.class);
                intentFans.putExtra("userid", UserSession.getUserId(getApplicationContext()));
                intentFans.putExtra("type", "fan");
                startActivity(intentFans);
                fansUnreadTip.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_likes:
                Intent intentLikes = new Intent(this, UserLikesListActivity.class);
                intentLikes.putExtra("userid", UserSession.getUserId(getApplicationContext()));
                intentLikes.putExtra("type", "like");
                intentLikes.putExtra("isnew", true);
                startActivity(intentLikes);
                likesUnreadTip.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftTitleClick(View v) {
        finish();
    }

    /**
     * The "MESSAGECLEARALL" tag lets onResponse tell this reply apart from list replies. Case 2 of
     * handleMessage dismisses the dialog.
     */
    @Override
    public void onRightTitleClick(View v) {
        try {
            showProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MessageApi api = new MessageApi(this);
        api.clearAll(null, this, "MESSAGECLEARALL");
    }

    @Override
    public void onResponse(Object datas, Object reg) {
        // List requests are sent with a null tag, so a null reg marks a list reply. A non-null reg
        // is matched only against the clear-all tag; any other tag is dropped.
        if (reg != null) {
            if (reg.equals("MESSAGECLEARALL") && datas instanceof CommonResponse) {
                clearResponse = (CommonResponse) datas;
                handler.sendEmptyMessage(2);
            }
        } else {
            isLoadingMore = false;
            if (datas instanceof MessageListResponse) {
                messageResponse = (MessageListResponse) datas;
                if (messageResponse != null) {
                    if (messageResponse.getResponseData() != null) {
                        // Clear-then-copy keeps only the newest page. If the reply has no response
                        // data, the previous page's items stay.
                        fetchedMessages.clear();
                        fetchedMessages.addAll(messageResponse.getResponseData().getMessages());
                    }
                }
                handler.sendEmptyMessage(100);
            }
        }
    }

    @Override
    public void onProtocolFailed(Object error, Object extra) {
        isLoadingMore = false;
        super.onProtocolFailed(error, extra);
    }

    /**
     * Both language setters write to newFollowersText and newLikesText, which initView assigns, so
     * they throw NullPointerException if called before initView.
     */
    @Override
    protected void setCnLanguage() {
        titleBar.setCenterText("消息");
        titleBar.setBtnText("清空");
        newFollowersText.setText("新的粉丝");
        newLikesText.setText("新的喜欢");
    }

    @Override
    protected void setEnLanguage() {
        titleBar.setCenterText("Messages");
        titleBar.setBtnText("Clear");
        newFollowersText.setText("New followers");
        newLikesText.setText("New likes");
    }

    @Override
    protected void initView() {
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.notifications_activity_head, null);
        emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.foot_layout_view, null);
        fansLayout = (LinearLayout) headerView.findViewById(R.id.layout_fans);
        likesLayout = (LinearLayout) headerView.findViewById(R.id.layout_likes);

        TextView footTitle = (TextView) emptyView.findViewById(R.id.text_foot);
        footTitle.setText("还没有消息，随便逛逛吧");

        fansLayout.setOnClickListener(this);
        likesLayout.setOnClickListener(this);
        newFollowersText = (TextView) headerView.findViewById(R.id.text_new_followers);
        newLikesText = (TextView) headerView.findViewById(R.id.text_new_likes);

        fansUnreadTip = (ImageView) headerView.findViewById(R.id.item_fans_unread_tip);
        likesUnreadTip = (ImageView) headerView.findViewById(R.id.item_likes_unread_tip);

        refreshView = (PullToRefreshView1) findViewById(R.id.notification_list_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setLastUpdated(new Date().toLocaleString());
        listView = (ListView) findViewById(R.id.pull_refresh_notification_list);
        // This footer is prepared here but attached only by handleMessage, as a second footer
        // after emptyView, when a full page arrives.
        loadMoreView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listviewfootview, null);

        listView.addHeaderView(headerView);
        listView.addFooterView(emptyView);
        listView.setOnScrollListener(this);

        messageAdapter = new NotificationsAdapter(this, 0, messages, this);
        listView.setAdapter(messageAdapter);
    }

    @Override
    protected void requestData(int i) {
        MessageApi api = new MessageApi(this);
        // The null tag is what onResponse uses to recognise list replies. The page size "10"
        // matches the full-page checks elsewhere.
        api.getMessageList(null, String.valueOf(pageIndex), "10", this, null);
    }

    @Override
    protected void handleMessage(Message msg) {
        try {
            System.out.println("msg what is " + msg.what);
            switch (msg.what) {
                case 100:
                    // A non-zero result code keeps the current list and only finishes whichever
                    // refresh indicator pageMode says is running.
                    if (messageResponse.getResult().getCode() == 0) {
                        if (pageMode == 0) {
                            messages.clear();
                            messages.addAll(fetchedMessages);
                            refreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
                        } else {
                            messages.addAll(fetchedMessages);
                            refreshView.onFooterRefreshComplete();
                        }

                        // emptyView is already the first footer, so a count below 2 means
                        // loadMoreView is not attached yet, and it is never added twice. A page
                        // shorter than 10 removes it.
                        if (fetchedMessages != null && fetchedMessages.size() >= 10) {
                            if (listView.getFooterViewsCount() < 2) {
                                listView.addFooterView(loadMoreView);
                            }
                        } else {
                            listView.removeFooterView(loadMoreView);
                        }
                        messageAdapter.notifyDataSetChanged();

                        // The empty view shows only when there are no messages and both counts are
                        // exactly "0". For example, zero messages with a fan count of "3" still
                        // hides it.
                        if (messages != null && messages.size() == 0 && messageResponse.getResponseData() != null
                                && "0".equals(messageResponse.getResponseData().getFanNum())
                                && "0".equals(messageResponse.getResponseData().getLikeNum())) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                        if (messageResponse.getResponseData() != null) {
                            // An empty count hides its dot. A non-numeric count makes parseInt
                            // throw, and the outer catch then skips the rest of this case.
                            if (!TextUtils.isEmpty(messageResponse.getResponseData().getFanNum()) && Integer.parseInt(messageResponse.getResponseData().getFanNum()) > 0) {
                                fansUnreadTip.setVisibility(View.VISIBLE);
                            } else {
                                fansUnreadTip.setVisibility(View.INVISIBLE);
                            }
                            if (!TextUtils.isEmpty(messageResponse.getResponseData().getLikeNum()) && Integer.parseInt(messageResponse.getResponseData().getLikeNum()) > 0) {
                                likesUnreadTip.setVisibility(View.VISIBLE);
                            } else {
                                likesUnreadTip.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if (pageMode == 0) {
                        refreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
                    } else {
                        refreshView.onFooterRefreshComplete();
                    }

                    break;
                case 2:
                    // After a failed clear the list stays as it was, but the progress dialog is
                    // still dismissed below.
                    if (clearResponse.getResult().getCode() == 0) {
                        if (messages != null) {
                            messages.clear();
                        }

                        if (messageAdapter != null) {
                            messageAdapter.clear();
                            messageAdapter.notifyDataSetChanged();
                        }
                        fansUnreadTip.setVisibility(View.INVISIBLE);
                        likesUnreadTip.setVisibility(View.INVISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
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
    protected void initTitleBar() {
        titleBar.setLeftImageRes(R.drawable.title_icon_back_pink);
        titleBar.setBtnBg(R.drawable.title_btn_press_bg);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Paging needs the scroll to come to rest with the last message row or a footer in view.
        // With the header at 0 and getCount() of 10, the rows occupy positions 1 to 10, so
        // lastVisibleItem must reach 10.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (lastVisibleItem >= messageAdapter.getCount())) {
            // With no messages loaded, or after a short (last) page, there is nothing to page
            // after, so only the footer state is finished.
            if (isLoadingMore) {
                return;
            }
            if (messages.size() > 0 && fetchedMessages.size() >= 10) {
                isLoadingMore = true;
                pageMode = 1;
                // Incremented before the request: after a first page of 10, page 2 is requested.
                pageIndex++;
                requestData(0);
            } else {
                refreshView.onFooterRefreshComplete();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
        firstVisibleItem = firstVisible;
        // Example: first visible position 3 with 8 visible rows gives lastVisibleItem 10.
        lastVisibleItem = firstVisibleItem + visibleCount - 1;

    }

    /**
     * Pulling up from the footer only ends the animation; next pages come from
     * onScrollStateChanged.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView1 view) {
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView1 view) {
        pageIndex = 1;
        pageMode = 0;
        requestData(0);
    }

    @Override
    public void onItemClick(int p) {
        // Positions at or past the end of messages, and null items, are ignored before the post is
        // opened with the item's type.
        if (messages != null && p < messages.size()) {
            MessageItem messageItem = messages.get(p);
            if (messageItem != null) {
                DealNavigator.openPost(this, messageItem.getPost(), messageItem.getType());
            }
        }
    }

    @Override
    public void onItemSubClick(int p) {

    }
}
