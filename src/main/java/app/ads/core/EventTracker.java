package app.ads.core;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdLoadRequest;
import app.ads.sdk.model.ad.AdResponse;
import app.ads.sdk.model.ad.TrackedEvent;
import ads.model.context.NetworkConsent;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.request.ClickRequest;
import ads.request.ImpressionRequest;

import org.json.JSONObject;

/**
 * Sends click and impression requests for one ad format. placement is set from outside, is null
 * until then, and goes into each request as it stands.
 */
public final class EventTracker {
    public AdFormat format;
    public AdResponse placement;

    public EventTracker(AdFormat adFormat) {
        this.format = adFormat;
    }

    /**
     * fromBidder is passed through unchanged, and rtbAd is always null.
     */
    public final void trackClick(AdAdapter adAdapter, boolean fromBidder) {
        // Adapters that track clicks themselves are skipped
        if (adAdapter.supports(TrackedEvent.CLICK)) {
            return;
        }
        String name = adAdapter.getNetwork().getName();
        ClickRequest clickRequest = new ClickRequest();
        clickRequest.format = this.format;
        clickRequest.placement = this.placement;
        clickRequest.fromBidder = fromBidder;
        clickRequest.networkName = name;
        clickRequest.rtbAd = null;
        clickRequest.execute();
    }

    /**
     * adLoadRequest is read before the early return, so it must be non-null even when the adapter
     * tracks impressions itself. networkConsent may be null and is forwarded as given.
     */
    public final void trackImpression(AdLoadRequest adLoadRequest, AdAdapter adAdapter, NetworkConsent networkConsent, JSONObject networkData) {
        boolean bidded = adLoadRequest.bidded;
        boolean fallback = adLoadRequest.fallback;
        if (adAdapter.supports(TrackedEvent.IMPRESSION)) {
            return;
        }
        String name = adAdapter.getNetwork().getName();
        ImpressionRequest impressionRequest = new ImpressionRequest();
        impressionRequest.format = this.format;
        impressionRequest.placement = this.placement;
        impressionRequest.networkBidded = bidded;
        impressionRequest.networkName = name;
        impressionRequest.networkData = networkData;
        impressionRequest.networkConsent = networkConsent;
        impressionRequest.rtbAd = null;
        impressionRequest.bidded = Boolean.TRUE;
        impressionRequest.fallback = fallback;
        impressionRequest.execute();
    }
}
