/*
 * Binds an air-purifier model to the Tuya-style SDK. init installs the manager, command sender and
 * functionality proxy, then creates the SDK device handle and subscribes to the device. Entering
 * the detail screen queries the version and refreshes status, and release tears the helpers down
 * and unsubscribes. tuyaDeviceCore is lateinit, so it can only be used after init has run
 * initDeviceCore.
 */
package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDevice
import com.quatator.robotlife.bean.HomeDeviceInfoBean
import com.quatator.robotlife.device.AirPurifierDevice
import com.quatator.robotlife.uitils.LogUploadUtils

class TuyaAirPurifierDevice(dataBean: HomeDeviceInfoBean) : AirPurifierDevice(dataBean) {
    lateinit var tuyaDeviceCore: IThingDevice

    override fun init() {
        super.init()
        deviceManager = TuyaDeviceManager(this)
        commandSendImpl = AirPurifierCommandSendImpl(this)
        functionalityProxy = TuyaAirPurifierFunctionality(this)
        // Runs last so that deviceManager and commandSendImpl already exist when the proxy setup
        // and version query inside use them.
        initDeviceCore()
    }

    private fun initDeviceCore() {
        // Set before anything else here because the command sender publishes every DP through this
        // handle.
        tuyaDeviceCore = ThingHomeSdk.newDeviceInstance(deviceId)
        // 预订阅设备
        ThingHomeSdk.getTransferInstance().subscribeDevice(deviceId)

        functionalityProxy = TuyaAirPurifierFunctionality(this)
        functionalityProxy.init()
        // 获取设备的Functional Config
        functionalityProxy.parseFunctionConfig { result: Boolean -> parseFunctionConfig2(result) }
        functionalityProxy.getInitDpValues()
        deviceManager.queryDeviceVersionInfo()
    }

    override fun initForIntoDeviceDetail() {
        queryDeviceVersion()
        refreshDeviceStatus()
    }

    override fun queryDeviceVersion() {
        super.queryDeviceVersion()
        deviceManager.queryDeviceVersionInfo()
        LogUploadUtils.d("AirPurifier queryDeviceVersion")
    }

    override fun refreshDeviceStatus() {
        functionalityProxy.getDeviceLatestData()
        LogUploadUtils.d("AirPurifier refreshDeviceStatus")
    }

    override fun release() {
        super.release()
        deviceManager.release()
        functionalityProxy.release()
        ThingHomeSdk.getTransferInstance().unSubscribeDevice(deviceId)
    }

    /**
     * The listener every publish in the command sender accepts; code and error may both be null.
     */
    interface IDeviceHandelResult {
        fun onError(code: String?, error: String?)

        fun onSuccess()
    }

    companion object {
        /** Logs the outcome of reading the device's functional config. */
        @JvmStatic
        fun parseFunctionConfig2(result: Boolean) {
            LogUploadUtils.d("AirPurifier parseFunctionConfig: $result")
        }
    }
}
