/*
 * Stand-in for the AdColony SDK's interstitial (obfuscated app.bridge.o). A plain stand-in: show
 * (d) opens a blank full-screen dialog over the configured activity: a click on it is a click on
 * the ad, its dismissal closes the ad. An ad shows once; after that it has expired (c).
 */
package app.bridge;

import android.app.Activity;
import android.app.Dialog;
import standin.BlankAdDialog;

public final class o {

    private final Activity activity;
    public final String zone;
    private InterstitialListener listener;
    private boolean expired;
    private Dialog dialog;

    public o(Activity activity, String zone, InterstitialListener listener) {
        this.activity = activity;
        this.zone = zone;
        this.listener = listener;
    }

    /** Shows the ad; false when it has expired or was destroyed. */
    public boolean d() {
        if (expired || listener == null) {
            return false;
        }
        expired = true;
        dialog = BlankAdDialog.show(activity, () -> {
            if (listener != null) {
                listener.onClicked(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onClosed(this);
            }
        });
        listener.onOpened(this);
        return true;
    }

    public boolean c() {
        return expired;
    }

    /** Destroys the ad: its listener hears no more. */
    public boolean a() {
        listener = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        return true;
    }
}
