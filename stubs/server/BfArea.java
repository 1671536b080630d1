/*
 * Stand-in server area (see StandInServer): share reports (share/add), the Black
 * Friday hub, stores and store details (bf/*) and the names offered for an @-share (atwe/list).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class BfArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("share/add", this::addShare);
        server.route("bf/stores", call -> storeList("bfStores", null));
        server.route("bf/outlets", call -> storeList("bfStores", server.data.getJSONArray("bfOutlets")));
        server.route("bf/store", this::store);
        server.route("bf/home", this::home);
        server.route("bf/guides", call -> server.data.getJSONObject("bfHome").getJSONArray("hotGuides"));
        server.route("atwe/list", call -> server.list("atweNames"));
    }

    /** A store without its flyers and deals (as the lists give it). */
    private static JSONObject summary(JSONObject store) {
        JSONObject s = (JSONObject) store.clone();
        s.remove("flyers");
        s.remove("deals");
        return s;
    }

    /** {"stores": the stores (only those whose ids are given, when ids is not null)}. */
    private Object storeList(String name, JSONArray ids) {
        JSONArray stores = new JSONArray();
        for (Object o : server.list(name)) {
            JSONObject store = (JSONObject) o;
            if (ids == null || ids.contains(store.getString("id"))) {
                stores.add(summary(store));
            }
        }
        JSONObject data = new JSONObject();
        data.put("stores", stores);
        return data;
    }

    /** id -> {"store": the store with its flyers and deals}. */
    private Object store(StandInServer.Call call) throws StandInServer.ApiError {
        for (Object o : server.list("bfStores")) {
            if (((JSONObject) o).getString("id").equals(call.param("id", ""))) {
                JSONObject data = new JSONObject();
                data.put("store", o);
                return data;
            }
        }
        throw new StandInServer.ApiError(404, "no such store");
    }

    /** The hub: banners, the featured stores, the hot guides. */
    private Object home(StandInServer.Call call) {
        JSONObject home = server.data.getJSONObject("bfHome");
        JSONObject data = new JSONObject();
        data.put("banners", home.getJSONArray("banners"));
        data.put("featuredStores", ((JSONObject) storeList("bfStores", home.getJSONArray("featuredStores"))).get("stores"));
        data.put("hotGuides", home.getJSONArray("hotGuides"));
        return data;
    }

    /** Stores a share of an item (type + dealId/postId/guideId) and answers the item's share count. */
    private Object addShare(StandInServer.Call call) {
        JSONObject share = new JSONObject();
        share.put("type", call.param("type", ""));
        share.put("id", call.param("dealId", call.param("postId", call.param("guideId", ""))));
        share.put("platform", call.param("platform", ""));
        share.put("userId", call.userId());
        server.list("shares").add(share);
        int count = 0;
        for (Object o : server.list("shares")) {
            JSONObject s = (JSONObject) o;
            if (share.getString("type").equals(s.getString("type")) && share.getString("id").equals(s.getString("id"))) {
                count++;
            }
        }
        JSONObject data = new JSONObject();
        data.put("shareNum", count);
        return data;
    }
}
