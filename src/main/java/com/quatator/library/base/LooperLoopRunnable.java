package com.quatator.library.base;

import android.os.Looper;

class LooperLoopRunnable implements Runnable {
    @Override
    public void run() {
        // Each Throwable is reported and Looper.loop() is entered again. QuitRunnable's
        // RuntimeException returns and ends run() for good.
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                // QuitRunnable 的 RuntimeException 结束循环
                if (e instanceof RuntimeException && "Quit Cockroach.....".equals(e.getMessage())) {
                    return;
                }
                if (Cockroach.getExceptionHandler() != null) {
                    // The main looper's thread is always reported, whichever thread runs this
                    // loop.
                    Cockroach.getExceptionHandler().handleException(Looper.getMainLooper().getThread(), e);
                }
            }
        }
    }
}
