package adapter.aerserv;

import org.json.JSONException;
import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.mediation.AdConfigBase;

/**
 * Network-level settings. "k" is required and becomes the app id passed to AerServSdk.init.
 */
public final class AerServKeySettings extends AdConfigBase {

    // region Constructor

    public AerServKeySettings(JSONObject json) throws AdConfigException {
        super(json);
        try {
            this.appId = json.getString("k");
        } catch (JSONException e) {
            throw new AdConfigException("AerServ", e);
        }
    }

    // endregion

    // region AdConfigBase impl.


    @Override
    public final String getNetworkName() {
        return "AerServ";
    }

    // endregion

    // region Fields

    public String appId;

    // endregion
}
