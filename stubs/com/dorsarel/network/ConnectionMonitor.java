// Stand-in for the robot SDK's network connection monitor: the listeners told when the phone's connection changes.
package com.dorsarel.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConnectionMonitor {

    private static final ConnectionMonitor INSTANCE = new ConnectionMonitor();

    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    private ConnectionMonitor() {
    }

    public static ConnectionMonitor getInstance() {
        return INSTANCE;
    }
}
