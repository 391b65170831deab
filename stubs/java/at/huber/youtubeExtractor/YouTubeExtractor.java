/*
 * Stand-in for the android-youtubeExtractor library's YouTubeExtractor (not served as a jar). It
 * asks the video's page for its stream files as JSON ({"files":[{"ext","url"}]}), which the back
 * end's replacement serves, and hands them to onExtractionComplete on the main thread, keyed by
 * their place in the page's list.
 */
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {

    /** Options the caller gives; kept as given. */
    private boolean parseDashManifest;
    private boolean includeWebM;
    protected final Context context;

    public YouTubeExtractor(Context context) {
        this.context = context;
    }

    /** Asks for the stream files of the video at youtubeLink. */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        // Both options are stored but never read here, whereas the library parses the DASH
        // manifest and adds WebM streams when they are set.
        this.parseDashManifest = parseDashManifest;
        this.includeWebM = includeWebM;
        execute(youtubeLink);
    }

    @Override
    protected SparseArray<YtFile> doInBackground(String... urls) {
        SparseArray<YtFile> files = new SparseArray<>();
        try {
            // Reads a JSON list from the link itself, while the library fetches and parses the
            // YouTube video page.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestProperty("Accept", "application/json");
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
            JSONArray array = new JSONObject(body).getJSONArray("files");
            for (int i = 0; i < array.length(); i++) {
                JSONObject file = array.getJSONObject(i);
                // Keyed by list position here; the library keys each file by its itag.
                files.put(i, new YtFile(new Format(file.getString("ext")), file.getString("url")));
            }
        } catch (IOException | JSONException e) {
            Log.w("YouTubeExtractor", "no stream files for " + urls[0], e);
        }
        return files;
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> files) {
        onExtractionComplete(files, new VideoMeta());
    }

    /** The stream files found, empty when there are none; subclasses show them. */
    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
