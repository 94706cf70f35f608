/*
 * Runnable that calls GlideUtils.clearDiskCache2 when run.
 */
package com.quatator.library.utils;

public final class GlideClearTask implements Runnable {
    @Override
    public final void run() {
        GlideUtils.clearDiskCache2();
    }
}
