package mediation.admob;

import android.content.Context;

import com.adincube.sdk.admob.AdMobMediationAdapter;

/**
 * Pushes the adapter's settings into MobileAdsSettings. appId becomes the app id, and
 * muted is passed on as its muted flag.
 */
public final class AdMobInitializer implements Runnable {

	public final Context context;
	public final AdMobMediationAdapter adapter;

	public AdMobInitializer(AdMobMediationAdapter adapter, Context context) {
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public final void run() {
		MobileAdsSettings mobileAdsSettings = new MobileAdsSettings(this.context);
		mobileAdsSettings.withAppId(this.adapter.settings.appId);
		Boolean muted = this.adapter.settings.muted;
		if (muted != null) {
			mobileAdsSettings.muted = muted;
		}
		// A null volume is passed through as is, and applySettings then keeps the volume that
		// follows from the mute flag.
		mobileAdsSettings.volume = this.adapter.settings.volume;
		mobileAdsSettings.applySettings();
	}
}
