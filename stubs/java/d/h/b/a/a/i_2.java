/*
 * Stand-in for the AdMob SDK's InterstitialAd (not served as a jar), under the name the code uses.
 * A plain stand-in: a load with an ad unit id and a request answers loaded, any other fails with
 * code 1 (invalid request), on the main looper; show opens a blank full-screen dialog and reports
 * the ad opened: a click on it reports the ad clicked and the user leaving the app, its dismissal
 * the ad closed.
 */
package d.h.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.BlankAdDialog;

public class i_2 {

    /** The interstitial's core. */
    public final Core a = new Core();
    private final Context context;

    public i_2(Context context) {
        this.context = context;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return a.loaded;
    }

    public void a(b_2 listener) {
        a.listener = listener;
    }

    /** Loads request. */
    public void a(d_2 request) {
        a.a(request.a);
    }

    public class Core {
        private final Handler main = new Handler(Looper.getMainLooper());
        /** The ad unit id (ReleasesFragment sets it directly). */
        public String adUnitId;
        private b_2 listener;
        private boolean loaded;

        /** The ad unit id. */
        public void a(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Loads an ad. */
        public void a(final d_2.Data request) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    loaded = request != null && adUnitId != null && !adUnitId.isEmpty();
                    if (listener == null) {
                        return;
                    }
                    if (loaded) {
                        listener.onAdLoaded();
                    } else {
                        listener.onAdFailedToLoad(1);
                    }
                }
            });
        }

        /** Shows the loaded ad, once. */
        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            BlankAdDialog.show(context, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                    listener.onAdLeftApplication();
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdClosed();
                }
            });
            if (listener != null) {
                listener.onAdOpened();
            }
        }
    }
}
