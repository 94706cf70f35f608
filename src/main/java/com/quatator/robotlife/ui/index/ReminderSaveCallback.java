/*
 * After a successful device operation, records the current time in SharedPrefs under a key made
 * from the fragment's deviceId and the reminder position, such as "abc_2" for device "abc" at
 * position 2. Errors are ignored and store nothing.
 */
package com.quatator.robotlife.ui.index;

import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

/**
 * 设备操作结果回调
 */
final
class ReminderSaveCallback implements TuyaDeviceHandleUtils.IDeviceHandelResult {


    private final IndexFragment indexFragment;
    private final int position;

    public ReminderSaveCallback(IndexFragment indexFragment, int position) {
        this.indexFragment = indexFragment;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        //保存忽略提醒的时间,key == deviceId_position
        SharedPrefs.getInstance().setIgnoreReminderTime(String.format("%s_%s", indexFragment.deviceId, position), System.currentTimeMillis());
    }

    @Override
    public void onError(String code, String error) {
    }
}
