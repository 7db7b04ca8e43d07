// Part of the shop server stand-in: goods detail and comments (paging, likes, replies, browse count).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class GoodsDetailRoutes {
    static void register(ShopServer s) {
        // 商品详情：params 以字符串形式返回（JSON 数组文本）
        s.route("GET", "/api/goods-search/search/load-product/", r -> {
            JsonObject g = s.find("goods", "id", r.rest);
            if (g == null) throw new ShopServer.Fail("500", "商品不存在");
            JsonObject d = g.deepCopy();
            d.addProperty("params", ShopServer.str(g, "params"));
            return d;
        });
        // 评论分页：productId / orderNo，星级区间，isNew=1 按时间倒序；分页取 body 的 page/size
        s.route("POST", "/api/orders-service/comment/page-query", r -> {
            String productId = r.p("productId"), orderNo = r.p("orderNo"), begin = r.p("starBegin"), end = r.p("starEnd");
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.coll("comments")) {
                JsonObject c = e.getAsJsonObject();
                int star = c.get("star").getAsInt();
                if (!productId.isEmpty() && !productId.equals(ShopServer.str(c, "productId"))
                        || !orderNo.isEmpty() && !orderNo.equals(ShopServer.str(c, "orderNo"))
                        || !begin.isEmpty() && star < Integer.parseInt(begin) || !end.isEmpty() && star > Integer.parseInt(end)) continue;
                out.add(c);
            }
            if ("1".equals(r.p("isNew"))) ShopServer.sort(out, "serverCreateTime", true);
            int page = r.i("page", 1), size = r.i("size", 10);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < out.size() && i < page * size; i++) list.add(out.get(i));
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total", out.size());
            return data;
        });
        // 某用户对某商品评论的点赞 id
        s.route("GET", "/api/orders-service/comment-like/get-comment-likeids", r -> {
            JsonArray ids = new JsonArray();
            for (JsonElement e : s.coll("commentLikes")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject c = s.find("comments", "id", ShopServer.str(l, "commentId"));
                if (ShopServer.str(l, "replayId").isEmpty() && ShopServer.str(l, "likeUserId").equals(r.p("likeUserId"))
                        && c != null && ShopServer.str(c, "productId").equals(r.p("productId"))) ids.add(ShopServer.str(l, "commentId"));
            }
            return ids;
        });
        // 某用户对某评论的回复的点赞 id
        s.route("GET", "/api/orders-service/comment-like/get-replay-likeids", r -> {
            JsonArray ids = new JsonArray();
            for (JsonElement e : s.coll("commentLikes")) {
                JsonObject l = e.getAsJsonObject();
                if (!ShopServer.str(l, "replayId").isEmpty() && ShopServer.str(l, "commentId").equals(r.p("commentId"))
                        && ShopServer.str(l, "likeUserId").equals(r.p("likeUserId"))) ids.add(ShopServer.str(l, "replayId"));
            }
            return ids;
        });
        // 点赞：评论或回复（带 replayId），同一用户只记一次
        s.route("POST", "/api/orders-service/comment-like/add-like", r -> {
            JsonObject target = liked(s, r);
            if (likeIndex(s, r) >= 0) return new JsonPrimitive(0);
            JsonObject like = new JsonObject();
            for (String k : new String[]{"commentId", "replayId", "likeUserId", "likeUserName", "likeUserAvatar"}) like.addProperty(k, r.p(k));
            s.coll("commentLikes").add(like);
            addTo(target, "likeNum", 1);
            return new JsonPrimitive(1);
        });
        s.route("GET", "/api/orders-service/comment-like/cancel-like", r -> {
            JsonObject target = liked(s, r);
            int i = likeIndex(s, r);
            if (i < 0) return new JsonPrimitive(0);
            s.coll("commentLikes").remove(i);
            addTo(target, "likeNum", -1);
            return new JsonPrimitive(1);
        });
        // 评论回复分页，最新在前；size 为回复总数
        s.route("GET", "/api/orders-service/comment-replay/by-comment", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.coll("commentReplies")) {
                if (ShopServer.str(e.getAsJsonObject(), "commentId").equals(r.p("commentId"))) out.add(0, e);
            }
            ShopServer.sort(out, "serverCreateTime", true);
            JsonObject data = ShopServer.page(out, r);
            data.addProperty("size", out.size());
            return data;
        });
        s.route("POST", "/api/orders-service/comment-replay", r -> {
            JsonObject c = s.find("comments", "id", r.p("commentId"));
            if (c == null) throw new ShopServer.Fail("500", "评论不存在");
            if (r.p("content").trim().isEmpty()) throw new ShopServer.Fail("500", "回复内容不能为空");
            JsonObject reply = new JsonObject();
            reply.addProperty("id", s.nextId());
            for (String k : new String[]{"commentId", "fromId", "fromName", "fromAvatar", "toId", "toName", "toAvatar", "content"}) reply.addProperty(k, r.p(k));
            reply.addProperty("likeNum", 0);
            reply.addProperty("serverCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.coll("commentReplies").add(reply);
            addTo(c, "replayNum", 1);
            return new JsonPrimitive(1);
        });
        s.route("GET", "/api/orders-service/comment/comment-browse-count", r -> {
            JsonObject c = s.find("comments", "id", r.p("commentId"));
            if (c == null) throw new ShopServer.Fail("500", "评论不存在");
            addTo(c, "browseNum", 1);
            return new JsonPrimitive(1);
        });
    }

    /** The index of the like record that the request names (commentId, replayId, likeUserId), or -1. */
    private static int likeIndex(ShopServer s, ShopServer.Req r) {
        JsonArray likes = s.coll("commentLikes");
        for (int i = 0; i < likes.size(); i++) {
            JsonObject l = likes.get(i).getAsJsonObject();
            if (ShopServer.str(l, "commentId").equals(r.p("commentId")) && ShopServer.str(l, "replayId").equals(r.p("replayId"))
                    && ShopServer.str(l, "likeUserId").equals(r.p("likeUserId"))) return i;
        }
        return -1;
    }

    /** The comment, or with a replayId the reply, that a like names. */
    private static JsonObject liked(ShopServer s, ShopServer.Req r) {
        JsonObject o = r.p("replayId").isEmpty() ? s.find("comments", "id", r.p("commentId")) : s.find("commentReplies", "id", r.p("replayId"));
        if (o == null) throw new ShopServer.Fail("500", "评论不存在");
        return o;
    }

    private static void addTo(JsonObject o, String field, int n) {
        o.addProperty(field, (o.has(field) ? o.get(field).getAsInt() : 0) + n);
    }
}
