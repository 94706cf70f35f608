// Stand-in for the robot SDK's upgrade manager: the current device's upgrade list and the screens that follow an upgrade.
package com.dorsarel.upgrade;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the upgrade list of the current device and the screens that follow an upgrade.
 * upgradeInfos stays null until a list is known.
 */
public final class UpgradeManager {

    private static final UpgradeManager INSTANCE = new UpgradeManager();

    public List<UpgradeInfo> upgradeInfos;
    private final List<OtaCallback> otaCallbacks = new CopyOnWriteArrayList<>();

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void addOtaCallback(OtaCallback callback) {
        if (!otaCallbacks.contains(callback)) {
            otaCallbacks.add(callback);
        }
    }

    public void removeOtaCallback(OtaCallback callback) {
        otaCallbacks.remove(callback);
    }
}
