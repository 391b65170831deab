package app.mopub;

import com.mopub.mobileads.MoPubView;

import app.ads.core.util.action.LoadAction;

/**
 * Class that loads a banner ad when SDK is initialized
 */

public class BannerLoadAction implements LoadAction {

    /**
     * Create BannerLoadAction object
     *
     * @param manager The MoPubManager
     */
    public BannerLoadAction(MoPubManager manager) {

    }

    /**
     * Load method called after init
     *
     * @param object The MoPubView object
     */
    @Override
    public void apply(Object object) {

        ((MoPubView)object).loadAd();

    }

}
