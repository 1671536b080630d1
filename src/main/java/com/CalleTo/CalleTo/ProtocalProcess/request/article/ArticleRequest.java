/*
 * Wraps the article calls around the inherited get and post: each method builds a string map of
 * parameters and names the path and the reply class. The list reply is
 * ProtocalResponse.ListResponse and delete uses DeleteResponse. getArticle and saveArticle share
 * ArticleResponse, whose Data exposes the MoonShowInfo article as a public field.
 */
package com.CalleTo.CalleTo.ProtocalProcess.request.article;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.request.article.response.DeleteResponse;
import com.CalleTo.CalleTo.ProtocalProcess.request.base.ProtocalResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The user's own articles: the list, one article, saving, publishing and deleting. */
public class ArticleRequest extends ProtocolRequest {

    public ArticleRequest(Context context) {
        super(context);
    }

    /** A page of the articles of a user (the logged-in user when userId is null). */
    public void getArticleList(String userId, int page, int pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        // userId may be null; HashMap keeps the key with a null value, and what get does with that
        // value decides whether the parameter is sent.
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        // page and pageSize are passed as given: page 2 with pageSize 20 sends "2" and "20".
        // Unlike UgcApi, there is no fixed page size here.
        params.put("pageSize", String.valueOf(pageSize));
        get("article/mine", params, ProtocalResponse.ListResponse.class, listener, extra);
    }

    public void deleteArticle(String id, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        post("article/delete", params, DeleteResponse.class, listener, extra);
    }

    public void getArticle(String id, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        get("article/detail", params, ArticleResponse.class, listener, extra);
    }

    /** Saves the article (a new one when id is null) as a draft, or sends it for review when publish. */
    public void saveArticle(String id, String title, String description, boolean publish, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("title", title);
        params.put("description", description);
        // The flag goes out as "1" or "0", not as true or false; publish true sends "1".
        params.put("publish", publish ? "1" : "0");
        post("article/save", params, ArticleResponse.class, listener, extra);
    }

    public static class ArticleResponse extends BaseResponse {
        private Data responseData;

        public Data getResponseData() {
            return responseData;
        }

        public void setResponseData(Data responseData) {
            this.responseData = responseData;
        }
    }

    /**
     * article is a public field with no accessors and is null until set.
     */
    public static class Data {
        public MoonShowInfo article;
    }
}
