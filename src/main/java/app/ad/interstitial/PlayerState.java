/*
 * Each constant carries a fixed numeric code, a terminal flag and a lower-case label built from
 * its name.
 */
package app.ad.interstitial;

import java.util.Locale;

/** A player controller's state; code is what the player error report sends ("ps"). COMPLETED and ERROR are final. */
public enum PlayerState {
    CREATED(0, false), PREPARING(1, false), PREPARED(2, false), READY(3, false), PLAYING(4, false), COMPLETED(5, true), ERROR(6, true);

    public final int code;
    public final boolean terminal;
    public final String label;

    PlayerState(int code, boolean terminal) {
        this.code = code;
        this.terminal = terminal;
        // Locale.US keeps the label the same on every device, e.g. PLAYING becomes "playing".
        this.label = name().toLowerCase(Locale.US);
    }
}
