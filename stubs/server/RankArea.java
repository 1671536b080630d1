/*
 * Stand-in server area (see StandInServer): the deal charts. A chart of a category ("New": every
 * category) ranks the deals of the home lists (DealArea's homeDeals) by the clicks the action log
 * stored for them (DealArea's actionLogs), newest first among equals, in pages of 20; the chart's
 * time span is not told apart (the stored deals are one span). Each page carries the top products:
 * the single products (SingleProductArea's singleProducts) most viewed first, under the section's
 * title and "more" link. Seed: seed/rank.json (key rankSpSection).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RankArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("rank/list", this::rankList);
    }

    /** category, time, page (from 1). */
    private Object rankList(StandInServer.Call call) {
        String category = call.param("category", "New");
        Map<String, Integer> clicks = new HashMap<String, Integer>();
        for (Object o : server.list("actionLogs")) {
            JSONObject log = (JSONObject) o;
            if ("click".equals(log.getString("event"))) {
                clicks.merge(String.valueOf(log.getString("id")), 1, Integer::sum);
            }
        }
        List<Object> deals = new ArrayList<Object>();
        for (Object o : server.list("homeDeals")) {
            if ("New".equals(category) || category.equals(((JSONObject) o).getString("category"))) {
                deals.add(o);
            }
        }
        deals.sort((a, b) -> {
            JSONObject x = (JSONObject) a;
            JSONObject y = (JSONObject) b;
            int byClicks = Integer.compare(clicks.getOrDefault(y.getString("dealId"), 0), clicks.getOrDefault(x.getString("dealId"), 0));
            return byClicks != 0 ? byClicks : Long.compare(y.getLongValue("time"), x.getLongValue("time"));
        });
        List<Object> products = new ArrayList<Object>(server.list("singleProducts"));
        products.sort((a, b) -> Integer.compare(((JSONObject) b).getIntValue("viewNum"), ((JSONObject) a).getIntValue("viewNum")));
        JSONObject spObj = new JSONObject();
        spObj.putAll(server.data.getJSONObject("rankSpSection"));
        spObj.put("spList", products);
        JSONObject data = new JSONObject();
        data.put("deals", StandInServer.page(deals, call));
        data.put("spObj", spObj);
        return data;
    }
}
