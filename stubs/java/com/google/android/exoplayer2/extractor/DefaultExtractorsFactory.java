/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): the media container readers (the stand-in's MediaPlayer reads them itself). */
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
