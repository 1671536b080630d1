/*
 * Stand-in server area (see StandInServer): what a photo tag names. Products matching a keyword
 * or used with a brand, a page at a time. Seed: seed/moonshowtag.json (key msProducts).
 * Also the photo tags: the hot tags (msTagHot) and a search of tags of every kind (msTagActivities).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MoonShowTagArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("product/search", this::products);
        server.route("tag/hot", call -> {
            JSONObject data = new JSONObject();
            data.put("tags", server.list("msTagHot"));
            return data;
        });
        server.route("tag/search", this::searchTags);
    }

    /** keyword (part of the name) and brand (the brand's name), either may be empty; page, pageSize. */
    private Object products(StandInServer.Call call) {
        String keyword = call.param("keyword", "").toLowerCase();
        String brand = call.param("brand", "");
        List<Object> products = new ArrayList<Object>();
        for (Object o : server.list("msProducts")) {
            JSONObject product = (JSONObject) o;
            if (product.getString("name").toLowerCase().contains(keyword)
                    && (brand.isEmpty() || brand.equalsIgnoreCase(product.getString("brand")))) {
                products.add(product);
            }
        }
        JSONObject data = new JSONObject();
        data.put("products", StandInServer.page(products, call));
        return data;
    }

    /**
     * keyword: the tags whose name holds it, of every kind: brands (the user centre's ucBrands),
     * products ("label"), stores (msAffiliates), hashtags (msHotTags) and activities
     * (msTagActivities); and the keyword as a price when it is a number. page, pageSize.
     */
    private Object searchTags(StandInServer.Call call) {
        String keyword = call.param("keyword", "").trim().toLowerCase();
        List<Object> tags = new ArrayList<Object>();
        for (Object o : server.list("ucBrands")) {
            JSONObject brand = (JSONObject) o;
            String title = brand.getString("titleEn") == null || brand.getString("titleEn").isEmpty()
                    ? brand.getString("titleCn") : brand.getString("titleEn");
            if (title.toLowerCase().contains(keyword) || String.valueOf(brand.getString("titleCn")).contains(keyword)) {
                tags.add(tag("brand", brand.getString("id"), title, 0));
            }
        }
        String[][] kinds = {{"msProducts", "label", "name"}, {"msAffiliates", "affiliate", "title"},
                {"msHotTags", "hashtag", "title"}, {"msTagActivities", "activity", "title"}};
        for (String[] kind : kinds) {
            for (Object o : server.list(kind[0])) {
                JSONObject item = (JSONObject) o;
                if (item.getString(kind[2]).toLowerCase().contains(keyword)) {
                    tags.add(tag(kind[1], item.getString("id"), item.getString(kind[2]), item.getIntValue("sourceId")));
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("tags", StandInServer.page(tags, call));
        if (keyword.matches("\\d+(\\.\\d{1,2})?")) {
            JSONObject price = new JSONObject();
            price.put("value", keyword);
            price.put("unit", "USD");
            data.put("price", price);
        }
        return data;
    }

    private static JSONObject tag(String type, String id, String title, int sourceId) {
        JSONObject tag = new JSONObject();
        tag.put("type", type);
        tag.put("id", id);
        tag.put("title", title);
        tag.put("sourceId", sourceId);
        return tag;
    }
}
