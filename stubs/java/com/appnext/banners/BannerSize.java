/* Stand-in for the AppNext SDK's banner sizes (dp). */
package com.appnext.banners;

public enum BannerSize {
    BANNER(320, 50), MEDIUM_RECTANGLE(300, 250);

    public final int width;
    public final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
