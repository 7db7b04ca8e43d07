// Part of the shop server stand-in: PDD goods (seed "pddGoods"): search with sort and paging, detail, coupon link and page.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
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
        // 领券页 (WebActivity): a plain HTML page of the goods' coupon
        s.page("/pdd/coupon/", ex -> {
            JsonObject g = s.find("pddGoods", "goodsId", ex.getRequestURI().getPath().substring("/pdd/coupon/".length()));
            if (g == null) {
                ShopServer.send(ex, 404, "text/plain; charset=utf-8", "商品不存在".getBytes(StandardCharsets.UTF_8));
                return;
            }
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>领取优惠券</title></head><body>"
                    + "<h3>" + ShopServer.str(g, "goodsName") + "</h3>"
                    + "<p>" + CartRoutes.yuan(g.get("couponDiscount").getAsLong()) + "元优惠券</p>"
                    + "<p>使用期限：" + day.format(new Date(g.get("couponStartTime").getAsLong() * 1000))
                    + "~" + day.format(new Date(g.get("couponEndTime").getAsLong() * 1000)) + "</p></body></html>";
            ShopServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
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
