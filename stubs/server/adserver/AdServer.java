/*
 * Replacement for the ad SDK's ad server: a small HTTP server on loopback that the tests and the
 * start run in-process. next answers the configuration and the network order for the app key
 * and format, computed from adserver/apps.json; impression, report/* and click record their
 * bodies. Values the SDK encrypts ("p", "u", "g") are recorded decrypted under "p.plain" etc.
 */
package adserver;

import android.util.Base64;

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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AdServer {

    private final HttpServer server;
    /** Per app key: "config" and the "networks" with their formats and eCPM. */
    public final JSONObject apps;
    /** The bodies received, by path ("next", "impression", "report/fill_rate", "click", ...). */
    public final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    /** When set, next answers this status and body instead. */
    public volatile int forcedStatus;
    public volatile String forcedBody = "";

    public AdServer() throws IOException, JSONException {
        try (InputStream in = AdServer.class.getResourceAsStream("/adserver/apps.json")) {
            apps = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads/", this::handle);
        server.start();
    }

    /** The ad server base the SDK is pointed at. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies received on a path, waiting up to 5 s for at least count of them. */
    public List<JSONObject> await(String path, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list(path).size() < count; i++) {
            Thread.sleep(50);
        }
        return list(path);
    }

    private List<JSONObject> list(String path) {
        return received.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/ads/".length());
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject app = apps.optJSONObject(body.optString("k"));
            if (app == null) {
                list(path).add(body);
                send(exchange, 403, "Forbidden");
                return;
            }
            for (String key : new String[] {"p", "u", "g"}) {
                if (body.has(key)) {
                    body.put(key + ".plain", decrypt(app.getJSONObject("config").getString("encryptionKey"), body.getString(key)));
                }
            }
            list(path).add(body);
            if (!"next".equals(path)) {
                send(exchange, 200, "{}");
            } else if (forcedStatus != 0) {
                send(exchange, forcedStatus, forcedBody);
            } else {
                send(exchange, 200, next(app, body.getString("af")).toString());
            }
        } catch (JSONException | java.security.GeneralSecurityException e) {
            send(exchange, 400, "{\"c\":\"bad_request\",\"d\":\"" + e.getMessage().replace('"', '\'') + "\"}");
        }
    }

    /** The configuration, and the networks serving the format by falling eCPM. */
    private static JSONObject next(JSONObject app, String format) throws JSONException {
        List<JSONObject> order = new ArrayList<>();
        JSONArray networks = app.getJSONArray("networks");
        for (int i = 0; i < networks.length(); i++) {
            JSONObject network = networks.getJSONObject(i);
            if (network.getJSONArray("fm").toString().contains("\"" + format + "\"")) {
                order.add(network);
            }
        }
        order.sort((a, b) -> Double.compare(b.optDouble("ecpm"), a.optDouble("ecpm")));
        return new JSONObject().put("c", app.getJSONObject("config")).put("f", format).put("o", new JSONArray(order));
    }

    private static String decrypt(String key, String value) throws java.security.GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
