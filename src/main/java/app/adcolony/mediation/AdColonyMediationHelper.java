/*
 * Interstitial adapter for AdColony. The parsed config supplies the zone id. The load method
 * refreshes user metadata, then requests an interstitial for that zone with an AdColonyAdHandler
 * as the callback. The handler holds both listeners and the received ad, and show, isLoaded and
 * destroy all act on that ad. The checkIntegration method checks the app manifest for the
 * permissions and the interstitial activity that AdColony needs.
 */
package app.adcolony.mediation;

import android.app.Activity;

import com.adincube.sdk.adcolony.AdColonyMediationAdapter;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;
import app.errors.adapter.MissingConfigException;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import app.ads.sdk.integration.manifest.ManifestEditor;
import app.bridge.AdColony;
import app.bridge.AdColonyInterstitial;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Interstitial adapter. The parseConfig method must run before load, which reads the zone. The
 * setActivity method must run before load and checkIntegration, which read the activity.
 */
public final class AdColonyMediationHelper implements AbstractInterstitialAdapter {

  public Activity activity;

  public AdColonyMediationAdapter adapter;

  public AdColonyServerConfig adConfig;

  public AdColonyUserMetadata userMetadata;

  public AdColonyAdHandler listenerHandler;

  public AdColonyMediationHelper(AdColonyMediationAdapter adapter) {
    this.activity = null;
    this.adapter = null;
    this.adConfig = null;
    this.userMetadata = new AdColonyUserMetadata();
    // The handler is given this helper and is kept for the helper's lifetime, so listeners set
    // before or after a load reach the same object.
    this.listenerHandler = new AdColonyAdHandler(this);
    this.adapter = adapter;
  }

  @Override
  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Ad getConfig() {
    return this.adConfig;
  }

  @Override
  public void load() {
    // Metadata is refreshed on every load, so the request carries the latest device or consent
    // location.
    this.userMetadata.updateMetadata(this.activity, this.adapter.consentContext);
    AdColony.requestInterstitial(this.adConfig.zone, this.listenerHandler, null);
  }

  @Override
  public void show() {
    // The handler's ad is null before any ad is held and after destroy. Callers check isLoaded
    // first.
    this.listenerHandler.ad.show();
  }

  @Override
  public boolean isLoaded() {
    // A held ad counts as loaded only while AdColony does not report it expired.
    return this.listenerHandler.ad != null && !this.listenerHandler.ad.isExpired();
  }

  @Override
  public void destroy() {
    AdColonyInterstitial ad = this.listenerHandler.ad;
    if (ad != null) {
      ad.destroy();
    }
    // Cleared so that isLoaded reports false afterward, even when no ad was held.
    this.listenerHandler.ad = null;
  }

  @Override
  public AdNetwork getNetwork() {
    return this.adapter;
  }

  @Override
  public void checkIntegration() throws ManifestException {
    // The editor checks the manifest through the activity, so setActivity must already have run.
    ManifestEditor editor = new ManifestEditor(this.getNetwork().getName(), this.activity);
    editor.addPermission("android.permission.INTERNET");
    editor.addPermission("android.permission.ACCESS_NETWORK_STATE");
    HashMap<String, String> attributes = new HashMap<>();
    // The AdColony interstitial activity must be declared with these attribute values.
    attributes.put("android:configChanges",
        "keyboardHidden|orientation|screenSize");
    attributes.put("android:hardwareAccelerated", "true");
    editor.addActivity("com.adcolony.sdk.AdColonyInterstitialActivity", attributes);
    editor.check();
  }

  @Override
  public void parseConfig(JSONObject data) throws ConfigParseException {
    // A null config is reported as missing config for this network, separately from the parse
    // errors the config constructor throws.
    if (data == null) {
      throw new MissingConfigException(this.adapter.getName());
    }
    this.adConfig = new AdColonyServerConfig(data);
  }

  @Override
  public void setListener(AdLoadListener listener) {
    this.listenerHandler.loadListener = listener;
  }

  @Override
  public void setShowListener(AdShowListener listener) {
    this.listenerHandler.showListener = listener;
  }

  @Override
  public void setOptions(AdEventListener listener) {
  }

  @Override
  public boolean supports(TrackedEvent event) {
    // No optional event is supported.
    return false;
  }
}
