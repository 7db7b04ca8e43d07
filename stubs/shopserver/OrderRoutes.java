// Part of the shop server stand-in: the user's orders and their states, PDD orders, logistics, comments and file uploads.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.ShopServer.str;

final class OrderRoutes {
    private static final String ORDER = "/api/orders-service/order-info/";

    static void register(ShopServer s) {
        // 订单列表：status -1 全部，8 待评价（已完成且未评价），其余按状态；新的在前
        s.route("GET", ORDER + "user", r -> {
            String uid = s.userId(r);
            int status = r.i("status", -1);
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.coll("orders")) {
                JsonObject o = e.getAsJsonObject();
                int st = o.get("status").getAsInt();
                if (uid.equals(str(o, "userInfoId")) && (status == 8 ? st == 4 && str(o, "commentId").isEmpty() : status < 0 || st == status)) {
                    out.add(o);
                }
            }
            ShopServer.sort(out, "orderCreateTime", true);
            return ShopServer.page(out, r);
        });
        // 拼多多订单：customParameters 是下单时带上的用户 id；status -2 全部
        s.route("GET", "/api/pdd/order/page", r -> {
            int status = r.i("status", -2);
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.coll("pddOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "customParameters").equals(r.p("customParameters")) && (status == -2 || o.get("status").getAsInt() == status)) {
                    out.add(o);
                }
            }
            ShopServer.sort(out, "orderCreateTime", true);
            return ShopServer.page(out, r);
        });
        s.route("GET", ORDER + "confirmGoods", r -> {
            JsonObject o = order(s, r, 3, "订单未发货，不能确认收货");
            o.addProperty("status", 4);
            o.addProperty("confirmTime", now());
            return null;
        });
        s.route("GET", ORDER + "remind_shipment", r -> {
            order(s, r, 2, "订单不是待发货状态").addProperty("isRemindShipment", "1");
            return null;
        });
        s.route("GET", ORDER + "close", r -> {
            JsonObject o = order(s, r, 1, "只能取消待付款的订单");
            o.addProperty("status", 0);
            o.addProperty("closedTime", now());
            return null;
        });
        // 只能删除已取消或已完成的订单
        s.route("DELETE", ORDER + "del-order", r -> {
            JsonObject o = order(s, r, -1, null);
            int st = o.get("status").getAsInt();
            if (st != 0 && st != 4) throw new ShopServer.Fail("500", "订单进行中，不能删除");
            s.coll("orders").remove(o);
            return null;
        });
        // 物流轨迹（新的在前）；state "3" 为已签收
        s.route("GET", ORDER + "query-logistics/", r -> {
            JsonObject post = s.find("logistics", "transportOrderId", r.rest);
            if (post == null) throw new ShopServer.Fail("500", "暂无物流信息");
            JsonObject out = post.deepCopy();
            List<JsonElement> data = new ArrayList<>();
            post.getAsJsonArray("data").forEach(data::add);
            ShopServer.sort(data, "time", true);
            JsonArray sorted = new JsonArray();
            data.forEach(sorted::add);
            out.add("data", sorted);
            return out;
        });
        s.route("GET", "/api/orders-service/order-other/order-status-count", r -> {
            String uid = s.userId(r);
            int[] n = new int[4];
            for (JsonElement e : s.coll("orders")) {
                JsonObject o = e.getAsJsonObject();
                int st = o.get("status").getAsInt();
                if (!uid.equals(str(o, "userInfoId"))) continue;
                if (st >= 1 && st <= 3) n[st - 1]++;
                if (st == 4 && str(o, "commentId").isEmpty()) n[3]++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("unpay", n[0]);
            out.addProperty("payed", n[1]);
            out.addProperty("sent", n[2]);
            out.addProperty("comment", n[3]);
            return out;
        });
        // 批量评价：一条一个商品，都属于同一个已完成且未评价的订单
        s.route("POST", "/api/orders-service/comment/batch-add-comment", r -> {
            String uid = s.userId(r);
            JsonObject order = null;
            List<JsonObject> added = new ArrayList<>();
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                order = s.find("orders", "id", str(in, "id"));
                if (order == null || !uid.equals(str(order, "userInfoId"))) throw new ShopServer.Fail("500", "订单不存在");
                if (order.get("status").getAsInt() != 4 || !str(order, "commentId").isEmpty()) throw new ShopServer.Fail("500", "订单不能评价");
                if (str(in, "commentContent").trim().isEmpty()) throw new ShopServer.Fail("500", "评论内容不能为空");
                JsonObject c = new JsonObject();
                for (String k : new String[]{"fromId", "fromName", "fromAvatar", "goodId", "goodName", "productId", "productName", "orderNo", "commentContent", "filesUrl"}) {
                    c.addProperty(k, str(in, k));
                }
                c.addProperty("id", s.nextId());
                c.addProperty("star", in.get("star").getAsInt());
                c.addProperty("browseNum", "0");
                c.addProperty("likeNum", "0");
                c.addProperty("replayNum", "0");
                c.addProperty("serverCreateTime", now());
                added.add(c);
            }
            if (order == null) throw new ShopServer.Fail("500", "没有评价内容");
            added.forEach(s.coll("comments")::add);
            order.addProperty("commentId", str(added.get(0), "id"));
            order.addProperty("commentContent", str(added.get(0), "commentContent"));
            return new JsonPrimitive(1);
        });
        // 文件上传：multipart 的 file 存到 key 下，返回文件地址
        s.route("POST", "/api/file-service/upload", r -> {
            s.userId(r);
            Map<String, String> parts = multipart(r.bytes);
            String key = new String(parts.getOrDefault("key", "").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (key.isEmpty() || !parts.containsKey("file")) throw new ShopServer.Fail("500", "缺少文件或存储路径");
            byte[] data = parts.get("file").getBytes(StandardCharsets.ISO_8859_1);
            JsonObject file = new JsonObject();
            file.addProperty("key", key);
            file.addProperty("url", "http://" + r.host + "/" + key);
            file.addProperty("size", data.length);
            file.addProperty("data", Base64.getEncoder().encodeToString(data));
            s.coll("files").add(file);
            return file.get("url");
        });
    }

    /** The logged-in user's order named by orderId, which must be in the given status (-1: any). */
    private static JsonObject order(ShopServer s, ShopServer.Req r, int status, String wrongStatus) {
        JsonObject o = s.find("orders", "id", r.p("orderId"));
        if (o == null || !s.userId(r).equals(str(o, "userInfoId"))) throw new ShopServer.Fail("500", "订单不存在");
        if (status >= 0 && o.get("status").getAsInt() != status) throw new ShopServer.Fail("500", wrongStatus);
        return o;
    }

    /** Form fields of a multipart body by name, each value as ISO-8859-1 text (one char per byte). */
    private static Map<String, String> multipart(byte[] raw) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        int eol = body.indexOf("\r\n");
        if (eol <= 0) return parts;
        for (String part : body.split(Pattern.quote(body.substring(0, eol)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) parts.put(name.group(1), part.substring(head + 4, part.length() - 2));
        }
        return parts;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
