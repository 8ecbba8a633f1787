package cn.seldarix.pony.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here. A small HTTP server on 127.0.0.1 that
 * answers the service calls of the built screens under /android/v5_9/ and the maps paths, as
 * {code, msg, data}. Its state lives in memory and is seeded from seed.json beside this file;
 * answers are computed from the request and that state. It is test code: the app never ships it.
 */
public final class Backend {

    /** What the app's base URL setting points at. */
    public static final String API_PREFIX = "/android/v5_9/";

    private static Backend shared;


    final Gson gson = new Gson();
    final JsonObject data;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** Last SMS code sent to each mobile; sent nowhere else. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /** One request as the routes read it: form fields and query parameters in one map. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        /** The body as sent (a route reads a multipart form from it). */
        public final byte[] body;

        Request(String method, String path, Map<String, String> params, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String require(String name) throws Failure {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new Failure(1, "缺少参数 " + name);
            }
            return v;
        }
    }

    /** A failure the app reads as code != 0 with msg. */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A body sent as it is: the app reads a body that does not match its model as a signal. */
    public static final class Raw {
        final String body;

        public Raw(String body) {
            this.body = body;
        }
    }

    public interface Route {
        Object answer(Request request) throws Failure;
    }

    /**
     * The one backend of this JVM, started on first use, with the app's settings pointed at it:
     * the base URL, and the HTTP proxy through which the absolute maps URLs reach it.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            try {
                shared = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            String port = String.valueOf(shared.port());
            System.setProperty("pony.baseUrl", "http://127.0.0.1:" + port + API_PREFIX);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
        }
        return shared;
    }

    private Backend() throws IOException {
        data = new JsonObject();
        reset();
        ConfigRoutes.register(this);
        OrderRoutes.register(this);
        UserRoutes.register(this);
        PayRoutes.register(this);
        HkCarRoutes.register(this);
        OverseasRoutes.register(this);
        CarpoolRoutes.register(this);
        BusRoutes.register(this);
        EventRoutes.register(this);
        MidRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Back to the seed data, as a freshly started server: each test starts from it. */
    public synchronized void reset() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : new java.util.ArrayList<>(data.keySet())) {
                data.remove(key);
            }
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        smsCodes.clear();
        CarpoolRoutes.seedStartTimes(this);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Registers a route by its path below the API prefix, or by its full path for other hosts. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route registered for a path, so that an area sharing a path hands on what is not its own. */
    Route routeOf(String path) {
        return routes.get(path);
    }

    /** A top-level array or object of the seed data (live: changes stay for later answers). */
    public JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** A row's field as text: "" when the row or the field is missing or null. */
    static String str(JsonElement row, String key) {
        JsonElement v = row == null ? null : row.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The customer with that id, or the failure the app shows. */
    public JsonObject customer(String customerId) throws Failure {
        for (JsonElement e : table("customers")) {
            if (e.getAsJsonObject().get("customer_id").getAsString().equals(customerId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(2, "用户不存在");
    }

    /** Stores a new unpaid order and returns its id. */
    public synchronized String addOrder(JsonObject order) {
        String id = String.valueOf(100000 + table("orders").size() + 1);
        order.addProperty("order_id", id);
        order.addProperty("status", "0");
        order.addProperty("created_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        table("orders").add(order);
        return id;
    }

    /** The order with that id, or the failure the app shows. */
    public JsonObject order(String orderId) throws Failure {
        for (JsonElement e : table("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(3, "订单不存在");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = path.startsWith(API_PREFIX) ? path.substring(API_PREFIX.length()) : path;
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Route route = routes.get(key);
        String answer;
        int status = 200;
        if (route == null) {
            status = 404;
            answer = "{\"code\":404,\"msg\":\"no such path: " + key + "\"}";
        } else {
            JsonObject envelope = new JsonObject();
            try {
                Object result = route.answer(new Request(exchange.getRequestMethod(), key, params, body));
                if (result instanceof Raw) {
                    answer = ((Raw) result).body;
                } else {
                    envelope.addProperty("code", 0);
                    envelope.addProperty("msg", "成功");
                    envelope.add("data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
                    answer = envelope.toString();
                }
            } catch (Failure f) {
                envelope.addProperty("code", f.code);
                envelope.addProperty("msg", f.getMessage());
                answer = envelope.toString();
            } catch (RuntimeException e) {
                status = 500;
                answer = "{\"code\":500,\"msg\":\"" + e + "\"}";
            }
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
