package mediation.admob;

import org.json.JSONException;
import org.json.JSONObject;

import ads.error.config.AdConfigException;
import app.mediation.AdConfigBase;

/**
 * Network-wide AdMob settings parsed from the config JSON.
 */
public final class AdMobSettings extends AdConfigBase {

    /**
     * Whether the app is designed for families
     */
    public Boolean designedForFamilies = null;
    /**
     * Whether ad requests are tagged as child-directed
     */
    public Boolean childDirected = null;
    /**
     * Whether ad requests are tagged for users under the age of consent
     */
    public Boolean underAgeOfConsent = null;
    /**
     * The AdMob app id
     */
    public String appId = null;
    /**
     * The maximum ad content rating
     */
    public String maxAdContentRating = null;
    /**
     * Whether the app is muted for AdMob ads
     */
    public boolean muted = false;
    /**
     * The app's default volume
     */
    public Float volume = null;

    public AdMobSettings(JSONObject jsConfig) throws AdConfigException {
        super(jsConfig);
        try {
            // dff, cdt, tfuac and m are required, and a missing or non-boolean value ends up as
            // AdConfigException. That means these Boolean fields are never null after
            // construction. k, v and macr are optional and stay null when absent.
            this.designedForFamilies = jsConfig.getBoolean("dff");
            this.childDirected = jsConfig.getBoolean("cdt");
            this.underAgeOfConsent = jsConfig.getBoolean("tfuac");
            this.muted = jsConfig.getBoolean("m");
            if (jsConfig.has("k")) {
                this.appId = jsConfig.getString("k");
            }
            if (jsConfig.has("v")) {
                // v is read as a double and narrowed to float.
                this.volume = (float) jsConfig.getDouble("v");
            }
            if (jsConfig.has("macr")) {
                this.maxAdContentRating = jsConfig.getString("macr");
            }
        } catch (JSONException exc) {
            throw new AdConfigException(this.getNetworkName(), exc);
        }
    }

    @Override
    public final String getNetworkName() {
        return "AdMob";
    }
}
