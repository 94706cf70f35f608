/*
 * After the device accepts a tab mode switch, this handler dispatches that mode to the activity
 * and clears the device's partial-clean and selected-room state. It then redraws the whole-house
 * map.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.robotlife.device.tuya.core.TuyaDevice;

class DeviceBriroLinDetailActivity$22 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceBriroLinDetailActivity this$0;
    public final DeviceBriroLinDetailActivity.TabMode val$mode;

    public DeviceBriroLinDetailActivity$22(DeviceBriroLinDetailActivity deviceBriroLinDetailActivity, DeviceBriroLinDetailActivity.TabMode tabMode) {
        this.this$0 = deviceBriroLinDetailActivity;
        this.val$mode = tabMode;
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
        DeviceBriroLinDetailActivity.dispatchTabMode(this.this$0, this.val$mode, true);
        this.this$0.device.clearPartialClean();
        this.this$0.device.clearSelectRoomId();
        // Only the PartZone tab adds a plan zone, and it does so before sendCriticalDraw, so the
        // new zone is in that redraw.
        if (this.val$mode == DeviceBriroLinDetailActivity.TabMode.PartZone) {
            this.this$0.binding.mapSurfaceViewOfWholeHouse.addPlanZone();
        }
        this.this$0.binding.mapSurfaceViewOfWholeHouse.sendCriticalDraw();
    }

    /**
     * On error nothing is dispatched or cleared, so the previous tab and selections stay as they
     * were.
     */
    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(String errorCode, String errorMessage) {
    }
}
