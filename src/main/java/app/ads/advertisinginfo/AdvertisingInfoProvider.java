/*
 * Contract for reading advertising info from a context; implementations may fail with
 * SettingNotFoundException.
 */
package app.ads.advertisinginfo;

import android.content.Context;
import android.provider.Settings;

import app.ads.sdk.model.AdvertisingInfo;

public interface AdvertisingInfoProvider {
    AdvertisingInfo fetchAdvertisingInfo(Context context) throws Settings.SettingNotFoundException;
}
