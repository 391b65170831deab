/*
 * Wraps a placement name; toString returns the bare name, so a placement prints as its name in log
 * messages such as ErrorReporter's.
 */
package app.ads.sdk.model.ad;

/** A placement of the app, by name. */
public final class AdResponse {
    public final String name;

    public AdResponse(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
