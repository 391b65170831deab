/*
 * A task that delivers fetched advertising info to AdvertisingInfoManager.setAdvertisingInfo on
 * whatever thread ThreadUtil runs it. There the synchronized setter saves valid info and releases
 * the fetch semaphore.
 */
package app.ads.advertisinginfo;

import android.content.Context;

import app.ads.sdk.model.AdvertisingInfo;

public final class AdvertisingInfoNotifier implements Runnable {
    public final Context context;
    public final AdvertisingInfo info;
    public final AdvertisingInfoManager manager;

    public AdvertisingInfoNotifier(AdvertisingInfoManager advertisingInfoManager, Context context, AdvertisingInfo advertisingInfo) {
        this.manager = advertisingInfoManager;
        this.context = context;
        this.info = advertisingInfo;
    }

    @Override
    public final void run() {
        this.manager.setAdvertisingInfo(this.context, this.info);
    }
}
