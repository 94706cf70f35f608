package com.quatator.robotlife.uitils;

public final class CrashHandlerRunnable implements Runnable {
    public CrashHandlerRunnable() {}

    /**
     * The int argument is never read; both constructors are equivalent.
     */
    public CrashHandlerRunnable(int ignored) {}

    @Override // java.lang.Runnable
    public final void run() {
        // Ends the crashed process, as the crash handler does once it has handed the crash on.
        com.quatator.library.crash.CustomActivityOnCrash.killCurrentProcess();
    }
}
