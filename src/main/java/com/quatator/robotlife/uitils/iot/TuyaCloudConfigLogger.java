/*
 * Implements the Tuya cloud-config callback by only logging the success payload, or the error code
 * and message, under the tag "TuyaUtils"; it takes no further action.
 */
package com.quatator.robotlife.uitils.iot;

import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.quatator.library.utils.LogUtil;

class TuyaCloudConfigLogger implements ITuyaCloudConfigCallback {
    public TuyaCloudConfigLogger() {}

    @Override
    public void onConfigSuccess(String s) {
        LogUtil.d("TuyaUtils", "onConfigSuccess:" + s);
    }

    @Override
    public void onConfigError(String errorCode, String errorMessage) {
        LogUtil.d("TuyaUtils", "onConfigError:" + errorCode + "--" + errorMessage);
    }
}
