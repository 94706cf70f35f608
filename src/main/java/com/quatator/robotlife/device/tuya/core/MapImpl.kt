package com.quatator.robotlife.device.tuya.core

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback
import com.calverex.smart.android.sweeper.bean.SweeperHistory
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean
import com.calverex.smart.android.sweeper.bean.SweeperPathBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.optimus.sdk.ThingOptimusSdk
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P
import com.calverex.smart.sweepe.p2p.bean.SweeperP2PBean
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback
import com.calverex.smart.sweepe.p2p.manager.DownloadType
import com.quatator.robotlife.bean.MapEditInfoBean
import com.quatator.robotlife.bean.MapInfoBean
import com.quatator.robotlife.device.base.AbstractMapDataFetcher
import com.quatator.robotlife.device.base.IMapDataFetcher
import com.quatator.robotlife.device.tuya.data.MapPullingState
import com.quatator.robotlife.uitils.LogUploadUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The maps of a Tuya sweeper: the live map and path (over the SDK's byte-data channel, or over
 * P2P for P2P-map devices), the current map and route files in the cloud, and the map manager's
 * maps kept in the cloud.
 *
 * A pull of the cloud maps runs under a generation number; starting another pull, a deletion or
 * release moves the generation on, and work of an older generation writes nothing. P2P observing
 * runs under a session number in the same way.
 */
class MapImpl(override val device: TuyaDevice) : AbstractMapDataFetcher(device) {

    enum class P2PObserverState {
        Idle,
        Starting,
        Started,
    }

    /**
     * The cloud maps of one pull, ready to be shown: [edits] in the device's order, the renames
     * to apply, and the device's map list ([cloudMaps]: id to name and in-use) they were built
     * against.
     */
    data class CloudCandidate(
        val version: Int,
        val cloudMaps: Map<Long, Pair<String, Boolean>>,
        val edits: List<MapEditInfoBean>,
        val applyRenames: Boolean,
        val renames: List<Triple<MapEditInfoBean, String, Boolean>>,
        val markDone: Boolean,
    )

    val lock = Any()

    @Volatile
    var currentGeneration = 0L

    @Volatile
    var released = false

    @Volatile
    var stopped = false

    /** True once P2P data has brought a map or a path. */
    @Volatile
    var pathReady = false

    /** The cloud bucket the device's map files lie in, from the cloud config. */
    @Volatile
    var mapKey: String = ""

    @Volatile
    private var sessionVersion = 0

    @Volatile
    private var observerState = P2PObserverState.Idle

    private var initJob: Job? = null

    private val sweeperDataListener = MapSweeperDataListener(device, this)

    private val sweeperKitSdk: IThingSweeperKitSdk
        get() = ThingOptimusSdk.getManager(IThingSweeperKitSdk::class.java)

    fun isCurrentGeneration(generation: Long): Boolean =
        synchronized(lock) { !released && currentGeneration == generation }

    fun isCurrentSession(version: Int): Boolean = !released && version == sessionVersion

    /**
     * Moves the P2P observer of session [version] to [state]; false when that session is over.
     */
    fun tryTransitionObserver(version: Int, state: P2PObserverState): Boolean = synchronized(lock) {
        if (released || version != sessionVersion) {
            false
        } else {
            observerState = state
            true
        }
    }

    /** Runs [block] on the device's single thread, after the work queued before it. */
    fun launchSerialized(block: suspend () -> Unit) {
        device.singleThreadScope.launch { block() }
    }

    fun runOnMain(block: () -> Unit) {
        device.mainUiScope.launch { block() }
    }

    override fun initializeSweeperData() {
        synchronized(lock) {
            if (released) return
            stopped = false
        }
        device.tuyaSweeperKit = sweeperKitSdk.sweeperInstance
        startMonitor()
        initJob?.cancel()
        initJob = device.scope.launch { initializeSweeperDataSuspend() }
    }

    /**
     * Reads the cloud config (which gives [mapKey]); without P2P, then loads the current map and
     * route. A config error tries again after a while.
     */
    suspend fun initializeSweeperDataSuspend() {
        val kit = device.tuyaSweeperKit ?: return
        val bucket = suspendCancellableCoroutine<String?> { cont ->
            kit.initCloudConfig(device.deviceId, object : IThingCloudConfigCallback {
                override fun onConfigSuccess(configStr: String) {
                    if (cont.isActive) cont.resume(configStr)
                }

                override fun onConfigError(errorCode: String, errorMessage: String) {
                    LogUploadUtils.e("MapImpl.initializeSweeperDataSuspend.onConfigError, $errorCode, $errorMessage, devId: ${device.deviceId}")
                    if (cont.isActive) cont.resume(null)
                }
            })
        }
        if (released) return
        if (bucket == null) {
            recallInitializeAfterConfigError()
            return
        }
        mapKey = bucket
        if (!device.isP2PMap()) {
            loadSweeperCurrentData()
        }
    }

    override fun getSweeperCurrentData() {
        device.scope.launch { loadSweeperCurrentData() }
    }

    private suspend fun loadSweeperCurrentData() {
        val kit = device.tuyaSweeperKit ?: return
        val result = suspendCancellableCoroutine<SweeperPathBean?> { cont ->
            kit.getSweeperCurrentPath(device.deviceId, object : IThingResultCallback<SweeperPathBean> {
                override fun onSuccess(result: SweeperPathBean?) {
                    if (cont.isActive) cont.resume(result)
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    LogUploadUtils.e("MapImpl.getSweeperCurrentPath onError, $errorCode, $errorMessage")
                    if (cont.isActive) cont.resume(null)
                }
            })
        }
        if (result != null && !released) {
            applySweeperCurrentData(result)
        }
    }

    /** Loads the map file at [path] in bucket [key] and shows it. */
    suspend fun updateMapPath(key: String, path: String?) {
        if (path.isNullOrEmpty()) return
        val bytes = downloadBytes(key, path) ?: return
        updateMapData(bytes)
    }

    /** Loads the route file at [path] in bucket [key] and draws it. */
    suspend fun updateRoutePath(key: String, path: String?) {
        if (path.isNullOrEmpty()) return
        val bytes = downloadBytes(key, path) ?: return
        updatePathData(bytes)
    }

    private suspend fun downloadBytes(bucket: String, path: String): ByteArray? {
        val kit = device.tuyaSweeperKit ?: return null
        return suspendCancellableCoroutine { cont ->
            kit.getSweeperByteData(bucket, path, MapDataByteCallback(cont))
        }
    }

    /**
     * Draws P2P path bytes. A path that comes before any map waits for it, up to
     * [PATH_WAIT_ATTEMPTS] times [PATH_WAIT_MS].
     */
    suspend fun handlePathBytes(pathBytes: ByteArray, attempt: Int) {
        if (device.currentMap.value == null && attempt < PATH_WAIT_ATTEMPTS && !released) {
            delay(PATH_WAIT_MS)
            handlePathBytes(pathBytes, attempt + 1)
            return
        }
        updatePathData(pathBytes)
    }

    private fun startMonitor() {
        if (device.isP2PMap()) {
            startP2PObserver()
        } else {
            device.tuyaSweeperKit?.startConnectSweeperByteDataChannel(sweeperDataListener)
        }
    }

    private fun startP2PObserver() {
        val p2pKit = device.tuyaP2PKit ?: sweeperKitSdk.getSweeperP2PInstance(device.deviceId).also {
            device.tuyaP2PKit = it
        }
        val session = synchronized(lock) {
            sessionVersion += 1
            observerState = P2PObserverState.Starting
            sessionVersion
        }
        device.scope.launch {
            val (connected, errorCode) = connectP2P(p2pKit)
            device.isConnectSuccessP2P.postValue(connected)
            if (!connected) {
                LogUploadUtils.e("MapImpl.connectDeviceByP2P failed, errorCode: $errorCode, devId: ${device.deviceId}")
                tryTransitionObserver(session, P2PObserverState.Idle)
                return@launch
            }
            if (!isCurrentSession(session)) return@launch
            p2pKit.startObserverSweeperDataByP2P(
                DownloadType.P2PDownloadTypeStill,
                P2PSweeperCallback(
                    Ref.BooleanRef(), this@MapImpl, session,
                    Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(),
                ),
                object : SweeperP2PDataCallback {
                    override fun onFailure(errorCode: Int) {
                        LogUploadUtils.e("MapImpl P2P data onFailure, errorCode: $errorCode, devId: ${device.deviceId}")
                    }

                    override fun receiveData(type: Int, data: SweeperP2PBean) {
                        launchSerialized { handleP2PReceiveData(session, type, data) }
                    }
                },
            )
        }
    }

    private suspend fun connectP2P(p2pKit: IThingSweeperP2P): Pair<Boolean, Int> =
        suspendCancellableCoroutine { cont ->
            val alreadyResumed = AtomicBoolean(false)
            cont.invokeOnCancellation(AlreadyResumedMarker(alreadyResumed))
            p2pKit.connectDeviceByP2P(ConnectDeviceByP2PCallback(alreadyResumed, cont))
        }

    override fun resumeSweeperData() {
        synchronized(lock) {
            if (released) return
            stopped = false
        }
        startMonitor()
    }

    override fun stopMonitorSweeperData() {
        synchronized(lock) {
            stopped = true
            sessionVersion += 1
            observerState = P2PObserverState.Idle
        }
        stopChannels()
    }

    private fun stopChannels() {
        if (device.isP2PMap()) {
            device.tuyaP2PKit?.stopObserverSweeperDataByP2P(object : SweeperP2PCallback {
                override fun onFailure(errorCode: Int) {
                    LogUploadUtils.d("MapImpl.stopObserverSweeperDataByP2P onFailure, $errorCode")
                }

                override fun onSuccess() {}
            })
        } else {
            device.tuyaSweeperKit?.stopConnectSweeperByteDataChannel()
        }
    }

    /** Asks the device for its map list; the answer comes as a data point. */
    override fun getMapManageListData() {
        device.commandSendImpl.publishCommandTrans(MAP_LIST_REQUEST)
    }

    /**
     * Loads, for each map the device holds, its map file kept in the cloud, and shows them in the
     * map manager.
     */
    override fun getMultiMapsFromCloud() {
        val kit = device.tuyaSweeperKit ?: return
        val generation = synchronized(lock) {
            if (released) return
            stopped = false
            currentGeneration += 1
            currentGeneration
        }
        device.mmMapPullingState = MapPullingState.Pulling
        device.mmMapListPullFailed = false
        device.scope.launch {
            val emptyHistory = Ref.BooleanRef()
            val history = suspendCancellableCoroutine<SweeperHistory?> { cont ->
                kit.getSweeperMultiMapHistoryData(device.deviceId, HISTORY_LIMIT, 0, CloudHistoryCallback(cont, emptyHistory))
            }
            if (!isCurrentGeneration(generation)) return@launch
            // The robot's saved maps are those of its multi-map list, each under the map id it
            // names, as "map" and that id.
            history?.datas?.let { datas ->
                val robotMaps = datas.map { cloudMapId(it).let { id -> MapInfoBean(id, 0, "map$id", "", "") } }
                withContext(Dispatchers.Main) { device.mmMapsInDevice.value = robotMaps }
            }
            val mapsInDevice = device.mmMapsInDevice.value.orEmpty()
            val matched = history?.datas.orEmpty().mapNotNull { historyBean ->
                val mapId = cloudMapId(historyBean)
                mapsInDevice.firstOrNull { it.id == mapId }?.let { historyBean to it }
            }
            if (matched.isEmpty()) {
                withContext(Dispatchers.Main) {
                    synchronized(lock) {
                        if (currentGeneration != generation || released) return@withContext
                        device.mmMapListPullFailed = history == null
                        device.mmMapPullingState = if (history == null) MapPullingState.Fail else MapPullingState.Done
                    }
                    if (history != null) device.mmMapsRealData.value = ArrayList()
                }
                return@launch
            }
            val matchedIds = matched.map { it.second.id }.toSet()
            val fresh = HashMap<Long, MapEditInfoBean>()
            runCloudPullJobs(this, matched, generation, matchedIds, fresh, AtomicInteger())
            synchronized(lock) {
                if (currentGeneration == generation && !released && !fresh.keys.containsAll(matchedIds)) {
                    device.mmMapListPullFailed = true
                    device.mmMapPullingState = MapPullingState.Fail
                }
            }
        }
    }

    /** The device map a cloud map file belongs to: "map_id" in its extra data, else its id. */
    private fun cloudMapId(historyBean: SweeperHistoryBean): Long {
        val fromExtend = runCatching { JSON.parseObject(historyBean.extend)?.getLong("map_id") }.getOrNull()
        return fromExtend ?: historyBean.id.toLong()
    }

    /** Loads and parses the cloud map file of one device map; null when that fails. */
    suspend fun fetchCloudMapEdit(
        historyBean: SweeperHistoryBean,
        mapInfoBean: MapInfoBean,
        generation: Long,
    ): MapEditInfoBean? {
        val kit = device.tuyaSweeperKit ?: return null
        val bytes = suspendCancellableCoroutine<ByteArray?> { cont ->
            kit.getSweeperByteData(historyBean.bucket, historyBean.file, ByteDataDownloadCallback(cont, mapInfoBean))
        } ?: return null
        if (!isCurrentGeneration(generation)) return null
        val parsed = ArrayList<MapEditInfoBean>()
        if (parseMapData(bytes, null, parsed, IMapDataFetcher.MapType.TUYA_MAP_MANAGER) == 0) return null
        return parsed.firstOrNull()?.apply {
            mapID = mapInfoBean.id
            mapName = mapInfoBean.name
            isUseMap = mapInfoBean.state == 1
        }
    }

    /**
     * Adds one loaded map to this pull's maps and publishes what the pull has so far; the pull is
     * done once every matched map is in.
     */
    suspend fun applyCloudBean(
        generation: Long,
        matchedIds: Set<Long>,
        fresh: MutableMap<Long, MapEditInfoBean>,
        mapEditInfoBean: MapEditInfoBean,
        publicationVersion: AtomicInteger,
    ) {
        val candidate = synchronized(lock) {
            if (currentGeneration != generation || released) return
            fresh[mapEditInfoBean.mapID] = mapEditInfoBean
            val mapsInDevice = device.mmMapsInDevice.value ?: return
            val loaded = mapsInDevice.filter { fresh.containsKey(it.id) }
            CloudCandidate(
                version = publicationVersion.incrementAndGet(),
                cloudMaps = mapsInDevice.associate { it.id to (it.name to (it.state == 1)) },
                edits = loaded.map { fresh.getValue(it.id) },
                applyRenames = true,
                renames = loaded.map { Triple(fresh.getValue(it.id), it.name, it.state == 1) },
                markDone = fresh.keys.containsAll(matchedIds),
            )
        }
        withContext(Dispatchers.Main) {
            publishCloudCandidate(generation, publicationVersion, candidate)
        }
    }

    /** Deletes every map file kept in the cloud for this device. */
    override fun deleteMultiMapsInCloud() {
        val kit = device.tuyaSweeperKit ?: return
        val generation = synchronized(lock) {
            if (released) return
            currentGeneration += 1
            currentGeneration
        }
        device.mmMapPullingState = MapPullingState.Deleting
        kit.getSweeperMultiMapHistoryData(device.deviceId, HISTORY_LIMIT, 0, DeleteMultiMapsCallback(device, this, generation))
    }

    override fun release() {
        synchronized(lock) {
            released = true
            stopped = true
            currentGeneration += 1
            sessionVersion += 1
            observerState = P2PObserverState.Idle
        }
        initJob?.cancel()
        stopChannels()
        device.tuyaP2PKit?.onDestroyP2P()
    }

    companion object {
        /** The transparent command that asks the device for its map list. */
        const val MAP_LIST_REQUEST = "aa0002380038"
        const val HISTORY_LIMIT = 100
        const val PATH_WAIT_ATTEMPTS = 10
        const val PATH_WAIT_MS = 200L

        @JvmStatic
        fun formatHexByte(b: Byte): String = "%02X".format(b)

        /** Orders edit infos by map id. */
        @JvmStatic
        fun handleEditInfoPair(a: MapEditInfoBean, b: MapEditInfoBean): Int = a.mapID.compareTo(b.mapID)

        /** Orders edit infos with the map in use first, then by map id. */
        @JvmStatic
        fun handleOtherEditInfoPair(a: MapEditInfoBean, b: MapEditInfoBean): Int =
            compareValuesBy(a, b, { !it.isUseMap }, { it.mapID })
    }
}
