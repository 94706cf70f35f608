/*
 * Records the value each device is expected to report under data point "28", then checks the live
 * device list against those records. recordPending collects the values from outgoing updates, and
 * checkAndClearPending compares them and discards them, so each batch of records is checked only
 * once.
 */
package com.dorsarel.sweeper;

import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.session.DeviceManager;

import java.util.HashMap;
import java.util.Map;

public class DeviceStateStore {
    public static volatile DeviceStateStore instance = null;
    public Map<String, Object> pendingStates;

    /**
     * Returns true when nothing is pending or when every device reports the recorded "28" value,
     * false when some device still reports another one; clears the recorded values.
     */
    public boolean checkAndClearPending() {
        if (pendingStates == null) {
            return true;
        }
        boolean mismatch = false;

        // Devices with no record are skipped, and the loop stops at the first mismatch. For
        // example, a recorded "a" against a reported "b" returns false.
        for (DeviceBean2 device : DeviceManager.getInstance().getDeviceList()) {
            Object pendingState = pendingStates.get(device.devId);
            if (pendingState != null) {
                if (!pendingState.equals(device.dps.get("28"))) {
                    mismatch = true;
                    break;
                }
            }
        }
        pendingStates = null;
        return !mismatch;
    }

    public void recordPending(String deviceId, Map<String, Object> update) {
        // Values are recorded only while DeviceManager has pending checks enabled. An update
        // without a "28" entry is ignored, and a later update for the same device overwrites the
        // earlier value.
        if (DeviceManager.getInstance().pendingCheckEnabled) {
            Object newState = update.get("28");
            if (newState == null) {
                return;
            }
            if (pendingStates == null) {
                pendingStates = new HashMap<>();
            }
            pendingStates.put(deviceId, newState);
        }
    }

    public static DeviceStateStore getInstance() {
        if (instance == null) {
            synchronized (DeviceStateStore.class) {
                if (instance == null) {
                    instance = new DeviceStateStore();
                }
            }
        }
        return instance;
    }
}
