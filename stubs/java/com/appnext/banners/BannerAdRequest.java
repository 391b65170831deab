/* Stand-in for the AppNext SDK's banner request settings. */
package com.appnext.banners;

import com.appnext.core.AdSettings;

public class BannerAdRequest extends AdSettings {
    public String videoLength;

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }
}
