package app.ads.sdk.network;

import android.content.Context;

import app.ads.sdk.model.ad.BannerSize;

/** An ad network the SDK mediates. */
public interface AdNetwork {
    String getName();

    AdAdapter createAdapter(Context context, BannerSize size, boolean bidded);

    void attachContext(Context context);

    /** True for networks that need no client-side loading slot. */
    boolean isReady();
}
