/*
 * Replacement for the app's video back end: a small HTTP server on loopback that the tests and the
 * start run in-process. It records the device info the app sends and serves search pages computed
 * from the catalogue it ships (catalogue.json): an item matches when every word of the query is in
 * its title or description. A video's watch page lists its stream files, one per format of the
 * catalogue. A stream file (media/<id>.<ext>) answers bytes made from its id and format, a thumbnail
 * (thumbs/<id>.png) the image it ships; any other name answers 404.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    /** Results on one page. */
    public static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final JSONArray catalogue;
    private final JSONArray formats;
    /** The names of the stream files and thumbnails served: one per catalogue id (and format). */
    private final Set<String> mediaFiles = new HashSet<>();
    private final Set<String> thumbFiles = new HashSet<>();
    /** The device info bodies received, in order. */
    public final List<JSONObject> devices = new CopyOnWriteArrayList<>();

    public BackendServer() throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(resource("catalogue.json"), StandardCharsets.UTF_8));
        catalogue = data.getJSONArray("items");
        formats = data.getJSONArray("formats");
        for (int i = 0; i < catalogue.length(); i++) {
            String id = catalogue.getJSONObject(i).getString("id");
            thumbFiles.add(id + ".png");
            for (int f = 0; f < formats.length(); f++) {
                mediaFiles.add(id + "." + formats.getString(f));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/device", this::device);
        server.createContext("/api/search", this::search);
        server.createContext("/api/thumbs/", this::thumb);
        server.createContext("/api/watch/", this::watch);
        server.createContext("/api/media/", this::media);
        server.start();
    }

    /** The API base the app is pointed at. */
    public String apiBase() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void device(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{}");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            devices.add(new JSONObject(body));
            send(exchange, 200, "{\"ok\":true}");
        } catch (JSONException e) {
            send(exchange, 400, "{}");
        }
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JSONArray items = new JSONArray();
        int matched = 0;
        try {
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject item = catalogue.getJSONObject(i);
                String text = (item.getString("title") + " " + item.getString("description")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) {
                    all &= text.contains(word);
                }
                if (all && matched++ / PAGE_SIZE == page - 1) {
                    String id = item.getString("id");
                    items.put(new JSONObject()
                            .put("title", item.getString("title"))
                            .put("description", item.getString("description"))
                            .put("thumbnailUrl", base(exchange) + "thumbs/" + id + ".png")
                            .put("videoUrl", base(exchange) + "watch/" + id));
                }
            }
            send(exchange, 200, new JSONObject().put("items", items).toString());
        } catch (JSONException e) {
            send(exchange, 500, "{}");
        }
    }

    /** The stream files of the video named by the path, as {"files":[{"ext","url"}]}; 404 for none. */
    private void watch(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/api/watch/".length());
        try {
            for (int i = 0; i < catalogue.length(); i++) {
                if (catalogue.getJSONObject(i).getString("id").equals(id)) {
                    JSONArray files = new JSONArray();
                    for (int f = 0; f < formats.length(); f++) {
                        String ext = formats.getString(f);
                        files.put(new JSONObject().put("ext", ext).put("url", base(exchange) + "media/" + id + "." + ext));
                    }
                    send(exchange, 200, new JSONObject().put("files", files).toString());
                    return;
                }
            }
            send(exchange, 404, "{}");
        } catch (JSONException e) {
            send(exchange, 500, "{}");
        }
    }

    /** A stream file, media/<id>.<ext>: bytes made from its id and format. */
    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/media/".length());
        if (mediaFiles.contains(name)) {
            send(exchange, 200, "video/" + name.substring(name.indexOf('.') + 1), name.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "{}");
        }
    }

    private void thumb(HttpExchange exchange) throws IOException {
        if (thumbFiles.contains(exchange.getRequestURI().getPath().substring("/api/thumbs/".length()))) {
            send(exchange, 200, "image/png", resource("thumb.png"));
        } else {
            send(exchange, 404, "{}");
        }
    }

    private String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
            return in.readAllBytes();
        }
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
