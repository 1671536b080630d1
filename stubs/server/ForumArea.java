/*
 * Stand-in server area (see StandInServer): the community forum API. The hub (banners, the forums
 * asked for by fid, the hot threads) and pages of a forum's posts, by tag (keyword) and city,
 * newest first. Seed: seed/forum.json (keys forumBanners, forums, forumHotThreads, forumPosts).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ForumArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("forum/list", this::hub);
        server.route("forum/posts", this::posts);
    }

    /** fids: the comma-separated forums to count. */
    private Object hub(StandInServer.Call call) {
        List<String> fids = Arrays.asList(call.param("fids", "").split(","));
        List<Object> forums = new ArrayList<Object>();
        for (Object o : server.list("forums")) {
            if (fids.contains(((JSONObject) o).getString("fid"))) {
                forums.add(o);
            }
        }
        JSONObject data = new JSONObject();
        data.put("banners", server.list("forumBanners"));
        data.put("forums", forums);
        data.put("hotThreads", server.list("forumHotThreads"));
        return data;
    }

    /** fid, keyword (a tag id, or empty for all), cityId (or empty), page (from 1, 10 a page). */
    private Object posts(StandInServer.Call call) {
        String fid = call.param("fid", "");
        String keyword = call.param("keyword", "");
        String city = call.param("cityId", "");
        List<Object> posts = new ArrayList<Object>();
        for (Object o : server.list("forumPosts")) {
            JSONObject post = (JSONObject) o;
            if ((fid.isEmpty() || fid.equals(post.getString("fid")))
                    && (keyword.isEmpty() || keyword.equals(post.getString("tag")))
                    && (city.isEmpty() || city.equals(post.getString("cityId")))) {
                posts.add(post);
            }
        }
        posts.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("time"), ((JSONObject) a).getLongValue("time")));
        call.params.put("pageSize", "10");
        JSONObject data = new JSONObject();
        data.put("list", StandInServer.page(posts, call));
        return data;
    }
}
