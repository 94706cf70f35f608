/*
 * Holds back tasks until a startup language step finishes, but only for language codes that are
 * non-empty and not in BuiltinLanguageCatalog. State moves from IDLE to STARTED through
 * startIfRequired, to COMPLETING through beginCompletion, and to COMPLETED through complete.
 * complete may be called from any state and drains pendingTasks once. runWhenReady runs a task at
 * once when no gate is needed or the gate is complete, and otherwise queues it for the thread that
 * calls complete.
 */
package com.quatator.library.utils;

import java.util.ArrayList;
import java.util.List;

public final class StartupLanguageGate {

    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_COMPLETING = 2;
    public static final int STATE_COMPLETED = 3;

    public final List<Runnable> pendingTasks = new ArrayList<>();
    public int state = STATE_IDLE;

    public static boolean isRequired(String languageCode) {
        return languageCode != null
                && !languageCode.isEmpty()
                && !BuiltinLanguageCatalog.isBuiltinLanguage(languageCode);
    }

    /**
     * When no gate is needed, complete() releases queued tasks. True is returned only to the
     * single caller that moves IDLE to STARTED.
     */
    public boolean startIfRequired(String languageCode) {
        if (!isRequired(languageCode)) {
            complete();
            return false;
        }
        synchronized (this) {
            if (state != STATE_IDLE) {
                return false;
            }
            state = STATE_STARTED;
            return true;
        }
    }

    public synchronized boolean beginCompletion() {
        if (state != STATE_STARTED) {
            return false;
        }
        state = STATE_COMPLETING;
        return true;
    }

    public void complete() {
        ArrayList<Runnable> tasks;
        synchronized (this) {
            // Later calls return here, so each queued task runs at most once.
            if (state == STATE_COMPLETED) {
                return;
            }
            state = STATE_COMPLETED;
            // Tasks are copied and cleared under the lock and run after it is released, so a task
            // calling runWhenReady sees COMPLETED and runs at once instead of being queued.
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public void runWhenReady(String languageCode, Runnable task) {
        if (task == null) {
            return;
        }
        if (!isRequired(languageCode)) {
            task.run();
            return;
        }

        boolean completed;
        synchronized (this) {
            // Checking state and queuing under one lock stops a task from being added after
            // complete has drained the list.
            completed = state == STATE_COMPLETED;
            if (!completed) {
                pendingTasks.add(task);
            }
        }
        if (completed) {
            task.run();
        }
    }
}
