// Stands in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: no video decoder here, so nothing plays.
package com.shuyu.gsyvideoplayer;

/** Holds no players, so releasing them does nothing. */
public class GSYVideoManager {
    public static void releaseAllVideos() {
    }
}
