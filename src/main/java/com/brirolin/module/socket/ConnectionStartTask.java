/*
 * Runnable that, when run, calls PersistentConnection.destroyConnection() and does nothing else.
 */
package com.brirolin.module.socket;

public final class ConnectionStartTask implements Runnable {
    @Override
    public final void run() {
        PersistentConnection.destroyConnection();
    }
}
