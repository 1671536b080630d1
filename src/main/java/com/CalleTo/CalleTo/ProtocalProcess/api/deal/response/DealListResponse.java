/*
 * Holds one page of a category's deals as the reply body. getResponseData returns the nested
 * DealListResponseData as it was set, and its banners and deals lists are returned without a copy.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.deal.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** A page of a category's deals; the first page also carries the category's top banners. */
public class DealListResponse extends BaseResponse {

    private DealListResponseData responseData;

    public DealListResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(DealListResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Neither list has a default, so either is null when the reply leaves it out, unlike the forum
     * hub's lists.
     */
    public static class DealListResponseData {
        public List<BannerInfo> banners;
        public List<Deal> deals;

        public List<BannerInfo> getBanners() {
            return banners;
        }

        public List<Deal> getDeals() {
            return deals;
        }
    }
}
