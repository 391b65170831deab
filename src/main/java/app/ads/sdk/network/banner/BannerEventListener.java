/*
 * Hears banner clicks, together with whether the clicked ad came from a bidder.
 */
package app.ads.sdk.network.banner;

public interface BannerEventListener {
    void onClick(AbstractBannerAdapter adapter, boolean fromBidder);
}
