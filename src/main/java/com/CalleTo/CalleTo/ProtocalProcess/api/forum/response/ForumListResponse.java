/*
 * Holds the community hub reply that ForumRequest's hub call asks for, as ForumData with banners,
 * forums and hot threads. ForumData starts each list empty, so a reply that leaves a list out
 * still gives an empty list rather than null.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.forum.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.ForumItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.forum.HotThread;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/** The community hub: banners, forums and hot threads. */
public class ForumListResponse extends BaseResponse {

    private ForumData responseData;

    public ForumData getResponseData() {
        return responseData;
    }

    public void setResponseData(ForumData responseData) {
        this.responseData = responseData;
    }

    /**
     * The getters return the held lists themselves, so changing a returned list changes ForumData.
     */
    public static class ForumData {
        public List<BannerInfo> banners = new ArrayList<BannerInfo>();
        public List<ForumItem> forums = new ArrayList<ForumItem>();
        public List<HotThread> hotThreads = new ArrayList<HotThread>();

        public List<BannerInfo> getBanners() {
            return banners;
        }

        public List<ForumItem> getForums() {
            return forums;
        }

        public List<HotThread> getHotThreads() {
            return hotThreads;
        }
    }
}
