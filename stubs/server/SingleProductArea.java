/*
 * Stand-in server area (see StandInServer): single products (SingleProductApi's
 * api/deal-sp/... and api/sp/... paths). Products are "singleProducts" of the seed; a product's
 * favourites are the ids in its "favoriteUsers", its count "favoriteNum".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class SingleProductArea implements StandInServer.Area {

    private static final String AREA = "api/deal-sp/v2/area/";
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        for (String path : new String[]{"recommend-list", "guessLike-spList", "history-spList",
                "preference-spList", "conditions-spList"}) {
            server.route(AREA + path, this::list);
        }
        server.route("api/deal-sp/v3/area/surges", this::list);
        server.route("api/sp/v1/oc/sp/collect", this::collect);
        server.route("api/deal-sp/v3/area/category-hot/list", this::hotGroups);
        server.route("ugc/related-list", this::relatedPosts);
        // The paths that name a product by its id.
        server.route(AREA + "{spId}/details", call -> detail(named(call), call));
        server.route(AREA + "{spId}/similar", this::similar);
        server.route(AREA + "add-favorite/{spId}", call -> {
            setFavorite(named(call), call.requireUser(), true);
            return null;
        });
    }

    /** The product the path names (spId). */
    private JSONObject named(StandInServer.Call call) throws StandInServer.ApiError {
        JSONObject sp = find(call.param("spId", ""));
        if (sp == null) {
            throw new StandInServer.ApiError(404, "no such product");
        }
        return sp;
    }

    /**
     * keyword (in brand or title, any case), categoryId (one of the product's "categories"),
     * listType ("myfav": the caller's favourites), sort ("price" low to high, "-price", "new",
     * "hot"), stores (names, comma-separated; empty: all), page, pageSize -> a page of products.
     */
    private Object list(StandInServer.Call call) throws StandInServer.ApiError {
        String keyword = call.param("keyword", "").toLowerCase();
        String stores = call.param("stores", "");
        String category = call.param("categoryId", "");
        String favUser = "myfav".equals(call.param("listType", "")) ? call.requireUser() : null;
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object o : server.list("singleProducts")) {
            JSONObject sp = (JSONObject) o;
            String name = (sp.getString("brand") + " " + sp.getString("title")).toLowerCase();
            if (name.contains(keyword) && (category.isEmpty() || sp.getJSONArray("categories").contains(category))
                    && (favUser == null || sp.getJSONArray("favoriteUsers").contains(favUser))
                    && (stores.isEmpty()
                    || java.util.Arrays.asList(stores.split(",")).contains(sp.getString("store")))) {
                found.add(sp);
            }
        }
        Comparator<JSONObject> price = Comparator.comparingDouble(sp -> Double.parseDouble(sp.getString("price").replaceAll("[^0-9.]", "")));
        switch (call.param("sort", "")) {
            case "price": found.sort(price); break;
            case "-price": found.sort(price.reversed()); break;
            case "new": found.sort(Comparator.comparingLong((JSONObject sp) -> sp.getLongValue("publishedTime")).reversed()); break;
            case "hot": found.sort(Comparator.comparingInt((JSONObject sp) -> sp.getIntValue("viewNum")).reversed()); break;
            default: break;
        }
        List<Object> items = new ArrayList<Object>();
        for (JSONObject sp : found) {
            items.add(client(sp, call));
        }
        return StandInServer.page(items, call);
    }

    /**
     * The products like {spId}: those whose "categories" hold its category (the first of its
     * "categories"), without it; none for an unknown id. page, pageSize -> a page of them.
     */
    private Object similar(StandInServer.Call call) {
        JSONObject named = find(call.param("spId", ""));
        List<Object> items = new ArrayList<Object>();
        for (Object o : server.list("singleProducts")) {
            JSONObject sp = (JSONObject) o;
            if (named != null && sp != named && sp.getJSONArray("categories").contains(named.getJSONArray("categories").get(0))) {
                items.add(client(sp, call));
            }
        }
        return StandInServer.page(items, call);
    }

    /** The hot ranking: each group of "spHotGroups" with its products (spList) and their number (spCount). */
    private Object hotGroups(StandInServer.Call call) {
        JSONArray groups = new JSONArray();
        for (Object o : server.list("spHotGroups")) {
            JSONObject group = (JSONObject) ((JSONObject) o).clone();
            JSONArray products = new JSONArray();
            for (Object id : group.getJSONArray("spIds")) {
                products.add(client(find((String) id), call));
            }
            group.remove("spIds");
            group.put("spList", products);
            group.put("spCount", products.size());
            groups.add(group);
        }
        return groups;
    }

    /** discountId, page, pageSize -> a page of the posts (msPosts) "spRelatedPosts" names for it, and their total. */
    private Object relatedPosts(StandInServer.Call call) {
        List<Object> posts = new ArrayList<Object>();
        for (Object o : server.list("spRelatedPosts")) {
            JSONObject related = (JSONObject) o;
            if (related.getString("discountId").equals(call.param("discountId", ""))) {
                for (Object post : server.list("msPosts")) {
                    if (related.getJSONArray("postIds").contains(((JSONObject) post).getString("id"))) {
                        posts.add(post);
                    }
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("total", posts.size());
        data.put("data", StandInServer.page(posts, call));
        return data;
    }

    /** spId, collect (default true) -> the product after (un)favouriting it for the caller. */
    private Object collect(StandInServer.Call call) throws StandInServer.ApiError {
        JSONObject sp = find(call.param("spId", ""));
        if (sp == null) {
            throw new StandInServer.ApiError(1, "no such product");
        }
        setFavorite(sp, call.requireUser(), !"false".equals(call.param("collect", "true")));
        return client(sp, call);
    }

    private void setFavorite(JSONObject sp, String user, boolean favorite) {
        JSONArray users = sp.getJSONArray("favoriteUsers");
        if (favorite != users.contains(user)) {
            if (favorite) users.add(user); else users.remove(user);
            sp.put("favoriteNum", sp.getIntValue("favoriteNum") + (favorite ? 1 : -1));
        }
    }

    private JSONObject find(String id) {
        for (Object o : server.list("singleProducts")) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    /**
     * The product's detail page: the product with the names its page reads, its "sp" comments'
     * preview (CommentArea.putPreview) and how many groups that holds (displayCommentCount).
     */
    private JSONObject detail(JSONObject sp, StandInServer.Call call) {
        JSONObject d = pageNames(client(sp, call));
        CommentArea.putPreview(server, d, "sp", sp.getString("id"), call);
        d.put("displayCommentCount", CommentArea.PREVIEW);
        return d;
    }

    /** The stored product of id with the names its pages read; null when there is none. */
    static JSONObject product(StandInServer server, String id) {
        for (Object o : server.list("singleProducts")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                JSONObject sp = (JSONObject) ((JSONObject) o).clone();
                sp.remove("favoriteUsers");
                return pageNames(sp);
            }
        }
        return null;
    }

    /** The product (a copy) with the names its pages read: titleCn, storeName, prices, links, discountId. */
    private static JSONObject pageNames(JSONObject sp) {
        sp.remove("categories");
        sp.put("discountId", sp.getIntValue("id"));
        sp.put("titleCn", sp.getString("brand") + " " + sp.getString("title"));
        sp.put("storeName", sp.getString("store"));
        sp.put("discountPrice", sp.getString("price").replaceAll("[^0-9.]", ""));
        sp.put("discountCurrencyType", sp.getString("price").replaceAll("[0-9.]", ""));
        sp.put("convertedProductUrl", sp.getString("buyUrl"));
        sp.put("referUrl", "http://shop.example/sp/show/" + sp.getString("id"));
        return sp;
    }

    /** The product as the app sees it: its favourite state for the caller, not the user list. */
    private static JSONObject client(JSONObject sp, StandInServer.Call call) {
        JSONObject copy = (JSONObject) sp.clone();
        copy.remove("favoriteUsers");
        copy.put("favorite", call.userId() != null && sp.getJSONArray("favoriteUsers").contains(call.userId()));
        return copy;
    }
}
