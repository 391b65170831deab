/*
 * Each status carries a readable label, a numeric code and a terminal flag. The flag is false for
 * WAITING through LOADED and true for NO_MORE_INVENTORY through LIAR.
 */
package ads.core.mediation.loading;

/** Where a network of an order stands; code is sent in loading-status reports. */
public enum LoadStatus {
    WAITING("waiting", 0, false),
    WAITING_FOR_RESPONSE("waiting for response", 1, false),
    WAITING_FOR_OTHER_AD_TYPE("waiting for other ad type", 2, false),
    WAITING_FOR_USER_CONSENT("waiting for user consent", 3, false),
    LOADING("loading", 4, false),
    LOADED("loaded", 5, false),
    NO_MORE_INVENTORY("no more inventory", 6, true),
    ERROR("error", 7, true),
    TIMEOUT("timeout", 8, true),
    EXPIRED("expired", 9, true),
    LIAR("liar", 10, true);

    public final String label;
    /**
     * As declared, each code equals the constant's ordinal, running from 0 to 10.
     */
    public final int code;
    public final boolean isTerminal;

    LoadStatus(String label, int code, boolean isTerminal) {
        this.label = label;
        this.code = code;
        this.isTerminal = isTerminal;
    }
}
