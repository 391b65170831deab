/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): the video renderer's debug listener (the stand-in renders through MediaPlayer and reports nothing here). */
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
}
