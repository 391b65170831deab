/*
 * Reads AppNext's options from the placement JSON after the base class has parsed its part. The
 * short keys map onto enums whose fields hold the text used by the banner and interstitial setups.
 * The values are final once built.
 */
package app.appnext.adapter;

import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.mediation.AdConfigBase;

/**
 * AppNext's settings from the configuration, all optional: "m" mute (false), "ap" autoplay (true),
 * "ct" creative type (ALL), "vl" video length (SHORT), the types by name.
 */
public final class AppNextConfig extends AdConfigBase {

    /** A creative type as AppNext's banner request and interstitial config name it. */
    public enum CreativeType {
        /**
         * ALL becomes "all" for banners but "managed" for interstitials; STATIC and VIDEO use the
         * same text for both.
         */
        ALL("all", "managed"), STATIC("static", "static"), VIDEO("video", "video");

        public final String bannerValue;
        public final String interstitialValue;

        CreativeType(String bannerValue, String interstitialValue) {
            this.bannerValue = bannerValue;
            this.interstitialValue = interstitialValue;
        }
    }

    public enum VideoLength {
        SHORT("15"), LONG("30");

        public final String value;

        VideoLength(String value) {
            this.value = value;
        }
    }

    public final boolean mute;
    public final boolean autoPlay;
    public final CreativeType creativeType;
    public final VideoLength videoLength;

    public AppNextConfig(JSONObject json) throws AdConfigException {
        super(json);
        this.mute = json.optBoolean("m");
        this.autoPlay = json.optBoolean("ap", true);
        // valueOf matches the constant name exactly, so "ct" must be ALL, STATIC or VIDEO in upper
        // case. Any other text throws IllegalArgumentException, which is not an AdConfigException.
        this.creativeType = CreativeType.valueOf(json.optString("ct", "ALL"));
        // The same applies to "vl": only SHORT or LONG is accepted.
        this.videoLength = VideoLength.valueOf(json.optString("vl", "SHORT"));
    }

    @Override
    public String getNetworkName() {
        return "AppNext";
    }
}
