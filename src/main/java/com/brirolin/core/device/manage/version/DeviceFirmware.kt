/*
 * Starts device firmware upgrades, reads upgrade progress and fetches installed and target
 * versions, with each result delivered asynchronously to a Consumer. Each public call builds a
 * request and passes the reply to a private handler, which turns the HttpResponse into a Ret or
 * Resp. Status and version replies are maps keyed by device id, so the whole map is parsed and
 * then the requested device's entry is picked out.
 */
package com.brirolin.core.device.manage.version

import android.text.TextUtils
import androidx.core.util.Consumer
import com.google.gson.reflect.TypeToken
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.builtin.account.RequestFactory
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.backend.service.request.DeviceRequestBuilder

object DeviceFirmware {
    @JvmStatic
    fun performUpgrade(deviceId: String, version: String, immediate: Boolean, callback: Consumer<Ret>) {
        // Posts the target version and the immediate flag to the device's upgrade path, and the
        // reply is passed to handleUpgradeResponse.
        DeviceRequestBuilder.create(version, "version", callback, "callback")
            .path("/v2/device/upgrade/$deviceId")
            .param("version", version)
            .param("immediate_upgrade", immediate)
            .post { response -> DeviceFirmware.handleUpgradeResponse(callback, response) }
    }

    @JvmStatic
    fun queryStatus(deviceId: String, consumer: Consumer<Resp<DeviceUpgradeStatus>>) {
        // Uses the same path as performUpgrade but with GET, so it reads the upgrade state instead
        // of starting an upgrade.
        DeviceRequestBuilder.create(deviceId, "deviceId", consumer, "consumer")
            .path("/v2/device/upgrade/$deviceId")
            .get { response -> handleStatusResponse(consumer, deviceId, response) }
    }

    @JvmStatic
    fun queryVersion(deviceId: String, consumer: Consumer<Resp<FirmwareVersion>>) {
        RequestFactory.buildRequest(deviceId, "deviceId",
            consumer, "consumer", "/v2/device/upgrade")
            .param("device_id", deviceId)
            .post { response -> handleVersionResponse(consumer, deviceId, response) }
    }

    /**
     * The body is never read, so only success or failure is passed on; a missing code or message
     * falls back to -1 and a fixed text.
     */
    private fun handleUpgradeResponse(callback: Consumer<Ret>, response: HttpResponse) {
        if (response.isSuccess) {
            callback.accept(Ret.success())
        } else {
            callback.accept(Ret.error(response.code ?: -1, response.message ?: "failed, no detail from backend"))
        }
    }

    /**
     * A parsed map without this device still counts as success, so the consumer can get a success
     * that holds null. A failure with no code or message gives 0 and an empty string.
     */
    private fun handleStatusResponse(consumer: Consumer<Resp<DeviceUpgradeStatus>>, deviceId: String, response: HttpResponse) {
        if (response.isSuccess) {
            // The anonymous TypeToken subclass keeps the generic map type at runtime so Gson can
            // build the values.
            val type = object : TypeToken<Map<String, DeviceUpgradeStatus>>() {}.type
            val status = response.parse<Map<String, DeviceUpgradeStatus>>(type)
            if (status != null) {
                // when no data for current device id, this will be null
                val deviceStatus = status[deviceId]
                consumer.accept(Resp.success(deviceStatus))
            } else {
                consumer.accept(Resp.error(-1, "failed to parse resp"))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: 0, response.message ?: ""))
        }
    }

    /**
     * Unlike handleStatusResponse, a missing entry for this device is reported as error -1.
     */
    private fun handleVersionResponse(consumer: Consumer<Resp<FirmwareVersion>>, deviceId: String, response: HttpResponse) {
        if (response.isSuccess) {
            val type = object : TypeToken<Map<String, FirmwareVersion>>() {}.type
            val versions = response.parse<Map<String, FirmwareVersion>>(type)
            if (versions != null) {
                // when no data for current device id, this will be null
                val firmwareVersion = versions[deviceId]
                if (firmwareVersion != null) {
                    val version = firmwareVersion.available?.version ?: ""
                    if (TextUtils.isEmpty(version)) {
                        // For example, target_version {"version": ""} ends up with available set
                        // to null, so callers can check it for null to tell whether an upgrade is
                        // offered.
                        firmwareVersion.available = null
                    }
                    consumer.accept(Resp.success(firmwareVersion))
                } else {
                    consumer.accept(Resp.error(-1, "no resp for current device"))
                }
            } else {
                consumer.accept(Resp.error(-1, "failed to parse resp"))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: 0, response.message ?: ""))
        }
    }
}
