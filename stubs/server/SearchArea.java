/*
 * Stand-in server area (see StandInServer): the post search. Hot keywords and the suggestions for
 * a typed text come from the stored keywords (seed/search.json, key searchKeywords); the posts and
 * tags of a keyword from the community's stored posts (the moonshow area's msPosts: a post whose
 * title, description or tag names hold the keyword), a page at a time; the tag names that hold the
 * keyword, all of them for whichever page is asked (the page grid asks again with each page).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class SearchArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("search/hot-keywords", call -> keywords(call, null));
        server.route("search/suggest", call -> keywords(call, lower(call)));
        server.route("search/posts", call -> StandInServer.page(posts(lower(call)), call));
        server.route("search/tags", call -> tags(lower(call)));
    }

    private static String lower(StandInServer.Call call) {
        return call.param("keyword", "").toLowerCase();
    }

    /** The hot keywords (text null), else the keywords that hold the text. */
    private Object keywords(StandInServer.Call call, String text) {
        List<Object> keywords = new ArrayList<Object>();
        for (Object o : server.list("searchKeywords")) {
            JSONObject keyword = (JSONObject) o;
            if (text == null ? "true".equals(keyword.getString("isHot"))
                    : keyword.getString("keyword").toLowerCase().contains(text)) {
                keywords.add(keyword);
            }
        }
        JSONObject data = new JSONObject();
        data.put("keywords", StandInServer.page(keywords, call));
        return data;
    }

    private List<Object> posts(String keyword) {
        List<Object> posts = new ArrayList<Object>();
        for (Object o : server.list("msPosts")) {
            JSONObject post = (JSONObject) o;
            String text = post.getString("title") + "\n" + post.getString("description");
            if (text.toLowerCase().contains(keyword) || !tagNames(post, keyword).isEmpty()) {
                posts.add(post);
            }
        }
        return posts;
    }

    private List<Object> tags(String keyword) {
        Set<String> names = new LinkedHashSet<String>();
        for (Object o : server.list("msPosts")) {
            names.addAll(tagNames((JSONObject) o, keyword));
        }
        List<Object> tags = new ArrayList<Object>();
        for (String name : names) {
            JSONObject tag = new JSONObject();
            tag.put("id", name);
            tag.put("title", name);
            tag.put("type", "tag");
            tags.add(tag);
        }
        return tags;
    }

    private static List<String> tagNames(JSONObject post, String keyword) {
        List<String> names = new ArrayList<String>();
        JSONArray all = post.getJSONArray("tagNames");
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.getString(i).toLowerCase().contains(keyword)) {
                names.add(all.getString(i));
            }
        }
        return names;
    }
}
