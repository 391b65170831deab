package app.ads.core;

import app.ads.sdk.model.ad.AdLoadRequest;

/**
 * Told by the loader when the load of its request is complete.
 */
public interface LoadedListener {
	void onLoadComplete(AdLoadRequest request);
}
