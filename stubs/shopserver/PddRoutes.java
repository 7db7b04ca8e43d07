// Part of the shop server stand-in: PDD goods (seed "pddGoods"): search with sort and paging, detail, coupon link.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToDoubleFunction;

class PddRoutes {
    static void register(ShopServer s) {
        // sortType as PDD: 3/4 价格, 5/6 销量, 7/8 优惠券金额, 11/12 加入时间（goodsId 递增）; 单数升序，双数降序
        s.route("GET", "/api/pdd/goods/search", r -> {
            String keyword = r.p("keyword").toLowerCase();
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.coll("pddGoods")) {
                if (ShopServer.str(e.getAsJsonObject(), "goodsName").toLowerCase().contains(keyword)) out.add(e);
            }
            int sortType = r.i("sortType", 0);
            ToDoubleFunction<JsonObject> key = sortType == 3 || sortType == 4 ? g -> g.get("minGroupPrice").getAsDouble()
                    : sortType == 5 || sortType == 6 ? PddRoutes::sales
                    : sortType == 7 || sortType == 8 ? g -> g.get("couponDiscount").getAsDouble()
                    : sortType == 11 || sortType == 12 ? g -> g.get("goodsId").getAsDouble() : null;
            if (key != null) {
                Comparator<JsonElement> c = Comparator.comparingDouble(e -> key.applyAsDouble(e.getAsJsonObject()));
                out.sort(sortType % 2 == 0 ? c.reversed() : c);
            }
            return ShopServer.page(out, r);
        });
        s.route("GET", "/api/pdd/goods/goods-detail/", r -> goods(s, r.rest));
        // 推广链接：领券页在本服务上
        s.route("GET", "/api/pdd/promotion/url-generate/", r -> {
            JsonObject link = new JsonObject();
            link.addProperty("weAppWebViewUrl", "http://" + r.host + "/pdd/coupon/" + goods(s, r.rest).get("goodsId").getAsString());
            return link;
        });
        s.route("GET", "/pdd/coupon/", r -> {
            JsonObject g = goods(s, r.rest), coupon = new JsonObject();
            for (String k : new String[]{"goodsId", "goodsName", "couponDiscount", "couponStartTime", "couponEndTime"}) coupon.add(k, g.get(k));
            return coupon;
        });
    }

    private static JsonObject goods(ShopServer s, String goodsId) {
        JsonObject g = s.find("pddGoods", "goodsId", goodsId);
        if (g == null) throw new ShopServer.Fail("404", "商品不存在");
        return g;
    }

    /** salesTip as PDD shows it ("10万+", "5.2万", "8千+") as a number. */
    private static double sales(JsonObject g) {
        String tip = ShopServer.str(g, "salesTip").replace("+", "");
        double unit = tip.endsWith("万") ? 10000 : tip.endsWith("千") ? 1000 : 1;
        try {
            return Double.parseDouble(unit > 1 ? tip.substring(0, tip.length() - 1) : tip) * unit;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
