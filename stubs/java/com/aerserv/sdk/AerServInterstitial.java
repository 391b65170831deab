/*
 * Stand-in for the AerServ SDK's interstitial (not served as a jar). A plain stand-in: it preloads
 * on creation (see AerServConfig); show() opens a blank full-screen dialog and reports the
 * impression, a click on it the ad clicked, its dismissal the ad dismissed.
 */
package com.aerserv.sdk;

import android.app.Dialog;
import standin.BlankAdDialog;

public final class AerServInterstitial {

    private final AerServConfig config;
    private Dialog dialog;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
        config.preload();
    }

    public void show() {
        dialog = BlankAdDialog.show(config.context, () -> config.fire(AerServEvent.AD_CLICKED), () -> config.fire(AerServEvent.AD_DISMISSED));
        config.fire(AerServEvent.AD_IMPRESSION);
    }

    public void kill() {
        config.kill();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
