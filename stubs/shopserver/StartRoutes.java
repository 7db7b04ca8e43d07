// Part of the shop server stand-in: the app's version file and its release apk for the update check.
package shopserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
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
        // 安装包 (the version's apkUrl): the placeholder file shop.apk beside seed.json
        s.page("/shop/release/android/apk/shop.apk", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = StartRoutes.class.getResourceAsStream("shop.apk")) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            ShopServer.send(ex, 200, "application/vnd.android.package-archive", out.toByteArray());
        });
    }
}
