/*
 * Stand-in for the AppLovin SDK's interstitial dialog (not served as a jar): showAndRender(ad)
 * opens a blank full-screen dialog and reports the ad displayed; a click on it reports the ad
 * clicked, its dismissal the ad hidden.
 */
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

import standin.BlankAdDialog;

public class AppLovinInterstitialAdDialog {

    private final Context context;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;
    private Dialog dialog;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.clickListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        if (ad == null) {
            return;
        }
        dialog = BlankAdDialog.show(context, () -> {
            if (clickListener != null) {
                clickListener.adClicked(ad);
            }
        }, () -> {
            if (displayListener != null) {
                displayListener.adHidden(ad);
            }
        });
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
