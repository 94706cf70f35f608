// Stand-in for the device cloud SDK's firmware (OTA) service (no cloud or device here): it keeps
// each device's firmware, in memory, and hands it back.
package com.calverex.smart.home.sdk;

import static com.calverex.smart.home.sdk.KeptUser.post;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.calverex.smart.sdk.api.IOtaListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingOta;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The OTA instance of one device that the device cloud keeps (`KeptCloud`). The device has two
 * firmware modules, its main module (type 0) and its MCU (type 9), each at the version that the
 * device reports (`verSw`; a device paired here reports none and runs its first firmware, 1.0.0).
 * A newer version is offered only once one is released for the device (`release`); an upgrade
 * installs it. The auto-upgrade switch is kept. A device that isn't kept is answered with an error.
 */
public final class KeptOta implements IThingOta {
    private static final String FIRST = "1.0.0";
    /** Per device, per module type: the current version, the newer one (or null) and its description. */
    private static final Map<String, Map<Integer, String[]>> FIRMWARE = new HashMap<>();
    private static final Map<String, Integer> AUTO_UPGRADE = new HashMap<>();

    private final String devId;
    private IOtaListener listener;

    KeptOta(String devId) {
        this.devId = devId;
    }

    /** The device's modules, made from what it reports on first use; null for a device that isn't kept. */
    private static Map<Integer, String[]> modules(String devId) {
        DeviceBean device = KeptCloud.INSTANCE.getDeviceBean(devId);
        if (device == null) return null;
        synchronized (FIRMWARE) {
            return FIRMWARE.computeIfAbsent(devId, id -> {
                String current = device.verSw != null ? device.verSw : FIRST;
                Map<Integer, String[]> modules = new LinkedHashMap<>();
                modules.put(0, new String[]{current, null, null});
                modules.put(9, new String[]{current, null, null});
                return modules;
            });
        }
    }

    /** Releases a newer version of a module (0 main, 9 MCU) for a kept device, with its description. */
    public static void release(String devId, int type, String version, String desc) {
        Map<Integer, String[]> modules = modules(devId);
        synchronized (FIRMWARE) {
            String[] module = modules.get(type);
            module[1] = version;
            module[2] = desc;
        }
    }

    @Override
    public void getOtaInfo(IGetOtaInfoCallback callback) {
        Map<Integer, String[]> modules = modules(devId);
        if (modules == null) {
            post(() -> callback.onFailure(KeptCloud.NOT_FOUND, "no device " + devId));
            return;
        }
        List<UpgradeInfoBean> list = new ArrayList<>();
        synchronized (FIRMWARE) {
            for (Map.Entry<Integer, String[]> module : modules.entrySet()) {
                UpgradeInfoBean info = new UpgradeInfoBean();
                info.setType(module.getKey());
                info.setCurrentVersion(module.getValue()[0]);
                info.setVersion(module.getValue()[1]);
                info.setDesc(module.getValue()[2]);
                info.setUpgradeStatus(module.getValue()[1] != null ? 1 : 0);
                list.add(info);
            }
        }
        post(() -> callback.onSuccess(list));
    }

    @Override
    public void setOtaListener(IOtaListener listener) {
        this.listener = listener;
    }

    /** Installs each newer version that was released, telling the listener; with none, it fails. */
    @Override
    public void startOta() {
        IOtaListener l = listener;
        Map<Integer, String[]> modules = modules(devId);
        List<Integer> installed = new ArrayList<>();
        if (modules != null) {
            synchronized (FIRMWARE) {
                for (Map.Entry<Integer, String[]> module : modules.entrySet()) {
                    String[] m = module.getValue();
                    if (m[1] == null) continue;
                    m[0] = m[1];
                    m[1] = null;
                    m[2] = null;
                    installed.add(module.getKey());
                }
            }
        }
        if (l == null) return;
        if (installed.isEmpty()) post(() -> l.onFailure(0, KeptCloud.NOT_FOUND, "no newer firmware for " + devId));
        for (int type : installed) post(() -> l.onSuccess(type));
    }

    @Override
    public void onDestroy() {
        listener = null;
    }

    @Override
    public void getAutoUpgradeSwitchState(IThingDataCallback callback) {
        if (modules(devId) == null) {
            post(() -> callback.onError(KeptCloud.NOT_FOUND, "no device " + devId));
            return;
        }
        Integer state;
        synchronized (FIRMWARE) {
            state = AUTO_UPGRADE.getOrDefault(devId, 0);
        }
        post(() -> callback.onSuccess(state));
    }

    @Override
    public void changeAutoUpgradeSwitchState(int state, IResultCallback callback) {
        if (modules(devId) == null) {
            post(() -> callback.onError(KeptCloud.NOT_FOUND, "no device " + devId));
            return;
        }
        synchronized (FIRMWARE) {
            AUTO_UPGRADE.put(devId, state);
        }
        post(callback::onSuccess);
    }
}
