package app.ads.sdk.model.ad;

/** Banner sizes; response is the placement a banner of this size is shown in. */
public enum BannerSize {
    BANNER_AUTO, BANNER_320x50, BANNER_300x250, BANNER_728x90;

    public AdResponse response;
}
