// Stand-in for the streaming platform (SPS) server, which can't be had here.
// It is not the real server: a small HTTP server on 127.0.0.1 answering the calls the SPS client makes
// (OTT login and logout, user details, live playout, heartbeats, download transactions) with documents in the client's
// JSON formats.
// It runs on its own server, or mounted on the gateway stand-in (GatewayStandIn.start() does so), where the program's
// plain run finds SPS: its server address is the gateway base URL.
// It is the live playout's CDN too: GET /live/... answers the files under stubs/gateway/data/sps/live (the
// manifest and its segments); and the downloads' CDN: GET /vod/... answers the files under stubs/gateway/data/sps/vod.
// A live playout is of the service the request names (serviceKey), its stream under data/sps/live/<serviceKey>; a service
// that has no folder there is refused as the client's error mapping reads content not recognised (404, OVP_00021).
// A stream's heartbeats count against the account's stream limit (streamLimit, none by default): a heartbeat past it
// is refused as the client's error mapping reads a device concurrency refusal (403, OVP_00014). A download is a
// transaction (initiated and finalised, until it is cancelled or deleted) of content that has a folder under data/sps/vod;
// content in notDownloadable is refused as not entitled (403, OVP_00005). A login with a web token in refusedWebTokens
// is refused as the client reads an invalid web token (401, OVP_00200).
// Like the server it signs every answer (x-sky-signature: HMAC over method, URI, status, client, version, the MD5 of
// the x-skyott headers, timestamp and the MD5 of the body) and checks the signature of every request; the key is
// the setting "sps.hmac.key" (the same setting the client's signing key comes from).
package standin.sps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import standin.gateway.GatewayStandIn;

public final class SpsStandIn implements AutoCloseable {

    /** One request as the stand-in saw it; signatureValid tells whether its x-sky-signature checked out. */
    public record Request(String method, String path, Map<String, String> headers, String body, boolean signatureValid) {}

    /** Its own server; null when mounted on the gateway stand-in. */
    private final HttpServer server;
    private final String base;
    private final String key = System.getProperty("sps.hmac.key", "local-sps-signing-key");
    private final Path data = Path.of(System.getProperty("gateway.data", "../stubs/gateway/data"), "sps").normalize();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    /** The OTT user token the login answers. */
    public volatile String userToken = "ott-token-1";

    public SpsStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** SPS's calls and CDN paths answered at the gateway stand-in's address; the gateway answers the rest. */
    public SpsStandIn(GatewayStandIn gateway) {
        server = null;
        base = gateway.baseUrl();
        for (String prefix : List.of("/auth/tokens", "/auth/users/", "/video/playouts/", "/video/downloads", "/heartbeat/", "/live/", "/vod/")) {
            gateway.mount(prefix, this::handle);
        }
    }

    public String url() {
        return base;
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private String[] answer(String method, String path) {
        return switch (method + " " + path) {
            case "POST /auth/tokens" -> new String[] {"200", "{\"userToken\": \"" + userToken + "\"}"};
            case "DELETE /auth/tokens" -> new String[] {"200", "{}"};
            case "GET /auth/users/me" -> new String[] {"200", "{}"};
            default -> error("404", "OVP_00404", "not found: " + path);
        };
    }

    /** How many streams the account may hold at once (their heartbeats are counted); none past it. */
    public volatile int streamLimit = Integer.MAX_VALUE;
    /** The streams the account holds, by heartbeat path, oldest first. */
    private final List<String> streams = new ArrayList<>();
    /** Content the account is not entitled to download. */
    public final Set<String> notDownloadable = ConcurrentHashMap.newKeySet();
    /** The download transactions the account holds: the content of each, by transaction id. */
    private final Map<String, String> downloads = new HashMap<>();
    private int lastTransaction;
    /** Web (OAuth) tokens SPS refuses at the OTT login. */
    public final Set<String> refusedWebTokens = ConcurrentHashMap.newKeySet();
    private static final Pattern AUTH_TOKEN = Pattern.compile("\"authToken\"\\s*:\\s*\"([^\"]+)\"");
    private static final Pattern SERVICE_KEY = Pattern.compile("\"serviceKey\"\\s*:\\s*\"([^\"]+)\"");
    private static final Pattern CONTENT_ID = Pattern.compile("\"contentId\"\\s*:\\s*\"([^\"]+)\"");
    private static final Pattern TRANSACTION = Pattern.compile("/video/downloads/([^/]+)(/finalise|/cancel)?");

    /** Heartbeats, download transactions and refused logins, whose answers follow the state kept here; the rest as above. */
    private String[] answer(String method, String path, String body) {
        Matcher webToken = AUTH_TOKEN.matcher(body);
        if ("POST /auth/tokens".equals(method + " " + path) && webToken.find() && refusedWebTokens.contains(webToken.group(1))) {
            return error("401", "OVP_00200", "web token refused");
        }
        if ("POST".equals(method) && path.startsWith("/heartbeat/")) return heartbeat(path);
        if ("POST /video/downloads".equals(method + " " + path)) return initiateDownload(body);
        if ("POST /video/playouts/live".equals(method + " " + path)) return livePlayout(body);
        Matcher transaction = TRANSACTION.matcher(path);
        if (transaction.matches()) {
            String action = transaction.group(2) == null ? method : transaction.group(2);
            return endDownload(action, transaction.group(1));
        }
        return answer(method, path);
    }

    private synchronized String[] heartbeat(String stream) {
        if (!streams.contains(stream)) streams.add(stream);
        if (streams.indexOf(stream) >= streamLimit) {
            streams.remove(stream);
            return error("403", "OVP_00014", "stream limit of the account reached");
        }
        return new String[] {"200", "{}"};
    }

    /** The playout of the service the request names, whose stream lies under data/sps/live/<serviceKey>. */
    private String[] livePlayout(String body) {
        Matcher service = SERVICE_KEY.matcher(body);
        String serviceKey = service.find() ? service.group(1) : "";
        if (!hasStream("live", serviceKey)) {
            return error("404", "OVP_00021", "service not recognised: " + serviceKey);
        }
        return new String[] {"200", "{\"serviceKey\": \"" + serviceKey + "\", \"dvrWindowSupported\": false,"
            + " \"events\": {\"heartbeat\": {\"url\": \"" + url() + "heartbeat/1\", \"frequency\": 60000, \"allowedMissed\": 3}},"
            + " \"asset\": {\"endpoints\": [{\"streamUrl\": \"" + url() + "live/" + serviceKey + "/manifest.mpd\", \"cdn\": \"local\"}],"
            + " \"format\": {\"transport\": \"DASH\", \"protection\": \"NONE\", \"vcodec\": \"H264\", \"acodec\": \"AAC\", \"container\": \"ISOBMFF\"}},"
            + " \"protection\": {\"type\": \"NONE\"}}"};
    }

    /** Whether data/sps/<kind>/<id> holds the stream of that id (a live service's or a download's content). */
    private boolean hasStream(String kind, String id) {
        return !id.isEmpty() && !id.contains(".") && Files.isDirectory(data.resolve(kind).resolve(id));
    }

    private synchronized String[] initiateDownload(String body) {
        Matcher content = CONTENT_ID.matcher(body);
        String contentId = content.find() ? content.group(1) : "";
        if (notDownloadable.contains(contentId)) return error("403", "OVP_00005", "not entitled to download " + contentId);
        if (!hasStream("vod", contentId)) {
            return error("404", "OVP_00021", "content not recognised: " + contentId);
        }
        String transactionId = "tx-" + (++lastTransaction);
        downloads.put(transactionId, contentId);
        return new String[] {"200", "{\"contentId\": \"" + contentId + "\", \"transactionId\": \"" + transactionId + "\","
            + " \"asset\": {\"endpoints\": [{\"streamUrl\": \"" + url() + "vod/" + contentId + "/manifest.mpd\", \"cdn\": \"local\"}],"
            + " \"format\": {\"transport\": \"DASH\", \"protection\": \"NONE\", \"container\": \"ISOBMFF\"}},"
            + " \"protection\": {\"type\": \"NONE\"}}"};
    }

    /** Finalising a download keeps its transaction; cancelling or deleting it ends it, so that later calls don't know it. */
    private synchronized String[] endDownload(String action, String transactionId) {
        if (!downloads.containsKey(transactionId)) return error("404", "OVP_00404", "unknown download transaction " + transactionId);
        switch (action) {
            case "/finalise" -> { }
            case "/cancel", "DELETE" -> downloads.remove(transactionId);
            default -> {
                return error("404", "OVP_00404", "not found: " + action + " " + transactionId);
            }
        }
        return new String[] {"200", "{}"};
    }

    private static String[] error(String status, String code, String description) {
        return new String[] {status, "{\"errorCode\": \"" + code + "\", \"description\": \"" + description + "\"}"};
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String uri = query == null || query.isEmpty() ? path : path + "?" + query;
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(Locale.ROOT), values.get(0)));
            Map<String, String> signature = parse(headers.getOrDefault("x-sky-signature", ""));
            String client = signature.getOrDefault("client", "");
            boolean valid = signature.containsKey("signature") && signature.get("signature").equals(
                sign(method, uri, "", client, headers, signature.getOrDefault("timestamp", "0"), body));
            requests.add(new Request(method, path, headers, body, valid));
            Path file = data.resolve(path.substring(1)).normalize();
            if ("GET".equals(method) && (path.startsWith("/live/") || path.startsWith("/vod/")) && file.startsWith(data) && Files.isRegularFile(file)) {
                byte[] media = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".mpd") ? "application/dash+xml" : path.endsWith(".vtt") ? "text/vtt" : "video/mp4");
                exchange.sendResponseHeaders(200, media.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(media);
                }
                return;
            }

            String[] answer = answer(method, path, body);
            int status = Integer.parseInt(answer[0]);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String answerSignature = sign(method, uri, answer[0], client, Map.of(), timestamp, answer[1]);
            byte[] bytes = answer[1].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.getResponseHeaders().set("x-sky-signature", "SkyOTT client=\"" + client + "\",signature=\""
                + answerSignature + "\",timestamp=\"" + timestamp + "\",version=\"1.0\"");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> parse(String header) {
        Map<String, String> props = new HashMap<>();
        for (String part : header.replace("SkyOTT ", "").replace("\"", "").split(",")) {
            int i = part.indexOf('=');
            if (i > 0) props.put(part.substring(0, i), part.substring(i + 1));
        }
        return props;
    }

    /** The signature of one message, computed as the platform does. */
    public String sign(String method, String uri, String status, String client, Map<String, String> headers,
                       String timestamp, String body) {
        StringBuilder canonical = new StringBuilder();
        new TreeMap<>(headers).forEach((name, value) -> {
            if (name.toLowerCase(Locale.ROOT).startsWith("x-skyott")) {
                canonical.append(name.toLowerCase(Locale.ROOT)).append(": ").append(value).append('\n');
            }
        });
        String data = method + "\n" + uri + "\n" + status + "\n" + client + "\n1.0\n" + md5(canonical.toString()) + "\n"
            + timestamp + "\n" + md5(body) + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        if (server != null) server.stop(0);
    }
}
