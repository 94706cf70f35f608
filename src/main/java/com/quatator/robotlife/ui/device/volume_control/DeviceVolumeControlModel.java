/*
 * Sends a given value under DP "26" through TuyaDeviceHandleUtils and reports the outcome to
 * observers.
 */
package com.quatator.robotlife.ui.device.volume_control;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.BaseViewModel;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import json.JsonBuilder;

public class DeviceVolumeControlModel extends BaseViewModel {
    /**
     * Becomes true when the device accepts the value and false on error, so observers can react to
     * each publish.
     */
    public MutableLiveData<Boolean> success = new MutableLiveData<>();

    public void volumeControl(String value){
        JSON jsonObject =  JsonBuilder.buildJson("26",value);
        TuyaDeviceHandleUtils.getInstance().publishDps(jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                success.setValue(false);
            }

            @Override
            public void onSuccess() {
                success.setValue(true);
            }
        });
    }
}
