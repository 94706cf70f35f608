/*
 * Keeps one P2P session open to a sweeper device and pulls album files over it into a local cache
 * directory, handing each finished file's contents to a data callback. The expected call order is
 * initP2PSDK, then connectDeviceByP2P, then startObserverSweeperDataByP2P, and finally
 * deInitP2PSDK. connectDeviceByP2P registers a transfer listener and then connects.
 * startObserverSweeperDataByP2P queries the album, the listener's response starts downSweeperFile,
 * and each finished download is read and delivered. Session status changes, the process returning
 * to the foreground and the network coming back all lead into reConnectP2P, which uses shared
 * flags so only one attempt runs at a time and retries every five seconds.
 */
package com.calverex.smart.sweepe.p2p.manager

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.event.NetWorkStatusEvent
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.android.common.task.ThingExecutor
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.p2p.ThingP2PSdk
import com.calverex.smart.p2p.api.IThingP2P
import com.calverex.smart.p2p.callback.IThingP2PCallback
import com.calverex.smart.p2pfiletrans.ThingP2pFileTransManager
import com.calverex.smart.p2pfiletrans.ThingP2pFileTransSDKManager
import com.calverex.smart.p2pfiletrans.api.ThingP2pFileTransInterface
import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransListener
import com.calverex.smart.sweepe.p2p.bean.DownloadAlbumFiledBean2
import com.calverex.smart.sweepe.p2p.bean.LocalAlbumData
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback
import com.calverex.smart.sweepe.p2p.contact.P2PErrorCode
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds one device's session state in mutable fields shared by SDK callbacks, lifecycle events,
 * network events and coroutines on the Default dispatcher.
 */
@Deprecated(message = "old api")
class SweeperP2P : LifecycleObserver, NetWorkStatusEvent {

    /**
     * Created in initP2PSDK only when a device id is given, so it stays null otherwise.
     */
    var mIThingP2P: IThingP2P? = null
    /**
     * Null before initP2PSDK and after deInitP2PSDK; most public methods check it first and fail
     * with ErrorIsNoIPC or return early.
     */
    var mThingP2pFileTransInterface: ThingP2pFileTransInterface? = null
    /**
     * Its type value is passed to downSweeperFile from onP2pResponse to choose which album files
     * are fetched.
     */
    var mDownloadType: DownloadType = DownloadType.P2PDownloadTypeOnce
    /**
     * Session id from the last successful connect, starting at 0; passed to activeCheck and
     * disConnect.
     */
    var mHandle = 0

    /**
     * Stays false until the first ON_START; reConnectP2P refuses to run while it is false.
     */
    private var isEnterForeground = false
    /**
     * Set when the network is lost and cleared only when a reconnect starts after the network
     * returns.
     */
    @Volatile
    private var isNeedReconnect = false
    /**
     * Checked by the three reconnect triggers but not by the retry loop inside reConnectP2P.
     */
    private var isStopReconnect = false
    /**
     * Set when the session status changes while in the background or while reconnecting is
     * stopped.
     */
    @Volatile
    private var isSessionChange = false
    /**
     * Guards reConnectP2P so overlapping triggers start at most one connect attempt; it is set
     * under the object lock and cleared in the connect callback.
     */
    @Volatile
    var isReconnecting = false

    /**
     * Retry counter. Each trigger and each successful connect reset it to 0, and a retry happens
     * while it is still at most 5 before the increment. So after a first failed attempt there are
     * six delayed retries (0 to 5) before onFailure is reported.
     */
    private var reIndex = 0
    var mSweeperP2PCallback: SweeperP2PCallback? = null
    var mSweeperP2PDataCallback: SweeperP2PDataCallback? = null
    /**
     * Id of the pending connect attempt, passed to connectBreak so a stale attempt is dropped
     * before a new connect and on teardown.
     */
    var traceId: String? = ""

    /**
     * Directory path ending in a separator; cacheFileOf appends file names to it directly, so the
     * trailing separator matters.
     */
    private lateinit var sweeperCacheFile: String

    private lateinit var mDevId: String

    /**
     * addObserver immediately delivers ON_START when the app is already started. This flag keeps
     * that first event from triggering a reconnect, and ON_STOP clears it so later returns to the
     * foreground do reconnect.
     */
    private var isFirstRegister = true

    /**
     * Created in initP2PSDK and cancelled in deInitP2PSDK; cancelling it also drops pending retry
     * delays and delayed re-queries.
     */
    private var scope: CoroutineScope? = null


    /**
     * Makes a single attempt with no retry. A negative session id goes to onFailure; any other
     * value becomes mHandle and is handed to the transfer interface so later transfers use this
     * session.
     */
    private fun connectP2P(devId: String?, callback: SweeperP2PCallback?) {
        L.i(SWEEPER_P2P_TAG, "start connect")
        traceId = mIThingP2P?.connect(devId, 1, 15000, object : IThingP2PCallback {
            override fun onResult(sessionId: Int) {
                L.i(SWEEPER_P2P_TAG, "mIThingP2P connect=$sessionId")
                if (sessionId < 0) {
                    // error
                    callback?.onFailure(sessionId)
                } else {
                    // success
                    mHandle = sessionId
                    mThingP2pFileTransInterface?.setSessionId(sessionId)

                    callback?.onSuccess()
                }
            }
        })
    }

    private fun reConnectP2P(devId: String?, callback: SweeperP2PCallback?) {
        L.i(SWEEPER_P2P_TAG, "reConnectP2P ===========> $devId")
        // If the current session still answers, no new connection is made.
        if (checkP2PActive()) {
            L.i(SWEEPER_P2P_TAG, "checkP2PActive is ok")
            return
        }

        // The check and the set of isReconnecting happen under one lock, so a network event and a
        // lifecycle event arriving together cannot both start a connect.
        synchronized(this) {
            if (isReconnecting) {
                L.i(SWEEPER_P2P_TAG, "isReconnecting do nothing $mHandle")
                return
            }

            if (!isEnterForeground) {
                isReconnecting = false
                L.e(SWEEPER_P2P_TAG, "reConnectP2P is onEnterBackground")
                return
            }
            isReconnecting = true
        }
        // Drops any pending attempt and the old session before connecting again, so two sessions
        // are never left open.
        scope?.launch {
            if (!traceId.isNullOrEmpty()) {
                L.i(SWEEPER_P2P_TAG, "connectBreak=$traceId")
                mIThingP2P?.connectBreak(traceId)
            }
            L.i(SWEEPER_P2P_TAG, "disConnect=$mHandle")
            mIThingP2P?.disConnect(mHandle)

            traceId = mIThingP2P?.connect(devId, 1, 15000, object : IThingP2PCallback {
                override fun onResult(sessionId: Int) {
                    L.i(SWEEPER_P2P_TAG, "mIThingP2P reConnectP2P=$sessionId")
                    if (sessionId < 0) {
                        // If the app went to the background during the attempt, the retry chain
                        // ends here.
                        if (!isEnterForeground) {
                            isReconnecting = false
                            return
                        }
                        // error
                        scope?.launch {
                            delay(5000L)
                            // 重连
                            if (reIndex <= 5) {
                                reIndex++
                                L.i(
                                    SWEEPER_P2P_TAG,
                                    "start reconnect ===========> index:${reIndex}"
                                )
                                reConnectP2P(devId, callback)
                            } else {
                                callback?.onFailure(sessionId)
                            }
                        }
                    } else {
                        // On success the counter is reset, so a later drop gets the full retry
                        // budget again.
                        reIndex = 0
                        // success
                        mHandle = sessionId
                        mThingP2pFileTransInterface?.setSessionId(sessionId)
                        // Re-querying needs both callbacks remembered from an earlier
                        // startObserverSweeperDataByP2P. When they are present, the album is
                        // queried again 500 ms later so data keeps flowing on the new session.
                        if (mSweeperP2PCallback == null || mSweeperP2PDataCallback == null) {
                            L.e(SWEEPER_P2P_TAG, "mSweeperP2PCallback or mSweeperP2PDataCallback is null")
                        } else {
                            scope?.launch {
                                L.i(SWEEPER_P2P_TAG, "mIThingP2P  restartObserverSweeperDataByP2P=$sessionId, at thread:${Thread.currentThread().name}")
                                delay(500)
                                startObserverSweeperDataByP2P(
                                    mDevId,
                                    mDownloadType,
                                    mSweeperP2PCallback,
                                    mSweeperP2PDataCallback
                                )
                            }

                        }
                    }

                    isReconnecting = false
                }

            })
            L.i(SWEEPER_P2P_TAG, "reconnecting, $mHandle：$traceId")
        }
    }

    /**
     * A non-negative result from activeCheck on mHandle counts as a live session.
     */
    fun checkP2PActive(): Boolean {
        return mIThingP2P?.activeCheck(mHandle)!! >= 0
    }

    /**
     * Blocks the calling thread for 200 ms before it starts. It needs initP2PSDK to have run, and
     * it registers the listener before connecting so events from the new session reach it.
     */
    fun connectDeviceByP2P(devId: String, callback: SweeperP2PCallback?) {
        Thread.sleep(200)
        L.i(SWEEPER_P2P_TAG, "connectDeviceByP2P")

        if (mThingP2pFileTransInterface == null) {
            callback?.onFailure(P2PErrorCode.ErrorIsNoIPC.code)
            return
        }

        if (TextUtils.isEmpty(devId)) {
            callback?.onFailure(P2PErrorCode.ErrorIsNoDevice.code)
            return
        } else {
            mThingP2pFileTransInterface?.createP2pFileTransfer(
                devId,
                object : ThingP2pFileTransListener() {
                    // Logs only progress values that are multiples of 5, such as 0, 5 and 10.
                    override fun onFileProgress(event: Int, progress: Int, filename: String) {
                        if (progress % 5 != 0) return
                        L.i(
                            SWEEPER_P2P_TAG,
                            "onFileProgress event=$event progress=$progress filename=$filename"
                        )
                    }

                    override fun onFileFinished(
                        event: Int,
                        filename: String,
                        index: Int,
                        errCode: Int
                    ) {
                        L.i(
                            SWEEPER_P2P_TAG,
                            "onFileFinished event=$event filename=$filename index=$index errCode=$errCode"
                        )

                        // A negative errCode is reported as a failure and 0 means the file
                        // arrived; positive codes are ignored.
                        if (errCode < 0) {
                            if (mSweeperP2PDataCallback != null) {
                                mSweeperP2PDataCallback?.onFailure(errCode)
                            }
                        } else if (errCode == 0) {
                            // A name that resolves outside the cache directory gives null and is
                            // skipped.
                            val file = cacheFileOf(filename)
                            if (file != null && file.exists()) {
                                val type = SweeperP2pUtil.fileType(filename)
                                L.i(SWEEPER_P2P_TAG, "onFileFinished file exists, type=$type")
                                // A type of -1 from fileType means the file is not delivered; it
                                // is deleted so it does not stay in the cache.
                                if (type == -1) {
                                    file.delete()
                                    return
                                }
                                // 返回数据到客户端
                                if (mSweeperP2PDataCallback != null) {
                                    L.i(
                                        SWEEPER_P2P_TAG,
                                        "onFileFinished sweeperP2PDataCallback not null, receiveData"
                                    )
                                    // If the file cannot be turned into a bean, the problem is
                                    // only logged and the data callback hears nothing.
                                    val sweeperP2PBean = SweeperP2pUtil.fileToByte(devId, type, file)
                                    if (sweeperP2PBean != null) {
                                        mSweeperP2PDataCallback?.receiveData(type, sweeperP2PBean)
                                    } else {
                                        L.w(SWEEPER_P2P_TAG, "sweeperP2PBean is null, file:$file")
                                    }
                                }
                            }
                        }
                    }

                    override fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int) {
                        L.i(
                            SWEEPER_P2P_TAG,
                            "onSessionStatusChanged sessionId=$sessionId sessionStatus=$sessionStatus"
                        )
                        // A negative status is reported to the callback given to this call. The
                        // reconnect below still runs, and its result goes to the stored
                        // mSweeperP2PCallback instead.
                        if (sessionStatus < 0) {
                            callback?.onFailure(P2PErrorCode.ErrorSessionStatus.code)
                        }
                        if (isEnterForeground && !isStopReconnect) {
                            reIndex = 0
                            reConnectP2P(mDevId, mSweeperP2PCallback)
                        } else {
                            isSessionChange = true
                        }
                    }

                    // Answers queryAlbumFile with a JSON LocalAlbumData. Parsing and the download
                    // request run on ThingExecutor rather than in the SDK callback.
                    override fun onP2pResponse(event: Int, errCode: Int, data: String?) {
                        L.i(SWEEPER_P2P_TAG, "onP2pResponse event=$event errCode=$errCode")
                        if (data.isNullOrEmpty()) {
                            L.e(SWEEPER_P2P_TAG, "onP2pResponse data is null")
                            return
                        }
                        ThingExecutor.getInstance().submitCallerRunsPolicy {
                            try {
                                val albumData = JSON.parseObject(
                                    data,
                                    LocalAlbumData::class.java
                                )
                                // A count of zero, like a parse failure, is reported as
                                // ErrorIsNoFile.
                                if (albumData.count > 0) {
                                    //开始拉文件
                                    L.i(SWEEPER_P2P_TAG, "data count > 0 continue downSweeperFile")
                                    downSweeperFile(
                                        devId,
                                        mDownloadType.type,
                                        albumData,
                                        mSweeperP2PDataCallback
                                    )
                                } else {
                                    L.i(SWEEPER_P2P_TAG, "data <= 0 need requeryfile")
                                    mSweeperP2PDataCallback?.onFailure(P2PErrorCode.ErrorIsNoFile.code)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                L.i(SWEEPER_P2P_TAG, "data error need requeryfile")
                                mSweeperP2PDataCallback?.onFailure(P2PErrorCode.ErrorIsNoFile.code)
                            }
                        }
                    }

                })
        }

        // Connects only after the listener is in place.
        connectP2P(devId, callback)
    }

    /**
     * Returns at once if it was never initialized or has already been torn down.
     */
    fun deInitP2PSDK(devId: String) {
        if (mThingP2pFileTransInterface == null) {
            return
        }
        L.i(SWEEPER_P2P_TAG, "deInitP2PSDK")
        // The scope is cancelled first so no pending retry or re-query fires during teardown; it
        // is recreated only by initP2PSDK.
        scope?.cancel()
        ThingSmartSdk.getEventBus().unregister(this)
        // Lifecycle observers must be added and removed on the main thread, so removal is posted
        // there.
        GlobalScope.launch(Dispatchers.Main) {
            L.i(
                SWEEPER_P2P_TAG,
                "remove lifecycle Observer, at ${Thread.currentThread().name}"
            )
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@SweeperP2P)
        }

        // Teardown order: drop the pending attempt, destroy the transfer, close the session,
        // release the SDK. The fields are then cleared so later calls fail early with
        // ErrorIsNoIPC.
        if (!traceId.isNullOrEmpty()) {
            L.i(SWEEPER_P2P_TAG, "deInitP2PSDK traceId=$traceId")
            mIThingP2P?.connectBreak(traceId)
        }
        mThingP2pFileTransInterface!!.destroyP2pFileTransfer()
        mIThingP2P?.disConnect(mHandle)
        mIThingP2P?.deInit()
        mThingP2pFileTransInterface = null
        mSweeperP2PCallback = null
        mSweeperP2PDataCallback = null
        ThingP2pFileTransSDKManager.getP2pFileTransSDK().deInitP2pFileTransSDK()
    }

    /**
     * Builds the list of album files to fetch. Type 0 keeps names that do not end in ".stream",
     * type 1 keeps only ".stream" names, and any other type fetches nothing. For example, items
     * a.bin and b.stream with type 1 request only b.stream.
     */
    fun downSweeperFile(
        devId: String,
        type: Int,
        datas: LocalAlbumData,
        callback: SweeperP2PDataCallback?
    ) {
        if (mThingP2pFileTransInterface == null) {
            callback?.onFailure(P2PErrorCode.ErrorIsNoIPC.code)
            return
        }
        L.i(SWEEPER_P2P_TAG, "start down Sweeper File, devId=$devId")
        val filenamesList: MutableList<String> = ArrayList()
        val items = datas.items
        // Returns silently with no callback when the album lists no items.
        if (items.isNullOrEmpty()) {
            return
        }
        for (bean in items) {
            if (TextUtils.isEmpty(bean.filename)) continue
            val file = cacheFileOf(bean.filename!!) ?: continue
            // A cached copy is deleted before the type filter runs, so files of the other type
            // also lose their stale cached copies.
            if (file.exists()) {
                file.delete()
            }
            when (type) {
                0 -> {
                    val fileName = bean.filename
                    if (fileName != null && !fileName.endsWith(".stream")) {
                        filenamesList.add(fileName)
                    }
                }

                1 -> {
                    val fileName = bean.filename!!
                    if (fileName.endsWith(".stream")) {
                        filenamesList.add(fileName)
                    }
                }

                else -> {}
            }
        }
        if (filenamesList.size > 0) {
            // Files are written into sweeperCacheFile, and each completion arrives through
            // onFileFinished.
            val filenames = JSON.toJSONString(DownloadAlbumFiledBean2(filenamesList))
            mThingP2pFileTransInterface!!.startDownloadFiles(
                SweeperP2pUtil.ALBUM_NAME,
                sweeperCacheFile,
                filenames
            )
        }
    }

    fun initP2PSDK(devId: String, context: Context) {
        L.i(SWEEPER_P2P_TAG, "current Version: 5.17.0")
        // Builds the cache path as the SD path followed by Sweeper/Cache/map/, with a trailing
        // separator.
        val p2pCacheFileBuilder = StringBuilder().apply {
            append(FileUtil.getSDPath(context))

            append(File.separator)
            append("Sweeper")

            append(File.separator)
            append("Cache")

            append(File.separator)
            append("map")
            append(File.separator)
        }
        sweeperCacheFile = p2pCacheFileBuilder.toString()
        FileUtil.createDir(sweeperCacheFile)
        FileUtil.deleteFile(File(sweeperCacheFile))
        isReconnecting = false
        // With an empty id only the cache path and scope are set up, so the SDK handles stay null.
        if (!devId.isNullOrEmpty()) {
            mDevId = devId
            val builder = ThingP2pFileTransSDKManager.getBuilder()
            builder.build()
            mThingP2pFileTransInterface = ThingP2pFileTransManager.getP2pFileTransfer()
            var mIThingUserPlugin = PluginManager.service(IThingUserPlugin::class.java)
            mIThingP2P = ThingP2PSdk.getP2P()
            // Starts the P2P SDK with the logged-in user's uid, which is null when no user plugin
            // or user is available.
            mIThingP2P?.init(mIThingUserPlugin?.userInstance?.user?.uid)
            ThingSmartSdk.getEventBus().register(this)
            GlobalScope.launch(Dispatchers.Main) {
                L.i(
                    SWEEPER_P2P_TAG,
                    "add lifecycle Observer, at ${Thread.currentThread().name}"
                )
                isFirstRegister = true
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@SweeperP2P)
            }
        }
        // Created on every call, whether or not the id was empty.
        scope = CoroutineScope(Dispatchers.Default)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        L.i(SWEEPER_P2P_TAG, "OnLifecycleEvent onEnterBackground")
        // Clearing isFirstRegister makes the next ON_START count as a real return to the
        // foreground.
        isEnterForeground = false
        isFirstRegister = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        L.i(SWEEPER_P2P_TAG, "OnLifecycleEvent onEnterForeground")
        isEnterForeground = true
        // Skips the ON_START that addObserver delivers right after registration.
        if (!isFirstRegister) {
            if (!mDevId.isNullOrEmpty() && !isStopReconnect) {
                reIndex = 0
                reConnectP2P(mDevId, mSweeperP2PCallback)
            }
        }
    }

    /**
     * Losing the network closes the session at once and marks it for reconnect. Getting the
     * network back reconnects only if it was marked. While reconnecting is stopped the mark stays
     * set, so a later event can still reconnect.
     */
    override fun onEvent(eventModel: NetWorkStatusEventModel) {
        if (eventModel.isAvailable) {
            L.i(SWEEPER_P2P_TAG, "onEvent network available")

            if (isNeedReconnect) {
                if (!mDevId.isNullOrEmpty() && !isStopReconnect) {
                    isNeedReconnect = false
                    reIndex = 0
                    reConnectP2P(mDevId, mSweeperP2PCallback)
                }
            }

        } else {
            mIThingP2P?.disConnect(mHandle)
            isNeedReconnect = true
            L.i(SWEEPER_P2P_TAG, "onEvent network not available")
        }
    }

    fun startObserverSweeperDataByP2P(
        devId: String,
        downloadType: DownloadType,
        callback: SweeperP2PCallback?,
        dataCallback: SweeperP2PDataCallback?,
    ) {
        // Checks the device through the device plugin and stops early if it is missing or offline.
        L.i(SWEEPER_P2P_TAG, "mIThingP2P startObserverSweeperDataByP2P, devId = $devId")
        if (mThingP2pFileTransInterface == null) {
            return
        }
        val plugin = PluginManager.service(IThingDevicePlugin::class.java)
        val dev = plugin?.thingSmartDeviceInstance?.getDev(devId)
        if (dev == null) {
            callback?.onFailure(P2PErrorCode.ErrorIsNoDevice.code)
            return
        }
        if (!dev.isOnline) {
            callback?.onFailure(P2PErrorCode.ErrorIsOffline.code)
            return
        }

        // Callbacks are replaced only when non-null, so a reconnect, which passes the stored ones,
        // keeps earlier callers.
        if (callback != null) {
            mSweeperP2PCallback = callback
        }
        if (dataCallback != null) {
            mSweeperP2PDataCallback = dataCallback
        }
        this.mDownloadType = downloadType
        // The query is asynchronous, so onSuccess below only confirms that it was sent. The
        // results arrive in onP2pResponse.
        val queryHandler = mThingP2pFileTransInterface!!.queryAlbumFile(SweeperP2pUtil.ALBUM_NAME)
        L.i(SWEEPER_P2P_TAG, "mIThingP2P queryAlbumFile, queryHandler = $queryHandler")
        callback?.onSuccess()
    }

    fun stopObserverSweeperDataByP2P(callback: SweeperP2PCallback) {
        L.i(SWEEPER_P2P_TAG, "mITuyaP2P stopObserverSweeperDataByP2P")
        if (mThingP2pFileTransInterface == null) {
            callback.onFailure(P2PErrorCode.ErrorIsNoIPC.code)
            return
        }
        // Cancels transfers in progress but keeps the stored callbacks, so a later successful
        // reconnect queries the album again.
        mThingP2pFileTransInterface?.cancelUpDownloadFile()
        callback.onSuccess()
    }

    fun stopReconnect(isStopReconnect: Boolean) {
        this.isStopReconnect = isStopReconnect
    }

    /**
     * Resolves both paths canonically and keeps the file only if it lies strictly inside the cache
     * directory. For example, m.bin resolves to .../map/m.bin and is kept, while ../x resolves to
     * .../Cache/x and gives null. The canonical base loses its trailing separator, so one is added
     * before comparing.
     */
    private fun cacheFileOf(filename: String): File? {
        val base = File(sweeperCacheFile).canonicalFile
        val file = File(sweeperCacheFile + filename).canonicalFile
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }


    companion object {
        const val SWEEPER_P2P_TAG = "SweeperP2P"
    }
}
