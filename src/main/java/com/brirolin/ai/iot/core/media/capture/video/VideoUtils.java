/*
 * Holds a clamp helper: clamp(12, 0, 10) gives 10, and clamp(-3, 0, 10) gives 0.
 */
package com.brirolin.ai.iot.core.media.capture.video;


public abstract class VideoUtils {

    public static int clamp(int n, int lowerBound, int upperBound) {
        return Math.max(lowerBound, Math.min(n, upperBound));
    }
}
