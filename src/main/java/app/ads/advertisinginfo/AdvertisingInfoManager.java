/*
 * Holds the process-wide advertising info and decides whether it comes from storage or from a
 * background fetch. loadAdvertisingInfo uses a valid stored value at once; otherwise it starts an
 * AdvertisingInfoFetcher thread, whose result comes back through setAdvertisingInfo. Every set,
 * valid or not, releases one permit on fetchSemaphore, which starts with none.
 */
package app.ads.advertisinginfo;

import android.content.Context;

import app.ads.sdk.model.AdvertisingInfo;
import app.ads.sdk.startup.storage.AdvertisingInfoStorage;

import java.util.concurrent.Semaphore;

public final class AdvertisingInfoManager {
    public static AdvertisingInfoManager instance;
    public AdvertisingInfo advertisingInfo = null;
    /**
     * It starts with zero permits, so an acquire blocks until setAdvertisingInfo has released one.
     */
    public Semaphore fetchSemaphore = new Semaphore(0);

    public static synchronized AdvertisingInfoManager getInstance() {
        AdvertisingInfoManager advertisingInfoManager;
        synchronized (AdvertisingInfoManager.class) {
            if (instance == null) {
                instance = new AdvertisingInfoManager();
            }
            advertisingInfoManager = instance;
        }
        return advertisingInfoManager;
    }

    public final synchronized AdvertisingInfo getAdvertisingInfo() {
        return this.advertisingInfo;
    }

    public final synchronized void loadAdvertisingInfo(Context context) {
        boolean loaded = false;
        Context applicationContext = context.getApplicationContext();
        // Once any info is held, valid or not, later calls neither reload nor refetch.
        if (this.advertisingInfo != null) {
            return;
        }
        // Use the stored info if valid, otherwise fetch it on a background thread
        AdvertisingInfo load = AdvertisingInfoStorage.load(applicationContext);
        if (load.isValid()) {
            loaded = true;
            setAdvertisingInfo(applicationContext, load);
        }
        if (!loaded) {
            new Thread(new AdvertisingInfoFetcher(this, applicationContext)).start();
        }
    }

    public final synchronized void setAdvertisingInfo(Context context, AdvertisingInfo advertisingInfo) {
        this.advertisingInfo = advertisingInfo;
        // Only valid info is saved, but invalid info is still kept in memory and still releases
        // the semaphore.
        if (advertisingInfo.isValid()) {
            AdvertisingInfoStorage.save(context, advertisingInfo);
        }
        this.fetchSemaphore.release();
    }
}
