package com.brirolin.ai.iot.core.media.capture.video;

import com.syberex.pdfium.h_2;

public abstract class VideoUtils {

    /**
     * Passes the bounds through in order; nothing here checks that lowerBound is at most
     * upperBound.
     */
    public static int clamp(int n, int lowerBound, int upperBound) {
        return h_2.a(n, lowerBound, upperBound);
    }
}
