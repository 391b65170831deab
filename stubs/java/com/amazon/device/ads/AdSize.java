/* Stand-in for the Amazon Mobile Ads SDK's banner sizes (not served as a jar); the layout's size comes from its layout params. */
package com.amazon.device.ads;

public final class AdSize {

    public static final AdSize SIZE_AUTO_NO_SCALE = new AdSize();
    public static final AdSize SIZE_320x50 = new AdSize();
    public static final AdSize SIZE_300x250 = new AdSize();
    public static final AdSize SIZE_728x90 = new AdSize();
}
