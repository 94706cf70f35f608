/*
 * Drives one sweeper over a peer-to-peer link held by a DeviceFacade. init registers a
 * connect-status observer, asks for online status with connection allowed, requests a pre-connect,
 * then builds the command, functionality, manager and map helpers. Online-status replies and
 * connect-status changes go to companion functions, which hand their state changes to
 * UIUtils.postTaskSafely. The connect flag records whether a connection has ever succeeded and
 * decides one-time setup and failure handling. Clean records and the offline map load in scope
 * coroutines and reach the caller only through onSuccess. release undoes init, so init must have
 * run first.
 */
package com.quatator.robotlife.device.brirolin

import androidx.core.util.Consumer
import com.apkfuns.logutils.LogUtils
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.ConnectStatus
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Status
import com.brirolin.core.device.manage.DeviceInfoQuery
import com.brirolin.core.device.manage.DeviceOnlineStatus
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.bean.CleanRecordMapData
import com.quatator.robotlife.bean.HomeDeviceInfoBean
import com.quatator.robotlife.bean.BriroLinOfflineMapData
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.base.data.CleanRecordDataHelper
import com.quatator.robotlife.device.base.data.IHandelResult
import com.quatator.robotlife.device.tuya.data.Status as TuyaStatus
import com.quatator.robotlife.uitils.LogUploadUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BriroLinDevice(dataBean: HomeDeviceInfoBean) : SweeperDevice(dataBean) {
    /**
     * Set true by the first SUCCESS status and never reset in this class; while false, a SUCCESS
     * runs functionalityProxy.init and a FAILED sets mapDataReady.
     */
    private var connect = false

    /**
     * Set true by the first online-status reply of any kind and never cleared here.
     */
    private var onlineStatusFinish = false

    private lateinit var connectStatusObserver: Consumer<ConnectStatus>
    lateinit var deviceFacade: DeviceFacade

    override fun init(requestDpValue: Boolean) {
        isGetMapData.value = false

        // Kept in a field so release can unregister the same instance that was registered.
        connectStatusObserver = Consumer<ConnectStatus> {
            onConnectStatusChanged( this, requestDpValue, it)
        }
        deviceFacade = DeviceFacade(deviceId).apply {
            observeConnectStatus(connectStatusObserver)
        }

        // true lets an online reply call connect; the observer is already registered by this
        // point.
        getDeviceOnlineStatus(true)
        deviceFacade.setPreConnect(1)

        commandSendImpl = BriroLinCommandSendImpl(this)
        functionalityProxy = BriroLinFunctionality(this)
        functionalityProxy.parseFunctionConfig()
        functionalityProxy.getInitDpValues()
        deviceManager = BriroLinDeviceManager(this)
        queryDeviceVersion()
        mapProxy = BriroLinMapImpl(this)
    }

    override fun queryDeviceVersion() {
        super.queryDeviceVersion()
        deviceManager.queryDeviceVersionInfo()
    }

    @JvmOverloads
    fun getDeviceOnlineStatus(connect: Boolean = false) {
        // The connect argument travels on as callImd, so only callers that pass true can start a
        // connection.
        DeviceInfoQuery.requireOnlineStatus(deviceId) { onOnlineStatusResponse(this, connect, it) }
    }

    fun getLatestOfflineMap(callback: IHandelResult<BriroLinOfflineMapData>) {
        scope.launch {
            callback.onSuccess(CleanRecordDataHelper.getLatestBriroLinOfflineMap(deviceId))
        }
    }

    override fun reconnectP2P() {
        super.reconnectP2P()
        if (!deviceFacade.connected()) {
            deviceFacade.connect()
        }
    }

    fun isConnectP2P(): Boolean = deviceFacade.connected()

    fun mapReadyTimeout() {
        // Does nothing if init never ran, because deviceFacade is still unset.
        if (::deviceFacade.isInitialized.not()) return
        mainUiScope.launch {
            // After 5000 ms both flags are forced true, whether or not the link or map ever
            // arrived.
            delay(5 * 1000)
            mapDataReady.value = true
            isConnectSuccessP2P.value = true
        }
    }

    override fun refreshMap() {
        // Feeds the current map's bytes back through mapProxy; does nothing when currentMap holds
        // null.
        singleThreadScope.launch {
            currentMap.value?.apply {
                mapProxy.updateMapData(mapData, true)
            }
        }
    }

    override fun refreshMapData(data: ByteArray) {
        singleThreadScope.launch {
            mapProxy.updateMapData(data, true)
        }
    }

    override fun release() {
        // Helpers are released before the link is closed and the observer removed; calling this
        // before init throws, because deviceFacade is lateinit.
        deviceManager.release()
        functionalityProxy.release()
        deviceFacade.disconnect()
        deviceFacade.unObserveConnectStatus(connectStatusObserver)
        super.release()
    }

    fun getConnect(): Boolean = connect
    fun setConnect(value: Boolean) {
        connect = value
    }


    fun isGetOnlineStatusFinish(): Boolean = onlineStatusFinish


    //返洗条件
    override fun canBackWashMop(): Boolean {
        // Null LiveData values count as false here. Example: mop mode true, position cleaning
        // null, status Paused gives true; mop mode true with position cleaning true gives false
        // whatever the status.
        return true == isMopModeCurrent.value && true != isPositionCleaning.value && (
                statusValue == TuyaStatus.Smart || statusValue == TuyaStatus.Cleaning
                        || true == isPartialClean.value || statusValue == TuyaStatus.Paused || statusValue == TuyaStatus.GotoWash
                        || statusValue == TuyaStatus.WashPaused)
    }

    override fun requestUpgradeDesc() {
        (deviceManager as? BriroLinDeviceManager)?.requestUpgradeDesc()
    }

    override val mapMinSize: Int get() {
        // A fixed value for this device type.
        return 99
    }

    override fun getCleanRecord(callback: IHandelResult<List<SweeperHistoryBean>>) {
        // The list goes only to onSuccess, from the coroutine, never on the caller's thread before
        // the call returns.
        scope.launch {
            val list = CleanRecordDataHelper.getBriroLinCleanRecord(deviceId)
            callback.onSuccess(list)
        }
    }

    override fun getCleanRecordMap(data: SweeperHistoryBean, callback: IHandelResult<CleanRecordMapData>) {
        scope.launch {
            callback.onSuccess(CleanRecordDataHelper.getBriroLinCleanRecordMap(data))

        }
    }

    override fun deleteCleanRecord(recordIds: List<String>, callback: IHandelResult<List<String>>) {
        scope.launch {
            callback.onSuccess(CleanRecordDataHelper.deleteBriroLinCleanRecord(recordIds))
        }
    }

    companion object {

        internal fun onOnlineStatusResponse(device: BriroLinDevice, callImd: Boolean, status: Resp<DeviceOnlineStatus>) {
            device.onlineStatusFinish = true
            // Missing data logs null and counts as offline.
            val isOnline = status.data?.isOnline
            LogUploadUtils.d("BriroLinDevice OnlineStatus :  $isOnline ,deviceId = ${device.deviceId}")
            val online = status.data?.isOnline == true
            // The calls from init() and from a failed connection pass callImd = true, so only
            // those online checks start a connection.
            if (online && callImd) device.deviceFacade.connect()
            UIUtils.postTaskSafely {
                applyOnlineState(device, online)
            }
        }

        internal fun applyOnlineState(device: BriroLinDevice, online: Boolean) {
            // A live facade connection keeps the device shown online even when the query reports
            // offline.
            device.isOnline.value = online || device.deviceFacade.connected()
        }

        internal fun onConnectStatusChanged(device: BriroLinDevice, requestDpValue: Boolean, it: ConnectStatus) {
            LogUtil.d("uploadData", "connectStatusObserver :  $it")
            // The same message goes to two loggers before the state change is posted.
            LogUtils.d("uploadData", "connectStatusObserver :  $it")
            UIUtils.postTaskSafely {
                handleConnectStatus(it, device, requestDpValue)
            }
        }

        /**
         * 连接状态
         */
        internal fun handleConnectStatus(it: ConnectStatus, device: BriroLinDevice, requestDpValue: Boolean) {
            if (it.status == Status.SUCCESS) {
                LogUploadUtils.d("BriroLinDevice connect SUCCESS :  $it , deviceId = ${device.deviceId}")
                // The online query that follows passes no argument, so its reply cannot start
                // another connect.
                device.isOnline.value = true//连接上表示设备也在线了
                device.getDeviceOnlineStatus()
                if (!device.connect && requestDpValue) {
                    // Runs only on the first success and only if init asked for dp values; later
                    // reconnects skip it.
                    device.functionalityProxy.init()//第一次才拉取
                }
                // Sent on every successful connection, reconnects included.
                device.commandSendImpl.publishDdddp()
                device.connect = true
                device.isConnectSuccessP2P.value = true
            }
            if (it.status == Status.FAILED) {
                LogUploadUtils.d("BriroLinDevice connect failed :  $it , deviceId = ${device.deviceId}")
                if (!device.connect) {
                    // Only before any success: a failed first attempt still marks the map ready,
                    // while a failure after a connection leaves it alone.
                    device.mapDataReady.value = true
                }
                // Reconnects after a failure only while the online query still reports the device online.
                if (device.isOnline.value == true) device.getDeviceOnlineStatus(true)
            }
        }
    }
}
