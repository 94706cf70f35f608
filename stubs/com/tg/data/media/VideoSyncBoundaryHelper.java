// Stand-in for the media SDK's check that the next frame starts another recorded file.
package com.tg.data.media;

import com.tg.data.http.entity.AVFrames;

public final class VideoSyncBoundaryHelper {
    private VideoSyncBoundaryHelper() {}

    public static boolean isFileSwitchBoundary(AVFrames current, AVFrames next) {
        return current != null && next != null && next.starterUtcTimestamp > 0 && next.starterUtcTimestamp != current.starterUtcTimestamp;
    }
}
