package app.ads.core;

import android.view.View;

import b.u.AdSdk;

/**
 * On click, passes the network name and load timeout to AdSdk.showDebugToast. The manager argument is not kept.
 */
public final class DebugClickListener implements View.OnClickListener {
    public final String networkName;
    public final long loadTimeout;

    public DebugClickListener(BannerNetworkMediationManager bannerNetworkMediationManager, String networkName, long loadTimeout) {
        this.networkName = networkName;
        this.loadTimeout = loadTimeout;
    }

    @Override
    public final void onClick(View view) {
        AdSdk.showDebugToast(this.networkName, this.loadTimeout);
    }
}
