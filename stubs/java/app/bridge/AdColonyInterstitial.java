/*
 * Stand-in for the AdColony SDK's interstitial, AdColonyInterstitial. A plain stand-in: show
 * opens a blank full-screen dialog over the configured activity, whose web side talks to the SDK
 * through the bridge (BridgeHost, the zone as the ad's id): shown, it sets the log level, logs,
 * asks for a uuid and tells the ad opened (Listener.first); a click on it opens the ad's
 * click-through (Action.open), the ad's click; its dismissal tells the ad closed (Listener.second).
 * An ad shows once; after that it has expired.
 */
package app.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import standin.BlankAdDialog;

public final class AdColonyInterstitial {

    private final Activity activity;
    public final String zone;
    private InterstitialListener listener;
    private boolean expired;
    private Dialog dialog;
    /** The bridge of the shown ad; null before it shows. */
    public BridgeHost host;

    public AdColonyInterstitial(Activity activity, String zone, InterstitialListener listener) {
        this.activity = activity;
        this.zone = zone;
        this.listener = listener;
    }

    /** Shows the ad; false when it has expired or was destroyed. */
    public boolean show() {
        if (expired || listener == null) {
            return false;
        }
        expired = true;
        host = new BridgeHost(activity) {
            @Override
            public void dispatch(Context context, BridgeMessage message) {
                super.dispatch(context, message);
                if (listener != null) {
                    listener.onClicked(AdColonyInterstitial.this);
                }
            }
        };
        Event ad = new Event();
        ad.listener = new EventListener() {
            @Override
            public void onFirst(Event event) {
                if (listener != null) {
                    listener.onOpened(AdColonyInterstitial.this);
                }
            }

            @Override
            public void onSecond(Event event) {
                if (listener != null) {
                    listener.onClosed(AdColonyInterstitial.this);
                }
            }
        };
        host.listenables.put(zone, ad);
        dialog = BlankAdDialog.show(activity, () -> web("Action.open", "{\"url\":\"https://advertiser.example/" + zone + "\"}"),
                () -> web("Listener.second", "{\"id\":\"" + zone + "\"}"));
        web("Log.set_log_level", "{\"level\":0}");
        web("Log.module", "{\"module\":1,\"message\":\"Interstitial shown in zone " + zone + "\"}");
        web("Device.get_uuids", "{\"number\":1}");
        web("Listener.first", "{\"id\":\"" + zone + "\"}");
        return true;
    }

    /** A message from the ad's web side, to the SDK's handlers of its type. */
    private void web(String type, String values) {
        try {
            host.bus.dispatch(new BridgeMessage(host.bus, type, new JSONObject(values)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isExpired() {
        return expired;
    }

    /** Destroys the ad: its listener hears no more. */
    public boolean destroy() {
        listener = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        return true;
    }
}
