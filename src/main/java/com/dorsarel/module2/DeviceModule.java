/*
 * Provides one lazily created PreferenceStore for device data through double-checked locking on a
 * volatile field.
 */
package com.dorsarel.module2;

import com.dorsarel.util.PreferenceStore;

public class DeviceModule extends PreferenceStore {
    public static volatile DeviceModule instance;

    public static DeviceModule getInstance() {
        if (instance == null) {
            synchronized (DeviceModule.class) {
                if (instance == null) {
                    instance = new DeviceModule();
                }
            }
        }
        return instance;
    }

    public DeviceModule() {
        // Passes the store name "device" and the mode 0 to PreferenceStore.
        super("device", 0);

    }
}
