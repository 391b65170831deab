/*
 * Stand-in for the YouTube stream extractor library (not served as a jar), under the name the
 * code uses. It asks the video's page for its stream files as JSON ({"files":[{"ext","url"}]}),
 * which the back end's replacement serves, and hands them to a(List) on the main thread.
 */
package c.a.a;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class e_2 extends AsyncTask<String, Void, List<f_2>> {

    /** Options the caller sets (streams with audio, parse the page's meta data); kept as given. */
    public boolean H;
    public boolean F;
    protected final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    @Override
    protected List<f_2> doInBackground(String... urls) {
        List<f_2> files = new ArrayList<>();
        try {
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
                files.add(new f_2(new f_2.Format(file.getString("ext")), file.getString("url")));
            }
        } catch (IOException | JSONException e) {
            Log.w("e_2", "no stream files for " + urls[0], e);
        }
        return files;
    }

    @Override
    protected void onPostExecute(List<f_2> files) {
        a(files);
    }

    /** The stream files found, empty when there are none; subclasses show them. */
    protected void a(List<f_2> files) {
    }
}
