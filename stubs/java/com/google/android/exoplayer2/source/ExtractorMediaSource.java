/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): a media file at a URI, read through a data source. */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {
    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    /**
     * The extractors factory, event handler and event listener are ignored here, unlike
     * ExoPlayer's, which uses them.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
