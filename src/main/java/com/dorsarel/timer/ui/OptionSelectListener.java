/*
 * Acts on the result code of notifyFailure for one chosen timer option, using the settings
 * activity held by the parent DeleteConfirmListener.
 */
package com.dorsarel.timer.ui;

import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.callback.ResultCallback2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesSettingActivity;
import com.dorsarel.model2.Choice;

public class OptionSelectListener implements ResultCallback2 {
    public final DeleteConfirmListener parent;
    
    public final Choice timer;

    public OptionSelectListener(DeleteConfirmListener listener, Choice item) {
        this.parent = listener;
        this.timer = item;
    }

    @Override
    public void onResult(int result) {
        // Code 0 adopts the choice. If the device is online, the choice becomes selectedMode, its
        // value fetches new dps through getDeviceInfo, and the views refresh. If the device is
        // offline, a message is shown and the old mode is kept.
        if (result == 0) {
            if (!DeviceSchedulesSettingActivity.deviceFor(parent.activity).isOnline()) {
                parent.activity.showResource(R.string.livi_device_offline);
                return;
            }
            parent.activity.selectedMode = timer;
            parent.activity.dps = DeviceTransferApi.resolve(parent.activity.device).getDeviceInfo(parent.activity.selectedMode.value);
            parent.activity.refreshViews();
            
            return;
            
        }
        // Code 2 opens a page with the current dps and code 3 calls onNoLocationClick; any other
        // code does nothing.
        if (result == 2) {
            DeviceTransferApi api = DeviceTransferApi.resolve(DeviceSchedulesSettingActivity.currentDevice(parent.activity));
            api.startPage(parent.activity, 1,
                    timer.value, parent.activity.dps);
        } else if (result == 3) {
            DeviceSchedulesSettingActivity.onNoLocationClick(parent.activity);
        }
    }
}
