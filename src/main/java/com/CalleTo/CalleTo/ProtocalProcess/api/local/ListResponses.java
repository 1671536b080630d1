/*
 * Gathers the two reply types of LocalListRequest. CategoryResponse's Config carries a city's
 * categories, entrances, scenes and likes. ItemsResponse's Items carries one feed page and its
 * hasNext marker. Each wrapper keeps its body in responseData, and no list has a default, so any
 * of them may be null.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.local;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.LocalCategory;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.FeedItem;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalScene;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** Replies of LocalListRequest. */
public class ListResponses {

    /** A city's header config. */
    public static class CategoryResponse extends BaseResponse {
        private Config responseData;

        public Config getResponseData() {
            return responseData;
        }

        public void setResponseData(Config responseData) {
            this.responseData = responseData;
        }
    }

    /**
     * categories and entrances share the LocalCategory type. likes holds FeedItem, the same type
     * as a feed page's objects in Items.
     */
    public static class Config {
        private ArrayList<LocalCategory> categories;
        private ArrayList<LocalCategory> entrances;
        private ArrayList<LocalScene> scenes;
        private ArrayList<FeedItem> likes;

        public ArrayList<LocalCategory> getCategories() {
            return categories;
        }

        public void setCategories(ArrayList<LocalCategory> categories) {
            this.categories = categories;
        }

        public ArrayList<LocalCategory> getEntrances() {
            return entrances;
        }

        public void setEntrances(ArrayList<LocalCategory> entrances) {
            this.entrances = entrances;
        }

        public ArrayList<LocalScene> getScenes() {
            return scenes;
        }

        public void setScenes(ArrayList<LocalScene> scenes) {
            this.scenes = scenes;
        }

        public ArrayList<FeedItem> getLikes() {
            return likes;
        }

        public void setLikes(ArrayList<FeedItem> likes) {
            this.likes = likes;
        }
    }

    /** A page of a city's feed. */
    public static class ItemsResponse extends BaseResponse {
        private Items responseData;

        public Items getResponseData() {
            return responseData;
        }

        public void setResponseData(Items responseData) {
            this.responseData = responseData;
        }
    }

    /**
     * hasNext is kept as a String rather than a boolean, so readers compare its text to tell
     * whether another page follows. Items has the same shape as LocalFeedResponse.Data, which
     * LocalProtocol fills from the same local/feed path.
     */
    public static class Items {
        private String hasNext;
        private ArrayList<FeedItem> objects;

        public String getHasNext() {
            return hasNext;
        }

        public void setHasNext(String hasNext) {
            this.hasNext = hasNext;
        }

        public ArrayList<FeedItem> getObjects() {
            return objects;
        }

        public void setObjects(ArrayList<FeedItem> objects) {
            this.objects = objects;
        }
    }
}
