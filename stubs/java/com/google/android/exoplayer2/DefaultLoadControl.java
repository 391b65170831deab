/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): the buffering policy (the stand-in's MediaPlayer buffers by itself). */
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
}
