/*
 * Stand-in server area (see StandInServer): the app's community (moonshow) API. Pages of posts and
 * guides (a user's favourites, view history by category, recommend, hot, new, a user's own), the
 * explore page's data, a post and its comments (list, write, delete), user profiles with follow,
 * a user's disclosures and the hot tag and activity lists. Seed: seed/moonshow.json (keys
 * msPosts, msFavorites, msHistory, msComments, msExplore, msFollows, msDisclosures, msHotTags,
 * msHotActivities, msBrands, msAffiliates, msPlaces: the places a post can be given); users are the
 * user area's.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MoonShowArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("moonshow/favorite/list", call -> page(posts(ids("msFavorites", call.param("userId", ""))), call));
        server.route("moonshow/list", this::list);
        server.route("moonshow/history/clear", call -> {
            ids("msHistory", viewer(call)).clear();
            return null;
        });
        server.route("moonshow/find", call -> find());
        server.route("moonshow/recommend", this::recommend);
        server.route("moonshow/detail", this::detail);
        server.route("moonshow/comment/list", this::comments);
        server.route("moonshow/comment/write", this::writeComment);
        server.route("moonshow/comment/delete", this::deleteComment);
        server.route("moonshow/like", this::like);
        server.route("moonshow/share", this::share);
        server.route("user/profile", this::profile);
        server.route("user/follow", this::follow);
        server.route("profile/disclosures", this::disclosures);
        server.route("tag/hot-list", call -> {
            call.params.put("pageSize", call.param("pageSize", "10"));
            String type = call.param("type", "tag");
            return data("hottopics", StandInServer.page(server.list("activity".equals(type) ? "msHotActivities"
                    : "brand".equals(type) ? "msBrands" : "affiliate".equals(type) ? "msAffiliates" : "msHotTags"), call));
        });
        server.route("user/top", call -> data("users", topUsers()));
        server.route("moonshow/upload", this::upload);
        server.route("moonshow/publish", this::publish);
        server.route("moonshow/places", this::places);
        server.route("moonshow/sharers", call -> {
            JSONObject post = post(call.param("id", ""));
            List<Object> users = new ArrayList<Object>();
            for (Object id : post == null || post.getJSONArray("sharers") == null ? new JSONArray() : post.getJSONArray("sharers")) {
                users.add(author(String.valueOf(id)));
            }
            return data("users", users);
        });
        registerSubjects();
    }

    /**
     * type "history" (the viewer's history, newest first, of a category when one is given),
     * "recommend" (every post), "hot" (most liked first), "new" (newest first), "tag" (the posts of
     * the tag named by category), "nearby" (the posts of the place whose id is category, any place
     * when empty), "post" or "guide" (userId's own of that kind).
     */
    private Object list(StandInServer.Call call) {
        String type = call.param("type", "");
        String category = call.param("category", "");
        List<Object> items;
        if ("history".equals(type)) {
            items = new ArrayList<Object>();
            for (Object o : posts(ids("msHistory", viewer(call)))) {
                if (category.isEmpty() || category.equals(((JSONObject) o).getString("category"))) {
                    items.add(o);
                }
            }
        } else if ("tag".equals(type) || "nearby".equals(type)) {
            items = new ArrayList<Object>();
            for (Object o : server.list("msPosts")) {
                JSONObject post = (JSONObject) o;
                JSONArray tags = post.getJSONArray("tagNames");
                JSONObject place = post.getJSONObject("geoAddressInfo");
                if ("tag".equals(type) ? tags != null && tags.contains(category)
                        : place != null && (category.isEmpty() || category.equals(place.getString("id")))) {
                    items.add(post);
                }
            }
        } else if ("post".equals(type) || "guide".equals(type)) {
            items = new ArrayList<Object>();
            String userId = call.param("userId", "");
            for (Object o : server.list("msPosts")) {
                JSONObject post = (JSONObject) o;
                if (type.equals(post.getString("contentType"))
                        && userId.equals(post.getJSONObject("author").getString("id"))) {
                    items.add(post);
                }
            }
        } else {
            items = new ArrayList<Object>(server.list("msPosts"));
            String key = "hot".equals(type) ? "likeNum" : "publishedTime";
            items.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue(key), ((JSONObject) a).getLongValue(key)));
        }
        return page(items, call);
    }

    private Object find() {
        JSONObject explore = server.data.getJSONObject("msExplore");
        JSONObject data = (JSONObject) explore.clone();
        List<Object> guides = new ArrayList<Object>();
        List<Object> posts = new ArrayList<Object>();
        for (Object o : server.list("msPosts")) {
            ("guide".equals(((JSONObject) o).getString("contentType")) ? guides : posts).add(o);
        }
        data.put("guides", guides);
        List<Object> hot = new ArrayList<Object>(posts);
        hot.sort((a, b) -> Integer.compare(((JSONObject) b).getIntValue("likeNum"), ((JSONObject) a).getIntValue("likeNum")));
        data.put("hotposts", hot);
        List<Object> latest = new ArrayList<Object>(posts);
        latest.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("publishedTime"), ((JSONObject) a).getLongValue("publishedTime")));
        data.put("newposts", latest);
        return data;
    }

    /** The recommend feed: every post and guide as a row, 20 a page. */
    private Object recommend(StandInServer.Call call) {
        List<Object> rows = new ArrayList<Object>();
        for (Object o : StandInServer.page(server.list("msPosts"), call)) {
            JSONObject row = new JSONObject();
            row.put("contentType", ((JSONObject) o).getString("contentType"));
            row.put("articleInfo", o);
            rows.add(row);
        }
        return data("followList", rows);
    }

    /** id: the post; a logged-in viewer's history gets it first. */
    private Object detail(StandInServer.Call call) {
        JSONObject post = post(call.param("id", ""));
        String viewer = call.userId();
        if (post != null && viewer != null) {
            JSONArray history = ids("msHistory", viewer);
            history.remove(post.getString("id"));
            history.add(0, post.getString("id"));
        }
        return data("post", post);
    }

    /** postId, page, pageSize: the post's comments, newest first, and their number. */
    private Object comments(StandInServer.Call call) {
        String postId = call.param("postId", "");
        List<Object> comments = new ArrayList<Object>();
        for (Object o : server.list("msComments")) {
            if (postId.equals(((JSONObject) o).getString("postId"))) {
                comments.add(0, o);
            }
        }
        JSONObject data = data("comments", StandInServer.page(comments, call));
        data.put("commentNum", comments.size());
        return data;
    }

    /** postId, replyTo (a comment id or empty), content: stores the viewer's comment. */
    private Object writeComment(StandInServer.Call call) throws StandInServer.ApiError {
        String userId = call.requireUser();
        String content = call.param("content", "").trim();
        JSONObject post = post(call.param("postId", ""));
        if (post == null || content.isEmpty()) {
            throw new StandInServer.ApiError(1002, "评论内容不能为空 / Nothing to post");
        }
        JSONObject comment = new JSONObject();
        comment.put("id", "c" + System.nanoTime());
        comment.put("postId", post.getString("id"));
        comment.put("message", content);
        comment.put("author", author(userId));
        comment.put("publishedTime", System.currentTimeMillis() / 1000);
        JSONObject replied = find("msComments", call.param("replyTo", ""));
        if (replied != null) {
            comment.put("replyName", replied.getJSONObject("author").getString("name"));
            comment.put("replyMessage", replied.getString("message"));
        }
        server.list("msComments").add(comment);
        post.put("commentNum", post.getIntValue("commentNum") + 1);
        JSONObject reward = new JSONObject();
        reward.put("score", 1);
        reward.put("gold", 0);
        JSONObject data = data("comment", comment);
        data.put("reward", reward);
        return data;
    }

    /** commentId: deletes one of the viewer's comments. */
    private Object deleteComment(StandInServer.Call call) throws StandInServer.ApiError {
        String userId = call.requireUser();
        JSONObject comment = find("msComments", call.param("commentId", ""));
        if (comment == null || !userId.equals(comment.getJSONObject("author").getString("id"))) {
            throw new StandInServer.ApiError(1003, "只能删除自己的评论 / Not your comment");
        }
        server.list("msComments").remove(comment);
        JSONObject post = post(comment.getString("postId"));
        if (post != null) {
            post.put("commentNum", Math.max(0, post.getIntValue("commentNum") - 1));
        }
        return null;
    }

    /** postId, like ("true"/"false"): the viewer likes or unlikes the post; its count follows. */
    private Object like(StandInServer.Call call) throws StandInServer.ApiError {
        JSONArray likes = ids("msLikes", call.requireUser());
        JSONObject post = post(call.param("postId", ""));
        if (post == null) {
            throw new StandInServer.ApiError(1006, "帖子不存在 / No such post");
        }
        boolean liked = likes.remove(post.getString("id"));
        if (Boolean.parseBoolean(call.param("like", "true"))) {
            likes.add(post.getString("id"));
        }
        post.put("likeNum", post.getIntValue("likeNum") + (likes.contains(post.getString("id")) ? 1 : 0) - (liked ? 1 : 0));
        return data("likeNum", post.getIntValue("likeNum"));
    }

    /** postId, guideId or (type "subject") subjectId: one more share of it; a logged-in viewer earns a reward. */
    private Object share(StandInServer.Call call) {
        String id = call.param("postId", "");
        JSONObject post = "subject".equals(call.param("type", "")) ? find("subjects", call.param("subjectId", ""))
                : post(id.isEmpty() ? call.param("guideId", "") : id);
        if (post != null) {
            post.put("shareUserCount", post.getIntValue("shareUserCount") + 1);
            if (call.userId() != null) {
                JSONArray sharers = post.getJSONArray("sharers");
                if (sharers == null) {
                    sharers = new JSONArray();
                    post.put("sharers", sharers);
                }
                sharers.remove(call.userId());
                sharers.add(0, call.userId());
            }
        }
        JSONObject reward = new JSONObject();
        reward.put("score", call.userId() == null ? 0 : 5);
        reward.put("gold", call.userId() == null ? 0 : 1);
        return data("reward", reward);
    }

    /**
     * userId: the user (with the level and VIP mark their posts carry) with their post, guide and
     * disclosure counts, and whether the viewer follows them.
     */
    private Object profile(StandInServer.Call call) throws StandInServer.ApiError {
        String userId = call.param("userId", "");
        JSONObject user = author(userId);
        if (user == null) {
            throw new StandInServer.ApiError(1005, "用户不存在");
        }
        int posts = 0;
        int guides = 0;
        for (Object o : server.list("msPosts")) {
            JSONObject post = (JSONObject) o;
            if (userId.equals(post.getJSONObject("author").getString("id"))) {
                user.putAll(post.getJSONObject("author"));
                if ("guide".equals(post.getString("contentType"))) {
                    guides++;
                } else {
                    posts++;
                }
            }
        }
        user.put("postNum", posts);
        user.put("guideNum", guides);
        user.put("disclosureNum", disclosuresOf(userId).size());
        String viewer = call.userId();
        user.put("isFollowed", viewer != null && ids("msFollows", viewer).contains(userId));
        return data("userInfo", user);
    }

    /** userId, follow ("true"/"false"): the viewer follows or unfollows the user. */
    private Object follow(StandInServer.Call call) throws StandInServer.ApiError {
        JSONArray follows = ids("msFollows", call.requireUser());
        String userId = call.param("userId", "");
        follows.remove(userId);
        if (Boolean.parseBoolean(call.param("follow", "true"))) {
            follows.add(userId);
        }
        return data("isFollowed", follows.contains(userId));
    }

    /** userId, page (10 a page): the deals the user disclosed, newest first. */
    private Object disclosures(StandInServer.Call call) {
        call.params.put("pageSize", "10");
        return StandInServer.page(disclosuresOf(call.param("userId", "")), call);
    }

    private List<Object> disclosuresOf(String userId) {
        List<Object> deals = new ArrayList<Object>();
        for (Object o : server.list("msDisclosures")) {
            if (userId.equals(((JSONObject) o).getString("userId"))) {
                deals.add(o);
            }
        }
        return deals;
    }

    /** The users with posts, the most liked (all their posts' likes) first. */
    private List<Object> topUsers() {
        JSONObject likes = new JSONObject();
        for (Object o : server.list("msPosts")) {
            JSONObject post = (JSONObject) o;
            String id = post.getJSONObject("author").getString("id");
            likes.put(id, likes.getIntValue(id) + post.getIntValue("likeNum"));
        }
        List<String> ids = new ArrayList<String>(likes.keySet());
        ids.sort((a, b) -> Integer.compare(likes.getIntValue(b), likes.getIntValue(a)));
        List<Object> users = new ArrayList<Object>();
        for (String id : ids) {
            users.add(author(id));
        }
        return users;
    }

    /** The viewer of a call: the logged-in user, else the userId it names, else the guest "". */
    private static String viewer(StandInServer.Call call) {
        String id = call.userId();
        return id != null ? id : call.param("userId", "");
    }

    /** The id list of a user in the map seed key (created empty). */
    private JSONArray ids(String key, String userId) {
        JSONObject map = server.data.getJSONObject(key);
        if (map == null) {
            map = new JSONObject();
            server.data.put(key, map);
        }
        JSONArray ids = map.getJSONArray(userId);
        if (ids == null) {
            ids = new JSONArray();
            map.put(userId, ids);
        }
        return ids;
    }

    private List<Object> posts(List<Object> ids) {
        List<Object> posts = new ArrayList<Object>();
        for (Object id : ids) {
            JSONObject post = post(String.valueOf(id));
            if (post != null) {
                posts.add(post);
            }
        }
        return posts;
    }

    private JSONObject post(String id) {
        return find("msPosts", id);
    }

    private JSONObject find(String key, String id) {
        for (Object o : server.list(key)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A user of the user area as an author: id, name, avatar (and level, vip when stored). */
    private JSONObject author(String userId) {
        JSONObject user = find("users", userId);
        if (user == null) {
            return null;
        }
        JSONObject author = (JSONObject) user.clone();
        author.remove("password");
        author.remove("email");
        return author;
    }

    /** A page of items and how many there are: {"total", "posts"}. */
    private static Object page(List<Object> items, StandInServer.Call call) {
        JSONObject data = data("posts", StandInServer.page(items, call));
        data.put("total", items.size());
        return data;
    }

    private static JSONObject data(String key, Object value) {
        JSONObject data = new JSONObject();
        data.put(key, value);
        return data;
    }

    /** image: a post's photo in Base64; kept in msUploads, the reply gives the url it is served at. */
    private Object upload(StandInServer.Call call) throws StandInServer.ApiError {
        call.requireUser();
        JSONArray uploads = server.list("msUploads");
        JSONObject image = new JSONObject();
        image.put("url", "https://www.example.com/upload/" + (uploads.size() + 1) + ".jpg");
        image.put("size", java.util.Base64.getDecoder().decode(call.param("image", "")).length);
        uploads.add(image);
        return data("url", image.getString("url"));
    }

    /**
     * post: a post (JSON: title, description, tags, images with their urls, geoAddressInfo) by the
     * logged-in user, stored first in msPosts; with the id of one of the user's posts, that post
     * is changed instead (its photos become the ones sent, but for those in deletePhotoList).
     */
    private Object publish(StandInServer.Call call) throws StandInServer.ApiError {
        String userId = call.requireUser();
        JSONObject sent = JSONObject.parseObject(call.param("post", "{}"));
        JSONObject post = sent.getString("id") == null ? null : post(sent.getString("id"));
        if (post == null) {
            post = new JSONObject();
            int n = server.list("msPosts").size() + 1;
            while (post("p" + n) != null) {
                n++;
            }
            post.put("id", "p" + n);
            post.put("contentType", "post");
            post.put("author", author(userId));
            post.put("likeNum", 0);
            post.put("commentNum", 0);
            post.put("publishedTime", System.currentTimeMillis() / 1000);
            server.list("msPosts").add(0, post);
        } else if (!userId.equals(post.getJSONObject("author").getString("id"))) {
            throw new StandInServer.ApiError(1, "只能编辑自己的晒货 / Only your own posts can be edited");
        }
        post.put("title", sent.getString("title"));
        post.put("description", sent.getString("description"));
        post.put("geoAddressInfo", sent.getJSONObject("geoAddressInfo"));
        JSONArray tags = sent.getJSONArray("tags") == null ? new JSONArray() : sent.getJSONArray("tags");
        JSONArray tagNames = new JSONArray();
        for (Object tag : tags) {
            tagNames.add(((JSONObject) tag).getString("title"));
        }
        post.put("tags", tags);
        post.put("tagNames", tagNames);
        JSONArray deleted = sent.getJSONArray("deletePhotoList");
        JSONArray images = new JSONArray();
        for (Object image : sent.getJSONArray("images")) {
            if (deleted == null || !deleted.contains(((JSONObject) image).getInteger("id"))) {
                images.add(image);
            }
        }
        post.put("images", images);
        return data("post", post);
    }

    /** lat, lon (both or neither) -> the places a post can be given, nearest first to that point. */
    private Object places(StandInServer.Call call) {
        List<Object> places = new ArrayList<Object>(server.list("msPlaces"));
        if (call.param("lat", null) != null) {
            double lat = Double.parseDouble(call.param("lat", null));
            double lon = Double.parseDouble(call.param("lon", null));
            places.sort(Comparator.comparingDouble(p -> Math.hypot(((JSONObject) p).getDoubleValue("latitude") - lat,
                    (((JSONObject) p).getDoubleValue("longitude") - lon) * Math.cos(Math.toRadians(lat)))));
        }
        return StandInServer.page(places, call);
    }

    // ---- subjects (curated guides): detail, comments, favourites. Seed: seed/subjects.json (keys
    // subjects, subjectComments, subjectFavorites) ----

    private void registerSubjects() {
        server.route("subject/detail", this::subjectDetail);
        server.route("subject/comment/list", call -> {
            List<Object> comments = subjectComments(call.param("subjectId", ""));
            JSONObject data = data("comments", StandInServer.page(comments, call));
            data.put("commentNum", comments.size());
            data.put("total", comments.size());
            return data;
        });
        server.route("subject/comment/write", this::writeSubjectComment);
        server.route("subject/comment/delete", call -> {
            String userId = call.requireUser();
            JSONObject comment = find("subjectComments", call.param("commentId", ""));
            if (comment == null || !userId.equals(comment.getJSONObject("author").getString("id"))) {
                throw new StandInServer.ApiError(1003, "只能删除自己的评论 / Not your comment");
            }
            server.list("subjectComments").remove(comment);
            return null;
        });
        server.route("subject/favorite/add", call -> favoriteSubject(call, true));
        server.route("subject/favorite/remove", call -> favoriteSubject(call, false));
    }

    /** subjectId: the subject with the viewer's favourite state, its counts, hot subjects and first 10 comments. */
    private Object subjectDetail(StandInServer.Call call) throws StandInServer.ApiError {
        JSONObject stored = find("subjects", call.param("subjectId", ""));
        if (stored == null) {
            throw new StandInServer.ApiError(1007, "专题不存在 / No such subject");
        }
        JSONObject subject = (JSONObject) stored.clone();
        String id = subject.getString("id");
        String viewer = call.userId();
        subject.put("isFav", viewer != null && ids("subjectFavorites", viewer).contains(id));
        JSONArray favUsers = new JSONArray();
        for (String userId : server.data.getJSONObject("subjectFavorites").keySet()) {
            if (ids("subjectFavorites", userId).contains(id) && author(userId) != null) {
                favUsers.add(author(userId));
            }
        }
        subject.put("favUsers", favUsers);
        List<Object> comments = subjectComments(id);
        subject.put("commentNum", comments.size());
        JSONArray hot = new JSONArray();
        for (Object o : server.list("subjects")) {
            if (!id.equals(((JSONObject) o).getString("id"))) {
                JSONObject other = new JSONObject();
                other.put("id", ((JSONObject) o).getString("id"));
                other.put("name", ((JSONObject) o).getString("name"));
                hot.add(other);
            }
        }
        subject.put("hotSubjects", hot);
        JSONObject data = data("subject", subject);
        data.put("comments", comments.subList(0, Math.min(10, comments.size())));
        return data;
    }

    /** subjectId, replyTo (a comment id or empty), content: stores the viewer's comment, with the comment it answers. */
    private Object writeSubjectComment(StandInServer.Call call) throws StandInServer.ApiError {
        String userId = call.requireUser();
        String content = call.param("content", "").trim();
        JSONObject subject = find("subjects", call.param("subjectId", ""));
        if (subject == null || content.isEmpty()) {
            throw new StandInServer.ApiError(1002, "评论内容不能为空 / Nothing to post");
        }
        JSONObject comment = new JSONObject();
        comment.put("id", "sc" + System.nanoTime());
        comment.put("subjectId", subject.getString("id"));
        comment.put("message", content);
        comment.put("author", author(userId));
        comment.put("publishedTime", System.currentTimeMillis() / 1000);
        JSONObject replied = find("subjectComments", call.param("replyTo", ""));
        if (replied != null) {
            JSONObject snapshot = new JSONObject();
            snapshot.put("id", replied.getString("id"));
            snapshot.put("author", replied.getJSONObject("author"));
            snapshot.put("message", replied.getString("message"));
            comment.put("replyTo", replied.getString("id"));
            comment.put("replyComment", snapshot);
        }
        server.list("subjectComments").add(comment);
        JSONObject reward = new JSONObject();
        reward.put("score", 1);
        reward.put("gold", 0);
        JSONObject data = data("comment", comment);
        data.put("reward", reward);
        return data;
    }

    /** The comments of a subject, newest first. */
    private List<Object> subjectComments(String subjectId) {
        List<Object> comments = new ArrayList<Object>();
        for (Object o : server.list("subjectComments")) {
            if (subjectId.equals(((JSONObject) o).getString("subjectId"))) {
                comments.add(0, o);
            }
        }
        return comments;
    }

    /** subjectId: the viewer favourites (add) or unfavourites the subject; its count follows. */
    private Object favoriteSubject(StandInServer.Call call, boolean add) throws StandInServer.ApiError {
        JSONArray favorites = ids("subjectFavorites", call.requireUser());
        JSONObject subject = find("subjects", call.param("subjectId", ""));
        if (subject == null) {
            throw new StandInServer.ApiError(1007, "专题不存在 / No such subject");
        }
        boolean had = favorites.remove(subject.getString("id"));
        if (add) {
            favorites.add(subject.getString("id"));
        }
        subject.put("favNum", subject.getIntValue("favNum") + (add ? 1 : 0) - (had ? 1 : 0));
        return data("favNum", subject.getIntValue("favNum"));
    }
}
