/*
 * Thread factory that hands each Runnable to StreamPlayManager.createFileReaderThread and returns
 * the thread it builds.
 */
package com.calverex.sdk.aistream.audio;

import java.util.concurrent.ThreadFactory;

/** 纯透传 Runnable 到 StreamPlayManager */
public final class AudioThreadFactory implements ThreadFactory {

    public AudioThreadFactory() {}

    @Override
    public final Thread newThread(Runnable r) {
        return StreamPlayManager.createFileReaderThread(r);
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public AudioThreadFactory(int i) {}
}
