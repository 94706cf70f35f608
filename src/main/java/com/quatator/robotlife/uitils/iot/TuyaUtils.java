/*
 * Publishes the value get_both on data point 16 to a device and retries failed publishes with a
 * growing delay, counted in a static field. Also forwards sweeper current-path requests to the
 * sweeper kit.
 */
package com.quatator.robotlife.uitils.iot;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKit;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.quatator.library.utils.LogUtil;

public class TuyaUtils {
    /**
     * Shared by every device and every call, so concurrent retry chains for different devices
     * advance and reset the same counter.
     */
    public static int retryCount;

    // 递归请求状态，失败时最多重试 5 次
    public  static void requestBothStatus(ITuyaDevice device) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("16", "get_both");
        device.publishDps(jsonObject.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (getRetryCount() < 5) {
                    // The delay uses the count before the increment. Failures at counts 0 to 4
                    // retry after 0, 500, 1000, 1500 and 2000 ms, and the sixth failure schedules
                    // nothing.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestBothStatus(device);
                        }
                    }, getRetryCount()*500);
                }
                setRetryCount(getRetryCount()+1);
                LogUtil.d("TuyaUtils","onError"+code+"--"+error);
            }

            @Override
            public void onSuccess() {
                setRetryCount(0);
                LogUtil.d("MainActivityA","dp16请求——request-success");
            }
        });

    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static void setRetryCount(int retryCount) {
        TuyaUtils.retryCount = retryCount;
    }

    public static void getCurrentPath(ITuyaSweeperKit api, String devId, ITuyaResultCallback<SweeperPathBean> callback) {
        // When api is null nothing happens and callback is never called.
        if (api != null) {
            api.getSweeperCurrentPath(devId, callback);
        }
    }
}
