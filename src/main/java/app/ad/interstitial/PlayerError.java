/*
 * Takes a snapshot of the controller's name, state and position at construction, so later playback
 * does not change the report; toString joins the fields into one line.
 */
package app.ad.interstitial;

import android.net.Uri;

/** A playback failure as the controller saw it: the player, its state and position then, the media and the cause. */
public final class PlayerError {
    public final String playerName;
    public final PlayerState state;
    public final long position;
    public final String mediaUrl;
    public final String message;

    public PlayerError(AbstractPlayerController controller, Uri mediaUri, Throwable cause) {
        // String.valueOf turns a null cause into the text "null" instead of throwing.
        this(controller, mediaUri, String.valueOf(cause));
    }

    public PlayerError(AbstractPlayerController controller, Uri mediaUri, String message) {
        this.playerName = controller.getPlayerName();
        this.state = controller.state;
        this.position = controller.getCurrentPosition();
        // A null URI likewise becomes "null".
        this.mediaUrl = String.valueOf(mediaUri);
        this.message = message;
    }

    @Override
    public String toString() {
        return playerName + " " + state.label + " at " + position + " ms, " + mediaUrl + ": " + message;
    }
}
