/*
 * Immutable pixel width and height of a banner, as BannerSize.toAdSize produces them.
 */
package app.ads.sdk.model.ad;

/** A banner's size in pixels. */
public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
