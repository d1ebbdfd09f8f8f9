/*
 * Stand-in for the app's server: a small working HTTP server (JDK com.sun.net.httpserver + Gson)
 * answering every path the app reaches under one root (the Retrofit interfaces in qsc.http, the
 * uploads, the file downloads and the web pages), with state in memory.
 */
package com.melsarix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server. {@link #start(int)} binds 127.0.0.1 (0 = a free port); the app
 * reaches it through the system property {@code qsc.api.url} set to {@link #url()}.
 */
public final class StubServer {

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    final Store store;

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.store = new Store(this);
        AccountRoutes.register(this);
        ProjectRoutes.register(this);
        ImRoutes.register(this);
        WebRoutes.register(this);
        http.createContext("/", this::serve);
    }

    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            StubServer server = new StubServer(http, pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to this phone (by safecode or any pay/bind code step), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** Starts the server (port in args[0], default a free one), prints its URL and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        new java.util.concurrent.CountDownLatch(1).await();
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** Registers a handler; the template is a path under the root, with {name} segments. */
    void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            Req req = new Req(this, ex, path);
            Route hit = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equals(ex.getRequestMethod())) continue;
                for (int i = 0; i < route.names.size(); i++) {
                    req.params.put(route.names.get(i), decode(m.group(i + 1)));
                }
                hit = route;
                break;
            }
            if (hit == null) throw new Fail(pathKnown ? 405 : 404, pathKnown ? "不支持的请求方法" : "资源不存在");
            Object result;
            synchronized (store) {
                result = hit.handler.handle(req);
            }
            resp = result instanceof Resp ? (Resp) result : Resp.json(200, result == null ? new JsonObject() : tree(result));
        } catch (Fail f) {
            resp = Resp.json(f.status, obj("error", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, obj("error", "服务器错误"));
        }
        for (Map.Entry<String, String> h : resp.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.body);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- request, response, failure ----

    static final class Req {
        final StubServer server;
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final byte[] body;
        private JsonObject json;

        Req(StubServer server, HttpExchange ex, String path) throws IOException {
            this.server = server;
            this.method = ex.getRequestMethod();
            this.path = path;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            this.body = readAll(ex.getRequestBody());
        }

        String p(String name) {
            return params.get(name);
        }

        int pInt(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw new Fail(404, "资源不存在");
            }
        }

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int def) {
            try {
                return query.containsKey(name) ? Integer.parseInt(query.get(name)) : def;
            } catch (NumberFormatException e) {
                throw new Fail(422, "参数错误: " + name);
            }
        }

        /** The JSON body; an empty body is an empty object, anything not an object is refused. */
        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    JsonElement e = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                    if (!e.isJsonObject()) throw new Fail(422, "请求格式错误");
                    json = e.getAsJsonObject();
                } catch (com.google.gson.JsonParseException e) {
                    throw new Fail(422, "请求格式错误");
                }
            }
            return json;
        }

        String str(String field) {
            return Store.str(json(), field);
        }

        /** The signed-in user of the Bearer token; 401 without one or with an unknown one. */
        Store.User user() {
            String auth = headers.get("authorization");
            if (auth == null || auth.trim().isEmpty()) throw new Fail(401, "请先登录");
            String token = auth.trim().replaceFirst("(?i)^bearer\\s+", "");
            Store.User u = server.store.tokens.get(token);
            if (u == null) throw new Fail(401, "登录已失效，请重新登录");
            return u;
        }

        /** The signed-in user when a valid token is sent, else null (public paths). */
        Store.User userOrNull() {
            try {
                return user();
            } catch (Fail f) {
                return null;
            }
        }
    }

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(int status, JsonElement e) {
            return new Resp(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(int status, String html) {
            return new Resp(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Resp redirect(String location) {
            Resp r = new Resp(302, "text/plain", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }
    }

    /** A refused request: answered with the status and {"error": message}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ---- JSON helpers ----

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    /** An object from name/value pairs; null values are written as JSON null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    /** A deep copy (Gson 2.8.1 keeps JsonObject.deepCopy package-private). */
    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static JsonObject data(Object v) {
        return obj("data", v);
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(tree(item));
        return a;
    }

    /** Items of one page: page counts from 1. */
    static <T> List<T> page(List<T> all, int page, int count) {
        return page(all, page, count, 0);
    }

    /**
     * Items of one page and, where more follow, the first `ahead` of the next page: the project
     * and brand lists read a page longer than asked as "more to come" and drop the extra item.
     */
    static <T> List<T> page(List<T> all, int page, int count, int ahead) {
        if (page < 1) page = 1;
        if (count < 1) count = 10;
        int from = Math.min(all.size(), (page - 1) * count);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count + ahead)));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
