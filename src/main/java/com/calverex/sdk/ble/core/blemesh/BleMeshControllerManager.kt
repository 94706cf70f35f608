/*
 * Keeps one BLE mesh proxy controller for the whole process and routes mesh commands through it. A
 * main-looper heartbeat drives recovery. Each tick calls resetProxy. If a proxy exists, resetProxy
 * only re-arms the timer. If none exists, it picks the first eligible cached device and starts
 * setProxy on it. ProxySetCallback closes the loop: on success it stores the controller and
 * watches that device, and on error it records the device in failProxyDeviceBean. An offline event
 * for the watched device clears the proxy and brings the next tick forward. Command methods fail
 * with code 220 while no proxy is set.
 */
package com.calverex.sdk.ble.core.blemesh

import android.os.Looper
import android.text.TextUtils

import com.calverex.sdk.aistream.InfoLog
import com.calverex.sdk.aistream.InfoLogMulti
import com.calverex.sdk.bluetooth.BleMeshDeviceUtils
import com.calverex.sdk.bluetooth.BluetoothDeviceManager
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.blemesh.ble.IBleMeshController
import com.calverex.smart.android.blemesh.ble.IBleMeshDataReceiver
import com.calverex.smart.android.blemesh.ble.IBleMeshNetKey
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.device.bean.CommunicationEnum
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean

object BleMeshControllerManager : IBleMeshController, IBleMeshNetKey {

    private const val TAG = "BleMeshControllerManager"

    /**
     * Heartbeat period. The faster retry paths use a third of it, 1000 ms.
     */
    private const val HEART_BEAT_TIME_MILLIS = 3000L

    /**
     * Message code for the heartbeat, which lets heartBeat cancel pending ticks with
     * removeMessages.
     */
    private const val HEART_BEAT_WHAT = 0

    /**
     * The current proxy, or null when none is set. In this code it is assigned only by
     * ProxySetCallback.onSuccess. It is cleared on a setProxy error or when the watched device
     * goes offline. The command methods read it to decide between forwarding a call and returning
     * error 220.
     */
    internal var targetBleMeshController: BleMeshController? = null

    private val heartBeatHandler: SafeHandler by lazy {
        // Built on the main looper, so heartbeat ticks, and therefore resetProxy, run on the main
        // thread. It is created lazily on the first heartBeat call.
        SafeHandler(Looper.getMainLooper()) { msg ->
            if (msg.what.equals(HEART_BEAT_WHAT)) {
                resetProxy()
            }
            false
        }
    }

    /**
     * Supplies the cached device list scanned for proxy candidates and creates the device instance
     * watched for status. If it is null, resetProxy finds no candidates.
     */
    private var thingDevicePlugin: IThingDevicePlugin? =
        PluginManager.service(IThingDevicePlugin::class.java)

    //连接失败的Mesh类型的设备
    internal val failProxyDeviceBean: HashMap<String, DeviceBean> = HashMap();

    /**
     * Device instance for the current proxy, whose listener reports status changes. It is replaced
     * on each successful setProxy.
     */
    private var thingDevice: IThingDevice? = null

    private val devListener: IDevListener = object : IDevListener {
        override fun onDpUpdate(devId: String?, dpStr: String?) {
            InfoLogMulti.logInfoMulti(
                "onDpUpdate, devId", devId,
                " , dpsStr", dpStr, "BleMeshControllerManager"
            )
        }

        override fun onRemoved(devId: String?) {
            InfoLog.logInfo("onRemoved, devId", devId, TAG)
        }

        // Only the proxy device's instance carries this listener, so going offline means the proxy
        // is lost. Clearing the target makes the next tick, 1000 ms later, search for a new proxy.
        // devId is not checked.
        override fun onStatusChanged(devId: String?, online: Boolean) {
            if (!online) {
                targetBleMeshController = null
                heartBeat(HEART_BEAT_TIME_MILLIS / 3)
            }
        }

        override fun onNetworkStatusChanged(devId: String?, status: Boolean) {

        }

        override fun onDevInfoUpdate(devId: String?) {
        }
    }

    /**
     * Removing pending messages first keeps at most one tick queued, so the latest call sets the
     * time. For example, trySetProxy's 1000 ms request replaces a tick due in 3000 ms.
     */
    internal fun heartBeat(delayMillis: Long) {
        heartBeatHandler.run {
            removeMessages(HEART_BEAT_WHAT)
            sendEmptyMessageDelayed(HEART_BEAT_WHAT, delayMillis)
        }
    }

    /**
     * Destroys the previous instance and its listener before creating one for this device, so only
     * one device is watched at a time. A null bean leaves the old instance in place.
     */
    internal fun registerListener(deviceBean: DeviceBean?) {
        deviceBean?.run {
            thingDevice?.unRegisterDevListener()
            thingDevice?.onDestroy()
            thingDevice = thingDevicePlugin?.newDeviceInstance(devId)
            thingDevice?.registerDevListener(devListener)
        }
    }

    @Synchronized
    internal fun resetProxy() {
        if (null == targetBleMeshController) {
            L.i(TAG, "[set proxy] targetBleMeshController is null")
            var deviceBeanList = thingDevicePlugin?.devListCacheManager?.devList
            deviceBeanList?.run {
                L.i(TAG, "[set proxy] start set targetBleMeshController")
                for (deviceBean in deviceBeanList) {
                    deviceBean?.run {
                        val devId = deviceBean.devId
                        if (!failProxyDeviceBean.containsKey(devId)) {
                            if (deviceBean.getCommunicationOnline(CommunicationEnum.BLE)) {
                                if (BleMeshDeviceUtils.isBleMeshDevice(deviceBean)
                                ) {
                                    // The controller only becomes the target once setProxy succeeds
                                    val controller = BleMeshController(deviceBean,
                                        BluetoothDeviceManager.getInstance()
                                            .getDeviceByUuid(deviceBean.uuid),
                                        BleMeshManager.getBleMeshBean())
                                    // setProxy is asynchronous. ProxySetCallback assigns the
                                    // target or records the failure.
                                    controller.setProxy(ProxySetCallback(controller, deviceBean, devId))
                                    // Keeps the loop alive while the result is pending. The
                                    // callback's own heartBeat call replaces this tick.
                                    heartBeat(HEART_BEAT_TIME_MILLIS)
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // No liveness check happens here. Proxy loss is detected by the offline listener or by
            // a setProxy error.
            heartBeat(HEART_BEAT_TIME_MILLIS)
        }
    }

    /**
     * With no proxy the receiver is dropped, not kept for a later controller.
     */
    override fun addBleMeshDataReceiver(bleMeshDataReceiver: IBleMeshDataReceiver?) {
        targetBleMeshController?.addBleMeshDataReceiver(bleMeshDataReceiver)
    }

    /**
     * Returns error code 220 with the NO_PROXY message when no proxy is set. The same check guards
     * the command methods below.
     */
    fun delProxy(callback: IThingResultCallback<Int?>?) {
        if (targetBleMeshController == null) {
            callback?.onError(
                "220",
                "BLE_MESH_ERROR_CODE_NO_PROXY"
            )
        } else {
            targetBleMeshController?.delProxy(callback)
        }
    }

    override fun getMeshDeviceList(): MutableList<DeviceBean>? {
        return targetBleMeshController?.getMeshDeviceList()
    }

    override fun getMeshGroupDeviceByCategory(
        category: String?,
        groupType: Int
    ): MutableList<DeviceBean> {
        // Returns an empty list unless groupType is 9. Otherwise it keeps cached devices that are
        // mesh devices, belong to the current mesh (mesh id equal to BleMeshManager's bean), have
        // a non-null node id and match category by ==. Because of ==, a null category matches
        // devices whose product or category is null.
        val resultList = mutableListOf<DeviceBean>()
        if (groupType != 9) {
            return resultList;
        }
        val deviceBeanList = thingDevicePlugin?.devListCacheManager?.devList
        deviceBeanList?.let {
            for (deviceBean in deviceBeanList) {
                deviceBean?.let {
                    if (BleMeshDeviceUtils.isBleMeshDevice(deviceBean)) {
                        var meshUUid = BleMeshDeviceUtils.getMeshId(deviceBean)
                        if (meshUUid == BleMeshManager.getBleMeshBean()?.meshId) {
                            var meshId = BleMeshDeviceUtils.getNodeId(deviceBean)
                            if (meshId != null) {
                                if (deviceBean.productBean?.category == category) {
                                    resultList.add(deviceBean)
                                }
                            }
                        }
                    }
                }
            }
        }
        return resultList
    }

    /**
     * Clears a mesh device's failure record so resetProxy may pick it again, then brings the next
     * tick forward to 1000 ms. The tick is scheduled even for null or non-mesh input. If a proxy
     * is already set, that tick only re-arms the timer.
     */
    fun trySetProxy(deviceBean: DeviceBean?) {
        if (deviceBean != null) {
            if (BleMeshDeviceUtils.isBleMeshDevice(deviceBean)) {
                var devId = deviceBean.devId
                if (!TextUtils.isEmpty(devId)) {
                    if (failProxyDeviceBean.containsKey(devId)) {
                        failProxyDeviceBean.remove(devId);
                    }
                }
            }
        }
        heartBeat(HEART_BEAT_TIME_MILLIS / 3)
    }

    override fun getProxyDeviceBean(): DeviceBean? {
        return targetBleMeshController?.proxyDeviceBean
    }

    override fun getMeshGroupDeviceByCategory(category: String?): MutableList<DeviceBean> {
        // Unlike the overload above, no groupType filter applies, and the node id must also be
        // non-empty. The mesh-device check runs after the mesh id comparison.
        val resultList = mutableListOf<DeviceBean>()
        val deviceBeanList = thingDevicePlugin?.devListCacheManager?.devList
        deviceBeanList?.let {
            for (deviceBean in deviceBeanList) {
                deviceBean?.let {
                    var meshUUid = BleMeshDeviceUtils.getMeshId(deviceBean)
                    if (meshUUid == BleMeshManager.getBleMeshBean()?.meshId) {
                        var meshId = BleMeshDeviceUtils.getNodeId(deviceBean)
                        meshId?.run {
                            if (meshId.isNotEmpty() && BleMeshDeviceUtils.isBleMeshDevice(deviceBean)) {
                                var pro = deviceBean.productBean

                                if (pro?.category == category) {
                                    resultList.add(deviceBean)
                                }

                            }
                        }
                    }
                }
            }
        }
        return resultList
    }

    override fun groupOpt(
        devId: String?,
        localIds: MutableList<String>?,
        opt: Int,
        callback: IResultCallback?
    ) {
        L.i(TAG, "[groupOpt] devId: $devId, opt: $opt ,localIds: $localIds")
        if (targetBleMeshController == null) {
            callback?.onError(
                "220",
                "BLE_MESH_ERROR_CODE_NO_PROXY"
            )
            return
        }
        targetBleMeshController?.groupOpt(devId, localIds, opt, callback)
    }

    override fun isConnected(): Boolean {
        // False when no proxy is set.
        return targetBleMeshController?.isConnected == true
    }

    override fun multicastDps(localId: String?, dps: String?, callback: IResultCallback?) {
        InfoLogMulti.logInfoMulti(
            "[multicastDps] localId: ", localId,
            ", dps: ", dps, TAG
        )
        if (targetBleMeshController == null) {
            callback?.onError(
                "220",
                "BLE_MESH_ERROR_CODE_NO_PROXY"
            )
            return
        }
        targetBleMeshController?.multicastDps(localId, dps, callback)
    }

    override fun publishDps(devId: String?, dps: String?, callback: IResultCallback?) {
        InfoLogMulti.logInfoMulti(
            "[publishDps] devId: ", devId, ", dps: ",
            dps, TAG
        )
        if (targetBleMeshController == null) {
            callback?.onError(
                "220",
                "BLE_MESH_ERROR_CODE_NO_PROXY"
            )
            return
        }
        targetBleMeshController?.publishDps(devId, dps, callback)
    }

    override fun publishDpsNoAck(devId: String?, dps: String?, callback: IResultCallback?) {
        InfoLogMulti.logInfoMulti(
            "[publishDpsNoAck] devId: ", devId, ", dps: ",
            dps, TAG
        )
        if (targetBleMeshController == null) {
            callback?.onError(
                "220",
                "BLE_MESH_ERROR_CODE_NO_PROXY"
            )
            return
        }
        targetBleMeshController?.publishDpsNoAck(devId, dps, callback)
    }

    override fun queryDps(devId: String?, dps: String?, callback: IResultCallback?) {
        InfoLogMulti.logInfoMulti(
            "[queryDps] devId: ",
            devId,
            ", dps: ",
            dps,
            TAG
        )
        if (targetBleMeshController == null) {
            callback?.onError(
                "220",
                "BLE_MESH_ERROR_CODE_NO_PROXY"
            )
            return
        }
        targetBleMeshController?.queryDps(devId, dps, callback)
    }

    override fun queryGroupList(devId: String?, callback: IThingResultCallback<MutableList<Int>?>?) {
        InfoLog.logInfo("[queryGroupList] devId: ", devId,
            TAG
        )
        if (targetBleMeshController == null) {
            callback?.onError(
                "220",
                "BLE_MESH_ERROR_CODE_NO_PROXY"
            )
            return
        }
        targetBleMeshController?.queryGroupList(devId, callback)
    }

    override fun removeBleMeshDataReceiver(bleMeshDataReceiver: IBleMeshDataReceiver?) {
        targetBleMeshController?.removeBleMeshDataReceiver(bleMeshDataReceiver)
    }

    override fun updateNetKey(devId: String?, netKey: String?, callback: IResultCallback?) {
        // The network key is a secret and is not written to the log
        InfoLogMulti.logInfoMulti(
            "[updateNetKey] devId: ",
            devId,
            ", netKey: ",
            "***",
            TAG
        )
        if (targetBleMeshController == null) {
            callback?.onError(
                "220",
                "BLE_MESH_ERROR_CODE_NO_PROXY"
            )
            return
        }
        targetBleMeshController?.updateNetKey(devId, netKey, callback)
    }
}
