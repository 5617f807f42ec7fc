// Stand-in for the app's gateway (config, screens, event screens, web content, timeline, stream selector,
// preference screens, notifications and the login token endpoint), which can't be had here.
// It is not the real server: a small HTTP server on 127.0.0.1 that answers from the request (method, path,
// query, body) with the data files under stubs/gateway/data, written in the app's own JSON formats.
//
//   GET  /a/b?x=1   -> data/a/b@x=1.json if it exists, else data/a/b.json, else data/a/b/index.json; else 404
//   POST /a/b       -> the body is kept (latest per path, see posted()); the answer is data/a/b.post.json,
//                      else 200 with an empty JSON object
// In every answer "{base}" stands for the server's own base URL (http://127.0.0.1:PORT/), so documents can link
// to further documents on this machine. A handler registered for a path answers instead of the files.
package standin.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

    public GatewayStandIn(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        // requests are answered side by side, as a server does: one that waits holds up no other
        server.setExecutor(workers);
        server.start();
    }

    /** The data folder of the repository: stubs/gateway/data (the build passes its path as gateway.data). */
    public static GatewayStandIn start() throws IOException {
        return new GatewayStandIn(Path.of(System.getProperty("gateway.data", "../stubs/gateway/data")));
    }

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
        if (handler != null) return handler.apply(request);
        String name = request.path().replaceAll("^/+|/+$", "");
        if ("POST".equals(request.method())) {
            posted.put(request.path(), request.body());
            Path file = data.resolve(name + ".post.json");
            return Files.isRegularFile(file) ? Answer.json(Files.readString(file)) : Answer.json("{}");
        }
        List<Path> candidates = new ArrayList<>();
        if (request.query() != null) candidates.add(data.resolve(name + "@" + request.query() + ".json"));
        candidates.add(data.resolve(name + ".json"));
        candidates.add(data.resolve(name.isEmpty() ? "index.json" : name + "/index.json"));
        for (Path file : candidates) {
            if (file.normalize().startsWith(data.normalize()) && Files.isRegularFile(file)) {
                String type = file.toString().endsWith(".json") ? "application/json" : "text/plain";
                return new Answer(200, type, Files.readString(file));
            }
        }
        return new Answer(404, "application/json", "\"not found: " + request.path() + "\"");
    }

    @Override
    public void close() {
        server.stop(0);
        workers.shutdownNow();
    }
}
