package com.draleren.expressnews.dealdetail;

import com.CalleTo.CalleTo.ProtocalProcess.api.deal.bean.detail.DealDetailReply;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belvonor.android.R;
import com.draleren.expressnews.singleproduct.SingleProductPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A single product's detail page (opened by DealNavigator.openSingleProduct): SpDetailBaseActivity
 * with its list (the presenter's head, the comment preview, the comments footer) under a pull to
 * refresh, filled from the detail reply.
 */
public class SpDetailActivity extends SpDetailBaseActivity {

    private DelegateAdapter listAdapter;
    private DelegateAdapter.Adapter headerSection;
    private DelegateAdapter.Adapter footerSection;
    private boolean commentsShown;

    @Override
    protected void initExtraViews() {
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        anchorView = recyclerView;
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> fetchData(0));
    }

    /** The sections are laid out once the presenter is there, again when the comment preview comes. */
    @Override
    protected void notifyAdapter() {
        if (headerSection == null || (commentAdapter != null && !commentsShown)) {
            if (headerSection == null) {
                headerSection = ((SingleProductPresenter) detailPresenter).getAdapter();
                footerSection = DelegateAdapter.simpleAdapter(footerView);
            }
            List<DelegateAdapter.Adapter> sections = new ArrayList<>();
            sections.add(headerSection);
            if (commentAdapter != null) {
                sections.add(commentAdapter);
                commentsShown = true;
            }
            sections.add(footerSection);
            listAdapter.setAdapters(sections);
        }
        super.notifyAdapter();
        listAdapter.notifyDataSetChanged();
    }

    /** The detail reply (the request's tag is null): the product, its first hot and newest comment groups. */
    @Override
    public void onResponse(Object object, Object tag) {
        if (tag == null && object instanceof DealDetailReply) {
            DealDetailReply reply = (DealDetailReply) object;
            if (!reply.isSuccess() || reply.getResponseData() == null) {
                onDataError(reply.getTips(), null);
                return;
            }
            dealDetail = reply.getResponseData();
            hotComments = dealDetail.hotCommentGroups == null ? new ArrayList<>() : dealDetail.hotCommentGroups;
            latestComments = dealDetail.commentGroups == null ? new ArrayList<>() : dealDetail.commentGroups;
            maxDisplayCount = dealDetail.displayCommentCount;
            hideLoading();
            setRefreshVisible(false);
            mHandler.sendEmptyMessage(1);
            return;
        }
        super.onResponse(object, tag);
    }
}
