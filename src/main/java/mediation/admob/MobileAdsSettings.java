/*
 * Pushes the app id, muted state and volume through QY.a(). The app id and an initialized flag
 * live in static fields shared by every instance. withAppId must run before applySettings so that
 * a new id triggers initialization again; both guarded blocks lock on the class.
 */
package mediation.admob;

import android.content.Context;
import android.os.RemoteException;

import d.h.b.a.g.a.QY;

import sdk.ads.mediation.util.PlayServicesHelper;
import sdk.ads.mediation.util.SdkUtils;

public class MobileAdsSettings {
	public static boolean initialized = false;
	public static String appId = null;

	public Context context = null;
	public Float volume = null;

	public boolean muted = false;
	public boolean appIdChanged = false;

	public MobileAdsSettings(Context context) {
		super();
		this.context = context;
	}

	public final void applySettings() {
		Integer version = PlayServicesHelper.getVersionCode(this.context);
		// With no version code, or one below this minimum, nothing is applied and the static state
		// stays untouched.
		if (version == null || version < 9000000) {
			return;
		}
		synchronized (MobileAdsSettings.class) {
			// Initialization runs once per process unless this instance recorded a new app id in
			// withAppId. The static flag is set before the call.
			if (!MobileAdsSettings.initialized || this.appIdChanged) {
				// not initialized or AppId changed -> initialize
				MobileAdsSettings.initialized = true;
				Context applicationContext = this.context.getApplicationContext();
				QY.a().a(applicationContext, MobileAdsSettings.appId, null, null);
			}
		}

		// muted
		QY mobileAds = QY.a();
		SdkUtils.checkState(mobileAds.c != null, "MobileAds.initialize() must be called prior to setting app muted state.");
		try {
			// makes the RemoteException catch legal
			if (false) {
				throw (RemoteException) null;
			}
			mobileAds.c.f(muted);
		} catch (RemoteException e) {
			SdkUtils.logError("Unable to set app mute state.", e);
		}

		// volume
		QY.a().a(muted ? 0f : 1f);

		// When not muted and a volume is set, it is passed after the 0 or 1 value, so it is the
		// last value applied.
		if (!muted && volume != null) {
			QY.a().a(volume);
		}

	}

	public final MobileAdsSettings withAppId(String appId) {
		synchronized (MobileAdsSettings.class) {
			if (MobileAdsSettings.appId == null && appId == null) {
				return this;
			}
			// A null argument never replaces a stored id, and an equal id leaves appIdChanged
			// false, so sending the same id again does not reinitialize.
			if (appId != null && !appId.equals(MobileAdsSettings.appId)) {
				// app id changed
				MobileAdsSettings.appId = appId;
				this.appIdChanged = true;
			}
		}
		return this;
	}

}
