package adapter.aerserv;

import android.app.Activity;
import android.content.Context;

import com.adincube.sdk.aerserv.AerServMediationAdapter;
import com.aerserv.sdk.AerServSdk;

/**
 * Initializes the AerServ SDK with the network-level app id, but only when the context is an
 * Activity.
 */
public final class AerServInitTask implements Runnable {

    // region Constructor

    public AerServInitTask(AerServMediationAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    // endregion

    // region Runnable impl.

    @Override
    public final void run() {
        if (this.context instanceof Activity) {
            // Set before init so adapters can load. Left unchanged when no Activity is available.
            this.adapter.initialized = true;
            AerServSdk.init((Activity) this.context, this.adapter.keySettings.appId);
        }
    }

    // endregion

    // region Fields

    public final AerServMediationAdapter adapter;
    public final Context context;

    // endregion
}
