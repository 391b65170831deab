/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): chooses the tracks to play (the stand-in plays the media's default tracks). */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
