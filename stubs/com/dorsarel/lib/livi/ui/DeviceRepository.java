// Stand-in for the robot SDK's device repository of the older schedule screens: one device's clean modes, timer values and last timer list, read through the SDK's DeviceTransferApi.
package com.dorsarel.lib.livi.ui;

import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.mode.CleanMode;
import com.dorsarel.model2.Choice;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.response.TimerResponse;

import java.util.HashMap;
import java.util.Map;

public class DeviceRepository {
    private static final Map<String, DeviceRepository> REPOSITORIES = new HashMap<>();

    public final DeviceBean2 device;
    /** The timer list last loaded for the device, null before the first load. */
    public TimerResponse timers;

    public DeviceRepository(DeviceBean2 device) {
        this.device = device;
    }

    /** One repository a device id, kept for the life of the process. */
    public static synchronized DeviceRepository get(DeviceBean2 device) {
        DeviceRepository repository = REPOSITORIES.get(device.devId);
        if (repository == null) {
            repository = new DeviceRepository(device);
            REPOSITORIES.put(device.devId, repository);
        }
        return repository;
    }

    /** The device type's features as clean modes, in the order the type lists them. */
    public CleanMode[] getCleanModes() {
        Choice[] features = DeviceTransferApi.resolve(device).getFeatures();
        if (features == null) {
            return new CleanMode[0];
        }
        CleanMode[] modes = new CleanMode[features.length];
        for (int i = 0; i < features.length; i++) {
            modes[i] = new CleanMode(features[i].value, features[i].label);
        }
        return modes;
    }

    /** The value a timer sends: the time with the data points of the clean mode. */
    public String buildTimerValue(TimeItem time, String cleanMode) {
        DeviceTransferApi transfer = DeviceTransferApi.resolve(device);
        return transfer.buildPayload(time, transfer.getDeviceInfo(cleanMode));
    }

    public void setTimers(TimerResponse timers) {
        this.timers = timers;
    }
}
