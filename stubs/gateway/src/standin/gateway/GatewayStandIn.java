// Stand-in for the app's gateway (config, screens, event screens, web content, timeline, stream selector,
// preference screens, notifications and the login token endpoint), which can't be had here.
// It is not the real server: a small HTTP server on 127.0.0.1 that answers from the request (method, path,
// query, body) with the data files under stubs/gateway/data, written in the app's own JSON formats.
//
//   GET  /a/b?x=1   -> data/a/b@x=1.json if it exists, else data/a/b.json, else data/a/b/index.json; else 404
//                      (also the video catalog the player SDK stand-in asks, playback/v1/accounts/{id}/videos/ref:{id})
//   GET  /a/b.m3u8  -> data/a/b.m3u8: a path with a file extension answers the file itself (a stream's playlists and
//                      segments, e.g. the clip at video/streams/clip/)
//   POST /a/b       -> the body is kept (latest per path, see posted()); the answer is data/a/b.post.json,
//                      else 200 with an empty JSON object
//   POST /notifications {"link": "scheme://host/a/b", ...}
//                   -> resolved from the link, as the server does: its path segments are the deeplinkIdentifiers it
//                      names, answered as an index deep link {"deepLink": {"type": "index", "path": ["a", "b"]}};
//                      what the request can't decide (a notification payload, a link without a path) answers
//                      data/notifications.post.json
// In every answer "{base}" stands for the server's own base URL (http://127.0.0.1:PORT/), so documents can link
// to further documents on this machine. A handler registered for a path answers instead of the files (one that
// answers null leaves the request to them). start() mounts the preference save endpoint (PreferencesStandIn) and
// the streaming platform's calls (SpsStandIn, at this address, the SPS server address the program is given).
package standin.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.preferences.PreferencesStandIn;
import standin.sps.SpsStandIn;

public final class GatewayStandIn implements AutoCloseable {

    /** One request as the stand-in saw it. */
    public record Request(String method, String path, String query, Map<String, List<String>> headers, String body) {}

    /** An answer: status, content type and body ("{base}" is replaced in it too). */
    public record Answer(int status, String contentType, String body) {
        public static Answer json(String body) { return new Answer(200, "application/json", body); }
    }

    private final Path data;
    private final HttpServer server;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> posted = new ConcurrentHashMap<>();
    private final Map<String, Function<Request, Answer>> handlers = new ConcurrentHashMap<>();
    private SpsStandIn sps;
    private PreferencesStandIn preferences;
    private static final Pattern LINK = Pattern.compile("\"link\"\\s*:\\s*\"([^\"]*)\"");

    public GatewayStandIn(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        // requests are answered side by side, as a server does: one that waits holds up no other
        server.setExecutor(workers);
        server.start();
    }

    /**
     * The data folder of the repository: stubs/gateway/data (the build passes its path as gateway.data); with the
     * preference save endpoint and SPS's calls on this address.
     */
    public static GatewayStandIn start() throws IOException {
        GatewayStandIn gateway = new GatewayStandIn(Path.of(System.getProperty("gateway.data", "../stubs/gateway/data")));
        gateway.preferences = new PreferencesStandIn(gateway);
        gateway.sps = new SpsStandIn(gateway);
        return gateway;
    }

    /** The streaming platform's stand-in answering at this address (start() mounts it). */
    public SpsStandIn sps() { return sps; }

    /** The preference save endpoint's stand-in at this address (start() mounts it). */
    public PreferencesStandIn preferences() { return preferences; }

    /** Hands the requests whose path starts with prefix to another server's handler (its own answers and records). */
    public void mount(String prefix, HttpHandler handler) { server.createContext(prefix, handler); }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void handle(String path, Function<Request, Answer> handler) { handlers.put(path, handler); }

    public List<Request> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    /** The latest body posted to a path, or null. */
    public String posted(String path) { return posted.get(path); }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), path, query, exchange.getRequestHeaders(), body);
            requests.add(request);
            Answer answer = answer(request);
            byte[] bytes = answer.body().replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer.contentType());
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
            exchange.sendResponseHeaders(answer.status(), bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
            }
        }
    }

    private Answer answer(Request request) throws IOException {
        Function<Request, Answer> handler = handlers.get(request.path());
        Answer handled = handler == null ? null : handler.apply(request);
        if (handled != null) return handled;
        String name = request.path().replaceAll("^/+|/+$", "");
        if ("POST".equals(request.method())) {
            posted.put(request.path(), request.body());
            Answer resolved = "/notifications".equals(request.path()) ? deepLink(request.body()) : null;
            if (resolved != null) return resolved;
            Path file = data.resolve(name + ".post.json");
            return Files.isRegularFile(file) ? Answer.json(Files.readString(file)) : Answer.json("{}");
        }
        List<Path> candidates = new ArrayList<>();
        if (name.matches("(.*/)?[^/]+\\.[a-z0-9]+")) candidates.add(data.resolve(name));
        if (request.query() != null) candidates.add(data.resolve(name + "@" + request.query() + ".json"));
        candidates.add(data.resolve(name + ".json"));
        candidates.add(data.resolve(name.isEmpty() ? "index.json" : name + "/index.json"));
        for (Path file : candidates) {
            if (file.normalize().startsWith(data.normalize()) && Files.isRegularFile(file)) {
                String type = file.toString().endsWith(".json") ? "application/json"
                    : file.toString().endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                    : file.toString().endsWith(".vtt") ? "text/vtt" : "text/plain";
                return new Answer(200, type, Files.readString(file));
            }
        }
        return new Answer(404, "application/json", "\"not found: " + request.path() + "\"");
    }

    /** The index deep link of a posted link's path segments; null when the body holds no link with a path. */
    private static Answer deepLink(String body) {
        Matcher link = LINK.matcher(body);
        if (!link.find()) return null;
        String path;
        try {
            path = URI.create(link.group(1)).getPath();
        } catch (IllegalArgumentException notALink) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (String segment : path == null ? new String[0] : path.split("/")) {
            if (!segment.isEmpty()) ids.add("\"" + segment.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        }
        if (ids.isEmpty()) return null;
        return Answer.json("{\"deepLink\": {\"type\": \"index\", \"path\": [" + String.join(", ", ids) + "]}, \"analytics\": {}}");
    }

    @Override
    public void close() {
        server.stop(0);
        workers.shutdownNow();
    }
}
