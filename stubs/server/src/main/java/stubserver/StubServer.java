package stubserver;

/*
 * Stand-in for the app's own backend (the hosts of app/api2: HablApiConfig, GiftApiConfig,
 * GiftApiV1Config, SupportApiConfig, and ACRA's report address), for runs and tests on this
 * machine. JDK only (com.sun.net.httpserver), listening on 127.0.0.1.
 *
 * Point the app at it with ONE setting: the JVM system property
 *     habl.server.url=http://127.0.0.1:<port>
 * (read by network.api.ServerType and MyApplication's ACRA setup).
 *
 * State is in memory, seeded from a small JSON file (stubs/server/data/seed.json); the handlers
 * read and change it, so later requests see earlier changes.
 *
 * ADDING ENDPOINTS (other areas): write one class per area in this package implementing
 * AreaHandlers (e.g. AccountHandlers.java, TelralorHandlers.java), register its routes with
 * server.route("GET", "/api/xyz", request -> ...) and add it to AREAS below. Keep seed rows for
 * your area under your own top-level key in seed.json.
 *
 * Test hooks: GET /_stub/requests lists every request received (method, path, query, body);
 * POST /_stub/reset reloads the seed; POST /_stub/state/<key> replaces one top-level seed key.
 *
 * Run: java -cp <classes> stubserver.StubServer [port] [seed.json]   (port 0 = any free port)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One entry per area; add yours here. */
    static final List<AreaHandlers> AREAS = List.of(
            new StartHandlers(),
            new DownloadHandlers(),
            new AccountHandlers(),
            new SupportHandlers(),
            new NewsHandlers(),
            new TelralorHandlers(),
            new BankHandlers()
    );

    public static final String URL_PROPERTY = "habl.server.url";

    /** A received request. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String query(String name, String fallback) {
            String v = query.get(name);
            return v == null ? fallback : v;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** Form fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            return parseQuery(body);
        }
    }

    /** What a handler answers. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, Object value) {
            return new Response(status, "application/json; charset=utf-8",
                    Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Response json(Object value) {
            return json(200, value);
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private final Path seedFile;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<>());
    private Map<String, Object> state;
    private HttpServer http;

    public StubServer(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
        for (AreaHandlers area : AREAS) {
            area.register(this);
        }
    }

    /** Loads the seed file again, dropping every change. */
    public synchronized void reset() throws IOException {
        state = Json.parseObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        received.clear();
    }

    /** The whole in-memory state; lock on the server while changing it. */
    public synchronized Map<String, Object> state() {
        return state;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        return (T) state.get(key);
    }

    public synchronized void put(String key, Object value) {
        state.put(key, value);
    }

    /** Registers a handler for method and exact path ("GET", "/api/banner"). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Every request received since start or reset (method, path, query, body). */
    public List<Map<String, Object>> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** Starts a server on a free port with the default seed, for tests. */
    public static StubServer startDefault() throws IOException {
        return new StubServer(defaultSeed()).start(0);
    }

    public static Path defaultSeed() {
        Path p = Paths.get("stubs/server/data/seed.json");
        if (!Files.exists(p)) p = Paths.get(System.getProperty("user.dir"), "stubs/server/data/seed.json");
        return p;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            // Both ".../api/x" and ".../api//x" (base URLs with and without a trailing slash) reach one route.
            String target = exchange.getRequestURI().toString();
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
            Map<String, String> query = parseQuery(q < 0 ? null : target.substring(q + 1));
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Request request = new Request(method, path, query, headers, body);
            response = handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        boolean noBody = response.body == null || response.body.length == 0;
        exchange.sendResponseHeaders(response.status, noBody ? -1 : response.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    Response handle(Request request) throws Exception {
        if (request.path.startsWith("/_stub/")) {
            return admin(request);
        }
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("method", request.method);
        log.put("path", request.path);
        log.put("query", new LinkedHashMap<>(request.query));
        log.put("body", request.body);
        received.add(log);
        Handler handler = routes.get(request.method + " " + request.path);
        if (handler == null) {
            // Longest registered prefix ending in "/*", e.g. "GET /files/*".
            String best = null;
            for (String key : routes.keySet()) {
                if (key.endsWith("/*")) {
                    String prefix = key.substring(0, key.length() - 1);
                    if ((request.method + " " + request.path).startsWith(prefix)
                            && (best == null || prefix.length() > best.length())) {
                        best = key;
                    }
                }
            }
            if (best != null) handler = routes.get(best);
        }
        if (handler == null) {
            return Response.json(404, Map.of("message", "no such endpoint: " + request.method + " " + request.path));
        }
        return handler.handle(request);
    }

    private Response admin(Request request) throws IOException {
        if (request.path.equals("/_stub/requests")) {
            return Response.json(received());
        }
        if (request.path.equals("/_stub/reset")) {
            reset();
            return Response.json(Map.of("status", "reset"));
        }
        if (request.path.startsWith("/_stub/state/") && request.method.equals("POST")) {
            put(request.path.substring("/_stub/state/".length()), Json.parse(request.body));
            return Response.json(Map.of("status", "stored"));
        }
        if (request.path.equals("/_stub/state")) {
            synchronized (this) {
                return Response.json(state);
            }
        }
        return Response.json(404, Map.of("message", "unknown admin path"));
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = args.length > 1 ? Paths.get(args[1]) : defaultSeed();
        StubServer server = new StubServer(seed).start(port);
        System.out.println("stub server on " + server.url() + "  (-D" + URL_PROPERTY + "=" + server.url() + ")");
        Thread.currentThread().join();
    }
}
