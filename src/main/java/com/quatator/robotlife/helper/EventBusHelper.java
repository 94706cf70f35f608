package com.quatator.robotlife.helper;

import com.quatator.library.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an action-only {@link EventBusBean} on the given bus. The callers use several names for
 * the same post; each one sends exactly one event.
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void post(String action, EventBus bus) {
        bus.post(new EventBusBean(action));
    }

    public static void postEvent(String action, EventBus bus) {
        post(action, bus);
    }

    public static void postAction(String action, EventBus bus) {
        post(action, bus);
    }

    public static void sendEvent(String action, EventBus bus) {
        post(action, bus);
    }

    public static void postTag(String action, EventBus bus) {
        post(action, bus);
    }
}
