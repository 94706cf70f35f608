// Stand-in for the device SDK's entry point: the running Application and an event bus.
package com.tuya.smart.sdk;

import android.app.Application;

import com.tuya.smart.api.MicroContext;

import org.greenrobot.eventbus.EventBus;

public final class TuyaSdk {
    public static Application getApplication() { return MicroContext.getApplication(); }

    public static EventBus getEventBus() { return EventBus.getDefault(); }
}
