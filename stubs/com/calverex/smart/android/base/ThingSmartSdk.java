// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.base;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThingSmartSdk {
    public static android.app.Application getApplication() { return application; }
    private static android.app.Application application;
    private static final EventBus EVENT_BUS = new EventBus();
    public static void init(android.app.Application app) { application = app; }
    public static EventBus getEventBus() { return EVENT_BUS; }

    /** The SDK's event bus: a post reaches each registered object's public onEvent method that takes the event. */
    public static final class EventBus {
        private final List<Object> subscribers = new CopyOnWriteArrayList<>();

        public void register(Object subscriber) { if (!subscribers.contains(subscriber)) subscribers.add(subscriber); }

        public void unregister(Object subscriber) { subscribers.remove(subscriber); }

        public void post(Object event) {
            for (Object subscriber : subscribers) {
                for (Method m : subscriber.getClass().getMethods()) {
                    if (m.getName().equals("onEvent") && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
                        try {
                            m.invoke(subscriber, event);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}
