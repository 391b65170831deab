/*
 * Stand-in for the AerServ SDK's banner (not served as a jar). A plain view: configure() preloads
 * (see AerServConfig); show() reports the impression; a click on the view reports the ad clicked.
 */
package com.aerserv.sdk;

import android.content.Context;
import android.widget.RelativeLayout;

public class AerServBanner extends RelativeLayout {

    private AerServConfig config;

    public AerServBanner(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (config != null) {
                config.fire(AerServEvent.AD_CLICKED);
            }
        });
    }

    public void configure(AerServConfig config) {
        this.config = config;
        config.preload();
    }

    public void show() {
        config.fire(AerServEvent.AD_IMPRESSION);
    }

    public void kill() {
        if (config != null) {
            config.kill();
        }
    }
}
