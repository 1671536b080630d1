/*
 * Stand-in server area (see StandInServer): the app's local API. Feeds and deals of a city page
 * through the stored rows in the order the sort asks for; a venue's dishes and menus; the cart count
 * of the caller. Seed: seed/local.json (keys local_config, local_feed, local_deals, local_venues,
 * local_cart).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class LocalArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("local/config", this::config);
        server.route("local/feed", this::feed);
        server.route("local/deals", this::deals);
        server.route("local/venue/dishes", this::dishes);
        server.route("local/venue/menus", this::menus);
        server.route("local/cart/count", this::cartCount);
    }

    /** cityId -> the city's categories, entrances, scenes and its "may you like" rows. */
    private Object config(StandInServer.Call call) throws StandInServer.ApiError {
        String cityId = call.param("cityId", "");
        JSONObject config = data("local_config").getJSONObject(cityId);
        if (config == null) {
            throw new StandInServer.ApiError(404, "no such city");
        }
        JSONObject reply = (JSONObject) config.clone();
        reply.put("likes", likes(cityId));
        return reply;
    }

    /**
     * cityId, type, page, pageSize[, keyword] -> {objects, hasNext}. "home_nearby" rows by distance,
     * "home_new" and the others newest first; "like_list" holds the rows marked liked, and only it
     * holds articles (the other feeds list local deals and venues).
     */
    private Object feed(StandInServer.Call call) {
        String cityId = call.param("cityId", "");
        String type = call.param("type", "");
        String keyword = call.param("keyword", "");
        List<Object> rows = new ArrayList<Object>();
        for (Object o : "like_list".equals(type) ? likes(cityId) : cityRows("local_feed", cityId)) {
            boolean article = ((JSONObject) o).containsKey("article");
            if ((keyword.isEmpty() || String.valueOf(o).contains(keyword)) && (!article || "like_list".equals(type))) {
                rows.add(o);
            }
        }
        rows.sort("home_nearby".equals(type) ? byNumber("distanceMeters", false) : byNumber("addTime", true));
        return page("objects", rows, call);
    }

    /** cityId, sort ("distance" or newest), page, pageSize -> {deals, hasNext}. */
    private Object deals(StandInServer.Call call) {
        List<Object> rows = cityRows("local_deals", call.param("cityId", ""));
        rows.sort("distance".equals(call.param("sort", "")) ? byNumber("distanceMeters", false) : byNumber("time", true));
        return page("deals", rows, call);
    }

    /** businessId -> {data: {businessInfo, dishList, menuList}}. */
    private Object dishes(StandInServer.Call call) throws StandInServer.ApiError {
        JSONObject data = new JSONObject();
        data.put("data", venue(call));
        return data;
    }

    /** businessId -> {data: the venue's menu images}. */
    private Object menus(StandInServer.Call call) throws StandInServer.ApiError {
        JSONObject data = new JSONObject();
        data.put("data", venue(call).getJSONArray("menuList"));
        return data;
    }

    /** -> {count}: the items in the caller's cart ("guest" when not logged in). */
    private Object cartCount(StandInServer.Call call) {
        String user = call.userId() == null ? "guest" : call.userId();
        JSONArray cart = data("local_cart").getJSONArray(user);
        JSONObject reply = new JSONObject();
        reply.put("count", cart == null ? 0 : cart.size());
        return reply;
    }

    private JSONObject venue(StandInServer.Call call) throws StandInServer.ApiError {
        JSONObject venue = data("local_venues").getJSONObject(call.param("businessId", ""));
        if (venue == null) {
            throw new StandInServer.ApiError(404, "no such venue");
        }
        return venue;
    }

    private List<Object> likes(String cityId) {
        List<Object> rows = new ArrayList<Object>();
        for (Object o : cityRows("local_feed", cityId)) {
            if (((JSONObject) o).getBooleanValue("liked")) {
                rows.add(o);
            }
        }
        return rows;
    }

    private List<Object> cityRows(String name, String cityId) {
        List<Object> rows = new ArrayList<Object>();
        for (Object o : server.list(name)) {
            if (cityId.equals(((JSONObject) o).getString("cityId"))) {
                rows.add(o);
            }
        }
        return rows;
    }

    private JSONObject data(String name) {
        JSONObject o = server.data.getJSONObject(name);
        if (o == null) {
            o = new JSONObject();
            server.data.put(name, o);
        }
        return o;
    }

    private static Comparator<Object> byNumber(String field, boolean descending) {
        Comparator<Object> c = Comparator.comparingDouble(o -> ((JSONObject) o).getDoubleValue(field));
        return descending ? c.reversed() : c;
    }

    private static JSONObject page(String name, List<Object> rows, StandInServer.Call call) {
        List<Object> page = StandInServer.page(rows, call);
        int pageNo = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        JSONObject reply = new JSONObject();
        reply.put(name, page);
        reply.put("hasNext", String.valueOf(pageNo * size < rows.size()));
        return reply;
    }
}
