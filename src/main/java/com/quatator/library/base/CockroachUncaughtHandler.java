/*
 * Forwards each uncaught exception and its thread to Cockroach's shared handler, and drops it when
 * no handler is set.
 */
package com.quatator.library.base;

class CockroachUncaughtHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread,Throwable throwable) {
            if (Cockroach.getExceptionHandler() != null) {
                Cockroach.getExceptionHandler().handleException(thread, throwable);
            }

    }
}
