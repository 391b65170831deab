/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): media from a local file. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public final class FileDataSourceFactory implements DataSource.Factory {
    @Override
    public void open(Context context, MediaPlayer player, Uri uri) throws IOException {
        player.setDataSource(uri.getPath());
    }
}
