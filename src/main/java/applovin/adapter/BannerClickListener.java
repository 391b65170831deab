package applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

/**
 * Reports banner clicks to the banner listener with the owner's bidded flag. Clicks are
 * ignored while no listener is set.
 */
public final class BannerClickListener implements AppLovinAdClickListener {

    public final BannerAdapter owner;

    public BannerClickListener(BannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        if (this.owner.listener != null) {
            this.owner.listener.onClick(this.owner, this.owner.bidded);
        }
    }

}
