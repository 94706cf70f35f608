// Stand-in for the device SDK's native component dispatcher: handlers keyed by component id receive actions.
package com.tuya.smart.jsbridge.runtime;

import java.util.HashMap;
import java.util.Map;

public class NativeComponentManager {
    public interface ActionHandler {
        void doAction(int actionId, Object data);
    }

    private final Map<Integer, ActionHandler> handlers = new HashMap<>();

    public void register(int componentId, ActionHandler handler) { handlers.put(componentId, handler); }

    public boolean doAction(int componentId, int actionId, Object data) {
        ActionHandler handler = handlers.get(componentId);
        if (handler == null) return false;
        handler.doAction(actionId, data);
        return true;
    }
}
