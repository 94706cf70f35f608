// Stand-in for the IoT SDK's device-info queries; the device cloud is not available here. Every
// device is online: the device link stand-in (core/device/facade/DeviceFacade) reaches each one.
package com.brirolin.core.device.manage

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp

object DeviceInfoQuery {
    private const val NOT_AVAILABLE = "device cloud not available"

    @JvmStatic
    fun requireOnlineStatus(deviceId: String, consumer: Consumer<Resp<DeviceOnlineStatus>>) {
        consumer.accept(Resp.success(DeviceOnlineStatus(true)))
    }

    @JvmStatic
    fun requireOnlineStatus(deviceIds: List<String>, consumer: Consumer<Resp<Map<String, DeviceOnlineStatus>>>) {
        consumer.accept(Resp.success(deviceIds.associateWith { DeviceOnlineStatus(true) }))
    }

    @JvmStatic
    fun requireBasic(offset: Int, limit: Int, keyword: String, consumer: Consumer<Resp<DeviceInfoPagination>>) {
        consumer.accept(Resp.error(-1, NOT_AVAILABLE))
    }

    @JvmStatic
    fun requireVideoDecryptionKey(deviceId: String, consumer: Consumer<Resp<*>>) {
        consumer.accept(Resp.error<String>(-1, NOT_AVAILABLE))
    }

    @JvmStatic
    fun requireTimezone(deviceId: String, consumer: Consumer<Resp<*>>) {
        consumer.accept(Resp.error<DeviceTimezone>(-1, NOT_AVAILABLE))
    }
}
