package app.ads.core;

import ads.core.config.AdRequest;

/**
 * The loader casts this to MediationLoadedListener to read its format.
 */
public interface LoadedListener {
	void onLoaded(AdRequest request);
}
