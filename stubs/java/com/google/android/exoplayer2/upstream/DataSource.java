/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): where media bytes come from. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    interface Factory {
        /** Stand-in's own step: points the player that plays the media at uri. */
        void open(Context context, MediaPlayer player, Uri uri) throws IOException;
    }
}
