/*
 * Holds the single tunable limit that TouchTracker compares a tap's age against.
 */
package app.ad.core.gesture;

/** What makes a touch a user's: a tap (down then up) at most clickWindowMillis before the link it opens. */
public final class GestureConfig {
    public long clickWindowMillis = 3000L;
}
