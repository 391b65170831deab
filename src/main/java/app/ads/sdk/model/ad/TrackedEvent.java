/*
 * Events for which an adapter can claim its own tracking through AdAdapter.supports.
 */
package app.ads.sdk.model.ad;

/** Events an adapter may track itself. */
public enum TrackedEvent {
    CLICK, IMPRESSION
}
