package app.ads.core;

import app.ads.sdk.model.ad.AdLoadRequest;

/**
 * The loader casts this to MediationLoadedListener to read its format.
 */
public interface LoadedListener {
	void onLoadComplete(AdLoadRequest request);
}
