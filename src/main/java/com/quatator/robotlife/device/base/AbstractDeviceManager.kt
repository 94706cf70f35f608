/*
 * Sends device unbind and rename requests to the server through RestClient and relays each outcome
 * to an optional IDeviceHandelResult callback, logging it along the way. The requests are
 * asynchronous, so results arrive only through that callback. A null callback still sends the
 * request and logs.
 */
package com.quatator.robotlife.device.base

import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.library.framwork.net.callback.JsonSuccess
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.SharedPrefs
import com.quatator.robotlife.bean.BaseInfoBean
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.uitils.LogUploadUtils

/**
 * 设备管理器基类，封装服务端的设备解绑与改名请求。
 */
abstract class AbstractDeviceManager : IDeviceManager {

    /**
     * Success, failure and error are logged and reported to the result callback when it is given.
     */
    fun realRemoveDevice(deviceId: String, result: TuyaDevice.IDeviceHandelResult?) {
        // Sent as a DELETE request with the device id as its only parameter.
        RestClient.builder()
            .url(Config.URL.UNBIND_DEVICE_BRIROLIN)
            .params("device_id", deviceId)
            .success {
                logData(it)
                result?.onSuccess()
            }
            .failureNew { message ->
                logRemoveMessageText(message)
                // Failures carry no code, so the callback gets "-1"; the error branch below passes
                // the server's numeric code as text instead.
                result?.onError("-1", message)
            }
            .error { code, message ->
                logRemoveCodeMessage(code, message)
                result?.onError(code.toString(), message)
            }
            .build().delete()
    }

    fun updateServerName(name: String,mHomeDeviceId: String?, result: TuyaDevice.IDeviceHandelResult?) {
        // The rename is scoped to the home id saved in shared preferences when this runs, so that
        // value must already be set.
        val curHomeId = SharedPrefs.getInstance().curHomeId
        RestClient.builder()
            .url(Config.URL.UPDATE_DEVICE)
            .params("home_id", curHomeId)
            .params("name", name)
            .params("home_device_id",mHomeDeviceId)
            .success(object : JsonSuccess<BaseInfoBean?>() {
                override fun onSuccess(response: BaseInfoBean?) {
                    result?.onSuccess()
                    LogUploadUtils.d("IDeviceManager update device name success")
                }
            })
            .error { code, message ->
                result?.onError(code.toString(), message)
                LogUploadUtils.d("IDeviceManager update device name error code : ${code} msg : ${message}")
            }
            .failure{
                // This failure branch gets no message, so the callback receives "-1" with a blank
                // message.
                result?.onError("-1", "")
                LogUploadUtils.d("IDeviceManager update device name fail ")
            }
            .build().post()
    }

    companion object {
        @JvmStatic
        fun logData(any: Any?) {
            LogUtil.d("uploadData", "any = " + any)
        }

        @JvmStatic
        fun logRemoveMessageText(message: String?) {
            LogUploadUtils.e("removeDevice setting message = ${message}")
        }

        @JvmStatic
        fun logRemoveCodeMessage(code: Int, message: String?) {
            LogUploadUtils.e("removeDevice setting code = ${code}; message = ${message}")
        }
    }
}
