/*
 * Starts the Presage ad SDK with the app key from AppInfo, checking at runtime which of two SDK
 * entry classes can be loaded. The Presage singleton is tried first. PresageSdk.init with the
 * application context is only the fallback when the Presage class is missing.
 */
package app.ogury;

import android.content.Context;

import com.adincube.sdk.ogury.OguryMediationAdapter;

import app.ads.sdk.startup.AppInfo;

import io.presage.Presage;
import io.presage.common.PresageSdk;

/**
 * OguryInitRunnable
 */
public final class OguryInitRunnable implements Runnable {

  public final OguryMediationAdapter adapter;
  public final Context context;

  public OguryInitRunnable(final OguryMediationAdapter adapter, final Context context) {
    this.adapter = adapter;
    this.context = context;
  }

  @Override
  public void run() {
    boolean presage = false;

    // Presage is only started when its classes are present at runtime
    try {
      Presage.class.getSimpleName();
      presage = true;
    } catch (NoClassDefFoundError ignored) {
    }

    if (presage) {
      Presage.getInstance().start(AppInfo.getAppKey(), this.context);
      return;
    }

    // Starts true and becomes false only if loading PresageSdk fails, so when both classes are
    // absent no SDK is started.
    boolean presageSdk = true;
    try {
      PresageSdk.class.getSimpleName();
    } catch (NoClassDefFoundError ignored) {
      presageSdk = false;
    }

    if (presageSdk) {
      PresageSdk.init(this.context.getApplicationContext(), AppInfo.getAppKey());
    }
  }
}
