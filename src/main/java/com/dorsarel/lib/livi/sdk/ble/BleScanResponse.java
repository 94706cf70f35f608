/*
 * Scan callback: onResult runs once for each device found, and onStatusChange receives 1 when the
 * scan starts and 2 when it finishes.
 */
package com.dorsarel.lib.livi.sdk.ble;

/**
 * 蓝牙搜索结果的回调接口
 */
public interface BleScanResponse extends BaseResponse {
    int STATUS_SCAN_STARTED = 1;
    int STATUS_SCAN_FINISHED = 2;

    /**
     * 搜索到蓝牙设备回调接口
     */
    void onResult(BleDevice device);

    /**
     * 搜索开始或结束回调接口
     */
    void onStatusChange(int status);
}
