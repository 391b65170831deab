/*
 * Guards the SDK start with the started flag on the lazily created singleton. initialize and both
 * failure callbacks are synchronized on it, so a start and its reset cannot interleave. next is
 * not synchronized and serves any format: it fills a NextRequest from the package info, the fill
 * history and the telephony operator, and sets this object as the error listener. The reply is
 * split: the configuration goes to AdManager, and the order goes to NetworkOrderStore before the
 * follow-up is posted to the main thread.
 */
package app.adsetup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.Collections;

import ads.core.mediation.FillHistory;
import ads.error.report.AccessDeniedError;
import ads.error.report.ServerReportedError;
import ads.model.context.CarrierInfo;
import ads.request.NextRequest;
import app.ads.advertisinginfo.AdvertisingInfoManager;
import app.ads.core.AdManager;
import app.ads.core.ChannelManager;
import app.ads.sdk.core.config.store.NetworkOrderStore;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.startup.AppContextHolder;
import app.ads.sdk.startup.Logger;
import app.ads.sdk.startup.ThreadUtil;
import b.u.AdSdk;

/**
 * The SDK's init: the app calls it at its start and before showing
 * ads. The first call that passes the permission and app key checks starts the advertising id
 * and asks the ad server's next for the configuration and the interstitial network order, which
 * the SDK's interstitial then loads. A banner asks next for the banner order the same way.
 * A failed next ends the start: the next call (the app's ready call makes one) starts again.
 */
public final class AdsInitializer implements NextRequest.ErrorListener {
    public static AdsInitializer instance;
    public boolean started;

    public static synchronized AdsInitializer getInstance() {
        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    public synchronized void initialize(Activity activity) {
        // Returns at once while a start is underway or done; only onServerError and
        // onRequestFailed clear started.
        if (this.started) {
            return;
        }
        Context context = activity.getApplicationContext();
        // The application context is stored even when the permission check that follows fails.
        AppContextHolder.context = context;
        try {
            AdManager.checkPermissions(context, true);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "The ads SDK cannot start", e);
            return;
        }
        // Set only after the check passes and before the request goes out, so a second call during
        // the request returns early.
        this.started = true;
        ChannelManager.getInstance();
        AdvertisingInfoManager.getInstance().loadAdvertisingInfo(context);
        // The follow-up loads the interstitial once the interstitial order has been stored.
        next(context, AdFormat.INTERSTITIAL, () -> AdSdk.interstitial(activity).load());
    }

    /** Asks next for the configuration and the format's network order; then runs on the main thread once the order is stored. */
    public void next(Context context, AdFormat format, Runnable then) {
        NextRequest request = new NextRequest();
        request.format = format;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            request.appReleaseName = info.versionName;
            // versionCode is sent as text. If the package is not found, the extras are empty and
            // appReleaseName stays unset.
            request.extraValues = Collections.singletonMap("versionCode", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            request.extraValues = Collections.emptyMap();
        }
        request.fillHistory = FillHistory.list();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Carrier info is attached only when the operator code is non-empty. Without a telephony
        // service or an operator, carrierInfo stays unset.
        if (telephony != null && !telephony.getNetworkOperator().isEmpty()) {
            request.carrierInfo = new CarrierInfo();
            request.carrierInfo.code = telephony.getNetworkOperator();
            request.carrierInfo.name = telephony.getNetworkOperatorName();
        }
        request.errorListener = this;
        request.responseListener = config -> AdManager.getInstance().setConfig(config);
        request.successListener = order -> {
            NetworkOrderStore.getInstance().put(order);
            // The order is stored before then is posted, so then runs with it present, and then
            // also gets ThreadUtil's error logging.
            ThreadUtil.post("AdsInitializer.next", then);
        };
        request.execute();
    }

    @Override
    public synchronized void onServerError(NextRequest request) {
        // Clearing started lets the next initialize call start over.
        this.started = false;
    }

    @Override
    public synchronized void onRequestFailed() {
        // Same reset as onServerError.
        this.started = false;
    }

    /** Logged by the request. */
    @Override
    public void onError(ServerReportedError error) {
    }

    @Override
    public void onError(AccessDeniedError error) {
        // Unlike ServerReportedError, this error is logged here.
        error.log();
    }
}
