// Part of the shop server stand-in: the logged-in user's red packet records by month.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class RedRecordRoutes {

    static void register(ShopServer s) {
        // 月统计 .../record-statistics/{year}/{month}：sourceType 0 为收入，其余为消费（分）
        s.route("GET", "/api/users-center/red-package-history/record-statistics/", r -> {
            long earnings = 0, expenses = 0;
            for (JsonElement e : month(s, r, r.rest)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("sourceType").getAsInt() == 0) earnings += o.get("amount").getAsLong();
                else expenses += o.get("amount").getAsLong();
            }
            JsonObject out = new JsonObject();
            out.addProperty("earnings", earnings);
            out.addProperty("expenses", expenses);
            return out;
        });
        // 月记录 .../red-envelope-record/{pageNum}/{pageSize}/{year}/{month}，新的在前
        s.route("GET", "/api/users-center/red-package-history/red-envelope-record/", r -> {
            String[] seg = r.rest.split("/", 3);
            List<JsonElement> list = month(s, r, seg.length > 2 ? seg[2] : "");
            ShopServer.sort(list, "serverCreateTime", true);
            r.query.put("pageNum", seg[0]);
            r.query.put("pageSize", seg.length > 1 ? seg[1] : "");
            return ShopServer.page(list, r);
        });
    }

    private static List<JsonElement> month(ShopServer s, ShopServer.Req r, String yearMonth) {
        String userId = s.userId(r), prefix = yearMonth.replace('/', '-') + "-";
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : s.coll("redRecords")) {
            JsonObject o = e.getAsJsonObject();
            if (ShopServer.str(o, "userId").equals(userId) && ShopServer.str(o, "serverCreateTime").startsWith(prefix)) out.add(o);
        }
        return out;
    }
}
