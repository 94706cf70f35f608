// Stand-in for the device SDK's event subscription entry.
package com.tuya.smart.framework.config;

public class EventModuleModel {
    public Class<?> name;
    public boolean thread;
}
