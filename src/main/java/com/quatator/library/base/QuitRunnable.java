package com.quatator.library.base;

class QuitRunnable implements Runnable {
    @Override
    public void run() {
        // This RuntimeException, by its message, makes LooperLoopRunnable return instead of
        // re-entering the loop.
        throw new RuntimeException("Quit Cockroach.....");
    }
}
