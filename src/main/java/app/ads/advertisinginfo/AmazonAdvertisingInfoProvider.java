/*
 * Overrides only the limit check and uses the getInt form without a default, which throws
 * SettingNotFoundException when the key is absent.
 */
package app.ads.advertisinginfo;

import android.content.ContentResolver;
import android.provider.Settings;

/** Amazon devices always hold the limit-tracking setting; its absence is an error. */
public final class AmazonAdvertisingInfoProvider extends DefaultAdvertisingInfoProvider {
    @Override
    public boolean isLimited(ContentResolver resolver) throws Settings.SettingNotFoundException {
        return Settings.Secure.getInt(resolver, "limit_ad_tracking") != 0;
    }
}
