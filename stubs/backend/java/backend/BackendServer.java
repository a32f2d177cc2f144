package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the vendor backend: a plain HTTP server on this machine that answers the paths of
 * HttpApi in the app's envelope {"code":"0","msg":"...","data":...}. It holds its records in
 * memory (Store), loaded at start from a JSON seed file, and answers from them and from what the
 * app writes. Each area of the app adds its routes (METHOD + path -> Handler) in one register
 * call below.
 *
 * Start: BackendServer.start(seed, port), or main(seedPath [port]); the default port is 18080.
 */
public class BackendServer {
    public static final int DEFAULT_PORT = 18080;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final Sessions sessions;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, FileHandler> files = new HashMap<>();
    private final Map<String, ExchangeHandler> exchanges = new HashMap<>();
    private final Map<String, ExchangeHandler> prefixes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer(Store store) {
        this.store = store;
        this.sessions = new Sessions(store);
        LoginRoutes.register(this);
        MailRoutes.register(this);
        CustomerRoutes.register(this);
        BillRoutes.register(this);
        SessionRoutes.register(this);
        WorkbenchRoutes.register(this);
        ShellRoutes.register(this);
        FindRoutes.register(this);
        AssistantRoutes.register(this);
        StorageRoutes.register(this);
        GeocodeRoutes.register(this);
    }

    public static BackendServer start(Path seed, int port) throws IOException {
        BackendServer backend = new BackendServer(Store.load(seed));
        backend.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        backend.executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::answer);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer <seed.json> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        start(Paths.get(args[0]), port);
        System.out.println("backend stand-in on http://localhost:" + port + "/");
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public Sessions sessions() {
        return sessions;
    }

    /** Adds a route; path is written as in HttpApi, without a leading "/". */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** The handler of a route registered so far (null when there is none), to extend it. */
    public Handler handler(String method, String path) {
        return routes.get(method + " " + path);
    }

    /** A route whose answer is the bytes of a stored file (a download), not the envelope. */
    public interface FileHandler {
        byte[] handle(Request request) throws Exception;
    }

    /** Adds a download route; a refusal (ApiError) answers 404. */
    public void fileRoute(String method, String path, FileHandler handler) {
        files.put(method + " " + path, handler);
    }

    /** A route that reads the request and writes the whole answer itself (a stream, an upload). */
    public interface ExchangeHandler {
        void handle(HttpExchange exchange, String path) throws Exception;
    }

    public void exchangeRoute(String method, String path, ExchangeHandler handler) {
        exchanges.put(method + " " + path, handler);
    }

    /** An exchange route for every path that starts with prefix (files addressed by their key). */
    public void exchangePrefix(String method, String prefix, ExchangeHandler handler) {
        prefixes.put(method + " " + prefix, handler);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String key = exchange.getRequestMethod() + " " + path;
            // a company's own server (frontApiHost + "/pcapi/") answers as this one does
            if (path.startsWith("pcapi/") && !routes.containsKey(key) && !files.containsKey(key) && !exchanges.containsKey(key)) {
                path = path.substring("pcapi/".length());
            }
            ExchangeHandler own = exchanges.get(exchange.getRequestMethod() + " " + path);
            for (Map.Entry<String, ExchangeHandler> prefix : prefixes.entrySet()) {
                if (own == null && (exchange.getRequestMethod() + " " + path).startsWith(prefix.getKey())) {
                    own = prefix.getValue();
                }
            }
            if (own != null) {
                own.handle(exchange, path);
                return;
            }
            FileHandler file = files.get(exchange.getRequestMethod() + " " + path);
            if (file != null) {
                byte[] bytes;
                try {
                    bytes = file.handle(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                            exchange.getRequestHeaders(), read(exchange.getRequestBody())));
                } catch (ApiError missing) {
                    send(exchange, 404, envelope(missing.getCode(), missing.getMessage(), null));
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) {
                JsonObject envelope = envelope("404", "no route: " + exchange.getRequestMethod() + " " + path, null);
                send(exchange, 404, envelope);
                return;
            }
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), read(exchange.getRequestBody()));
            JsonObject envelope;
            try {
                envelope = envelope("0", "success", handler.handle(request));
            } catch (ApiError refused) {
                envelope = envelope(refused.getCode(), refused.getMessage(), null);
            }
            send(exchange, 200, envelope);
        } catch (Exception failure) {
            send(exchange, 500, envelope("500", String.valueOf(failure), null));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        if (data != null) {
            envelope.add("data", data);
        }
        return envelope;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, JsonObject envelope) throws IOException {
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
