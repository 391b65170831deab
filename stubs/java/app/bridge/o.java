/*
 * Stand-in for the AdColony SDK's interstitial (obfuscated app.bridge.o). A plain stand-in: show
 * (d) opens a blank full-screen dialog over the configured activity: a click on it is a click on
 * the ad, its dismissal closes the ad. An ad shows once; after that it has expired (c).
 */
package app.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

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
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(activity);
        content.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClicked(this);
            }
        });
        dialog.setContentView(content);
        dialog.setOnDismissListener(shown -> {
            if (listener != null) {
                listener.onClosed(this);
            }
        });
        dialog.show();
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
