/*
 * Stand-in server area (see StandInServer): the app's deal, ad and action-log API. The deal
 * categories with their subcategories, pages of a category's or a subcategory's deals (newest
 * first; "new" lists every category) with the category's top banners on request, one deal by id,
 * a list's header banners and ad rows, and the action log, which stores each reported action.
 * Seed: seed/deals.json (keys homeCategories, homeDeals, homeBanners, homeHeaderBanners, homeAds;
 * actionLogs is written).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DealArea implements StandInServer.Area {

    static final int PAGE_SIZE = 10;

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("deal/category/list", call -> {
            JSONObject data = new JSONObject();
            data.put("categories", server.list("homeCategories"));
            return data;
        });
        server.route("deal/list", this::dealList);
        server.route("deal/detail", this::dealDetail);
        server.route("ad/list", this::adList);
        server.route("log/action", this::logAction);
    }

    /**
     * category (a category's or a subcategory's id), page (from 1), time (when not empty: deals
     * published at or before it, the page after the last one shown), new ("1": every category),
     * better ("1": with the top banners).
     */
    private Object dealList(StandInServer.Call call) {
        String category = call.param("category", "");
        boolean all = "1".equals(call.param("new", "0"));
        String time = call.param("time", "");
        List<Object> deals = new ArrayList<Object>();
        for (Object o : server.list("homeDeals")) {
            JSONObject deal = (JSONObject) o;
            if ((all || category.equals(deal.getString("category")) || category.equals(deal.getString("subcategory")))
                    && (time.isEmpty() || deal.getLongValue("time") <= Long.parseLong(time))) {
                deals.add(deal);
            }
        }
        deals.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("time"), ((JSONObject) a).getLongValue("time")));
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int from = time.isEmpty() ? Math.min(deals.size(), (page - 1) * PAGE_SIZE) : 0;
        JSONObject data = new JSONObject();
        data.put("deals", new ArrayList<Object>(deals.subList(from, Math.min(deals.size(), from + PAGE_SIZE))));
        if ("1".equals(call.param("better", "0"))) {
            data.put("banners", ofCategory(server.list("homeBanners"), category));
        }
        return data;
    }

    /**
     * id: a deal of the lists (with its "deal" comments' preview, CommentArea.putPreview) or of an
     * ad; type "local": the local deal of an ad.
     */
    private Object dealDetail(StandInServer.Call call) throws StandInServer.ApiError {
        String id = call.param("id", "");
        String key = "local".equals(call.param("type", "")) ? "localDeal" : "deal";
        JSONObject found = key.equals("deal") ? listed(server, id) : null;
        if (found != null) {
            CommentArea.putPreview(server, found, "deal", id, call);
            return found;
        }
        for (Object o : server.list("homeAds")) {
            JSONObject deal = ((JSONObject) o).getJSONObject(key);
            if (deal != null && id.equals(deal.getString("dealId"))) {
                return deal;
            }
        }
        throw new StandInServer.ApiError(404, "折扣不存在 / Deal not found");
    }

    /** A copy of the listed deal ("homeDeals") with that id, or null. */
    static JSONObject listed(StandInServer server, String id) {
        for (Object o : server.list("homeDeals")) {
            if (id.equals(((JSONObject) o).getString("dealId"))) {
                return (JSONObject) ((JSONObject) o).clone();
            }
        }
        return null;
    }

    /** type and category: the header banners and ad rows stored for that category. */
    private Object adList(StandInServer.Call call) {
        String category = call.param("category", "");
        JSONObject data = new JSONObject();
        data.put("banners", ofCategory(server.list("homeHeaderBanners"), category));
        data.put("advertisements", ofCategory(server.list("homeAds"), category));
        return data;
    }

    private Object logAction(StandInServer.Call call) {
        Map<String, Object> action = new HashMap<String, Object>(call.params);
        server.list("actionLogs").add(new JSONObject(action));
        return null;
    }

    private static JSONArray ofCategory(JSONArray items, String category) {
        JSONArray result = new JSONArray();
        for (Object o : items) {
            if (category.equals(((JSONObject) o).getString("category"))) {
                result.add(o);
            }
        }
        return result;
    }
}
