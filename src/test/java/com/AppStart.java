/*
 * Runs the whole app once as a Robolectric test with native graphics, so that drawing the decor
 * view produces real pixels. Both local servers' addresses go into the SETTINGS preferences before
 * MainActivity is built, so they are in place from the activity's first start. Robolectric runs
 * main-looper work only when asked, so every step that waits on the app drains the looper by hand.
 * The finally block stops both servers whatever fails in between.
 */
package com;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import adserver.AdServer;
import b.u.AdSdk;
import backend.BackendServer;

/**
 * The program's start under Robolectric (the README's start command runs it with -Dtest=AppStart):
 * starts the replacements of the back end and the ad server on loopback, launches MainActivity,
 * prints the texts on the screen and what the ad server received, writes target/screen.png, then
 * shows the SDK's interstitial.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        AdServer adServer = new AdServer();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    .edit().putString("API_BASE", server.apiBase()).putString("AD_SERVER_BASE", adServer.base()).commit();
            // INTERNET and ACCESS_NETWORK_STATE are granted at install on a device; Robolectric grants nothing by itself
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
            // setup() takes the activity through create, start and resume. The idle that follows
            // runs whatever those steps posted.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // createBitmap rejects a zero width or height, so an unmeasured view still gets a 1x1
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/screen.png");
            System.out.println("ad server received next: " + adServer.await("next", 1));
            // The SDK's interstitial loads the order from next; shown, its impression goes to the ad server
            for (int i = 0; i < 100 && !AdSdk.isInterstitialReady(activity); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("SDK interstitial ready: " + AdSdk.isInterstitialReady(activity));
            AdSdk.showInterstitial(activity);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("ad server received impression: " + adServer.await("impression", 1));
        } finally {
            adServer.stop();
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown is false for views that are hidden or have a hidden ancestor, so only visible,
        // non-empty texts are printed.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("screen: " + ((TextView) view).getText());
        }
        // The walk is depth-first over children in index order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
