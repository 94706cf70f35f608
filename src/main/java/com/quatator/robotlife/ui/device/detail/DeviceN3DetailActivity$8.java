/*
 * After a successful device command, stores the current time as the ignore-reminder time under a
 * key made of the third-party device id and the reminder type. For device "dev1" and reminder type
 * 2 the key is "dev1_2". Errors are ignored, so no time is stored then.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

class DeviceN3DetailActivity$8 implements TuyaDeviceHandleUtils.IDeviceHandelResult {
    public final DeviceN3DetailActivity this$0;
    public final int val$reminderType;

    @Override
    public void onError(String errorCode, String errorMessage) {
    }

    public DeviceN3DetailActivity$8(DeviceN3DetailActivity this$0, int reminderType) {
        this.this$0 = this$0;
        this.val$reminderType = reminderType;
    }

    @Override
    public void onSuccess() {
        SharedPrefs.getInstance().setIgnoreReminderTime(String.format("%s_%s", this.this$0.thirdDeviceId, Integer.valueOf(this.val$reminderType)), System.currentTimeMillis());
    }
}
