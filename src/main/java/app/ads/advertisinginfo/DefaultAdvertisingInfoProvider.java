/*
 * fetchAdvertisingInfo reads the id string and asks isLimited, which subclasses may override, for
 * the flag.
 */
package app.ads.advertisinginfo;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import app.ads.sdk.model.AdvertisingInfo;

/** Reads the advertising id and limit-tracking flag from the platform's secure settings; no flag means not limited. */
public class DefaultAdvertisingInfoProvider implements AdvertisingInfoProvider {
    @Override
    public AdvertisingInfo fetchAdvertisingInfo(Context context) throws Settings.SettingNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        // getString returns null when no id is stored, and that null goes into the AdvertisingInfo
        // as it is.
        return new AdvertisingInfo(Settings.Secure.getString(resolver, "advertising_id"), isLimited(resolver));
    }

    public boolean isLimited(ContentResolver resolver) throws Settings.SettingNotFoundException {
        // Any non-zero value means limited: 1 gives true, and a missing key falls back to 0, so
        // false.
        return Settings.Secure.getInt(resolver, "limit_ad_tracking", 0) != 0;
    }
}
