package app.mopub;

import com.mopub.mobileads.MoPubErrorCode;

import app.ads.sdk.network.AdAdapter;
import app.mediation.AdError;
import app.ads.sdk.network.AdLoadListener;

/**
 * Class that converts MoPubErrorCodes to AdErrors
 */

public class ErrorConverter {

    /**
     * The adapter
     */
    public AdAdapter            adapter = null;

    /**
     * The load listener
     */
    public AdLoadListener       loadListener = null;

    /**
     * Constructor of ErrorConverter
     *
     * @param adapter The adapter
     */
    public ErrorConverter(
        AdAdapter adapter
    ) {

        this.adapter = adapter;

    }

    /**
     * Method that converts a MoPubErrorCode into an AdError
     *
     * @param moError The MoPubErrorCode to convert
     *
     * @return The AdError
     */
    public AdError toAdError(MoPubErrorCode moError) {

        // Codes not listed below keep this default, so any other MoPub error code maps to UNKNOWN
        // instead of failing.
        AdError.AdErrorCode        code = AdError.AdErrorCode.UNKNOWN;

        // A null moError throws NullPointerException here, because Java switches on an enum
        // reference.
        switch (moError) {
            case NETWORK_INVALID_STATE:
            case ADAPTER_CONFIGURATION_ERROR:
            case ADAPTER_NOT_FOUND:
            case MRAID_LOAD_ERROR:
            case UNSPECIFIED:
                code = AdError.AdErrorCode.UNKNOWN;
                break;
            case NETWORK_TIMEOUT:
            case NO_CONNECTION:
            case VIDEO_DOWNLOAD_ERROR:
                // Network issues
                code = AdError.AdErrorCode.NETWORK;
                break;
            case VIDEO_CACHE_ERROR:
            case VIDEO_NOT_AVAILABLE:
            case VIDEO_PLAYBACK_ERROR:
                // Asset issues
                code = AdError.AdErrorCode.UNKNOWN;
                break;
            case CANCELLED:
            case INTERNAL_ERROR:
            case SERVER_ERROR:
                // Other issues
                code = AdError.AdErrorCode.UNKNOWN;
                break;
            // Only these two no-fill codes map to NO_MORE_INVENTORY. Apart from the network group,
            // every other code ends up as UNKNOWN.
            case NETWORK_NO_FILL:
            case NO_FILL:
                // No more inventory
                code = AdError.AdErrorCode.NO_MORE_INVENTORY;
                break;
        }

        // The message keeps the constant name next to its toString() text, so the MoPub code can
        // still be seen after conversion.
        return new AdError(adapter, code, moError.name() + " - " + moError.toString());

    }

}
