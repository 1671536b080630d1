package com.CalleTo.CalleTo.ProtocalProcess.api.search;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.bean.MoonShowListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.moonshow.bean.TagListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.search.bean.HotKeywordsResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.search.bean.SearchKeywordsResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The post search API: the hot keywords, the keywords suggested for a typed text, and the tags and
 * posts that match a keyword, PAGE_SIZE a page. The cache flag of the page requests is accepted
 * as the callers pass it; their replies are not cached.
 */
public class SearchApi extends ProtocolRequest {

    public static final int PAGE_SIZE = 10;

    public SearchApi(Context context) {
        super(context);
    }

    public void requestHotKeywords(int size, ProtocolListener listener, Object extra) {
        get("search/hot-keywords", params(null, 1, size), HotKeywordsResponse.class, listener, extra);
    }

    public void requestSearchKeywords(String keyword, int size, ProtocolListener listener, Object extra) {
        get("search/suggest", params(keyword, 1, size), SearchKeywordsResponse.class, listener, extra);
    }

    public void requestTags(boolean cache, String keyword, int page, ProtocolListener listener, Object extra) {
        get("search/tags", params(keyword, page, PAGE_SIZE), TagListResponse.class, listener, extra);
    }

    public void requestPosts(boolean cache, String keyword, int page, ProtocolListener listener, Object extra) {
        get("search/posts", params(keyword, page, PAGE_SIZE), MoonShowListResponse.class, listener, extra);
    }

    private static Map<String, String> params(String keyword, int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(size));
        return params;
    }
}
