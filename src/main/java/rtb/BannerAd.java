package rtb;

import org.json.JSONObject;

import lib.adsdk.core.config.errors.ConfigParseException;
import lib.adsdk.core.ads.format.AdFormat;

/**
 * Banner variant. It adds no fields and keeps the base JSON parsing and writing.
 */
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
