/*
 * Runnable that, when run, calls PersistentConnection.stopConnection() and does nothing else.
 */
package com.brirolin.module.socket;

public final class ConnectionStopTask implements Runnable {
    @Override
    public final void run() {
        PersistentConnection.stopConnection();
    }
}
