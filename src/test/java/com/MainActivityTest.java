package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.main.PrivacyFragment;
import backend.BackendServer;
import free.videoder.video.downloader.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer server;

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

    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void startShowsPrivacyScreenUntilAccepted() {
        MainActivity activity = start();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof PrivacyFragment);
        assertTrue(activity.findViewById(R.id.chkPrivacy).isShown());
    }

    @Test
    public void privacyAcceptStoresConsentAndSendsDeviceInfo() throws Exception {
        MainActivity activity = start();
        Button next = activity.findViewById(R.id.btnContinue);
        CheckBox box = activity.findViewById(R.id.chkPrivacy);
        assertFalse(next.isEnabled());
        box.performClick();
        assertTrue(next.isEnabled());
        box.performClick();
        assertFalse(next.isEnabled());
        box.performClick();

        next.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertTrue(activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("PRIVACY_ACCEPTED", false));
        for (int i = 0; i < 100 && server.devices.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(activity.getPackageName(), server.devices.get(0).getString("package"));
    }
}
