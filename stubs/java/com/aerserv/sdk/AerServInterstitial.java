/*
 * Stand-in for the AerServ SDK's interstitial (not served as a jar). A plain stand-in: it preloads
 * on creation (see AerServConfig); show() opens a blank full-screen dialog and reports the
 * impression, a click on it the ad clicked, its dismissal the ad dismissed.
 */
package com.aerserv.sdk;

import android.app.Dialog;
import android.view.View;

public final class AerServInterstitial {

    private final AerServConfig config;
    private Dialog dialog;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
        config.preload();
    }

    public void show() {
        dialog = new Dialog(config.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(config.context);
        content.setOnClickListener(view -> config.fire(AerServEvent.AD_CLICKED));
        dialog.setContentView(content);
        dialog.setOnDismissListener(shown -> config.fire(AerServEvent.AD_DISMISSED));
        dialog.show();
        config.fire(AerServEvent.AD_IMPRESSION);
    }

    public void kill() {
        config.kill();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
