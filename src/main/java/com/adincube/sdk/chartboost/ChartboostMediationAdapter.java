/*
 * Registers the network as "Chartboost". Init parses the app id and signature, starts the SDK with
 * them and sets the ChartboostAdDelegate singleton as the SDK's delegate; ChartboostActivity gives
 * that same delegate its hidden listener. Interstitial and rewarded ads come from InterstitialAd
 * over this object, and consent is mapped onto the SDK's data-collection switch.
 */
package com.adincube.sdk.chartboost;

import android.content.Context;

import com.chartboost.sdk.Chartboost;

import org.json.JSONException;
import org.json.JSONObject;

import ads.chartboost.ChartboostAdDelegate;
import ads.chartboost.InterstitialAd;
import ads.error.config.AdConfigException;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.mediation.AdConfigBase;

/** Chartboost: its settings, its SDK's start with the delegate, its interstitials (and rewarded videos); no banner. */
public final class ChartboostMediationAdapter implements AdNetwork {
    public Settings settings;

    /** The network's settings: "a" the app id and "s" the app signature (both required). */
    public static final class Settings extends AdConfigBase {
        public final String appId;
        public final String appSignature;

        public Settings(JSONObject json) throws AdConfigException {
            super(json);
            try {
                // getString throws JSONException when a key is missing, and it is rethrown as an
                // AdConfigException naming the network. So once construction succeeds, both fields
                // are always set.
                this.appId = json.getString("a");
                this.appSignature = json.getString("s");
            } catch (JSONException e) {
                throw new AdConfigException("Chartboost", e);
            }
        }

        @Override
        public String getNetworkName() {
            return "Chartboost";
        }
    }

    /** The user's consent: a declined consent restricts the SDK's data collection. */
    public final ConsentDetails consentDetails = new ConsentDetails() {
        @Override
        public String getVendorId() {
            return "chartboost";
        }

        @Override
        public boolean isConsentStringSupported() {
            return false;
        }

        // Does nothing, matching isConsentStringSupported returning false.
        @Override
        public void applyConsentString(Context context, String consentString) {
        }

        @Override
        public void applyConsent(Context context, ConsentStatus status) {
            // Only an accepted or declined status changes the SDK: declined restricts data
            // collection (true) and accepted lifts it (false). Any other status leaves the current
            // setting as it is.
            if (status == ConsentStatus.ACCEPTED || status == ConsentStatus.DECLINED) {
                Chartboost.restrictDataCollection(context, status == ConsentStatus.DECLINED);
            }
        }
    };

    @Override
    public String getName() {
        return "Chartboost";
    }

    @Override
    public void init(Context context, JSONObject settings) throws AdConfigException {
        this.settings = new Settings(settings);
        // Uses the parsed id and signature, so a settings failure stops init before the SDK
        // starts.
        Chartboost.startWithAppId(context, this.settings.appId, this.settings.appSignature);
        Chartboost.setDelegate(ChartboostAdDelegate.getInstance());
    }

    @Override
    public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
        return new InterstitialAd(this);
    }

    @Override
    public ConsentDetails getConsentDetails() {
        return this.consentDetails;
    }
}
