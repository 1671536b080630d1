/*
 * What MoonShowListRequest.requestFindData returns for the explore page: responseData holds one
 * Data with six separate lists, for banners, hot topics, guides, tag groups, hot posts and new
 * posts. Each list is read and set on its own, and none depends on another. Any of them stays null
 * until its setter is called, so code drawing one section checks that list alone.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.BannerViewModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.HotTopic;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.ShoppingGuideInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/** What the explore pages show above their feed: banners, hot topics, guides, tag groups and posts. */
public class FindResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data implements Serializable {
        private ArrayList<BannerViewModel> banners;
        /**
         * The lowercase name hottopics carries through to the getter and setter, getHottopics and
         * setHottopics.
         */
        private ArrayList<HotTopic> hottopics;
        /**
         * Guides are typed MoonShowInfo, the same as hotposts and newposts, so code that reads
         * posts can read guides the same way.
         */
        private ArrayList<MoonShowInfo> guides;
        /**
         * The only list of ShoppingGuideInfo; its getter and setter keep the tagGroup name.
         */
        private ArrayList<ShoppingGuideInfo> tagGroup;
        private ArrayList<MoonShowInfo> hotposts;
        private ArrayList<MoonShowInfo> newposts;

        public ArrayList<BannerViewModel> getBanners() {
            return banners;
        }

        public void setBanners(ArrayList<BannerViewModel> banners) {
            this.banners = banners;
        }

        public ArrayList<HotTopic> getHottopics() {
            return hottopics;
        }

        public void setHottopics(ArrayList<HotTopic> hottopics) {
            this.hottopics = hottopics;
        }

        public ArrayList<MoonShowInfo> getGuides() {
            return guides;
        }

        public void setGuides(ArrayList<MoonShowInfo> guides) {
            this.guides = guides;
        }

        public ArrayList<ShoppingGuideInfo> getTagGroup() {
            return tagGroup;
        }

        public void setTagGroup(ArrayList<ShoppingGuideInfo> tagGroup) {
            this.tagGroup = tagGroup;
        }

        public ArrayList<MoonShowInfo> getHotposts() {
            return hotposts;
        }

        public void setHotposts(ArrayList<MoonShowInfo> hotposts) {
            this.hotposts = hotposts;
        }

        public ArrayList<MoonShowInfo> getNewposts() {
            return newposts;
        }

        public void setNewposts(ArrayList<MoonShowInfo> newposts) {
            this.newposts = newposts;
        }
    }
}
