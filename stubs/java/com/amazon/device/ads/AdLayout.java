/*
 * Stand-in for the Amazon Mobile Ads SDK's banner layout (not served as a jar). A plain view group
 * of its size: a load answers on the main looper (see AdRegistration); with auto show the loaded
 * ad, a plain view, is placed inside it.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {

    private AdListener listener;
    private boolean autoShow;

    /**
     * The size is ignored here; the Amazon SDK's layout requests and shows an ad of this size.
     */
    public AdLayout(Context context, AdSize size) {
        super(context);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void enableAutoShow() {
        this.autoShow = true;
    }

    public void loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = AdRegistration.requestError();
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdFailedToLoad(this, error);
                return;
            }
            if (autoShow) {
                addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            listener.onAdLoaded(this, new AdProperties());
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
