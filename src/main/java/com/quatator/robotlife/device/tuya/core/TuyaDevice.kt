/*
 * Binds a sweeper device to the Thing home SDK. init builds the device manager, command sender,
 * functionality proxy and map proxy for this device and parses the function config. It then
 * creates the SDK device instance and, only when requestDpValue is true, subscribes for transfer
 * updates, loads the initial data-point values and queries the version. Map refreshes go through
 * singleThreadScope so updates are applied one at a time. release shuts the proxies down and
 * unsubscribes before the base release.
 */
package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P
import com.calverex.smart.sdk.api.IThingDevice
import com.quatator.robotlife.bean.CleanRecordMapData
import com.quatator.robotlife.bean.HomeDeviceInfoBean
import com.quatator.robotlife.bean.MapEditInfoBean
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.base.data.CleanRecordDataHelper
import com.quatator.robotlife.device.base.data.IHandelResult
import kotlinx.coroutines.launch

open class TuyaDevice(dataBean: HomeDeviceInfoBean) : SweeperDevice(dataBean) {

    /** 设备核心服务 **/
    lateinit var tuyaDeviceCore: IThingDevice
    var tuyaSweeperKit: IThingSweeperKit? = null
    var tuyaP2PKit: IThingSweeperP2P? = null

    override fun init(requestDpValue: Boolean) {
        deviceManager = TuyaDeviceManager(this)
        commandSendImpl = CommandSendImpl(this)
        functionalityProxy = TuyaFunctionality(this)
        mapProxy = MapImpl(this)
        // Until the next line runs, reading the lateinit tuyaDeviceCore throws
        // UninitializedPropertyAccessException.
        functionalityProxy.parseFunctionConfig()
        tuyaDeviceCore = ThingHomeSdk.newDeviceInstance(deviceId)
        if (requestDpValue) {
            initializeDevice()
        }
    }

    override fun queryDeviceVersion() {
        super.queryDeviceVersion()
        deviceManager.queryDeviceVersionInfo()
    }

    private fun initializeDevice() {
        // The subscription for this deviceId stays open until release unsubscribes it.
        ThingHomeSdk.getTransferInstance().subscribeDevice(deviceId)
        functionalityProxy.init()
        functionalityProxy.getInitDpValues()
        queryDeviceVersion()
    }

    override fun refreshMap() {
        singleThreadScope.launch {
            // If there is no current map, the launched block does nothing.
            val editInfoBean: MapEditInfoBean? = currentMap.value
            if (editInfoBean != null) {
                mapProxy.updateMapData(editInfoBean.mapData, true)
            }
        }
    }

    override fun refreshMapData(data: ByteArray) {
        singleThreadScope.launch {
            mapProxy.updateMapData(data, true)
        }
    }

    override fun getCleanRecord(callback: IHandelResult<List<SweeperHistoryBean>>) {

    }

    override fun getCleanRecordMap(
        data: SweeperHistoryBean,
        callback: IHandelResult<CleanRecordMapData>
    ) {

    }

    override fun deleteCleanRecord(recordIds: List<String>, callback: IHandelResult<List<String>>) {
        scope.launch {
            // Whatever list the helper returns goes straight to onSuccess, and this method never
            // calls onError.
            val list = CleanRecordDataHelper.deleteTuYaCleanRecord(deviceId, recordIds)
            callback.onSuccess(list)
        }
    }

    override fun release() {
        deviceManager.release()
        functionalityProxy.release()
        mapProxy.release()
        ThingHomeSdk.getTransferInstance().unSubscribeDevice(deviceId)
        super.release()
    }

    //是否可合并的结果
    enum class MergeResult {
        Fail,
        Done,
        FailNotAdjacent,
        ;

        companion object {
            /**
             * Matches by ordinal, so 0 gives Fail, 1 gives Done and 2 gives FailNotAdjacent. Any
             * other value, such as -1 or 3, falls back to Done.
             */
            fun create(value: Int): MergeResult {
                for (entry in values()) {
                    if (entry.ordinal == value) {
                        return entry
                    }
                }
                return Done
            }
        }
    }

    /**
     * A result callback with no payload, and onError may receive a null code or message.
     */
    interface IDeviceHandelResult {
        fun onSuccess()

        fun onError(code: String?, error: String?)
    }
}
