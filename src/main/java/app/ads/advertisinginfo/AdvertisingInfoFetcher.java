/*
 * Reads the device's advertising info off the caller's thread and hands it back to
 * AdvertisingInfoManager. The provider is chosen by manufacturer. The result returns through
 * ThreadUtil as an AdvertisingInfoNotifier task rather than being set here directly.
 */
package app.ads.advertisinginfo;

import android.content.Context;
import android.os.Build;

import app.ads.sdk.model.AdvertisingInfo;
import app.ads.sdk.startup.Logger;
import app.ads.sdk.startup.ThreadUtil;

public final class AdvertisingInfoFetcher implements Runnable {
    public final Context context;
    public final AdvertisingInfoManager manager;

    public AdvertisingInfoFetcher(AdvertisingInfoManager advertisingInfoManager, Context context) {
        this.manager = advertisingInfoManager;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // The comparison ignores case, so any casing of the manufacturer name takes the Amazon
            // provider; every other device uses the default one.
            AdvertisingInfo advertisingInfo = "amazon".equalsIgnoreCase(Build.MANUFACTURER) ? new AmazonAdvertisingInfoProvider().fetchAdvertisingInfo(this.context) : new DefaultAdvertisingInfoProvider().fetchAdvertisingInfo(this.context);
            ThreadUtil.execute("AdvertisingInfoManager.notifyAdvertiserInfoFetched", new AdvertisingInfoNotifier(this.manager, this.context, advertisingInfo));
        } catch (Throwable throwable) {
            Logger.log(Logger.LogLevel.ERROR, "AdvertisingInfoManager.extractAdvertisingInfoFromEnv", throwable);
        }
    }
}
