/*
 * Narrows ImpressionHelper's listener to RTB ads, reporting the ad and whether it was viewable at
 * impression time.
 */
package app.ads.sdk.render.mraid;

import d.c.a.B.impression.timer.ImpressionHelper;
import rtb.RtbAd;

/** Hears an RTB ad's impression timer: once, with whether the ad was viewable then. */
public interface ImpressionCallback extends ImpressionHelper.ImpressionListener {
    void onImpression(RtbAd ad, boolean viewable);
}
