/*
 * Turns each air-purifier setting into a Tuya-style data-point (DP) publish. Every public method
 * picks a DP id and value, publishDpValue wraps the pair in a one-key JSON object, and publishDps
 * sends the JSON string through the owning device's tuyaDeviceCore. publishDps also logs the
 * payload and relays the SDK callback to the optional result listener. The only shared state is
 * that device, whose lateinit tuyaDeviceCore must be set by its init before any publish runs. Two
 * methods differ: the filter reset shows a failure toast before forwarding errors, and the switch
 * overload with a mode sends two DPs in one message.
 */
package com.quatator.robotlife.device.tuya.core

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.sdk.api.IResultCallback
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.device.AirPurifierMode
import com.quatator.robotlife.device.CountdownOption
import com.quatator.robotlife.device.FanSpeedLevel
import com.quatator.robotlife.device.TempUnit
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.ToastUtils

internal class AirPurifierCommandSendImpl(val device: TuyaAirPurifierDevice) : AirPurifierCommandSend() {
    /**
     * The DP id becomes the string key of the JSON object, so dpId 6 with value true is sent as
     * {"6":true}.
     */
    private fun publishDpValue(
        dpId: Int, value: Any,
        result: TuyaAirPurifierDevice.IDeviceHandelResult?
    ) {
        publishDps(JSONObject().also { it[dpId.toString()] = value }.toJSONString(), result)
    }

    /**
     * The result defaults to null, so callers that pass no listener still get errors logged but
     * receive no callback.
     */
    private fun publishDps(data: String, result: TuyaAirPurifierDevice.IDeviceHandelResult? = null) {
        LogUploadUtils.d("AirPurifier publishDp -- value = $data")
        device.tuyaDeviceCore.publishDps(
            data,
            object : IResultCallback {
                // The error is logged before it is forwarded, so failures are recorded even when
                // no listener was given.
                override fun onError(code: String, error: String?) {
                    LogUploadUtils.d("AirPurifier publishDp error, code = $code, error = $error")
                    result?.onError(code, error)
                }

                override fun onSuccess() {
                    result?.onSuccess()
                }
            },
        )
    }

    override fun publishAnion(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(6, value, result)
    }

    override fun publishChildLock(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(7, value, result)
    }

    override fun publishCountdown(option: CountdownOption, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(18, option.dpValue, result)
    }

    override fun publishCycleAirMute(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(28, value, result)
    }

    override fun publishFanSpeed(level: FanSpeedLevel, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(4, level.dpValue, result)
    }

    override fun publishFilterReset(result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        // Wraps the caller's listener so a failure toast appears whether or not a listener was
        // passed, while success passes straight through.
        publishDpValue(11, true, object : TuyaAirPurifierDevice.IDeviceHandelResult {
            override fun onError(code: String?, error: String?) {
                ToastUtils.showToast(UIUtils.getString(R.string.text_clean_custom_save_fail))
                result?.onError(code, error)
            }

            override fun onSuccess() {
                result?.onSuccess()
            }
        })
    }

    override fun publishLight(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(8, value, result)
    }

    override fun publishMode(mode: AirPurifierMode, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(3, mode.dpValue, result)
    }

    override fun publishSoundSwitch(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(103, value, result)
    }

    override fun publishSwitch(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(1, value, result)
    }

    override fun publishSwitch(value: Boolean, workMode: AirPurifierMode?, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        if (workMode == null) {
            publishSwitch(value, result)
        } else {
            // Power and mode go into one object, {"1":value,"3":mode}, so the device gets both in
            // a single publish instead of two.
            val json = JSONObject()
            json["1"] = value
            json["3"] = workMode.dpValue
            publishDps(json.toJSONString(), result)
        }
    }

    override fun publishTempUnit(unit: TempUnit, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(23, unit.dpValue, result)
    }

    override fun publishUv(value: Boolean, result: TuyaAirPurifierDevice.IDeviceHandelResult?) {
        publishDpValue(9, value, result)
    }
}
