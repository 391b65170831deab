/*
 * Lists consent states with their wire codes; isGranted counts ACCEPTED and NOT_APPLICABLE as
 * consent, and UNKNOWN, ASKING and DECLINED as none.
 */
package app.ads.sdk.model.status;

/** The user's consent; value is its wire code. */
public enum ConsentStatus {
    UNKNOWN(0), ASKING(1), ACCEPTED(2), DECLINED(3), NOT_APPLICABLE(4);

    public final int value;

    ConsentStatus(int value) {
        this.value = value;
    }

    public boolean isGranted() {
        return this == ACCEPTED || this == NOT_APPLICABLE;
    }
}
