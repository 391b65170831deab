/*
 * Stand-in for the MoPub SDK's MoPubView (not served as a jar). A plain banner view: a load
 * answers loaded on the main looper, or fails with NETWORK_INVALID_STATE before the SDK has
 * started and NO_FILL for an empty ad unit id; a click on the view reports the banner clicked.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.mopub.common.MoPub;

import java.util.function.Consumer;

public class MoPubView extends View {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId;
    private BannerAdListener listener;
    public String keywords;
    public String userDataKeywords;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any click on the view reports a click, and expanded or collapsed are never reported,
        // while MoPub's view reports those when a rich-media banner opens or closes.
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onBannerClicked(this);
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Banners here never refresh by themselves. */
    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setUserDataKeywords(String keywords) {
        this.userDataKeywords = keywords;
    }

    /** Answers a load on the main looper: with null when loaded, else with why not. */
    static void answerLoad(String adUnitId, Consumer<MoPubErrorCode> answer) {
        MoPubErrorCode error = !MoPub.isSdkInitialized() ? MoPubErrorCode.NETWORK_INVALID_STATE : adUnitId == null || adUnitId.isEmpty() ? MoPubErrorCode.NO_FILL : null;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(error));
    }

    public void loadAd() {
        answerLoad(adUnitId, error -> {
            if (listener != null && error == null) {
                listener.onBannerLoaded(this);
            } else if (listener != null) {
                listener.onBannerFailed(this, error);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
