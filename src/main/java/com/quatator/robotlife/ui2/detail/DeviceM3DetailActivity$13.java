/*
 * After the device accepts a tab change, maps the captured tab index to a TabMode and posts the
 * matching screen update to the root view's message queue. It also records the index as
 * lastSelectedTab. Each tab action first sets currentTab and then calls the activity method that
 * shows that mode.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.robotlife.device.tuya.core.TuyaDevice;

class DeviceM3DetailActivity$13 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceM3DetailActivity this$0;
    /**
     * Compared against TabMode.getIndexOf for each mode; an index that matches none posts no
     * action.
     */
    public final int val$tabIndex;

    public DeviceM3DetailActivity$13(DeviceM3DetailActivity deviceM3DetailActivity, int i) {
        this.this$0 = deviceM3DetailActivity;
        this.val$tabIndex = i;
    }

    /**
     * The whole-house action also clears any zone selection after showing that mode.
     */
    private void wholeHouseTabAction() {
        this.this$0.currentTab = DeviceM3DetailActivity.TabMode.WholeHouse;
        this.this$0.showWholeHouseMode();
        this.this$0.clearZoneSelection();
    }

    private void selectZoneTabAction() {
        this.this$0.currentTab = DeviceM3DetailActivity.TabMode.SelectZone;
        this.this$0.showSelectZoneMode();
    }

    private void partZoneTabAction() {
        this.this$0.currentTab = DeviceM3DetailActivity.TabMode.PartZone;
        this.this$0.startAddPlanZone();
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
        // Each action is posted to the root view, so it runs later on the UI thread, after this
        // callback has returned.
        int i = this.val$tabIndex;
        if (i == DeviceM3DetailActivity.TabMode.getIndexOf(DeviceM3DetailActivity.TabMode.WholeHouse)) {
            this.this$0.binding.getRoot().post(this::wholeHouseTabAction);
        } else if (i == DeviceM3DetailActivity.TabMode.getIndexOf(DeviceM3DetailActivity.TabMode.SelectZone)) {
            this.this$0.binding.getRoot().post(this::selectZoneTabAction);
        } else if (i == DeviceM3DetailActivity.TabMode.getIndexOf(DeviceM3DetailActivity.TabMode.PartZone)) {
            this.this$0.binding.getRoot().post(this::partZoneTabAction);
        }
        // lastSelectedTab is set right away, before any posted action runs and so before
        // currentTab changes; fromIndex gets the index even when it matched no mode.
        this.this$0.lastSelectedTab = DeviceM3DetailActivity.TabMode.fromIndex(i);
    }

    /**
     * On error neither currentTab nor lastSelectedTab changes.
     */
    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(String errorCode, String errorMessage) {
    }
}
