/*
 * Stand-in backend (not the real server): an HTTP server on this machine (the JDK's HttpServer on
 * 127.0.0.1) that answers the app's endpoints in the app's envelope {code, msg, data, serviceTime},
 * with in-memory state seeded from the JSON files beside this file (seed.json, then each part's own)
 * and changed by the calls. Each part registers its endpoints from its own file, listed in PARTS. start() sets the system property
 * airent.backend.url, which the app reads where it picks its base URLs.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubBackend {

    public static final String URL_PROPERTY = "airent.backend.url";
    /** The envelope code that BaseRespose.success() accepts. */
    public static final int SUCCESS = 200;

    /** The parts' endpoint files; each has a static register(). */
    private static final String[] PARTS = {
            "backend.CommonEndpoints",
            "backend.HomeEndpoints",
            "backend.SellEndpoints",
            "backend.ServiceEndpoints",
            "backend.LaunchEndpoints",
            "backend.LongRentEndpoints",
            "backend.ShortRentEndpoints",
            "backend.PayEndpoints",
            "backend.BrowserEndpoints",
            "backend.LoginEndpoints",
            "backend.AddressEndpoints",
            "backend.GiveBackEndpoints",
            "backend.BuyoutEndpoints",
            "backend.BankCardEndpoints",
    };

    private static final Map<String, Endpoint> ROUTES = new ConcurrentHashMap<>();
    /** The pay gateway's methods: every call goes to /gateway and names its method in a field. */
    private static final Map<String, Endpoint> GATEWAY = new ConcurrentHashMap<>();
    private static final String GATEWAY_PATH = "/gateway";
    private static Endpoint gatewayWhole;
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    /** The in-memory state: the seed files, changed by the calls. */
    public static JsonObject state;
    private static JsonObject seeded;
    private static String url;

    private StubBackend() {
    }

    public interface Endpoint {
        /** Returns the envelope's data, or a {@link Reply} for another code. */
        Object handle(Call call) throws Exception;
    }

    /** An envelope with a code other than success. */
    public static final class Reply {
        final int code;
        final String msg;
        final Object data;

        public Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** A file sent as is, outside the envelope (e.g. an update package or a picture). */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: its path, its query and form parameters, its body and headers. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        public final byte[] raw;
        public final Headers headers;

        Call(HttpExchange exchange) throws Exception {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.headers = exchange.getRequestHeaders();
            parse(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(bytes);
            }
            this.raw = bytes.toByteArray();
            this.body = bytes.toString("UTF-8");
            String type = headers.getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String pairs) {
            if (pairs == null) {
                return;
            }
            for (String pair : pairs.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public JsonObject json() {
            return new JsonParser().parse(body).getAsJsonObject();
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    /** Adds the top-level entries of a seed file beside this class to the state. */
    public static void seed(String file) {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                StubBackend.class.getResourceAsStream("/backend/" + file), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            state.add(entry.getKey(), entry.getValue());
        }
    }

    public static void register(String path, Endpoint endpoint) {
        if (GATEWAY_PATH.equals(path)) {
            gatewayWhole = endpoint;
            ROUTES.put(GATEWAY_PATH, StubBackend::gateway);
            return;
        }
        ROUTES.put(path, endpoint);
    }

    /** The endpoint registered so far for a path (null if none), for a part that shares the path. */
    public static Endpoint route(String path) {
        return ROUTES.get(path);
    }

    /**
     * Registers a method of the pay gateway (POST /gateway, field "method"); its endpoint returns the
     * gateway's own envelope (biz_code, biz_msg, biz_data), carried as the data of the outer one. A
     * part that registers /gateway as a whole gets the calls no method endpoint takes.
     */
    public static void registerGateway(String method, Endpoint endpoint) {
        GATEWAY.put(method, endpoint);
        ROUTES.put(GATEWAY_PATH, StubBackend::gateway);
    }

    private static Object gateway(Call call) throws Exception {
        Endpoint target = GATEWAY.get(call.param("method", ""));
        return target != null ? target.handle(call) : otherGateway(call);
    }

    /** A gateway call that a method endpoint leaves to the part that registered /gateway as a whole. */
    public static Object otherGateway(Call call) throws Exception {
        return gatewayWhole != null ? gatewayWhole.handle(call)
                : new Reply(404, "no such gateway method: " + call.param("method"), null);
    }

    /** Starts the server once (in this class loader) and points the app at it; returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                state = new JsonObject();
                seed("seed.json");
                for (String part : PARTS) {
                    Class.forName(part).getMethod("register").invoke(null);
                }
                seeded = state.deepCopy();
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                server.createContext("/", StubBackend::serve);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in backend did not start", e);
            }
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        // a test sandbox of its own (another Robolectric config) loads this class anew with a server of its own
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    /** Puts the state back as the seed files give it (each test starts from them), and points the app at this server. */
    public static synchronized void reset() {
        if (seeded != null) {
            state = seeded.deepCopy();
            System.setProperty(URL_PROPERTY, url);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    private static void serve(HttpExchange exchange) throws java.io.IOException {
        int status = 200;
        JsonObject body;
        try {
            Call call = new Call(exchange);
            Endpoint endpoint = ROUTES.get(call.path);
            if (endpoint == null) {
                status = 404;
                body = envelope(404, "no such endpoint: " + call.path, null);
                System.err.println("stand-in backend: no endpoint answers " + call.path);
            } else {
                Object result;
                synchronized (StubBackend.class) {
                    result = endpoint.handle(call);
                }
                if (result instanceof Raw) {
                    send(exchange, 200, ((Raw) result).type, ((Raw) result).bytes);
                    return;
                }
                body = result instanceof Reply
                        ? envelope(((Reply) result).code, ((Reply) result).msg, ((Reply) result).data)
                        : envelope(SUCCESS, "success", result);
            }
        } catch (Exception e) {
            status = 500;
            body = envelope(500, String.valueOf(e.getMessage()), null);
        }
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        body.addProperty("serviceTime", System.currentTimeMillis());
        return body;
    }
}
