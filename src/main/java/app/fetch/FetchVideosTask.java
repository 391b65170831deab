/*
 * Runs one search on AsyncTask's background thread and turns the reply's "items" array into
 * ReleaseItem objects. onPostExecute then hands the list to the listener on the main thread. The
 * listener never gets an error: network and parse failures are logged, and whatever items were
 * collected up to that point are delivered.
 */
package app.fetch;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.model.ReleaseItem;

/** Reads a page of search results from the back end: GET {apiBase}search?q=...&page=N. */
public class FetchVideosTask extends AsyncTask<FetchParams, Void, List<ReleaseItem>> {

    private final FetchResultsListener listener;

    public FetchVideosTask(FetchResultsListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<ReleaseItem> doInBackground(FetchParams... params) {
        // Only the first FetchParams is read, so execute must be given at least one.
        FetchParams p = params[0];
        List<ReleaseItem> items = new ArrayList<>();
        try {
            // The query is form-encoded as UTF-8; for example, "cat video" becomes cat+video.
            URL url = new URL(p.apiBase + "search?q=" + URLEncoder.encode(p.query, "UTF-8") + "&page=" + p.page);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            String body;
            try (InputStream in = connection.getInputStream()) {
                // getInputStream throws IOException for HTTP error statuses, which lands in the
                // catch below.
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                // The try-with-resources closes the stream before this finally disconnects.
                connection.disconnect();
            }
            JSONArray array = new JSONObject(body).getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ReleaseItem item = new ReleaseItem();
                // title is required, so an item without one throws JSONException and ends the
                // loop. The other fields become empty strings when they are missing.
                item.title = object.getString("title");
                item.description = object.optString("description");
                item.thumbnailUrl = object.optString("thumbnailUrl");
                item.videoUrl = object.optString("videoUrl");
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            Log.w("FetchVideosTask", "search failed", e);
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<ReleaseItem> items) {
        listener.onSearchResults(items);
    }
}
