/*
 * Base class for the Chartboost interstitial and rewarded adapters. parseConfig turns the
 * placement JSON into a Placement with its location. setActivity and setListener keep the activity
 * and load listener for a subclass's load. show starts ChartboostActivity with the format name and
 * location as extras, and checkIntegration checks the manifest for the permissions and the two
 * activities these ads need. The order of calls matters: activity and config stay null until
 * setActivity and parseConfig have run, and no event tracking or options are supported.
 */
package ads.chartboost;

import android.app.Activity;
import android.content.Intent;

import com.adincube.sdk.chartboost.ChartboostActivity;
import com.adincube.sdk.chartboost.ChartboostMediationAdapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.integration.manifest.ManifestEditor;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;
import app.errors.adapter.MissingConfigException;

/**
 * What Chartboost's interstitial and rewarded video share: the placement's location, the manifest
 * check and the show, in a ChartboostActivity started over the activity.
 */
public abstract class ChartboostAd implements AbstractInterstitialAdapter {

  public final ChartboostMediationAdapter network;
  public final AdFormat format;
  public Activity activity = null;
  /**
   * Null until parseConfig succeeds; the subclasses' isLoaded tests it for null before reading the
   * location.
   */
  public Placement config = null;
  /**
   * Kept here only so a subclass's load can register it with the shared delegate.
   */
  public AdLoadListener loadListener = null;

  /** A placement's configuration: "l" the Chartboost location (required). */
  public static final class Placement extends Ad {
    public final String location;

    public Placement(JSONObject json) throws ConfigParseException {
      super(json);
      try {
        // getString throws when "l" is missing, so such a placement fails as a
        // ConfigParseException tagged "Chartboost" instead of getting a null location.
        this.location = json.getString("l");
      } catch (JSONException e) {
        throw new ConfigParseException("Chartboost", e);
      }
    }

    @Override
    public String getNetworkName() {
      return "Chartboost";
    }
  }

  public ChartboostAd(ChartboostMediationAdapter network, AdFormat format) {
    this.network = network;
    this.format = format;
  }

  @Override
  public final void setActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void parseConfig(JSONObject config) throws ConfigParseException {
    // A null object is reported as missing configuration under the network's own name, apart from
    // a malformed one.
    if (config == null) {
      throw new MissingConfigException(this.network.getName());
    }
    this.config = new Placement(config);
  }

  @Override
  public final Ad getConfig() {
    return this.config;
  }

  @Override
  public final void checkIntegration() throws ManifestException {
    ManifestEditor manifestEditor = new ManifestEditor(this.network.getName(), this.activity);
    manifestEditor.addPermission("android.permission.INTERNET");
    manifestEditor.addPermission("android.permission.ACCESS_NETWORK_STATE");
    HashMap<String, String> attrs = new HashMap<>();
    // Both activities expect the same attributes: they handle keyboard, orientation and screen
    // size changes themselves and use a translucent full-screen theme.
    attrs.put("android:configChanges", "keyboardHidden|orientation|screenSize");
    attrs.put("android:theme", "@android:style/Theme.Translucent.NoTitleBar.Fullscreen");
    manifestEditor.addActivity("com.chartboost.sdk.CBImpressionActivity", attrs);
    manifestEditor.addActivity(ChartboostActivity.class.getName(), attrs);
    // All expectations are recorded first and then checked in this one call, which is where a
    // ManifestException can arise.
    manifestEditor.check();
  }

  @Override
  public final void setListener(AdLoadListener listener) {
    this.loadListener = listener;
  }

  @Override
  public final void show() {
    // Dereferences both activity and config, so setActivity and parseConfig must have run before
    // show.
    this.activity.startActivity(new Intent(this.activity, ChartboostActivity.class)
            .putExtra(ChartboostActivity.FORMAT, this.format.name())
            .putExtra(ChartboostActivity.LOCATION, this.config.location));
  }

  @Override
  public final AdNetwork getNetwork() {
    return this.network;
  }

  @Override
  public final boolean supports(TrackedEvent event) {
    // Reports no tracked event as supported, whatever event is passed.
    return false;
  }

  /**
   * The options are ignored; the body is empty.
   */
  @Override
  public final void setOptions(AdEventListener options) {
  }
}
