// Stands in for ExoPlayer 2 (com.google.android.exoplayer2) as the bundled code calls it, by its shrunk member names, which no served version has: no decoder here, so nothing plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/** Media read by an extractor from a URI. */
public class ExtractorMediaSource implements MediaSource {
    public final Uri uri;

    ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** The source for uri (createMediaSource). */
        public ExtractorMediaSource f(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
