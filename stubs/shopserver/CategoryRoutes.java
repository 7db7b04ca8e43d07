// Part of the shop server stand-in: the category tree (seed "categories", children under "item").
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CategoryRoutes {
    static void register(ShopServer s) {
        // 分类树：一级分类，各带下面的二级、三级
        s.route("GET", "/api/grace-goods/category/root/tree", r -> {
            JsonObject root = new JsonObject();
            root.add("item", s.coll("categories"));
            return root;
        });
        // 某个分类及其下面的分类
        s.route("GET", "/api/grace-goods/category/load/tree/", r -> {
            JsonObject node = find(s.coll("categories"), r.rest);
            if (node == null) throw new ShopServer.Fail("404", "分类不存在");
            return node;
        });
    }

    private static JsonObject find(JsonArray nodes, String id) {
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            if (ShopServer.str(c, "id").equals(id)) return c;
            JsonObject hit = c.has("item") ? find(c.getAsJsonArray("item"), id) : null;
            if (hit != null) return hit;
        }
        return null;
    }
}
