/*
 * Reply of HomeDataRequest.load. responseData carries three independent lists: banners, featured
 * stores and hot guides, each read through its own getter.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.bf.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.Guide;
import com.CalleTo.CalleTo.ProtocalProcess.Model.bf.Store;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

public class HomeDataResponse extends BaseResponse {

    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * Each list is null until it is set, and one can be filled while the others stay null, so each
     * needs its own null check.
     */
    public static class ResponseData {
        /**
         * Banners reuse BannerInfo, the model from the promotion package.
         */
        private ArrayList<BannerInfo> banners;
        /**
         * featuredStores holds Store, not the BFStore used by the store list replies, so the two
         * lists cannot be swapped for each other.
         */
        private ArrayList<Store> featuredStores;
        private ArrayList<Guide> hotGuides;

        public ArrayList<BannerInfo> getBanners() {
            return banners;
        }

        public void setBanners(ArrayList<BannerInfo> banners) {
            this.banners = banners;
        }

        public ArrayList<Store> getFeaturedStores() {
            return featuredStores;
        }

        public void setFeaturedStores(ArrayList<Store> featuredStores) {
            this.featuredStores = featuredStores;
        }

        public ArrayList<Guide> getHotGuides() {
            return hotGuides;
        }

        public void setHotGuides(ArrayList<Guide> hotGuides) {
            this.hotGuides = hotGuides;
        }
    }
}
