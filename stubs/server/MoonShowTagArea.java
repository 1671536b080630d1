/*
 * Stand-in server area (see StandInServer): what a photo tag names. Products matching a keyword
 * or used with a brand, a page at a time. Seed: seed/moonshowtag.json (key msProducts).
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
}
