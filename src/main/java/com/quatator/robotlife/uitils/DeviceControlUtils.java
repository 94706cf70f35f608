/*
 * Sends the return-to-charge command. A null device only shows a toast, and the callback is not
 * invoked. Laser robots get key "3" set to true and gyroscope robots get "chargego". Any other
 * type publishes an empty JSON object through publishDps.
 */
package com.quatator.robotlife.uitils;

import android.widget.Toast;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.iot.IOTConfig;

public class DeviceControlUtils {
    public static void returnCharge(int robotType, IThingDevice thingDevice, IResultCallback resultCallback) {
        if (thingDevice == null) {
            ToastUtil2.showToast(R.string.text_device_uninit, UIUtils.getContext(), Toast.LENGTH_SHORT);
            return;
        }

        JSONObject operate = new JSONObject();

        // 根据机器人类型设置回充指令
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            operate.put("3", true);
        } else if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            operate.put("3", "chargego");
        }

        // 通过IoT平台发送回充指令
        thingDevice.publishDps(operate.toJSONString(), resultCallback);

    }
}
