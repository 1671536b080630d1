/*
 * Stand-in server area (see StandInServer): the app's shopping-guide API. The guide categories,
 * and pages of a category's guides, latest or most viewed first, the guide asked for as the
 * source first; the buy links of a post or guide. Seed: seed/guides.json (keys guideCategories,
 * guideList), seed/guidebuy.json (key guideBuyLinks).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class GuideArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("guide/categories", call -> {
            JSONObject data = new JSONObject();
            data.put("items", server.list("guideCategories"));
            return data;
        });
        server.route("guide/list", this::guides);
        server.route("guide/products", this::products);
    }

    /** type (post/guide), id, productType ("2" deals, "4" products, "" all), page, pageSize. */
    private Object products(StandInServer.Call call) {
        String productType = call.param("productType", "");
        List<Object> links = new ArrayList<Object>();
        for (Object o : server.list("guideBuyLinks")) {
            JSONObject link = (JSONObject) o;
            if (call.param("type", "").equals(link.getString("ownerType")) && call.param("id", "").equals(link.getString("ownerId"))
                    && (productType.isEmpty() || productType.equals(link.getString("type")))) {
                links.add(link);
            }
        }
        return StandInServer.page(links, call);
    }

    /** category, sort (0 latest, 1 most viewed), page (from 1, 10 a page), source (a guide id). */
    private Object guides(StandInServer.Call call) {
        String category = call.param("category", "");
        String source = call.param("source", "");
        String key = "1".equals(call.param("sort", "0")) ? "viewNum" : "time";
        List<Object> guides = new ArrayList<Object>();
        for (Object o : server.list("guideList")) {
            if (category.equals(((JSONObject) o).getString("category"))) {
                guides.add(o);
            }
        }
        guides.sort((a, b) -> {
            boolean aSource = source.equals(((JSONObject) a).getString("id"));
            boolean bSource = source.equals(((JSONObject) b).getString("id"));
            if (aSource != bSource) {
                return aSource ? -1 : 1;
            }
            return Long.compare(((JSONObject) b).getLongValue(key), ((JSONObject) a).getLongValue(key));
        });
        call.params.put("pageSize", "10");
        JSONObject data = new JSONObject();
        data.put("guides", StandInServer.page(guides, call));
        return data;
    }
}
