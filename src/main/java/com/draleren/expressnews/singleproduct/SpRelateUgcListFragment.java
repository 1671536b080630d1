/*
 * Lists user posts related to one discount id and reports the total to a listener. The id and the
 * rip values travel in the fragment arguments. The listener is set only by newInstance, so an
 * instance the system recreates has no listener. requestData starts one request at a time through
 * UgcApi, with this fragment as the receiver, and onResponse handles related-list responses and
 * passes every other response type to the superclass.
 */
package com.draleren.expressnews.singleproduct;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.CalleTo.CalleTo.ProtocalProcess.api.ugc.UgcApi;
import com.CalleTo.CalleTo.ProtocalProcess.api.ugc.UgcBeans;
import com.draleren.expressnews.moonshow.main.MoonShowTabListFragment;

public class SpRelateUgcListFragment extends MoonShowTabListFragment {

    private int discountId;
    private SearchCountListener callback;

    public static SpRelateUgcListFragment newInstance(int discountId, SearchCountListener callback, String rip, String value) {
        SpRelateUgcListFragment fragment = new SpRelateUgcListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("discountId", discountId);
        bundle.putString("rip", rip);
        bundle.putString("rip_value", value);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            // Writes the current discountId back into the arguments, which onCreate reads again.
            getArguments().putInt("discountId", discountId);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            discountId = getArguments().getInt("discountId");
        }
    }

    /**
     * The request is sent with the inherited mPage value.
     */
    @Override
    protected void requestData(int page) {
        // While a load is in progress, further requests are ignored.
        if (isLoading()) {
            return;
        }

        startLoading();

        UgcApi localEngine = new UgcApi(mContext);
        localEngine.getRelatedUgcList(discountId, mPage, this, null);
    }

    @Override
    public void onResponse(Object observable, Object data) {
        if (observable instanceof UgcBeans.RelatedUgcListResponse) {
            UgcBeans.RelatedUgcListResponse resp = (UgcBeans.RelatedUgcListResponse) observable;
            UgcBeans.RelatedUgcListResponse.ResponseData list = resp.getResponseData();
            // Loading is finished before the branch, so the error path and the success path both
            // clear the loading state.
            finishLoading();
            // A failed response or missing data shows the server's tips as an error.
            if (!resp.isSuccess() || list==null) {
                showLoadError(3, resp.getTips());
            } else {
                onDataLoaded(list.getData());
                // The total is reported after each successful page, so the hint is refreshed every
                // time.
                if(callback!=null){
                    callback.onResultCount(list.getTotal());
                }
            }
        } else {
            super.onResponse(observable, data);
        }
    }
}
