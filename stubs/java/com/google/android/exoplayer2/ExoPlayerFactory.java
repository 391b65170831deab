/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): creates the player. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    /**
     * The track selector and load control are ignored here, unlike ExoPlayer, which builds the
     * player around both.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, DefaultLoadControl loadControl) {
        return new SimpleExoPlayer(context);
    }
}
