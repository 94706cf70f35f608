// Stands in for ExoPlayer 2 (com.google.android.exoplayer2) as the bundled code calls it, by its shrunk member names, which no served version has: no decoder here, so nothing plays.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

/** Media read from start to end, such as an MP4 file. */
public class ProgressiveMediaSource implements MediaSource {
    public final MediaItem mediaItem;

    ProgressiveMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public static class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** The source for mediaItem (createMediaSource). */
        public ProgressiveMediaSource b(MediaItem mediaItem) {
            return new ProgressiveMediaSource(mediaItem);
        }
    }
}
