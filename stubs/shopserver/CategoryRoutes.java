// Part of the shop server stand-in: the category tree (seed "categories", children under "item").
package shopserver;

import com.google.gson.JsonObject;

class CategoryRoutes {
    static void register(ShopServer s) {
        // 分类树：一级分类，各带下面的二级、三级
        s.route("GET", "/api/grace-goods/category/root/tree", r -> {
            JsonObject root = new JsonObject();
            root.add("item", s.coll("categories"));
            return root;
        });
    }
}
