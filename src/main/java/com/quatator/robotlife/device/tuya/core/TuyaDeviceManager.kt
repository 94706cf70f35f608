/*
 * Renames a device and looks up its firmware version by calling the vendor SDK and reporting
 * failures through the optional result callback. A rename goes to the SDK first, and the server
 * name is updated only after the SDK reports success. The version query turns the callback-based
 * upgrade check into a suspending call inside the device's coroutine scope. It then publishes the
 * result on the main thread, or retries after a growing delay when no data comes back.
 */
package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.sdk.api.IResultCallback
import com.quatator.library.utils.LogUploadUtils
import com.quatator.robotlife.device.Device
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.base.AbstractDeviceManager
import com.quatator.robotlife.device.base.data.FirmwareVersionBean
import com.quatator.robotlife.device.base.data.UpgradeType
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class TuyaDeviceManager(device: Device) : AbstractDeviceManager() {

    // 设备
    val device = device

    override fun removeDevice(isReset: Boolean, result: TuyaDevice.IDeviceHandelResult?) {
    }

    override fun release() {
    }

    override fun deviceReName(newName: String, result: TuyaDevice.IDeviceHandelResult?) {
        val sdk = ThingHomeSdk.newDeviceInstance(device.deviceId)
        sdk.renameDevice(
            newName,
            object : IResultCallback {
                override fun onError(code: String, error: String) {
                    result?.onError(code, error)
                    LogUploadUtils.uploadLog("api_fail", "tuya", "renameDevice  code = $code; error = $error")
                }

                override fun onSuccess() {
                    // The server update runs only after the SDK rename succeeds, keyed by the
                    // equipment id rather than the device id, so a failed SDK rename leaves the
                    // server name untouched.
                    updateServerName(newName, device.equipmentData.id, result)
                }

            }
        )
    }

    override fun queryDeviceVersionInfo(result: TuyaDevice.IDeviceHandelResult?, retryCount: Int) {
       device.scope.launch {
            // Every callback path resumes exactly once, with either a bean or null, so the
            // coroutine never stays suspended.
            val reData = suspendCancellableCoroutine<FirmwareVersionBean?> { continuation ->
                DeviceManagerUtils.checkDeviceUpgrade(device.deviceId,object :DeviceManagerUtils.DeviceUpgradeCallBack{
                    override fun onSuccess(
                        upgradeInfoBeans: List<UpgradeInfoBean>,
                        hasUpgrade: Boolean,
                        hasUpgrading: Boolean,
                        mustUpgrade: Boolean,
                        needUpgradeList: List<UpgradeInfoBean>
                    ) {
                        val firstUpgradeInfoBean = upgradeInfoBeans.firstOrNull()
                        // 若无数据则回调 null，一致使用协程处理
                        if (firstUpgradeInfoBean == null) {
                             continuation.resume(null)
                             return
                        }
                        // The second entry supplies the MCU versions; with a single entry, the MCU
                        // fields repeat the first entry's versions.
                        val upMcuVersion = upgradeInfoBeans.getOrNull(1)?:firstUpgradeInfoBean
                        val reData = FirmwareVersionBean().apply {
                            currentVersion = firstUpgradeInfoBean.currentVersion
                            upgradeVersion = firstUpgradeInfoBean.version
                            currentMcuVersion = upMcuVersion.currentVersion
                            upgradeMcuVersion = upMcuVersion.version
                            isUpgrading = hasUpgrading
                            // mustUpgrade takes priority over hasUpgrade: if both are true, the
                            // type is FORCE_UPGRADE.
                            upgradeType = if (mustUpgrade) {
                                UpgradeType.FORCE_UPGRADE
                            } else {
                                if (hasUpgrade) UpgradeType.CAN_UPGRADE else UpgradeType.NO_UPGRADE
                            }

                            upgradeDescription = firstUpgradeInfoBean.desc
                        }
                        continuation.resume(reData)
                    }

                    override fun onError(msg: String) {
                        continuation.resume(null)
                    }
                })
            }
            val bean = reData
            if (bean != null) {
                // Both the observable value and the sweeper copy are written on the main thread.
                withContext(Dispatchers.Main){
                    device.firmwareVersionBean.value = bean
                    (device as? SweeperDevice)?.updateFirmwareVersion(bean)
                }
            } else {
                // 失败重新加载
                if (retryCount < 3) {
                    // The wait grows linearly with the attempt: 1 s, 2 s, then 3 s for retryCount
                    // 0, 1 and 2.
                    delay(1000 * (retryCount + 1).toLong())
                    // Each retry launches a fresh coroutine in the device scope, so the current
                    // one ends. Starting from 0, this allows four attempts in all.
                    queryDeviceVersionInfo(result, retryCount + 1)
                } else {
                    // Only the final failure reaches the result callback; a success updates the
                    // device fields without notifying it.
                    result?.onError("fail", "Query Version Failed")
                }
            }


        }
    }

}
