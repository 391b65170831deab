/*
 * Base class of the ad server requests. execute stamps the request time and hands the request to
 * RequestQueue, which runs it on the executor for its priority. run then calls the subclass's send
 * and logs any exception as a warning instead of rethrowing it. getBody resolves the SDK consent
 * from the cached config and builds the JSON through toJsonPayload, and post sends that body to a
 * path under the server's base URL. Priority, cache TTL and cancellation have defaults that
 * subclasses can override.
 */
package ads.request;

import android.os.Build;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import ads.error.network.ClientErrorException;
import ads.error.network.ServerErrorException;
import ads.model.context.ConsentInfo;
import ads.util.ServerConfig;
import app.ads.advertisinginfo.AdvertisingInfoManager;
import app.ads.core.AdManager;
import app.ads.core.ConsentSettings;
import app.ads.sdk.model.AdvertisingInfo;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdResponse;
import app.ads.sdk.model.consent.ConsentResult;
import app.ads.sdk.startup.AppContextHolder;
import app.ads.sdk.startup.AppInfo;
import app.ads.sdk.startup.Logger;

/**
 * A POST of a JSON body to the ad server. execute() queues it by priority; the body always
 * holds the app key ("k"), package ("pkg"), OS level ("os"), advertising id and limit-tracking
 * flag ("ai", "lat"), format ("af"), whether the network was bidded ("nb") and consent ("cst").
 */
public abstract class AdRequest implements Runnable {
    public AdFormat format;
    public AdResponse placement;
    public boolean networkBidded;
    /**
     * Set by execute, in milliseconds since the epoch, just before queueing.
     */
    public long requestTime;

    public abstract void send() throws Exception;

    public abstract String getName();

    public RequestQueue.Priority getPriority() {
        return RequestQueue.Priority.DEFAULT;
    }

    public ConsentResult getConfig() {
        // Reads the cached config through AdManager; a null result leaves consent out of the body.
        return AdManager.getInstance().getCachedConfig(true, true);
    }

    public Long getCacheTtl() {
        return null;
    }

    public boolean isCancelled() {
        return false;
    }

    public JSONObject toJsonPayload(ConsentInfo consentInfo) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("k", AppInfo.getAppKey());
        payload.put("pkg", AppContextHolder.context.getPackageName());
        payload.put("os", Build.VERSION.SDK_INT);
        AdvertisingInfo info = AdvertisingInfoManager.getInstance().getAdvertisingInfo();
        // Without advertising info, both "ai" and "lat" are left out.
        if (info != null) {
            payload.put("ai", info.advertisingId);
            payload.put("lat", info.limitTracking);
        }
        // JSONObject.put with a null value removes the key, so a request without a format has no
        // "af" at all.
        payload.put("af", this.format == null ? null : this.format.name());
        payload.put("nb", this.networkBidded);
        // Only a resolved status is sent, as its value field.
        if (consentInfo.status != null) {
            payload.put("cst", consentInfo.status.value);
        }
        return payload;
    }

    public String getBody() throws JSONException {
        ConsentInfo consentInfo = new ConsentInfo();
        ConsentResult config = getConfig();
        // With no cached config, no consent status is resolved and "cst" is omitted.
        consentInfo.status = config == null ? null : ConsentSettings.getInstance().getSdkConsent(config);
        return toJsonPayload(consentInfo).toString();
    }

    public HttpURLConnection openConnection(URL url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect and read are each limited to 15 seconds, so a stalled server ends the request
        // with an IOException instead of holding its executor thread.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The body is written and its stream closed before returning, so callers only have to read
        // the response.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    /** POSTs the body to the server's path; 4xx and 5xx answers become exceptions. */
    public final void post(String path) throws ClientErrorException, ServerErrorException, IOException, JSONException {
        // The path is appended to the base URL as given; since the base ends in a slash, a path
        // without a leading slash joins it cleanly.
        HttpURLConnection connection = openConnection(new URL(ServerConfig.getBaseUrl() + path), getBody());
        try {
            // Waits for the server's status; a successful response body is not read here.
            int responseCode = connection.getResponseCode();
            // 5xx is checked first, so 500 and above become ServerErrorException and 400 to 499
            // become ClientErrorException. Anything lower, such as 204 or 302, returns normally.
            if (responseCode >= 500) {
                throw new ServerErrorException("Server Error : " + responseCode);
            }
            if (responseCode >= 400) {
                throw new ClientErrorException(responseCode);
            }
        } finally {
            // Disconnects on every path, including the thrown errors.
            connection.disconnect();
        }
    }

    public void execute() {
        this.requestTime = System.currentTimeMillis();
        // Returns at once; send runs later on an executor thread.
        RequestQueue.add(this);
    }

    @Override
    public final void run() {
        // Every exception, checked or unchecked, is logged with the request's name and swallowed,
        // so none reaches the executor.
        try {
            send();
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.WARNING, "%s request failed", getName(), e);
        }
    }
}
