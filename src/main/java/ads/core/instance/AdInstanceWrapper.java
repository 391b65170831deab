/*
 * Holds either an AdInstance or a NativeAdInstance as a plain Object; the constructor overload
 * called decides which.
 */
package ads.core.instance;

/** Either kind of delivered ad. */
public final class AdInstanceWrapper {
    public final Object ad;

    public AdInstanceWrapper(AdInstance ad) {
        this.ad = ad;
    }

    public AdInstanceWrapper(NativeAdInstance ad) {
        this.ad = ad;
    }
}
