/*
 * Shared base for IronSource interstitial adapters: it holds the activity, the parsed params and
 * the mediation adapter, and owns an ErrorConverter that carries the load listener. getConfig
 * returns null until parseConfig has run. checkIntegration builds its manifest checks from the
 * activity, so setActivity must come first. The load listener is stored on the converter rather
 * than here, so any code holding the converter also reaches the current listener.
 */
package adapter.ironsource;

import android.app.Activity;

import com.adincube.sdk.ironsource.IronSourceMediationAdapter;

import java.util.HashMap;

import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.errors.adapter.ManifestException;
import app.errors.adapter.MissingConfigException;
import app.ads.sdk.model.ad.TrackedEvent;
import app.ads.sdk.network.Ad;
import app.ads.sdk.network.AdLoadListener;
import app.ads.sdk.network.AdNetwork;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.AdEventListener;
import app.ads.sdk.integration.manifest.ManifestEditor;

public abstract class BaseAdapter implements AbstractInterstitialAdapter {

	public BaseAdapter(IronSourceMediationAdapter adapter) {
		// The converter is given this adapter so that each AdError it builds names this adapter as
		// its source.
		this.converter = new ErrorConverter(this);
		this.adapter = adapter;
	}

	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void checkIntegration() throws ManifestException {
		// Registers two permissions and three SDK activities, each with its attributes, and
		// check() at the end tests them all together.
		ManifestEditor manifestEditor = new ManifestEditor(getNetwork().getName(), this.activity);
		manifestEditor.addPermission("android.permission.INTERNET");
		manifestEditor.addPermission("android.permission.ACCESS_NETWORK_STATE");
		HashMap<String, String> attrs = new HashMap<>(2);
		attrs.put("android:configChanges", "orientation|screenSize");
		attrs.put("android:hardwareAccelerated", "true");
		manifestEditor.addActivity("com.ironsource.sdk.controller.ControllerActivity", attrs);
		// A fresh map is used for each activity so that one entry's attributes never carry over
		// into the next; the two later activities also get a translucent theme.
		attrs = new HashMap<>(3);
		attrs.put("android:configChanges", "orientation|screenSize");
		attrs.put("android:hardwareAccelerated", "true");
		attrs.put("android:theme", "@android:style/Theme.Translucent");
		manifestEditor.addActivity("com.ironsource.sdk.controller.InterstitialActivity", attrs);
		attrs = new HashMap<>(3);
		attrs.put("android:configChanges", "orientation|screenSize");
		attrs.put("android:hardwareAccelerated", "true");
		attrs.put("android:theme", "@android:style/Theme.Translucent");
		manifestEditor.addActivity("com.ironsource.sdk.controller.OpenUrlActivity", attrs);
		manifestEditor.check();
	}

	@Override
	public boolean supports(TrackedEvent event) {
		return false;
	}

	@Override
	public void parseConfig(JSONObject config) throws ConfigParseException {
		// A null config fails at once with MissingConfigException, named after the mediation
		// adapter, rather than failing later inside IronSourceParams.
		if (config == null) {
			throw new MissingConfigException(this.adapter.getName());
		}
		this.params = new IronSourceParams(config);
	}

	@Override
	public void setListener(AdLoadListener listener) {
		this.converter.loadListener = listener;
	}

	@Override
	public void setOptions(AdEventListener listener) {
	}

	@Override
	public Ad getConfig() {
		return this.params;
	}

	@Override
	public AdNetwork getNetwork() {
		return this.adapter;
	}

	public ErrorConverter converter;
	public Activity activity;
	public IronSourceParams params;
	public IronSourceMediationAdapter adapter;
}
