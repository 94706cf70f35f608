/*
 * Handles backend operations for one BriroLin device: renaming, removal, firmware version lookup
 * and fetching the text that describes an upgrade. The version lookup runs two callback-style
 * firmware queries at the same time in the device's coroutine scope and merges them into a
 * FirmwareVersionBean. It posts that bean to the device's LiveData and stores it on the device,
 * retrying after a delay if either query fails. Removal posts to a REST endpoint and, on success
 * with a non-null result, writes a thing-model property and may delete cloud messages; the
 * thing-model post's callback then triggers realRemoveDevice. requestUpgradeDesc reads the bean
 * held in device.firmwareVersionBean, so it does nothing until a bean with an upgradeVersion is
 * there.
 */
package com.quatator.robotlife.device.brirolin

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.manage.version.DeviceFirmware
import com.brirolin.core.device.manage.version.DeviceUpgradeStatus
import com.brirolin.core.device.manage.version.FirmwareVersion
import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.library.framwork.net.callback.JsonSuccess
import com.quatator.library.utils.SharedPrefs
import com.quatator.robotlife.bean.BaseInfoBean
import com.quatator.robotlife.bean.OtaUpgradeDescBean
import com.quatator.robotlife.device.base.AbstractDeviceManager
import com.quatator.robotlife.device.base.data.FirmwareVersionBean
import com.quatator.robotlife.device.base.data.UpgradeType
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.ui2.settings.utils.DisplayUtils
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.ToastUtils
import java.util.WeakHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BriroLinDeviceManager(private val device: BriroLinDevice) : AbstractDeviceManager() {
    /**
     * Set to the raw upgradeVersion just before the description request, and cleared only by the
     * error and failure handlers; a successful response leaves it set.
     */
    private var pendingUpgradeVersion: String? = null

    override fun release() {

    }

    /**
     * The server rename uses equipmentData.id, the backend record id, not device.deviceId, which
     * the firmware and cloud calls use.
     */
    override fun deviceReName(newName: String, result: TuyaDevice.IDeviceHandelResult?) {
        updateServerName(newName, device.equipmentData.id, result)
    }

    /**
     * 按时间范围删除设备的云端事件消息，结果仅记录日志。
     */
    fun deleteDeviceMessages(
        deviceId: String,
        startTimestamp: Long,
        endTimestamp: Long
    ) {
        // An empty id returns after logging, so no cloud delete is made.
        if (deviceId.isEmpty()) {
            LogUploadUtils.d("unbind Device delete BriroLin Event Data   deviceId is null")
            return

        }
        // The returned Ret is only logged; callers get no result.
        CloudMessage.deleteMessageByRange(
            deviceId, startTimestamp, endTimestamp, 1
        ) { ret ->
            logDeleteEvent(deviceId, ret)
        }
    }

    /**
     * Each failed attempt calls this method again with retryCount + 1. Starting from 0, that
     * allows up to four attempts before result gets an error.
     */
    override fun queryDeviceVersionInfo(result: TuyaDevice.IDeviceHandelResult?, retryCount: Int) {
        val firmwareVersionBean = FirmwareVersionBean()
        // Starts as an empty string so that requestUpgradeDesc, which compares against it, posts
        // nothing when the server also returns an empty description.
        firmwareVersionBean.upgradeDescription = ""

        device.scope.launch {
            // 使用 async + suspendCancellableCoroutine 将回调式 API 转为 suspend
            val versionRespDeferred = async {
                // Both async blocks start before either await, so the version and status queries
                // run concurrently; each suspends until its callback delivers a Resp.
                suspendCancellableCoroutine<Resp<FirmwareVersion>> { cont ->
                    DeviceFirmware.queryVersion(device.deviceId) { resp ->
                        cont.resume(resp)
                    }
                }
            }

            val statusRespDeferred = async {
                suspendCancellableCoroutine<Resp<DeviceUpgradeStatus>> { cont ->
                    DeviceFirmware.queryStatus(device.deviceId) { resp ->
                        cont.resume(resp)
                    }
                }
            }

            // 等待两个请求都完成
            val versionResp = versionRespDeferred.await()
            val statusResp = statusRespDeferred.await()

            // 仅当两个接口都成功时才处理数据，否则延时重试
            if (versionResp.success && statusResp.success) {
                val version = versionResp.data

                // The current version and the MCU version both take the same current.version
                // value.
                firmwareVersionBean.currentVersion = version?.current?.version
                firmwareVersionBean.currentMcuVersion = version?.current?.version

                // When no available version is returned, upgradeVersion and upgradeType keep the
                // bean's defaults.
                version?.available?.let { available ->
                    firmwareVersionBean.upgradeVersion = available.version

                    // The checks run in order. A null version gives NO_UPGRADE, a version such as
                    // "2.1.0ss" gives FORCE_UPGRADE, and "2.1.0" gives CAN_UPGRADE.
                    val upgradeType = when {
                        available.version == null -> UpgradeType.NO_UPGRADE
                        available.version?.contains("ss") == true -> UpgradeType.FORCE_UPGRADE
                        else -> UpgradeType.CAN_UPGRADE
                    }
                    firmwareVersionBean.upgradeType = upgradeType
                }

                // 升级中状态判断：距升级开始时间超过 12 分钟则视为不是在升级
                val status = statusResp.data
                // A missing status or upgradeTime counts as 0.
                val upgradeTime = status?.upgradeTime ?: 0
                // isUpgrading is set only when status is 0 and an upgrade is available; in every
                // other case it keeps the bean's default.
                if (status?.status == 0 && versionResp.data?.available != null) {
                    // Converts now to seconds, so upgradeTime is compared as seconds. An upgrade
                    // started 300 s ago gives 300 < 720, so isUpgrading is true; one started 900 s
                    // ago gives false.
                    val tt = System.currentTimeMillis() / 1_000 - upgradeTime
                    firmwareVersionBean.isUpgrading = tt < 720
                }

                // 回调数据
                device.firmwareVersionBean.postValue(firmwareVersionBean)
                device.updateFirmwareVersion(firmwareVersionBean)

                LogUploadUtils.d("startUpgrade  queryDeviceVersionInfo   versionResponse = ${JSON.toJSONString(versionResp)}   statusResponse = ${JSON.toJSONString(statusResp)}")
            } else {
                // 有接口失败时，在重试次数内延时后重新查询
                if ( retryCount < 3) {
                    // 使用 1 秒、2 秒、3 秒递增重试，避免快速连刷
                    val delayMs = 1000L * (retryCount + 1)
                    // For retryCount 0, 1 and 2 the wait is 1000, 2000 and 3000 ms. The recursive
                    // call launches a new coroutine, and this one then ends.
                    delay(delayMs)
                    queryDeviceVersionInfo(result, retryCount + 1)
                } else {
                    result?.onError("fail", "Query Version Failed")
                }
            }
        }
    }

    override fun removeDevice(isReset: Boolean, result: TuyaDevice.IDeviceHandelResult?) {
        RestClient.builder()
            .url(Config.URL.REMOVE_DEVICE_V2)
            .params("home_id", SharedPrefs.getInstance().curHomeId)
            .params("home_device_id", device.equipmentData.id)
            .success(object : JsonSuccess<BaseInfoBean>() {
                override fun onSuccess(response: BaseInfoBean?) {
                    ToastUtils.show(response?.message)
                    // With a null result the server removal still happens, but the thing-model
                    // update and message deletion are skipped.
                    if (result != null) {
                        result.onSuccess()
                        updateResetThingModel(isReset)
                        if (isReset){
                            // The Long literal keeps 30 × 86,400,000 = 2,592,000,000 ms from
                            // overflowing Int. This deletes the last 30 days of messages, up to
                            // now.
                            deleteDeviceMessages(device.deviceId, System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000, System.currentTimeMillis())
                        }
                    }
                }
            })
            .failureNew { message: String? ->
                reportRemoveFailure(result, message)
            }
            .error { code: Int, message: String ->
                reportRemoveError(result, code, message)
            }
            .build()
            .post()
    }

    fun requestUpgradeDesc() {
        // Returns without a request if no bean is held, there is no upgradeVersion, or either id
        // field is empty.
        val firmwareVersionBean = device.firmwareVersionBean.value ?: return
        val versionValue = firmwareVersionBean.upgradeVersion ?: return
        val equipmentData = device.equipmentData
        if (TextUtils.isEmpty(equipmentData.id) || TextUtils.isEmpty(equipmentData.third_product_id_tuya)) {
            return
        }

        // Only one leading "v" or "V" is stripped, so "V1.2.3" is sent as "1.2.3".
        var version = DisplayUtils.formatVersionNumber(versionValue) ?: return
        if (version.startsWith("v") || version.startsWith("V")) {
            version = version.substring(1)
        }

        // Stores the unformatted upgradeVersion, not the stripped version sent to the server.
        pendingUpgradeVersion = versionValue

        val params = WeakHashMap<String?, Any?>().apply {
            put("device_id", equipmentData.id)
            // device_model_id is added only when it converts to a positive Int; zero or negative
            // values leave the key out.
            equipmentData.device_model_id?.toInt()?.takeIf { it > 0 }?.let { put("device_model_id", it) }
            put("third_product_id", equipmentData.third_product_id_tuya)
            put("firmware_version", version)
        }

        RestClient.builder()
            .url(Config.URL.GET_OTA_UPGRADE_DESC)
            .params(params)
            .success(object : JsonSuccess<OtaUpgradeDescBean>() {
                override fun onSuccess(response: OtaUpgradeDescBean?) {
                    // A null response or data is treated as an empty description.
                    val description = response?.data?.upgrade_desc?: ""
                    // The same bean instance held by the LiveData is changed in place. An
                    // unchanged description returns early, so observers of upgradeDescData are not
                    // notified again.
                    if (description == firmwareVersionBean.upgradeDescription) {
                        return
                    }

                    firmwareVersionBean.upgradeDescription = description
                    device.upgradeDescData.postValue(description)
                    LogUploadUtils.d( "getOtaUpgradeDesc success  upgrade_desc = $description")

                }
            })
            .error { code: Int, message: String ->
                reportUpgradeDescError(this, code, message)
            }
            .failure { reportUpgradeDescFailure(this) }
            .build()
            .post()
    }

    /**
     * Passes a null result, so the outcome of this second removal is not reported to anyone.
     */
    private fun retryRemoveDeviceInternal() {
        realRemoveDevice(device.deviceId, null)
    }

    private fun updateResetThingModel(isUnbindAndDeleteData: Boolean) {
        // 初始化
        Http.setEnableCompatibilityMode(false)
        // Builds {deviceId, properties, metadata} as the request body.
        val thingModel = JSONObject()

        val properties = JSONObject()
        val metadata = JSONObject()

        // String.format gives the key "DP_126", set to 1 when the device was reset and to 0
        // otherwise.
        properties[String.format("DP_%s", 126)] = if (isUnbindAndDeleteData) 1 else 0

        metadata["operation"] = "update"
        metadata["version"] = 0

        thingModel["deviceId"] = device.deviceId
        thingModel["properties"] = properties
        thingModel["metadata"] = metadata

        // The response is not inspected; any response leads to retryRemoveDeviceInternal.
        Http.build()
            .path(Config.URL.UPDATE_THING_MODEL_BRIROLIN)
            .params(thingModel.toJSONString())
            .post { _: HttpResponse -> retryRemoveDeviceInternal() }
    }

    companion object {

        private fun logDeleteEvent(deviceId: String, ret: Ret) {
            LogUploadUtils.d("unbind Device delete BriroLin Event Data   deviceId = $deviceId    ret = $ret")
        }

        /**
         * A transport failure reports the fixed code "fail", while reportRemoveError passes on the
         * server's numeric code as a string.
         */
        private fun reportRemoveFailure(result: TuyaDevice.IDeviceHandelResult?, message: String?) {
            result?.onError("fail", "Device Removal Failed")
            LogUploadUtils.e("removeDevice setting message = $message")
        }

        private fun reportRemoveError(
            result: TuyaDevice.IDeviceHandelResult?,
            code: Int,
            message: String
        ) {
            result?.onError(code.toString(), message)
            LogUploadUtils.e( "removeDevice setting code = $code; message = $message")
        }

        /**
         * Takes the manager explicitly because companion functions have no instance; clearing
         * pendingUpgradeVersion marks that no description request is outstanding.
         */
        private fun reportUpgradeDescError(
            manager: BriroLinDeviceManager,
            code: Int,
            message: String
        ) {
            manager.pendingUpgradeVersion = null
            LogUploadUtils.e("getOtaUpgradeDesc error code = $code; message = $message")
        }

        /**
         * Same clearing as the error handler, for failures that carry no code or message.
         */
        private fun reportUpgradeDescFailure(manager: BriroLinDeviceManager) {
            manager.pendingUpgradeVersion = null
            LogUploadUtils.e("getOtaUpgradeDesc failure")
        }
    }
}
