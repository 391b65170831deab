package app.ads.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.ads.sdk.api.exceptions.AdShowException;

/** The app-facing side of a banner: its callbacks run on the main thread. */
public final class BannerController {
    public Executor executor = new Handler(Looper.getMainLooper())::post;
    public int state = 1;
    public int clicks;
    public AdShowException lastResult;

    /** How the last display attempt ended; null when an ad was shown. */
    public void notifyResult(boolean bidded, AdShowException result) {
        this.lastResult = result;
    }

    public static final class ClickTask implements Runnable {
        public final BannerController controller;

        public ClickTask(BannerController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            this.controller.clicks++;
        }
    }
}
