package app.mopub;

import com.mopub.mobileads.MoPubInterstitial;

import app.ads.core.util.action.LoadAction;

/**
 * Class that loads an interstitial ad when SDK is initialized
 */

public class InterstitialLoadAction implements LoadAction {

    /**
     * Create InterstitialLoadAction object
     *
     * @param manager The MoPubManager
     */
    public InterstitialLoadAction(MoPubManager manager) {

    }

    /**
     * Load method called after init
     *
     * @param object The MoPubInterstitial object
     */
    @Override
    public void apply(Object object) {

        ((MoPubInterstitial)object).load();

    }

}
