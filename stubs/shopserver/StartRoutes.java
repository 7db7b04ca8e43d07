// Part of the shop server stand-in: the app's version file for the update check.
package shopserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class StartRoutes {
    static void register(ShopServer s) {
        // 版本文件 (UpdateUtils): the "version" record, its update log sent as Base64 as the app reads it
        s.route("GET", "/shop/release/android/apk/version.json", r -> {
            JsonObject v = s.db.getAsJsonObject("version").deepCopy();
            v.addProperty("updateContent", Base64.getEncoder().encodeToString(
                    ShopServer.str(v, "updateContent").getBytes(StandardCharsets.UTF_8)));
            return v;
        });
    }
}
