package com.quatator.robotlife.uitils;

public final class CrashHandlerRunnable implements Runnable {
    public CrashHandlerRunnable() {}

    /**
     * The int argument is never read; both constructors are equivalent.
     */
    public CrashHandlerRunnable(int ignored) {}

    @Override // java.lang.Runnable
    public final void run() {
        // Runs the handler's task on whatever thread executes this.
        MyCrashHandler.runTask();
    }
}
