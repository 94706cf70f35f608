/*
 * Calls LanguageStateManager.runTask when run, so the call can be handed to anything that accepts
 * a Runnable.
 */
package com.quatator.robotlife.uitils;

public final class LanguageRunnable implements Runnable {
    public LanguageRunnable() {}

    public LanguageRunnable(int ignored) {}

    @Override // java.lang.Runnable
    public final void run() {
        LanguageStateManager.runTask();
    }
}
