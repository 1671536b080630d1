/*
 * Stand-in server area (see StandInServer): the app's shopping-guide API. The guide categories,
 * and pages of a category's guides, latest or most viewed first, the guide asked for as the
 * source first; the buy links of a post or guide. Seed: seed/guides.json (keys guideCategories,
 * guideList), seed/guidebuy.json (key guideBuyLinks).
 * Disclosures (deals users report): a user's own by review state (nonreviewed, published, block)
 * with the counts, the ones the user favourited, one by id, and a new one sent for review.
 * Seed: seed/disclosures.json (key disclosures).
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
        server.route("disclosure/mine", this::myDisclosures);
        server.route("disclosure/favorites", this::favoriteDisclosures);
        server.route("disclosure/detail", call -> disclosure(call.param("id", "")));
        server.route("disclosure/submit", this::submitDisclosure);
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

    /** userId (else the logged-in user), state (empty for all), page, pageSize. */
    private Object myDisclosures(StandInServer.Call call) throws StandInServer.ApiError {
        String userId = call.param("userId", "");
        if (userId.isEmpty()) {
            userId = call.requireUser();
        }
        String state = call.param("state", "");
        JSONObject statistics = new JSONObject();
        List<Object> all = new ArrayList<Object>();
        List<Object> shown = new ArrayList<Object>();
        for (Object o : server.list("disclosures")) {
            JSONObject item = (JSONObject) o;
            if (userId.equals(item.getString("userId"))) {
                all.add(item);
                statistics.put(item.getString("state"), statistics.getIntValue(item.getString("state")) + 1);
                if (state.isEmpty() || state.equals(item.getString("state"))) {
                    shown.add(item);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("totalPosts", all.size());
        data.put("statistics", statistics);
        data.put("data", StandInServer.page(shown, call));
        return data;
    }

    /** The logged-in user's favourited disclosures: page, pageSize. */
    private Object favoriteDisclosures(StandInServer.Call call) throws StandInServer.ApiError {
        String userId = call.requireUser();
        List<Object> favorites = new ArrayList<Object>();
        for (Object o : server.list("disclosures")) {
            if (((JSONObject) o).getJSONArray("favBy").contains(userId)) {
                favorites.add(o);
            }
        }
        JSONObject data = new JSONObject();
        data.put("totalPosts", favorites.size());
        data.put("data", StandInServer.page(favorites, call));
        return data;
    }

    private Object disclosure(String id) throws StandInServer.ApiError {
        for (Object o : server.list("disclosures")) {
            if (id.equals(((JSONObject) o).getString("dealId"))) {
                return o;
            }
        }
        throw new StandInServer.ApiError(404, "爆料不存在 / No such disclosure");
    }

    /** title, link: a new disclosure of the logged-in user, in review, first in the lists. */
    private Object submitDisclosure(StandInServer.Call call) throws StandInServer.ApiError {
        JSONObject item = new JSONObject();
        item.put("userId", call.requireUser());
        item.put("dealId", "nd" + (server.list("disclosures").size() + 1));
        item.put("title", call.param("title", ""));
        item.put("link", call.param("link", ""));
        item.put("price", "");
        item.put("imgUrl", "");
        item.put("state", "nonreviewed");
        item.put("disclosureState", "nonreviewed");
        item.put("cnState", "");
        item.put("favBy", new com.alibaba.fastjson.JSONArray());
        server.list("disclosures").add(0, item);
        return item;
    }
}
