// Part of the shop server stand-in: cart, checkout (goods check, freight, red packet balance, orders) and payment.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import shopserver.ShopServer.Fail;

/**
 * Cart lines live in coll("shoppingCart") (ShoppingCartDetailBean fields plus userInfoId), orders in
 * coll("orders") (ShopOrderDetailBean shape, status 1 awaiting payment, 2 paid), payment requests in
 * coll("payments"). Red packets used by unpaid orders are locked; they leave the user's amount when paid.
 */
class CartRoutes {
    static final String CART = "/api/orders-service/shoppingCart";

    static void register(ShopServer s) {
        // 加入购物车：同一规格累加数量
        s.route("POST", CART, r -> {
            String userId = s.userId(r), goodId = r.p("goodId");
            JsonObject[] pg = goods(s, goodId);
            if (pg == null || pg[0].get("status").getAsInt() != 1) throw new Fail("500", "商品已下架");
            JsonObject line = line(s, userId, goodId);
            int num = r.i("goodsNum", 1) + (line == null ? 0 : num(line));
            if (num > pg[1].get("stock").getAsInt()) throw new Fail("500", "库存不足");
            if (line == null) {
                line = new JsonObject();
                for (String k : new String[]{"goodId", "productId", "productName", "goodName", "itemImages", "price"}) line.addProperty(k, r.p(k));
                line.addProperty("skuCodes", ShopServer.str(pg[1], "skuCodes"));
                line.addProperty("sellerId", ShopServer.str(pg[0], "sellerId"));
                line.addProperty("sellerName", ShopServer.str(pg[0], "sellerName"));
                line.addProperty("userInfoId", userId);
                s.coll("shoppingCart").add(line);
            }
            line.addProperty("goodsNum", String.valueOf(num));
            return new JsonPrimitive(total(s, userId));
        });
        // 修改数量
        s.route("PUT", CART, r -> {
            String userId = s.userId(r);
            JsonObject line = line(s, userId, r.p("goodId"));
            if (line == null) throw new Fail("500", "购物车中没有该商品");
            JsonObject[] pg = goods(s, r.p("goodId"));
            int num = r.i("goodsNum", 0);
            if (num < 1) throw new Fail("500", "数量有误");
            if (pg != null && num > pg[1].get("stock").getAsInt()) throw new Fail("500", "库存不足");
            line.addProperty("goodsNum", String.valueOf(num));
            return null;
        });
        // 删除：/{userId}/{goodId}/{goodId}...
        s.route("DELETE", CART + "/", r -> {
            String userId = s.userId(r);
            List<String> parts = Arrays.asList(r.rest.split("/"));
            if (!parts.get(0).equals(userId)) throw new Fail("500", "无权操作");
            JsonArray cart = s.coll("shoppingCart");
            for (int i = cart.size() - 1; i >= 0; i--) {
                JsonObject line = cart.get(i).getAsJsonObject();
                if (userId.equals(ShopServer.str(line, "userInfoId")) && parts.subList(1, parts.size()).contains(ShopServer.str(line, "goodId"))) cart.remove(i);
            }
            return null;
        });
        // 购物车列表：按商家归组，商品的现价、红包、库存、运费、上下架状态取自商品
        s.route("GET", CART + "/page", r -> {
            String userId = s.userId(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.coll("shoppingCart")) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                if (!userId.equals(ShopServer.str(line, "userInfoId"))) continue;
                JsonObject[] pg = goods(s, ShopServer.str(line, "goodId"));
                line.addProperty("productStatus", pg == null ? 0 : pg[0].get("status").getAsInt());
                if (pg != null) {
                    for (String k : new String[]{"minRedPrice", "maxRedPrice"}) line.addProperty(k, ShopServer.str(pg[1], k));
                    line.addProperty("currentPrice", ShopServer.str(pg[1], "price"));
                    line.addProperty("stock", pg[1].get("stock").getAsInt());
                    line.addProperty("transportAmount", ShopServer.str(pg[0], "transportAmount"));
                }
                out.add(0, line);
            }
            ShopServer.sort(out, "sellerId", false);
            return ShopServer.page(out, r);
        });
        s.route("GET", CART + "/total", r -> new JsonPrimitive(total(s, s.userId(r))));

        // 下单前核对商品：规格 id -> 上下架状态与标签
        s.route("GET", "/api/goods-search/search/goods-list", r -> {
            JsonArray out = new JsonArray();
            for (String id : r.p("goodsIds").split(",")) {
                JsonObject[] pg = goods(s, id.trim());
                if (pg == null) continue;
                JsonObject g = new JsonObject();
                g.addProperty("id", id.trim());
                g.add("status", pg[0].get("status"));
                g.add("tags", pg[0].get("tags"));
                out.add(g);
            }
            return out;
        });
        // 运费：每个规格按商品的运费
        s.route("POST", "/api/orders-service/order-other/query-order-freight", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().getAsJsonObject("goods").entrySet()) {
                JsonObject[] pg = goods(s, e.getKey());
                if (pg == null) continue;
                JsonObject f = new JsonObject();
                f.addProperty("goodId", e.getKey());
                f.addProperty("transportAmount", ShopServer.str(pg[0], "transportAmount"));
                out.add(f);
            }
            return out;
        });
        s.route("GET", "/api/orders-service/order-other/get-account-balance", r -> new JsonPrimitive(balance(s, s.userId(r))));
        s.route("POST", "/api/orders-service/order-info/create-order", r -> createOrder(s, r));
        s.route("POST", "/api/orders-service/payment/initiate-payment", r -> initiatePayment(s, r));
        // 支付宝同步结果：验签（本服务发出的 sign）、金额，然后订单置为已支付
        s.route("POST", "/api/orders-service/payment/alipay-sync-check", r -> {
            String userId = s.userId(r);
            JsonObject res = JsonParser.parseString(r.p("source_content")).getAsJsonObject();
            JsonObject pay = s.find("payments", "outTradeNo", ShopServer.str(res, "out_trade_no"));
            if (pay == null || !userId.equals(ShopServer.str(pay, "userInfoId")) || !ShopServer.str(pay, "sign").equals(r.p("sign"))
                    || !"10000".equals(ShopServer.str(res, "code")) || !yuan(pay.get("totalAmount").getAsLong()).equals(ShopServer.str(res, "total_amount"))) {
                throw new Fail("500", "验签失败");
            }
            settle(s, pay, "1");
            return null;
        });
        // 微信支付结果通知：由微信服务端发出（不带用户 token），预支付单的订单置为已支付
        s.route("POST", "/api/orders-service/payment/wechat-notify", r -> {
            JsonObject pay = s.find("payments", "prepayId", r.p("prepay_id"));
            if (pay == null || !"SUCCESS".equals(r.p("result_code"))) throw new Fail("500", "支付单不存在");
            settle(s, pay, "2");
            return null;
        });
        // 0 元订单直接置为已支付
        s.route("GET", "/api/orders-service/order-info/paySuccess", r -> {
            JsonObject order = s.find("orders", "id", r.p("orderId"));
            if (order == null || !s.userId(r).equals(ShopServer.str(order, "userInfoId"))) throw new Fail("500", "订单不存在");
            if (order.get("status").getAsInt() != 1 || due(order) != 0) throw new Fail("500", "订单未支付");
            paid(s, order, "0");
            return null;
        });
    }

    /** {product, sku} of a SKU id, or null. */
    static JsonObject[] goods(ShopServer s, String goodId) {
        for (JsonElement p : s.coll("goods")) {
            for (JsonElement g : p.getAsJsonObject().getAsJsonArray("goodsList")) {
                if (ShopServer.str(g.getAsJsonObject(), "id").equals(goodId)) return new JsonObject[]{p.getAsJsonObject(), g.getAsJsonObject()};
            }
        }
        return null;
    }

    static JsonObject line(ShopServer s, String userId, String goodId) {
        for (JsonElement e : s.coll("shoppingCart")) {
            JsonObject line = e.getAsJsonObject();
            if (userId.equals(ShopServer.str(line, "userInfoId")) && goodId.equals(ShopServer.str(line, "goodId"))) return line;
        }
        return null;
    }

    static int num(JsonObject line) {
        return Integer.parseInt(ShopServer.str(line, "goodsNum"));
    }

    /** Pieces in the user's cart. */
    static int total(ShopServer s, String userId) {
        int total = 0;
        for (JsonElement e : s.coll("shoppingCart")) {
            if (userId.equals(ShopServer.str(e.getAsJsonObject(), "userInfoId"))) total += num(e.getAsJsonObject());
        }
        return total;
    }

    /** Red packet amount free to use: the user's amount less what unpaid orders hold. */
    static long balance(ShopServer s, String userId) {
        long free = s.find("users", "id", userId).get("amount").getAsLong();
        for (JsonElement e : s.coll("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(ShopServer.str(o, "userInfoId")) && o.get("status").getAsInt() == 1) free -= o.get("payRedBagAmount").getAsLong();
        }
        return free;
    }

    static long due(JsonObject order) {
        return order.get("amount").getAsLong() + order.get("transportAmount").getAsLong();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * One order per seller; the red packet amount goes to the lines up to each line's maxRedPrice × count.
     * The ordered goods leave the cart; an order with nothing left to pay is paid at once.
     */
    static JsonElement createOrder(ShopServer s, ShopServer.Req r) {
        String userId = s.userId(r);
        JsonObject body = r.body.getAsJsonObject(), user = s.find("users", "id", userId);
        long red = body.get("payRedBagAmount").getAsLong();
        if (red > balance(s, userId)) throw new Fail("500", "红包余额不足");
        Map<String, JsonObject> bySeller = new LinkedHashMap<>();
        List<String> goodIds = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("orders")) {
            JsonObject item = e.getAsJsonObject();
            String goodId = ShopServer.str(item, "goodId");
            int num = item.get("goodsNum").getAsInt();
            JsonObject[] pg = goods(s, goodId);
            if (pg == null || pg[0].get("status").getAsInt() != 1) throw new Fail("500", "商品已下架");
            if (num < 1 || num > pg[1].get("stock").getAsInt()) throw new Fail("500", "商品库存不足");
            JsonObject order = bySeller.get(ShopServer.str(pg[0], "sellerId"));
            if (order == null) {
                order = new JsonObject();
                order.addProperty("id", s.nextId());
                order.addProperty("orderNo", "SO" + s.nextId());
                order.addProperty("status", 1);
                order.addProperty("userInfoId", userId);
                order.add("userInfoName", user.get("username"));
                order.add("sellerId", pg[0].get("sellerId"));
                order.add("sellerName", pg[0].get("sellerName"));
                for (String k : new String[]{"channel", "transportType", "receiverName", "receiverPhone", "receiverAddress", "receiverPostcode"}) order.add(k, body.get(k));
                order.addProperty("amount", 0);
                order.addProperty("transportAmount", 0);
                order.addProperty("payRedBagAmount", 0);
                order.add("orderGoods", new JsonArray());
                order.add("commentId", null);
                order.addProperty("orderCreateTime", now());
                order.addProperty("serverCreateTime", now());
                order.add("payTime", null);
                order.addProperty("isRemindShipment", "0");
                order.addProperty("deleted", false);
                bySeller.put(ShopServer.str(pg[0], "sellerId"), order);
            }
            long price = pg[1].get("price").getAsLong(), transport = pg[0].get("transportAmount").getAsLong();
            long lineRed = Math.min(red, pg[1].get("maxRedPrice").getAsLong() * num);
            red -= lineRed;
            JsonObject g = new JsonObject();
            g.addProperty("id", s.nextId());
            g.add("orderNo", order.get("orderNo"));
            g.addProperty("goodId", goodId);
            g.add("productId", pg[0].get("id"));
            g.add("productName", pg[0].get("name"));
            g.addProperty("goodName", ShopServer.str(pg[1], "skuNames"));
            g.add("skuNames", item.get("skuNames"));
            g.addProperty("goodImages", ShopServer.str(pg[1], "img"));
            g.addProperty("goodsNum", num);
            g.addProperty("goodsAmount", price);
            g.addProperty("transportAmount", transport);
            g.addProperty("payRedBagAmount", lineRed);
            g.add("buyerMessage", item.get("buyerMessage"));
            order.getAsJsonArray("orderGoods").add(g);
            order.addProperty("amount", order.get("amount").getAsLong() + price * num - lineRed);
            order.addProperty("transportAmount", order.get("transportAmount").getAsLong() + transport);
            order.addProperty("payRedBagAmount", order.get("payRedBagAmount").getAsLong() + lineRed);
            goodIds.add(goodId);
        }
        if (red > 0) throw new Fail("500", "红包金额超出本单可用范围");
        JsonArray nos = new JsonArray();
        for (JsonObject order : bySeller.values()) {
            s.coll("orders").add(order);
            nos.add(order.get("orderNo"));
            if (due(order) == 0) paid(s, order, "0");
        }
        JsonArray cart = s.coll("shoppingCart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject line = cart.get(i).getAsJsonObject();
            if (userId.equals(ShopServer.str(line, "userInfoId")) && goodIds.contains(ShopServer.str(line, "goodId"))) cart.remove(i);
        }
        return nos;
    }

    /** Starts paying the user's unpaid orders: payType 1 answers Alipay's order string, 2 WeChat's pay request. */
    static JsonElement initiatePayment(ShopServer s, ShopServer.Req r) {
        String userId = s.userId(r);
        JsonObject body = r.body.getAsJsonObject();
        JsonArray nos = new JsonArray();
        long total = 0;
        for (JsonElement no : body.getAsJsonArray("orderNos")) {
            JsonObject order = s.find("orders", "orderNo", no.getAsString());
            if (order == null || !userId.equals(ShopServer.str(order, "userInfoId")) || order.get("status").getAsInt() != 1) continue;
            nos.add(no);
            total += due(order);
        }
        if (nos.size() == 0) throw new Fail("500", "没有待支付的订单");
        JsonObject pay = new JsonObject();
        pay.addProperty("outTradeNo", "PAY" + s.nextId());
        pay.add("orderNos", nos);
        pay.addProperty("totalAmount", total);
        pay.add("payType", body.get("payType"));
        pay.addProperty("userInfoId", userId);
        pay.addProperty("sign", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("status", 0);
        s.coll("payments").add(pay);
        String sign = ShopServer.str(pay, "sign");
        if (body.get("payType").getAsInt() == 1) {
            JsonObject biz = new JsonObject();
            biz.add("out_trade_no", pay.get("outTradeNo"));
            biz.addProperty("total_amount", yuan(total));
            biz.addProperty("subject", "商城订单");
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            // Shaped like Alipay's app-pay order string, but sign is the random token kept on the
            // payment record, not an RSA2 signature over these parameters as sign_type states;
            // alipay-sync-check compares against that token.
            return new JsonPrimitive("app_id=2021000000000000&biz_content=" + enc(biz.toString()) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0&sign=" + enc(sign));
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        JsonObject w = new JsonObject();
        w.addProperty("appid", "wx0000000000000000");
        w.addProperty("pay_partnerid", "1900000000");
        w.addProperty("prepay_id", "wx" + pay.get("outTradeNo").getAsString());
        pay.add("prepayId", w.get("prepay_id"));
        w.addProperty("pay_package", "Sign=WXPay");
        w.addProperty("nonce_str", nonce);
        w.addProperty("pay_nonce_str", nonce);
        w.addProperty("pay_time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        // sign and pay_sign hold the same random token, not the MD5 signature WeChat Pay computes
        // over the request's fields, and prepay_id is built here from outTradeNo rather than
        // coming from WeChat's order call.
        w.addProperty("sign", sign);
        w.addProperty("pay_sign", sign);
        w.addProperty("pay_sign_type", "MD5");
        return w;
    }

    /** A payment request is paid (once): its orders still awaiting payment are paid through that channel. */
    static void settle(ShopServer s, JsonObject pay, String payChannel) {
        if ("1".equals(ShopServer.str(pay, "status"))) return;
        pay.addProperty("status", 1);
        for (JsonElement no : pay.getAsJsonArray("orderNos")) {
            JsonObject order = s.find("orders", "orderNo", no.getAsString());
            if (order.get("status").getAsInt() == 1) paid(s, order, payChannel);
        }
    }

    /** Paid: status 2, the red packets leave the user's amount (a spending record), the stock goes down. */
    static void paid(ShopServer s, JsonObject order, String payChannel) {
        order.addProperty("status", 2);
        order.addProperty("payTime", now());
        order.addProperty("payChannel", payChannel);
        JsonObject user = s.find("users", "id", ShopServer.str(order, "userInfoId"));
        long red = order.get("payRedBagAmount").getAsLong();
        user.addProperty("amount", user.get("amount").getAsLong() - red);
        if (red > 0) {
            JsonObject record = new JsonObject();
            record.add("userId", user.get("id"));
            record.addProperty("name", "红包抵扣");
            record.addProperty("serverCreateTime", now());
            record.addProperty("sourceType", 1);
            record.addProperty("amount", String.valueOf(red));
            s.coll("redRecords").add(record);
        }
        for (JsonElement e : order.getAsJsonArray("orderGoods")) {
            JsonObject[] pg = goods(s, ShopServer.str(e.getAsJsonObject(), "goodId"));
            if (pg != null) pg[1].addProperty("stock", pg[1].get("stock").getAsInt() - e.getAsJsonObject().get("goodsNum").getAsInt());
        }
    }

    static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
