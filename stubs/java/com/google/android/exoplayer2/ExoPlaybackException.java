/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): a playback failure, with its cause. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    /**
     * ExoPlayer's own exception carries a failure type and is built through factory methods, not a
     * public constructor.
     */
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
