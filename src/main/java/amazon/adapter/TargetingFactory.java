/*
 * Builds Amazon targeting options from the settings, adding a floor price only when one is
 * configured.
 */
package amazon.adapter;

import com.amazon.device.ads.AdTargetingOptions;

final public class TargetingFactory {

    public static AdTargetingOptions createTargetingOptions(
            AmazonSettings settings
    ) {
        AdTargetingOptions options = new AdTargetingOptions();
        // Needs non-null settings, so parseConfig must precede load.
        if (settings.getFloorPrice() != null) {
            options.setFloorPrice(settings.getFloorPrice());
        }
        return options;
    }
}
