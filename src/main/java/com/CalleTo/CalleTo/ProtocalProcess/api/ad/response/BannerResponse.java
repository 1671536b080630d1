/*
 * Holds an ad reply's data, the banner list and the advertisement list, under responseData, beside
 * the result inherited from BaseResponse.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.ad.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.AdItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** The header banners of a list and the ad rows placed among its deals. */
public class BannerResponse extends BaseResponse {

    private BannerResponseData responseData;

    public BannerResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(BannerResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Both lists are public and also have getters; either is null until set, so callers check
     * before iterating.
     */
    public static class BannerResponseData {
        public List<BannerItem> banners;
        public List<AdItem> advertisements;

        public List<BannerItem> getBanners() {
            return banners;
        }

        public List<AdItem> getAdvertisements() {
            return advertisements;
        }
    }
}
