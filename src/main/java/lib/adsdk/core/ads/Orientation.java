/*
 * Maps each orientation to the one-letter code used for it in ad JSON; getAll returns every
 * constant.
 */
package lib.adsdk.core.ads;

/** A forced screen orientation; value is its wire code ("fo"). */
public enum Orientation {
    PORTRAIT("p"), LANDSCAPE("l");

    public final String value;

    Orientation(String value) {
        this.value = value;
    }

    public static Orientation[] getAll() {
        return values();
    }
}
