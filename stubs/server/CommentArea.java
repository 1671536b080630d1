/*
 * Stand-in server area (see StandInServer): the comments of an item (comment/*). A
 * comment is a group's top comment (groupId == id) or a reply in a group; hot groups are those
 * with likes, most liked first; order shows are a deal's top comments with images. The commented
 * items (deal, business) come from "commentTargets" for the list's header, else a deal from the
 * listed deals (DealArea), and a single product from the single products (SingleProductArea).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CommentArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("comment/list", this::list);
        server.route("comment/related", this::related);
        server.route("comment/ordershow", this::orderShow);
        server.route("comment/flat", this::flat);
        server.route("comment/add", this::add);
        server.route("comment/like", call -> like(call, true));
        server.route("comment/unlike", call -> like(call, false));
        server.route("venue/detail", this::venue);
    }

    /** type, id, hot, commentId (narrows to that comment's group), page, pageSize -> a page of groups. */
    private Object list(StandInServer.Call call) {
        String type = call.param("type", "");
        String id = call.param("id", "");
        String commentId = call.param("commentId", "");
        List<JSONObject> tops = topComments(type, id);
        if (!commentId.isEmpty()) {
            JSONObject comment = find(commentId);
            String groupId = comment == null ? commentId : comment.getString("groupId");
            tops.removeIf(c -> !c.getString("id").equals(groupId));
        } else if ("true".equals(call.param("hot", "false"))) {
            hot(tops);
        }
        JSONObject data = groupPage(tops, call);
        data.put("commentNum", count(type, id));
        JSONObject target = target(type, id);
        if (target != null) {
            data.put("deal", target.get("deal"));
            data.put("localBusiness", target.get("localBusiness"));
        }
        if ("sp".equals(type)) {
            data.put("sp", SingleProductArea.product(server, id));
        } else if ("deal".equals(type) && target == null) {
            data.put("deal", DealArea.listed(server, id));
        }
        return data;
    }

    /** The app's page size of comment groups, and so the groups of a detail's preview. */
    static final int PREVIEW = 5;

    /**
     * Puts into an item's detail the comment preview it carries: page 1 of comment/list, newest
     * (commentGroups) and hot (hotCommentGroups, hotGroupNum), and the comment count (nComment).
     */
    static void putPreview(StandInServer server, JSONObject detail, String type, String id, StandInServer.Call call) {
        CommentArea area = new CommentArea();
        area.server = server;
        List<JSONObject> tops = area.topComments(type, id);
        detail.put("commentGroups", area.groups(tops.subList(0, Math.min(PREVIEW, tops.size())), call));
        hot(tops);
        detail.put("hotGroupNum", tops.size());
        detail.put("hotCommentGroups", area.groups(tops.subList(0, Math.min(PREVIEW, tops.size())), call));
        detail.put("nComment", String.valueOf(area.count(type, id)));
    }

    /** Keeps the top comments with likes, most liked first. */
    private static void hot(List<JSONObject> tops) {
        tops.removeIf(c -> c.getIntValue("likeNum") < 1);
        tops.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("likeNum")).reversed());
    }

    /** groupId, page, pageSize -> the group's replies, oldest first, and its top comment (oriComment). */
    private Object related(StandInServer.Call call) {
        String groupId = call.param("groupId", "");
        List<Object> replies = new ArrayList<Object>();
        for (JSONObject c : comments()) {
            if (groupId.equals(c.getString("groupId")) && !groupId.equals(c.getString("id"))) {
                replies.add(client(c, call));
            }
        }
        JSONObject data = new JSONObject();
        JSONObject top = find(groupId);
        data.put("oriComment", top == null ? null : client(top, call));
        data.put("related", StandInServer.page(replies, call));
        return data;
    }

    /** id (a deal), page, pageSize -> the groups whose top comment shows the order (has images). */
    private Object orderShow(StandInServer.Call call) {
        String id = call.param("id", "");
        List<JSONObject> tops = topComments("deal", id);
        tops.removeIf(c -> c.getJSONArray("images") == null || c.getJSONArray("images").isEmpty());
        JSONObject data = groupPage(tops, call);
        int comments = 0;
        for (JSONObject top : tops) {
            comments += 1 + replyCount(top.getString("id"));
        }
        data.put("commentNum", comments);
        return data;
    }

    /** type, id, hot, page, pageSize -> every comment of the item as one list, newest first (hot: liked ones, most liked first). */
    private Object flat(StandInServer.Call call) {
        List<Object> all = new ArrayList<Object>();
        for (JSONObject c : comments()) {
            if (isOf(c, call.param("type", ""), call.param("id", ""))) {
                all.add(0, client(c, call));
            }
        }
        if ("true".equals(call.param("hot", "false"))) {
            all.removeIf(c -> ((JSONObject) c).getIntValue("likeNum") < 1);
            all.sort(Comparator.comparingInt((Object c) -> ((JSONObject) c).getIntValue("likeNum")).reversed());
        }
        JSONObject data = new JSONObject();
        data.put("total", all.size());
        data.put("comments", StandInServer.page(all, call));
        return data;
    }

    /**
     * type, id, content, images (JSON list of image URLs), parentId (the comment answered, empty for
     * a new group) -> the stored comment and its reward; 1004 for a guest, unless anonymous=true.
     */
    private Object add(StandInServer.Call call) throws StandInServer.ApiError {
        String userId = "true".equals(call.param("anonymous", "false")) && call.userId() == null ? "" : call.requireUser();
        String content = call.param("content", "");
        JSONArray images = JSON.parseArray(call.param("images", "[]"));
        if (content.trim().isEmpty() && images.isEmpty()) {
            throw new StandInServer.ApiError(1, "评论内容不能为空 / The comment is empty");
        }
        JSONObject comment = new JSONObject();
        comment.put("id", String.valueOf(nextId()));
        comment.put("type", call.param("type", ""));
        comment.put("targetId", call.param("id", ""));
        String parentId = call.param("parentId", "");
        JSONObject parent = parentId.isEmpty() ? null : find(parentId);
        comment.put("groupId", parent == null ? comment.getString("id") : parent.getString("groupId"));
        comment.put("replyTo", parentId);
        comment.put("msg", content);
        comment.put("userId", userId);
        comment.put("likeNum", 0);
        comment.put("publishedTime", System.currentTimeMillis());
        comment.put("images", images);
        server.list("comments").add(comment);
        JSONObject reward = new JSONObject();
        reward.put("score", 1);
        reward.put("gold", 0);
        reward.put("newLevelName", "");
        JSONObject data = new JSONObject();
        data.put("comment", client(comment, call));
        data.put("reward", reward);
        return data;
    }

    /** id (a comment) -> likes or unlikes it for the caller; 1004 for a guest. */
    private Object like(StandInServer.Call call, boolean like) throws StandInServer.ApiError {
        String userId = call.requireUser();
        JSONObject comment = find(call.param("id", ""));
        if (comment == null) {
            throw new StandInServer.ApiError(404, "评论不存在 / No such comment");
        }
        JSONArray likes = server.list("commentLikes");
        Object match = null;
        for (Object o : likes) {
            JSONObject l = (JSONObject) o;
            if (comment.getString("id").equals(l.getString("commentId")) && userId.equals(l.getString("userId"))) {
                match = l;
            }
        }
        if (like && match == null) {
            JSONObject l = new JSONObject();
            l.put("commentId", comment.getString("id"));
            l.put("userId", userId);
            likes.add(l);
            comment.put("likeNum", comment.getIntValue("likeNum") + 1);
        } else if (!like && match != null) {
            likes.remove(match);
            comment.put("likeNum", Math.max(0, comment.getIntValue("likeNum") - 1));
        }
        return null;
    }

    /** id -> the business of the comment targets. */
    private Object venue(StandInServer.Call call) throws StandInServer.ApiError {
        JSONObject target = target("biz", call.param("id", ""));
        if (target == null) {
            throw new StandInServer.ApiError(404, "商家不存在 / No such business");
        }
        return target.get("localBusiness");
    }

    private JSONObject groupPage(List<JSONObject> tops, StandInServer.Call call) {
        JSONObject data = new JSONObject();
        data.put("groupNum", tops.size());
        data.put("comments", StandInServer.page(groups(tops, call), call));
        return data;
    }

    /** The groups of these top comments: each with its reply count and latest reply. */
    private List<Object> groups(List<JSONObject> tops, StandInServer.Call call) {
        List<Object> groups = new ArrayList<Object>();
        for (JSONObject top : tops) {
            JSONObject group = new JSONObject();
            String id = top.getString("id");
            group.put("id", id);
            group.put("topComment", client(top, call));
            group.put("relatedTotal", replyCount(id));
            JSONObject latest = null;
            for (JSONObject c : comments()) {
                if (id.equals(c.getString("groupId")) && !id.equals(c.getString("id"))) {
                    latest = c;
                }
            }
            group.put("inreplyComment", latest == null ? null : client(latest, call));
            groups.add(group);
        }
        return groups;
    }

    /** An item's top comments, newest first. */
    private List<JSONObject> topComments(String type, String id) {
        List<JSONObject> tops = new ArrayList<JSONObject>();
        for (JSONObject c : comments()) {
            if (isOf(c, type, id) && c.getString("id").equals(c.getString("groupId"))) {
                tops.add(0, c);
            }
        }
        return tops;
    }

    private int count(String type, String id) {
        int n = 0;
        for (JSONObject c : comments()) {
            if (isOf(c, type, id)) {
                n++;
            }
        }
        return n;
    }

    private int replyCount(String groupId) {
        int n = 0;
        for (JSONObject c : comments()) {
            if (groupId.equals(c.getString("groupId")) && !groupId.equals(c.getString("id"))) {
                n++;
            }
        }
        return n;
    }

    private static boolean isOf(JSONObject comment, String type, String id) {
        return type.equals(comment.getString("type")) && id.equals(comment.getString("targetId"));
    }

    private JSONObject target(String type, String id) {
        for (Object o : server.list("commentTargets")) {
            JSONObject t = (JSONObject) o;
            if (type.equals(t.getString("type")) && id.equals(t.getString("id"))) {
                return t;
            }
        }
        return null;
    }

    private List<JSONObject> comments() {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object o : server.list("comments")) {
            all.add((JSONObject) o);
        }
        return all;
    }

    private JSONObject find(String id) {
        for (JSONObject c : comments()) {
            if (c.getString("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private int nextId() {
        int max = 0;
        for (JSONObject c : comments()) {
            max = Math.max(max, c.getIntValue("id"));
        }
        return max + 1;
    }

    /** A stored comment as the app reads it: with its author, and whether the caller likes it. */
    private JSONObject client(JSONObject c, StandInServer.Call call) {
        JSONObject out = new JSONObject();
        out.put("id", c.getString("id"));
        out.put("msg", c.getString("msg"));
        out.put("likeNum", c.getIntValue("likeNum"));
        out.put("publishedTime", c.getLongValue("publishedTime"));
        out.put("images", c.getJSONArray("images"));
        out.put("replyTo", c.getString("replyTo"));
        JSONObject author = new JSONObject();
        author.put("id", c.getString("userId"));
        author.put("name", c.getString("userId").isEmpty() ? "手机用户" : c.getString("userId"));
        for (Object o : server.list("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getString("id").equals(c.getString("userId"))) {
                author.put("name", user.getString("name"));
                author.put("avatar", user.getString("avatar"));
            }
        }
        out.put("author", author);
        boolean liked = false;
        String userId = call.userId();
        for (Object o : server.list("commentLikes")) {
            JSONObject l = (JSONObject) o;
            if (c.getString("id").equals(l.getString("commentId")) && l.getString("userId").equals(userId)) {
                liked = true;
            }
        }
        out.put("isLike", liked);
        return out;
    }
}
