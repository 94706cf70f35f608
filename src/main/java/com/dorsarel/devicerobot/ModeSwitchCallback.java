/*
 * Routes a pick from a list dialog to one of four robot actions on the activity, keyed by the
 * chosen NamedValue's integer value, 0 to 3. An option is skipped when it equals the activity's
 * current scaleFactor. Otherwise, depending on a feature flag, the connection state and the
 * current mode ordinal, it either asks to switch through confirmSwitchClean, starts its action
 * directly, or asks to stop the current clean first. Options 2 and 3 also need a loaded map.
 */
package com.dorsarel.devicerobot;

import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.NamedValue;
import com.dorsarel.service.CommonUtils2;

public class ModeSwitchCallback implements ListDialog.ItemCallback {
    public final DeviceRobotActivity activity;
    public final int mode;

    public ModeSwitchCallback(DeviceRobotActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * position is compared with the index given at construction, so picking the row that is
     * already current does nothing. The switch then uses the item's value, not the position.
     */
    public void onItemSelected(int position, Object item) {
        if (this.mode != position) {
            // item must be a NamedValue whose value is an Integer, or the cast throws
            // ClassCastException, and a null value throws NullPointerException on unboxing. Values
            // outside 0 to 3 reach default and do nothing.
            switch ((Integer) ((NamedValue) item).value) {
                case 0:
                    if (this.activity.robotState.scaleFactor != 0) {
                        // When the feature flag holds and the controller reports the current
                        // device connected, the change goes through confirmSwitchClean and skips
                        // the mode checks below.
                        if (CommonUtils2.supportsFeatureEight() && DeviceController.getInstance().isConnected(this.activity.presenter4.currentMap)) {
                            this.activity.confirmSwitchClean(0);
                            return;
                        }
                        // This branches on currentMode's ordinal, so reordering the CleanMode
                        // constants changes the outcome, and a null currentMode throws here.
                        // Ordinals 8, 9, 10 and 12 start cleaning at once; any other ordinal asks
                        // to stop first.
                        switch (this.activity.robotState.currentMode.ordinal()) {
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                                this.activity.startClean();
                                return;
                            default:
                                this.activity.confirmStopClean(0);
                                return;
                        }
                    }
                    return;
                case 1:
                    if (this.activity.robotState.scaleFactor != 1) {
                        if (CommonUtils2.supportsFeatureEight() && DeviceController.getInstance().isConnected(this.activity.presenter4.currentMap)) {
                            this.activity.confirmSwitchClean(1);
                            return;
                        }
                        // Ordinals 6 to 9 break out to confirmStopClean(1). Any other ordinal goes
                        // straight to zone selection unless isDeviceOnline is true, which also
                        // leads to confirmStopClean(1). For example, ordinal 3 with the device not
                        // online calls startSelectZone.
                        switch (this.activity.robotState.currentMode.ordinal()) {
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                break;
                            default:
                                if (DeviceController.getInstance().isDeviceOnline(this.activity.presenter4.currentMap)) {
                                    break;
                                }
                                this.activity.startSelectZone();
                                return;
                        }
                        this.activity.confirmStopClean(1);
                        return;
                    }
                    return;
                case 2:
                    if (this.activity.robotState.scaleFactor != 2) {
                        MapBean map = this.activity.getCurrentMap();
                        // A null map, null rawData or zero-length rawData shows the no-map
                        // message, and no action runs.
                        if (map == null || map.rawData == null || map.rawData.length == 0) {
                            this.activity.showMessage(R.string.a8_no_map);
                            return;
                        } else if (CommonUtils2.supportsFeatureEight() && DeviceController.getInstance().isConnected(this.activity.presenter4.currentMap)) {
                            this.activity.confirmSwitchClean(2);
                            return;
                        } else {
                            // Ordinals 6, 7, 10 and 12 start delimiting directly; any other
                            // ordinal confirms a stop for option 2.
                            switch (this.activity.robotState.currentMode.ordinal()) {
                                case 6:
                                case 7:
                                case 10:
                                case 12:
                                    this.activity.startDelimit();
                                    return;
                                default:
                                    this.activity.confirmStopClean(2);
                                    return;
                            }
                        }
                    }
                    return;
                case 3:
                    if (this.activity.robotState.scaleFactor != 3) {
                        MapBean map2 = this.activity.getCurrentMap();
                        if (map2 == null || map2.rawData == null || map2.rawData.length == 0) {
                            this.activity.showMessage(R.string.a8_no_map);
                            return;
                        }
                        DeviceBean2 device = this.activity.presenter4.currentMap;
                        // Option 3 has no feature-flag branch. It confirms a stop only when the
                        // device is online (isOnline with true) but not connected; in every other
                        // case, including offline, it starts painting.
                        if (DeviceController.getInstance().isOnline(device, true) && !DeviceController.getInstance().isConnected(device)) {
                            this.activity.confirmStopClean(3);
                            return;
                        } else {
                            this.activity.startPaint();
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
