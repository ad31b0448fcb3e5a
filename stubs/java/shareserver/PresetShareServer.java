// Stand-in for the preset-share server (https://api.service.example/v1/), which is not to be had:
// a small working replacement on the JDK's HTTP server, for this machine. It serves what
// network.EqualizerApi calls, under the base path /v1/:
//   POST /v1/presets        body: a preset's JSON object   -> 201, the new key as a JSON string
//   GET  /v1/presets/{key}                                  -> 200, the stored JSON object
//                                                              404 when no preset has that key
// Every request must carry the API key in the X-Api-Key header (network.ApiKeyInterceptor sends
// it); a missing or wrong key gets 401. The key is a setting: the system property
// equalizer.share.apiKey, or "local-share-key" when that is not set (the libapikey stand-in,
// stubs/native/apikey.c, serves the app the same setting). Presets are kept in memory.
// The app never starts it: tests (or `main`) do, and point the app at it with the system property
// equalizer.share.baseUrl (CustomPresetRepository.getApi), e.g. http://127.0.0.1:PORT/v1/.
package shareserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PresetShareServer {
    /** The setting that holds the API key, and its value when it is not set. */
    public static final String API_KEY_PROPERTY = "equalizer.share.apiKey";
    public static final String DEFAULT_API_KEY = "local-share-key";
    /** The header that carries the key (as network.ApiKeyInterceptor sends it). */
    public static final String API_KEY_HEADER = "X-Api-Key";
    /** The path under which EqualizerApi's relative paths resolve. */
    public static final String BASE_PATH = "/v1/";

    private final String apiKey;
    private final Map<String, String> presets = new ConcurrentHashMap<>();
    private HttpServer server;

    /** A server that checks the given key. */
    public PresetShareServer(String apiKey) {
        this.apiKey = apiKey;
    }

    /** A server that checks the key of the setting equalizer.share.apiKey. */
    public PresetShareServer() {
        this(System.getProperty(API_KEY_PROPERTY, DEFAULT_API_KEY));
    }

    /** Starts listening on the loopback address; port 0 takes a free port. */
    public synchronized PresetShareServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE_PATH + "presets", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (the setting equalizer.share.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE_PATH;
    }

    /** The number of presets stored so far. */
    public int size() {
        return presets.size();
    }

    /** The stored JSON of a key, or null. */
    public String get(String key) {
        return presets.get(key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!apiKey.equals(exchange.getRequestHeaders().getFirst(API_KEY_HEADER))) {
                send(exchange, 401, error("missing or wrong API key"));
                return;
            }
            String rest = exchange.getRequestURI().getPath().substring((BASE_PATH + "presets").length());
            String method = exchange.getRequestMethod();
            if (rest.isEmpty() || rest.equals("/")) {
                if (!method.equals("POST")) {
                    send(exchange, 405, error("use POST to share a preset"));
                    return;
                }
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
                // The app sends the preset as one JSON object.
                if (!body.startsWith("{") || !body.endsWith("}")) {
                    send(exchange, 400, error("the body must be a JSON object"));
                    return;
                }
                String key = UUID.randomUUID().toString().replace("-", "");
                presets.put(key, body);
                send(exchange, 201, "\"" + key + "\"");
                return;
            }
            if (!rest.startsWith("/")) {
                send(exchange, 404, error("no such path"));
                return;
            }
            String key = rest.substring(1);
            if (!method.equals("GET") || key.contains("/")) {
                send(exchange, 405, error("use GET presets/{key} to read a preset"));
                return;
            }
            String preset = presets.get(key);
            if (preset == null) {
                send(exchange, 404, error("no preset is shared under that key"));
                return;
            }
            send(exchange, 200, preset);
        } finally {
            exchange.close();
        }
    }

    private static String error(String message) {
        return "{\"error\":\"" + message + "\"}";
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on its own: java shareserver.PresetShareServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        PresetShareServer server = new PresetShareServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Preset share server at " + server.baseUrl());
    }
}
