/*
 * Lists the ad formats; it is the key type of the SDK's per-format EnumMaps.
 */
package app.ads.sdk.model.ad;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED
}
