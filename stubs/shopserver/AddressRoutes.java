// Part of the shop server stand-in: shipping addresses of the logged-in user and the area list.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class AddressRoutes {
    private static final String[] FIELDS = {"name", "phone", "province", "city", "region", "detailAddress", "isDefaultAddress"};

    static void register(ShopServer s) {
        // 地区版本号与全部地区（平铺：code, pcode, dname；省的 pcode 为 100000）
        s.route("GET", "/api/upms-service/base-area/area-version", r -> s.db.get("areaVersion"));
        s.route("GET", "/api/upms-service/base-area/all", r -> {
            JsonArray out = new JsonArray();
            flatten(s.coll("areas"), "100000", out);
            return out;
        });
        // 我的收货地址：默认地址在前
        s.route("GET", "/api/users-center/shipping-address/page/my", r -> {
            String userId = s.userId(r);
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : s.coll("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (!ShopServer.str(a, "userId").equals(userId)) continue;
                if (a.get("isDefaultAddress").getAsInt() == 1) mine.add(0, a);
                else mine.add(a);
            }
            return ShopServer.page(mine, r);
        });
        s.route("POST", "/api/users-center/shipping-address/my", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId());
            a.addProperty("userId", s.userId(r));
            a.addProperty("isDefaultAddress", 0);
            save(s, a, r.body.getAsJsonObject());
            s.coll("addresses").add(a);
            return new JsonPrimitive(1);
        });
        // 修改：只改请求里带的字段
        s.route("PUT", "/api/users-center/shipping-address/my", r -> {
            save(s, own(s, r, ShopServer.str(r.body.getAsJsonObject(), "id")), r.body.getAsJsonObject());
            return new JsonPrimitive(1);
        });
        s.route("DELETE", "/api/users-center/shipping-address/", r -> {
            s.coll("addresses").remove(own(s, r, r.rest));
            return new JsonPrimitive(1);
        });
    }

    private static JsonObject own(ShopServer s, ShopServer.Req r, String id) {
        JsonObject a = s.find("addresses", "id", id);
        if (a == null || !ShopServer.str(a, "userId").equals(s.userId(r))) throw new ShopServer.Fail("400", "地址不存在");
        return a;
    }

    /** A new default address takes the default from the user's other addresses. */
    private static void save(ShopServer s, JsonObject a, JsonObject body) {
        for (String f : FIELDS) if (body.has(f)) a.add(f, body.get(f));
        if (a.get("isDefaultAddress").getAsInt() != 1) return;
        for (JsonElement e : s.coll("addresses")) {
            JsonObject o = e.getAsJsonObject();
            if (o != a && ShopServer.str(o, "userId").equals(ShopServer.str(a, "userId"))) o.addProperty("isDefaultAddress", 0);
        }
    }

    private static void flatten(JsonArray nodes, String pcode, JsonArray out) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject(), flat = new JsonObject();
            flat.add("code", n.get("code"));
            flat.addProperty("pcode", pcode);
            flat.add("dname", n.get("dname"));
            out.add(flat);
            if (n.has("children")) flatten(n.getAsJsonArray("children"), ShopServer.str(n, "code"), out);
        }
    }
}
