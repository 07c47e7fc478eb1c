// Stand-in for the "more apps" list server that AdConfig.moreAppsApiUrl names (a fixed host this
// machine cannot reach): a local HTTP server that answers the list from moreapps.json.
package stubs.moreapps;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves, under /moreapps/:
 *   GET moreapps?app_key=KEY  the JSON array listed under KEY in the data file ([] for an unknown
 *                             key); relative app_icon / app_banner paths become absolute URLs
 *                             of this server;
 *   GET <path>                a file next to the data file (the images).
 * The app reaches it when the system property moreapps.url is set to baseUrl() before AdConfig
 * loads.
 */
public final class MoreAppsServer implements AutoCloseable {
    public static final String DEFAULT_DATA = "stubs/stubs/moreapps/moreapps.json";
    private final HttpServer server;
    private final Path dataFile;

    private MoreAppsServer(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    /**
     * Port 0 takes any free port.
     */
    public static MoreAppsServer start(Path dataFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MoreAppsServer moreApps = new MoreAppsServer(server, dataFile.toAbsolutePath());
        server.createContext("/moreapps/", moreApps::handle);
        server.start();
        return moreApps;
    }

    public static MoreAppsServer start() throws IOException {
        return start(Paths.get(System.getProperty("moreapps.data", DEFAULT_DATA)), 0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/moreapps/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = exchange.getRequestURI().getPath().substring("/moreapps/".length());
            if (path.equals("moreapps")) {
                String key = queryParameter(exchange.getRequestURI().getRawQuery(), "app_key");
                byte[] body = list(key, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/moreapps/");
                send(exchange, 200, "application/json; charset=utf-8", body);
                return;
            }
            Path file = dataFile.getParent().resolve(path).normalize();
            if (!file.startsWith(dataFile.getParent()) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = Files.probeContentType(file);
            send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
        } finally {
            exchange.close();
        }
    }

    private byte[] list(String key, String base) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray apps = new JsonArray();
        if (key != null && data.has(key)) {
            for (JsonElement element : data.getAsJsonArray(key)) {
                JsonObject app = element.getAsJsonObject().deepCopy();
                absolute(app, "app_icon", base);
                absolute(app, "app_banner", base);
                apps.add(app);
            }
        }
        return apps.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void absolute(JsonObject app, String field, String base) {
        if (app.has(field)) {
            String value = app.get(field).getAsString();
            if (!value.contains("://")) {
                app.addProperty(field, base + value);
            }
        }
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String pairName = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (pairName.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the server by hand: java stubs.moreapps.MoreAppsServer [port] [data file].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        MoreAppsServer server = start(data, port);
        System.out.println("more-apps list at " + server.baseUrl() + "moreapps?app_key=KEY");
    }
}
