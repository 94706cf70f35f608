// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.databus;

import com.calverex.smart.jsbridge.base.Callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Callbacks by key; a post reaches the one registered under its key. */
public class SimpleDataBus {
    private final Map<String, Callback> callbacks = new ConcurrentHashMap<>();

    public void registerCallback(String key, Callback callback) { callbacks.put(key, callback); }

    public void removeCallBack(String key) { callbacks.remove(key); }

    public void post(String key, Object... args) {
        Callback c = callbacks.get(key);
        if (c != null) c.invoke(args);
    }
}
