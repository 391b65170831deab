/*
 * Lazily created process-wide holder of the app's ConsentContext; hasUserInfo reports whether one
 * has been set.
 */
package ads.core.mediation;

import app.ads.sdk.model.ConsentContext;

/** Holds what the app told the SDK about its user. */
public final class UserDataManager {
    public static UserDataManager instance;
    public ConsentContext userInfo;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized UserDataManager getInstance() {
        if (instance == null) {
            instance = new UserDataManager();
        }
        return instance;
    }

    public boolean hasUserInfo() {
        return this.userInfo != null;
    }

    public ConsentContext getUserInfo() {
        return this.userInfo;
    }
}
