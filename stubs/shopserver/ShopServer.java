// Stand-in for the shop's backend server: a small in-memory HTTP server answering the app's API paths from seed.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Routes: method + path -> handler; a path ending in "/" is a prefix and the handler reads the rest
 * from Req.rest. A handler returns the reply's data or throws Fail(code, message). Requests run one
 * at a time on the server thread, so handlers change the state (db) without locking.
 */
public class ShopServer {
    public interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Req {
        public final String method, path, token, host;
        public final Map<String, String> query = new HashMap<>();
        public final JsonElement body;
        /** The request body as sent (multipart uploads). */
        public final byte[] bytes;
        public String rest = "";

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            host = ex.getRequestHeaders().getFirst("Host");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            bytes = out.toByteArray();
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            JsonElement b;
            try {
                b = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                b = new JsonPrimitive(text);
            }
            body = b;
        }

        /** A parameter from the query string, else from the JSON body object; "" when absent. */
        public String p(String name) {
            if (query.containsKey(name)) return query.get(name);
            return body.isJsonObject() ? str(body.getAsJsonObject(), name) : "";
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    private static class Route {
        final String method, path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** The whole state: the seed's collections and whatever the handlers add. */
    public final JsonObject db;
    /** token -> user id */
    final Map<String, String> tokens = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private final List<Route> routes = new ArrayList<>();
    /** path -> handler of a page or file sent as it is, not in the API reply; a path ending in "/" is a prefix. */
    private final Map<String, HttpHandler> pages = new HashMap<>();
    private HttpServer server;

    public ShopServer() {
        db = JsonParser.parseReader(new InputStreamReader(
                ShopServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        routes();
    }

    private void routes() {
        // 首页广告轮播: HOME-BANNER-01 / HOME-BANNER-02 / TODAY-EXPLOSIVE-01
        route("GET", "/api/promotion-service/carousel/find/", r -> {
            JsonElement list = db.getAsJsonObject("carousels").get(r.rest);
            return list == null ? new JsonArray() : list;
        });
        // 功能块，按请求的 codes 顺序
        route("GET", "/api/promotion-service/promotion/find-codes", r -> {
            JsonArray out = new JsonArray();
            for (String code : r.p("codes").split(",")) {
                JsonObject area = find("functionAreas", "code", code.trim());
                if (area != null) out.add(area);
            }
            return out;
        });
        route("GET", "/api/goods-search/search/product", this::searchProduct);
        CategoryRoutes.register(this);
        PddRoutes.register(this);
        AddressRoutes.register(this);
        RedRecordRoutes.register(this);
        UserRoutes.register(this);
        CartRoutes.register(this);
        StartRoutes.register(this);
        GoodsDetailRoutes.register(this);
        OrderRoutes.register(this);
        MerchantRoutes.register(this);
    }

    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    public void page(String path, HttpHandler handler) {
        pages.put(path, handler);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        for (Map.Entry<String, HttpHandler> page : pages.entrySet()) server.createContext(page.getKey(), page.getValue());
        server.start();
        System.out.println("[shopserver] listening on http://127.0.0.1:" + port);
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        new ShopServer().start(8765);
    }

    /** A .json file path is sent as its data itself (or HTTP 404), not in the API reply; a path with no route gets HTTP 404. */
    private void serve(HttpExchange ex) throws IOException {
        boolean file = ex.getRequestURI().getPath().endsWith(".json");
        JsonObject reply = new JsonObject();
        String code = "200", message = "success";
        int status = 200;
        JsonElement data = JsonNull.INSTANCE;
        try {
            Req r = new Req(ex);
            Route route = match(r);
            if (route == null) {
                status = 404;
                throw new Fail("404", "no such path: " + r.method + " " + r.path);
            }
            JsonElement d = route.handler.handle(r);
            if (d != null) data = d;
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = "500";
            message = String.valueOf(e);
        }
        reply.addProperty("success", code.equals("200"));
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        System.out.println("[shopserver] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        send(ex, file && !code.equals("200") ? 404 : status, "application/json; charset=utf-8",
                gson.toJson(file ? data : reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** An exact path first, else the longest matching prefix route. */
    private Route match(Req r) {
        Route best = null;
        for (Route route : routes) {
            if (!route.method.equals(r.method)) continue;
            if (route.path.equals(r.path)) return route;
            if (route.path.endsWith("/") && r.path.startsWith(route.path)
                    && (best == null || route.path.length() > best.path.length())) best = route;
        }
        if (best != null) r.rest = r.path.substring(best.path.length());
        return best;
    }

    // ---- store and helpers ----

    JsonArray coll(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject find(String coll, String field, String value) {
        for (JsonElement e : coll(coll)) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Numbers compare as numbers, anything else as text; a missing value counts as "". */
    static int cmp(JsonElement a, JsonElement b) {
        String x = a == null || a.isJsonNull() ? "" : a.getAsString(), y = b == null || b.isJsonNull() ? "" : b.getAsString();
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    }

    static void sort(List<JsonElement> list, String field, boolean desc) {
        if (field.isEmpty()) return;
        Comparator<JsonElement> c = (a, b) -> cmp(a.getAsJsonObject().get(field), b.getAsJsonObject().get(field));
        Collections.sort(list, desc ? c.reversed() : c);
    }

    /** One page by pageNum/pageSize (all items when pageNum is absent): {list,total,pageNum,pageSize,firstPage,lastPage}. */
    static JsonObject page(List<JsonElement> all, Req r) {
        int num = r.i("pageNum", 0), size = r.i("pageSize", 0);
        int from = num > 0 && size > 0 ? Math.min((num - 1) * size, all.size()) : 0;
        int to = num > 0 && size > 0 ? Math.min(from + size, all.size()) : all.size();
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, to)) list.add(e);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("pageNum", Math.max(num, 1));
        page.addProperty("pageSize", size > 0 ? size : all.size());
        page.addProperty("firstPage", from == 0);
        page.addProperty("lastPage", to >= all.size());
        return page;
    }

    /** The logged-in user's id, or code 900012 when the request has no known token. */
    String userId(Req r) {
        String id = tokens.get(r.token);
        if (id == null) throw new Fail("900012", "登录已失效，请重新登录");
        return id;
    }

    public String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** What a real SMS gateway would send. */
    void sms(String phone, String text) {
        System.out.println("[shopserver SMS] to " + phone + ": " + text);
    }

    // ---- goods ----

    /** 商品搜索: keyword, tags (any of, comma-separated), categoryId (with its sub-categories), sort/order, paging. */
    private JsonElement searchProduct(Req r) {
        String keyword = r.p("keyword").toLowerCase(), tags = r.p("tags"), categoryId = r.p("categoryId");
        Set<String> cats = new HashSet<>();
        if (!categoryId.isEmpty()) subCategories(coll("categories"), categoryId, false, cats);
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : coll("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("status").getAsInt() != 1 || !str(g, "name").toLowerCase().contains(keyword)
                    || !anyTag(str(g, "tags"), tags) || !categoryId.isEmpty() && !cats.contains(str(g, "categoryId"))) continue;
            out.add(goodTag(g));
        }
        sort(out, r.p("sort"), "DESC".equalsIgnoreCase(r.p("order")));
        return page(out, r);
    }

    private static boolean anyTag(String goodsTags, String wanted) {
        if (wanted.isEmpty()) return true;
        Set<String> own = new HashSet<>();
        for (String t : goodsTags.split(",")) own.add(t.trim());
        for (String t : wanted.split(",")) if (own.contains(t.trim())) return true;
        return false;
    }

    private static void subCategories(JsonArray nodes, String id, boolean inside, Set<String> out) {
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            boolean hit = inside || str(c, "id").equals(id);
            if (hit) out.add(str(c, "id"));
            if (c.has("item")) subCategories(c.getAsJsonArray("item"), id, hit, out);
        }
    }

    /** A goods record as the app's GoodTag: price range and red packet range over its SKUs. */
    static JsonObject goodTag(JsonObject g) {
        JsonObject t = new JsonObject();
        for (String k : new String[]{"id", "name", "pictureUrl", "sellerCount"}) t.add(k, g.get(k));
        long minPrice = Long.MAX_VALUE, maxPrice = 0, minRed = Long.MAX_VALUE, maxRed = 0, cheapestMaxRed = 0;
        for (JsonElement e : g.getAsJsonArray("goodsList")) {
            JsonObject sku = e.getAsJsonObject();
            long price = sku.get("price").getAsLong();
            if (price < minPrice) cheapestMaxRed = sku.get("maxRedPrice").getAsLong();
            minPrice = Math.min(minPrice, price);
            maxPrice = Math.max(maxPrice, price);
            minRed = Math.min(minRed, sku.get("minRedPrice").getAsLong());
            maxRed = Math.max(maxRed, sku.get("maxRedPrice").getAsLong());
        }
        t.addProperty("minPrice", minPrice == Long.MAX_VALUE ? 0 : minPrice);
        t.addProperty("maxPrice", maxPrice);
        t.addProperty("minRedPrice", minRed == Long.MAX_VALUE ? 0 : minRed);
        t.addProperty("maxRedPrice", maxRed);
        t.addProperty("goodsMaxRedPrice", cheapestMaxRed);
        return t;
    }
}
