package app.ads.sdk.network.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads.sdk.model.ad.AdSize;
import app.ads.sdk.network.AdAdapter;
import app.errors.adapter.UnsupportedSizeException;

/** A banner adapter: its view and its click listener. */
public abstract class AbstractBannerAdapter implements AdAdapter {
    public abstract void setListener(BannerEventListener listener);

    public abstract View getView();

    /** The banner's size in pixels. */
    public abstract AdSize getAdSize() throws UnsupportedSizeException;

    /** Told when the banner is on screen; most networks need nothing. */
    public void onShown() {
    }

    /** An auto-size banner may be no higher than 90dp on screens of 720dp and more, else 50dp. */
    public boolean checkBannerHeight(Context context, View view, String networkId) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int maxDp = context.getResources().getConfiguration().screenHeightDp >= 720 ? 90 : 50;
        return params == null || params.height <= maxDp * context.getResources().getDisplayMetrics().density;
    }
}
