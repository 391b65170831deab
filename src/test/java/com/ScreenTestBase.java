/*
 * Gives each screen test its own BackendServer and writes that server's address to the SETTINGS
 * preferences as API_BASE. It also offers helpers that drain the main looper and poll until
 * results arrive. The server is created in @Before, so its address is stored before a test calls
 * start, which builds MainActivity; @After stops it. The back end answers on other threads, so
 * waitFor keeps sleeping and idling the looper until a condition holds.
 */
package com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import free.videoder.video.downloader.R;

/** Starts the back end's replacement and MainActivity for the screens' tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected BackendServer server;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .edit().putString("API_BASE", server.apiBase()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void start(boolean privacyAccepted) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .edit().putBoolean("PRIVACY_ACCEPTED", privacyAccepted).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the shipped releases' images are on the shipped back end's address: point them at this one
        JSONObject config = activity.getRemoteConfig();
        try {
            // The shipped releases point at a fixed local address. Swapping in this server's
            // apiBase makes their images load from the test back end. getString throws if the key
            // is missing, and that is turned into an unchecked exception.
            config.put("newReleasesJSON", config.getString("newReleasesJSON").replace("http://localhost:8080/api/", server.apiBase()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Runs the work the activity posted while starting, so tests begin on a settled screen.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s. The assert after the loop checks once more, so a
        // condition that never holds fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Closes the shown ad's blank dialog, clicked on first when clicked. */
    protected static void closeAd(boolean clicked) {
        Dialog ad = ShadowDialog.getLatestDialog();
        if (clicked) {
            ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        ad.dismiss();
        idle();
    }

    protected Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    protected ListView list() {
        return activity.findViewById(R.id.videos_recycler_view);
    }

    protected void typeAndSearch(String text) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(text);
        activity.findViewById(R.id.btnOne).performClick();
        idle();
    }

    protected void waitForRows(int count) throws InterruptedException {
        // The count must match exactly, not just be reached. A list that overshoots never matches
        // and fails after the wait.
        waitFor(() -> list() != null && list().getAdapter() != null && list().getAdapter().getCount() == count);
    }
}
