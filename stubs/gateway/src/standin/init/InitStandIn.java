// Stand-in for the platform init/geo service (the app's PLATFORM_INIT_URL), which can't be had here.
// It is not the real service: a small HTTP server on 127.0.0.1 that answers every GET with an init document
// (geoip country code and a timestamp) whose territory comes from its settings; set failing to make it answer
// 503 with a JSON string, the service's error form.
package standin.init;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.concurrent.atomic.AtomicInteger;

public final class InitStandIn implements AutoCloseable {

    private final HttpServer server;
    private final AtomicInteger calls = new AtomicInteger();
    /** The territory answered (setting "init.territory", default GB). */
    public volatile String territory = System.getProperty("init.territory", "GB");
    /** When true every call fails. */
    public volatile boolean failing;

    public InitStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int calls() {
        return calls.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            calls.incrementAndGet();
            Instant now = Instant.now();
            String body = failing
                ? "\"init service unavailable\""
                : "{\"geoip\": {\"country-code\": \"" + territory + "\"}, \"timestamp\": {\"iso\": \"" + now
                    + "\", \"timezone\": \"UTC\", \"epoch\": \"" + now.getEpochSecond() + "\"}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(failing ? 503 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
