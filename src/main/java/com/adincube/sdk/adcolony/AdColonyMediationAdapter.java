/*
 * AdColony's AdNetwork within the mediation layer. init parses AdColonyConfig,
 * createInterstitialAdapter hands this object to AdColonyMediationHelper, and createAdapter
 * returns null because there is no banner. attachContext records an Activity and the current user
 * info, then runs AdColonyConsentUpdater with this network. ConsentData keeps the status from the
 * consent flow.
 */
package com.adincube.sdk.adcolony;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import ads.core.mediation.UserDataManager;
import ads.error.config.AdConfigException;
import app.adcolony.mediation.AdColonyConfig;
import app.adcolony.mediation.AdColonyConsentUpdater;
import app.adcolony.mediation.AdColonyMediationHelper;
import app.ads.sdk.model.ConsentContext;
import app.ads.sdk.model.ad.BannerSize;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.network.AdAdapter;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.details.ConsentDetails;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;

/**
 * AdColony: its settings (AdColonyConfig), its SDK's configure (on the activity attached before a
 * load, again when the consent changed), its interstitial adapter and its consent. No banner.
 */
public final class AdColonyMediationAdapter implements AdNetwork {
  public AdColonyConfig config;
  /** The app key, zones and consent the last configure was given. */
  public String appKey;
  public List<String> zoneIds;
  public ConsentStatus consentStatusOnConfigure;
  /**
   * Created with the instance and never replaced, so getConsentDetails always returns the same
   * object.
   */
  public final ConsentData consentData = new ConsentData(this);
  public ConsentContext consentContext;
  public Activity activity;

  /** The consent flow's status: AdColony is configured again with it at once when it has an activity, else at its first configure. */
  public static final class ConsentData implements ConsentDetails {
    public final AdColonyMediationAdapter network;
    public ConsentStatus consentStatus;

    public ConsentData(AdColonyMediationAdapter network) {
      this.network = network;
    }

    /**
     * There is no vendor id and no consent string; only applyConsent carries consent to AdColony.
     */
    @Override
    public String getVendorId() {
      return null;
    }

    @Override
    public boolean isConsentStringSupported() {
      return false;
    }

    @Override
    public void applyConsentString(Context context, String consentString) {
    }

    @Override
    public void applyConsent(Context context, ConsentStatus status) {
      // Stored first, so the status is kept for a later configure even when no activity is
      // attached yet.
      this.consentStatus = status;
      if (this.network.activity != null) {
        new AdColonyConsentUpdater(this.network, this.network.activity).run();
      }
    }
  }

  @Override
  public String getName() {
    return "AdColony";
  }

  @Override
  public void init(Context context, JSONObject settings) throws AdConfigException {
    this.config = new AdColonyConfig(settings);
  }

  @Override
  public AdAdapter createAdapter(Context context, BannerSize size, boolean bidded) {
    return null;
  }

  @Override
  public AbstractInterstitialAdapter createInterstitialAdapter(Context context) {
    return new AdColonyMediationHelper(this);
  }

  @Override
  public void attachContext(Context context) {
    // Contexts that are not activities are ignored; activity, consentContext and the configure all
    // wait for an Activity.
    if (context instanceof Activity) {
      this.activity = (Activity) context;
      this.consentContext = UserDataManager.getInstance().getUserInfo();
      new AdColonyConsentUpdater(this, context).run();
    }
  }

  /**
   * Always false at network level here.
   */
  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public ConsentDetails getConsentDetails() {
    return this.consentData;
  }
}
