/*
 * Wraps the SDK's demand-only interstitial for a single instance id. load registers this adapter's
 * SDK listener, initializes through the mediation adapter's initializer and requests that
 * instance. isLoaded and show address the same instance id, and show also passes the placement
 * name. destroy removes the SDK's interstitial listener and forgets the activity. The show
 * listener is only stored here; nothing in this class calls it.
 */
package adapter.ironsource;

import com.adincube.sdk.ironsource.IronSourceMediationAdapter;
import com.ironsource.mediationsdk.IronSourceObject;

import ads.errors.load.LoadException;
import app.ads.sdk.network.interstitial.AbstractInterstitialAdapter;
import app.ads.sdk.network.interstitial.AdShowListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

/**
 * Interstitial adapter driving the SDK's demand-only interstitial calls by instance id.
 */
public final class IronSourceInterstitialAdapter extends BaseAdapter implements
	   AbstractInterstitialAdapter {

	public IronSourceInterstitialAdapter(IronSourceMediationAdapter adapter) {
		super(adapter);
	}

	@Override
	public void load() throws LoadException {
		// The listener is registered before initializing and loading so this load's callbacks
		// reach this adapter.
		IronSourceObject.getInstance().setISDemandOnlyInterstitialListener(
			this.ironSourceListener);
		// Needs setActivity and parseConfig to have run first; params is null until then.
		adapter.initializer.initialize(this.activity);
		// The load is keyed by the instance id from the parsed params, not by the placement name.
		IronSourceObject.getInstance().loadISDemandOnlyInterstitial(
			this.params.instanceId);
	}

	@Override
	public void destroy() {
		// Unregisters SDK callbacks and drops the activity so it is not held after destroy.
		IronSourceObject.getInstance().removeInterstitialListener();
		this.activity = null;
	}

	@Override
	public void show() {
		// Shows whatever load cached for the instance id; like load, it needs params to be set
		// already.
		IronSourceObject.getInstance().showISDemandOnlyInterstitial(
			this.params.instanceId, this.params.placementName);
	}

	@Override
	public boolean isLoaded() {
		// Readiness is asked of the SDK on every call; no loaded flag is kept in this class.
		return IronSourceObject.getInstance()
			       .isISDemandOnlyInterstitialReady(this.params.instanceId);
	}

	@Override
	public void setShowListener(AdShowListener listener) {
		this.showListener = listener;
	}

	/**
	 * Built during construction after the superclass constructor, so converter already exists.
	 */
	public ISDemandOnlyInterstitialListener ironSourceListener = new InterstitialListener(this);
	/**
	 * Stays null until setShowListener is called.
	 */
	public AdShowListener showListener = null;
}
