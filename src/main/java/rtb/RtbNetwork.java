/*
 * Acts as the factory for the RTB adapters. It needs no setup, so init does nothing and isReady is
 * always true. Each create call returns a new adapter bound to this network; the banner factory
 * ignores the bidded flag.
 */
package rtb;

import android.content.Context;

import org.json.JSONObject;

import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;

/**
 * The ad server's own ads as a network of the order ("RTB"): its banners (RtbBannerAdapter) and
 * interstitials (RtbInterstitialAdapter, shown by app.ad.AdController) come with the order.
 */
public final class RtbNetwork implements AdNetwork {
    @Override
    public String getName() {
        // The adapters use this name in their missing-configuration errors, and tests match order
        // entries against it.
        return "RTB";
    }

    @Override
    public void init(Context context, JSONObject settings) {
    }

    @Override
    public AdAdapter createAdapter(Context context, BannerSize size, boolean bidded) {
        return new RtbBannerAdapter(this, context, size);
    }

    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        return new RtbInterstitialAdapter(this);
    }

    /** Its ads come with the order: no loading slot is needed. */
    @Override
    public boolean isReady() {
        return true;
    }
}
