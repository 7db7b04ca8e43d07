// Part of the shop server stand-in: SMS auth codes, login/register by phone, the current user and its profile edits.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Random;

class UserRoutes {
    private static final Random random = new Random();

    static void register(ShopServer s) {
        // 发送验证码：回答 login(已注册) 或 register(新号码)
        s.route("GET", "/api/send-auth-code/", r -> {
            String phone = r.rest, code = String.format("%06d", random.nextInt(1000000));
            JsonObject entry = s.find("authCodes", "phone", phone);
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("phone", phone);
                s.coll("authCodes").add(entry);
            }
            entry.addProperty("code", code);
            s.sms(phone, "您的验证码是 " + code);
            return new JsonPrimitive(s.find("users", "phone", phone) == null ? "register" : "login");
        });
        s.route("POST", "/api/login-by-phone", r -> {
            JsonObject user = s.find("users", "phone", checkCode(s, r));
            if (user == null) throw new ShopServer.Fail("400", "该手机号未注册");
            return new JsonPrimitive(s.newToken(ShopServer.str(user, "id")));
        });
        s.route("POST", "/api/register-by-phone", r -> {
            String phone = checkCode(s, r);
            if (s.find("users", "phone", phone) != null) throw new ShopServer.Fail("400", "该手机号已注册");
            JsonObject user = new JsonObject();
            user.addProperty("id", s.nextId());
            user.addProperty("username", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("phone", phone);
            user.addProperty("icon", "");
            user.addProperty("amount", 0);
            s.coll("users").add(user);
            return new JsonPrimitive(s.newToken(ShopServer.str(user, "id")));
        });
        // 当前用户：密码不下发
        s.route("GET", "/api/users-center/user-info/get-current-user", r -> {
            JsonObject user = s.find("users", "id", s.userId(r)).deepCopy();
            user.remove("password");
            return user;
        });
        // 修改个人信息：头像、用户名、性别、生日、密码中带来的项
        s.route("PUT", "/api/users-center/user-info", r -> {
            JsonObject user = s.find("users", "id", s.userId(r));
            for (String key : new String[]{"icon", "username", "sex", "birthday", "password"}) {
                if (!r.p(key).isEmpty()) user.addProperty(key, r.p(key));
            }
            return new JsonPrimitive(1);
        });
    }

    /** The phone whose latest auth code matches; the code is used up. */
    private static String checkCode(ShopServer s, ShopServer.Req r) {
        String phone = r.p("phone");
        JsonObject entry = s.find("authCodes", "phone", phone);
        if (entry == null || !ShopServer.str(entry, "code").equals(r.p("code"))) {
            throw new ShopServer.Fail("400", "验证码错误");
        }
        s.coll("authCodes").remove(entry);
        return phone;
    }
}
