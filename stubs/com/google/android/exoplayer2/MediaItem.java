// Stands in for ExoPlayer 2 (com.google.android.exoplayer2) as the bundled code calls it, by its shrunk member names, which no served version has: no decoder here, so nothing plays.
package com.google.android.exoplayer2;

import android.net.Uri;

/** A piece of media by its URI. */
public class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    /** The item for uri (fromUri). */
    public static MediaItem b(Uri uri) {
        return new MediaItem(uri);
    }
}
