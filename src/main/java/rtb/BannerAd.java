/*
 * Concrete RTB ad that inherits all JSON parsing unchanged and always reports the banner ad
 * format.
 */
package rtb;

import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.ads.sdk.model.ad.AdFormat;

public final class BannerAd extends RtbAd
{
    public BannerAd(JSONObject json) throws ConfigParseException
    {
        super(json);
    }

    @Override
    public final AdFormat getAdType()
    {
        return AdFormat.BANNER;
    }
}
