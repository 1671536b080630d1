package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.ApiResult;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.recommend.RecommendResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.FindResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.MoonShowListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.MoonShowResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.topic.response.TagListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.user.response.UserListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.request.moonshow.response.CommentListResponse;
import com.alibaba.fastjson.JSON;
import com.mb.library.ui.core.internal.ProtocolListener;
import com.mb.library.utils.cache.CacheFiles;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The community (moonshow) API: post lists (favourites, history, recommend), the explore page's
 * data, a post and its comments. A list asked for with cache set is also written to the cache
 * file "msl_" + list name + "_" + user id, which the list reads when it cannot reach the server.
 */
public class MoonShowListRequest extends ProtocolRequest {

    public MoonShowListRequest(Context context) {
        super(context);
    }

    /** One page of the posts and guides a user marked as favourite. */
    public void requestFavoriteList(String userId, String page, String pageSize, boolean cache,
                                    ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        get("moonshow/favorite/list", params, MoonShowListResponse.class,
                cache ? caching("mypostfavoritelist", userId, listener) : listener, extra);
    }

    /** One page of a list of posts by type ("history", "recommend" ...) and category. */
    public void request(String userId, String type, String category, int page, int pageSize, String lastId,
                        boolean cache, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        params.put("category", category);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("lastId", lastId);
        get("moonshow/list", params, MoonShowListResponse.class,
                cache ? caching(type, userId, listener) : listener, extra);
    }

    /** Clears the logged-in user's view history. */
    public void clear(ProtocolListener listener, Object extra) {
        post("moonshow/history/clear", null, ApiResult.class, listener, extra);
    }

    /** The explore page's banners, hot topics, guides, tag groups and hot and new posts. */
    public void requestFindData(String cache, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("cache", cache);
        get("moonshow/find", params, FindResponse.class, listener, extra);
    }

    /** One page of the explore page's recommend feed. */
    public void requestRecommend(int page, String userKey, boolean cache, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("userKey", userKey);
        get("moonshow/recommend", params, RecommendResponse.class, listener, extra);
    }


    /** One post, for reading or editing. */
    public void load(String id, String draftId, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("draftId", draftId);
        get("moonshow/detail", params, MoonShowResponse.class, listener, extra);
    }

    /** One page of a post's comments. */
    public void getCommentList(String postId, String page, String pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("postId", postId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        get("moonshow/comment/list", params, CommentListResponse.class, listener, extra);
    }

    /** Writes a comment on a post, or a reply to one of its comments (replyTo, else empty). */
    public void writeComment(String postId, String replyTo, String content, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("postId", postId);
        params.put("replyTo", replyTo);
        params.put("content", content);
        post("moonshow/comment/write", params, CommentResponse.Result.class, listener, extra);
    }

    /** Deletes one of the logged-in user's comments. */
    public void deleteComment(String commentId, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        post("moonshow/comment/delete", params, ApiResult.class, listener, extra);
    }

    /** Likes (like true) or unlikes a post for the logged-in user. */
    public void like(String postId, boolean like, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("postId", postId);
        params.put("like", String.valueOf(like));
        post("moonshow/like", params, ApiResult.class, listener, extra);
    }

    /** Reports a share of a post, guide or subject; the reply carries the reward it earned. */
    public void share(ShareInfo.SharePlatform platform, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", platform.getType());
        params.put("postId", platform.getPostId());
        params.put("guideId", platform.getGuideId());
        params.put("subjectId", platform.getSubjectId());
        post("moonshow/share", params, RewardResponse.class, listener, extra);
    }

    /** The users who shared something (type "post", "guide" or "subject", its id). */
    public void requestSharers(String type, String id, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        get("moonshow/sharers", params, UserListResponse.class, listener, extra);
    }

    /** A page of the tags of a kind ("brand", "affiliate", "tag", "activity"). */
    public void requestTagList(String type, int page, int pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        get("tag/hot-list", params, TagListResponse.class, listener, extra);
    }

    /** Hands the listener on, writing each successful reply to the list's cache file first. */
    private static ProtocolListener caching(String list, String userId, ProtocolListener listener) {
        return new ProtocolListener() {
            @Override
            public void onResponse(Object response, Object extra) {
                listener.onResponse(response, extra);
            }

            @Override
            public void onCacheResponse(Object response, Object extra) {
                CacheFiles.writeBytes(CacheFiles.cacheDir, "msl_" + list + "_" + userId,
                        JSON.toJSONString(response).getBytes(StandardCharsets.UTF_8));
                listener.onCacheResponse(response, extra);
            }

            @Override
            public void onProtocolFailed(Object error, Object extra) {
                listener.onProtocolFailed(error, extra);
            }
        };
    }

    /** Products for a photo tag: by part of the name (keyword) or used with a brand, either may be null. */
    public void request(String keyword, String brand, int page, int pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("brand", brand == null ? "" : brand);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        get("product/search", params, com.CalleTo.CalleTo.ProtocalProcess.api.product.ProductResponse.class, listener, extra);
    }

    /** Tags of every kind whose name matches keyword, and the keyword as a price when it is one (a page of them). */
    public void requestSearchTags(String keyword, int page, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        get("tag/search", params, TagResponses.SearchTagsResponse.class, listener, extra);
    }

    /** The tags most used on photos. */
    public void requestHotTags(ProtocolListener listener, Object extra) {
        get("tag/hot", null, TagResponses.HotTagsResponse.class, listener, extra);
    }

    /** The places a post or article can be given, nearest first to near when it is not null. */
    public void requestPlaces(com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates near, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        if (near != null) {
            params.put("lat", String.valueOf(near.getLat()));
            params.put("lon", String.valueOf(near.getLon()));
        }
        get("moonshow/places", params, com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.PlaceListResponse.class, listener, extra);
    }

    /** Uploads a post's photo (the file's bytes in Base64); the reply carries its url. */
    public void uploadImage(String image, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("image", image);
        post("moonshow/upload", params, com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.response.UploadResponse.class, listener, extra);
    }

    /** Publishes a post (JSON of a MoonShow whose photos are uploaded), or saves an edit of the post its id names. */
    public void publish(String post, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("post", post);
        post("moonshow/publish", params, MoonShowResponse.class, listener, extra);
    }

    /**
     * A page of the buy links of a post or guide (pageType "post" / "guide", id resId), of one
     * kind (productType "2" deals, "4" products, null all), 10 a page.
     */
    public void requestProductList(int resId, String pageType, String productType, int page, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(resId));
        params.put("type", pageType == null ? "" : pageType);
        params.put("productType", productType == null ? "" : productType);
        params.put("page", String.valueOf(page));
        params.put("pageSize", "10");
        get("guide/products", params, com.CalleTo.CalleTo.ProtocalProcess.api.product.response.ProductListResponse.class, listener, extra);
    }
}
