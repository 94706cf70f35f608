/*
 * Permission result handler for an offline device connection. When every requested permission is
 * granted, it opens DeviceConnectActivity and reports an offline entry event. When the denial is
 * permanent, it sends the user to the permission settings screen.
 */
package com.quatator.robotlife.uitils;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quatator.robotlife.ui.device.bind_process.DeviceConnectActivity;

import java.util.List;

/**
 * 权限回调，全部授予后打开设备连接页面
 */
class OfflineConnectPermissionCallback implements OnPermissionCallback {

    public final Context context;
    public final String deviceId;
    public final int mode;
    public final String extra;

    public OfflineConnectPermissionCallback(Context context, String deviceId, int mode, String extra) {
        this.context = context;
        this.deviceId = deviceId;
        this.mode = mode;
        this.extra = extra;
    }

    @Override
    public void onGranted(List<String> granted, boolean isAll) {
        // A partial grant does nothing here, so no page opens until every requested permission is
        // granted.
        if (isAll) {
            DeviceConnectActivity.startActivity(context, deviceId, deviceId, mode, true, extra);
            AddDeviceTrackUtils.entryReport("offline");
        }
    }

    @Override
    public void onDenied(List<String> denied, boolean isForever) {
        if (isForever) {
            // 在权限被永久拒绝的情况下使用这个方法
            XXPermissions.startPermissionActivity(context, denied);
        }
    }
}
