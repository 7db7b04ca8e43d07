// Part of the shop server stand-in: nearby merchants (distance from the given location), shop types and red packet ratios.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.str;

final class MerchantRoutes {
    static void register(ShopServer s) {
        // 附近商家：keyword / level2Type（全部 即不过滤）/ level3Type / discount / city / region 过滤；
        // 有 lat、lng 时算出距离（公里），只留 distance 米以内的，近的在前
        s.route("GET", "/api/merchant-service/shop/neary-shop", r -> {
            boolean located = !r.p("lat").isEmpty() && !r.p("lng").isEmpty();
            double radius = r.i("distance", 0);
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.coll("shops")) {
                JsonObject shop = e.getAsJsonObject().deepCopy();
                if (!str(shop, "name").contains(r.p("keyword")) || !match(shop, "level2Type", r.p("level2Type").equals("全部") ? "" : r.p("level2Type"))
                        || !match(shop, "level3Type", r.p("level3Type")) || !match(shop, "city", r.p("city")) || !match(shop, "region", r.p("region"))
                        || !r.p("discount").isEmpty() && ShopServer.cmp(shop.get("discount"), new JsonPrimitive(r.p("discount"))) != 0) {
                    continue;
                }
                if (located) {
                    double km = km(Double.parseDouble(r.p("lat")), Double.parseDouble(r.p("lng")), shop.get("lat").getAsDouble(), shop.get("lng").getAsDouble());
                    if (radius > 0 && km * 1000 > radius) continue;
                    shop.addProperty("distance", new BigDecimal(km).setScale(3, BigDecimal.ROUND_HALF_UP));
                }
                out.add(shop);
            }
            ShopServer.sort(out, located ? "distance" : "", false);
            return ShopServer.page(out, r);
        });
        // 二级类型 -> 三级类型列表
        s.route("GET", "/api/merchant-service/shop-type/json", r -> s.db.get("shopTypes"));
        // 红包比例：/page/{pageNum}/{pageSize}/?type=
        s.route("GET", "/api/merchant-service/rebate-config/page/", r -> {
            String[] seg = r.rest.split("/");
            r.query.put("pageNum", seg[0]);
            r.query.put("pageSize", seg.length > 1 ? seg[1] : "10");
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.coll("rebates")) {
                if (match(e.getAsJsonObject(), "type", r.p("type"))) out.add(e);
            }
            return ShopServer.page(out, r);
        });
    }

    private static boolean match(JsonObject o, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(str(o, field));
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }
}
