/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): the default track choice. */
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {
}
