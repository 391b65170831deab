/*
 * Two requests from the app, readiness check and show, with fixed ids 1 and 2.
 */
package app.ads.sdk.model.consent;

/** What the app asked of the SDK; id is the reason code reports carry. */
public enum AdEvent {
    IS_READY(1), SHOW(2);

    public final int id;

    AdEvent(int id) {
        this.id = id;
    }
}
