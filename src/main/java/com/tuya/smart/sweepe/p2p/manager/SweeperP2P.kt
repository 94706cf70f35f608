/*
 * Runs a P2P session with a camera-style device and pulls its album files into a local cache
 * directory, turning each finished file into a hex-encoded payload. initP2PSDK sets the cache path
 * and creates the P2P object, and connectDeviceByP2P opens the link. startObserverSweeperDataByP2P
 * then queries the album index and passes the listed names to downSweeperFile. Its progress
 * callback reads, encodes and deletes each completed file through fileToByte. mTuyaSmartCamera and
 * sweeperCacheFile are shared by all methods, and deInitP2PSDK tears the session down and clears
 * the camera reference.
 */
package com.tuya.smart.sweepe.p2p.manager

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.common.task.TuyaExecutor
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.sweepe.p2p.bean.DownloadAlbumFiledBean2
import com.tuya.smart.sweepe.p2p.bean.LocalAlbumData
import com.tuya.smart.sweepe.p2p.bean.SweeperP2PBean
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PCallback
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PDataCallback
import com.tuya.smart.sweepe.p2p.contact.P2PErrorCode
import java.io.File
import java.util.Locale

/**
 * 功能描述：P2P集合类
 **/
internal class SweeperP2P {
    /**
     * Album queried in startObserverSweeperDataByP2P and downloaded in downSweeperFile; both calls
     * must use the same name.
     */
    private val ALBUM_NAME = "ipc_sweeper_robot"
    /**
     * Name prefixes checked by fileType to pick the payload type of a downloaded file.
     */
    private val MAP_TAG = "map"
    private val CLEANPATH_TAG = "cleanPath"
    private val NAVPATH_TAG = "navPath"

    private  val TAG = "SweeperP2P"

    /**
     * A null value means there is no session, so every public method checks it first and either
     * returns or reports ErrorIsNoIPC.
     */
    var mTuyaSmartCamera:ITuyaSmartCameraP2P<Any>? = null

    /**
     * Set only by initP2PSDK and always ends in a separator, so file names are appended to it
     * directly.
     */
    private lateinit var sweeperCacheFile: String


    /**
     * Writes two uppercase hex digits per byte; for example {0x0A, 0xFF} gives "0AFF". Masking
     * with 0xFF stops sign extension, which would turn byte -1 into "ffffffff".
     */
    private fun byte2HexStr(bytes: ByteArray): String {
        var stmp = ""
        var n = 0
        while (n < bytes.size) {
            val hex = Integer.toHexString(bytes[n].toInt() and 0xFF)
            stmp = if (hex.length == 1) stmp + "0" + hex else stmp + hex
            n++
        }
        return stmp.uppercase(Locale.ROOT)
    }

    /**
     * Canonical paths resolve ".." and links, and the trailing separator keeps a sibling folder
     * such as ".../map2" from matching ".../map". Any exception counts as outside.
     */
    private fun isInCacheDir(file: File): Boolean {
        return try {
            val base = File(sweeperCacheFile).canonicalPath + File.separator
            file.canonicalPath.startsWith(base)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Keeps names by type: 0 takes every name not ending in ".stream", 1 takes only ".stream"
     * names, and any other type keeps nothing, so no download starts. An empty index also returns
     * without calling the callback.
     */
    private fun downSweeperFile(devId: String, type: Int, datas: LocalAlbumData, callback: SweeperP2PDataCallback?) {
        if (mTuyaSmartCamera==null){
            callback?.onFailure(P2PErrorCode.ErrorIsNoIPC.code)
            return
        }
        val list = ArrayList<String>()
        val beanList: List<LocalAlbumData.LocalAlbumItemBean>? = datas.items
        if (beanList == null || beanList.size == 0) {
            return
        } else {
            for (albumBean in beanList) {
                val name = albumBean.filename
                if (!TextUtils.isEmpty(name)) {
                    val file = File(sweeperCacheFile + name)
                    if (!isInCacheDir(file)) {
                        continue
                    }
                    // Removes a leftover local copy, so the exists check in the progress callback
                    // only sees the new download.
                    if (file.exists()) {
                        file.delete()
                    }
                    when (type) {
                        0 -> {
                            if (name != null && !name.endsWith(".stream")) {
                                list.add(name)
                            }
                        }
                        1 -> {
                            if (name!!.endsWith(".stream")){
                                list.add(name)
                            }
                        }
                    }
                }
            }
        }

        if (list.size <= 0) {
            return
        }
        // The kept names are sent to the device as a JSON string built from
        // DownloadAlbumFiledBean2.
        val downloadAlbumFiledBean2 = DownloadAlbumFiledBean2(list)
        val filesStr = JSON.toJSONString(downloadAlbumFiledBean2)
        // The result callbacks only log. Data reaches the caller solely through the progress
        // lambda that follows.
        mTuyaSmartCamera!!.startDownloadAlbumFile(ALBUM_NAME, sweeperCacheFile, filesStr, false, object :OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {

            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                L.d(TAG,"file download fail:$errCode")
            }
        }, null, null) { _, _, fileName, _, status, _ ->
            // status 0: the file has been downloaded completely
            if (status == 0) {
                // fileName comes from the device, so the resolved path is checked against the
                // cache directory again before it is used.
                val path = sweeperCacheFile + fileName
                val file = File(path)
                if (!isInCacheDir(file)) {
                    return@startDownloadAlbumFile
                }

                if (file.exists()) {
                    // This shadows the requested type; the delivered type comes from the name
                    // prefix, so "cleanPath_1" is delivered as 1.
                    val type = fileType(fileName)
                    // Files with an unknown prefix are deleted and never delivered.
                    if (type == -1) {
                        file.delete()
                        return@startDownloadAlbumFile
                    }
                    //将文件内容读取到内存中并发送
                    callback?.receiveData(type, fileToByte(devId, type, file))
                }
            }
        }



    }

    /**
     * Returns null for a null file, for an empty devId (after deleting the file) or when reading
     * fails. Otherwise it deletes the file after encoding it.
     */
    private fun fileToByte(devId: String, type: Int, file: File?):SweeperP2PBean?{
        if (file==null){
            return null
        }

        if (TextUtils.isEmpty(devId)){
            if (file.exists()) {
                file.delete()
            }
            return null
        }

        //将文件内容读取到内存中并发送
        val bytes = FileUtil.readFile(file)
        // On a failed read the file stays on disk.
        bytes?:return null
        val data = byte2HexStr(bytes)
        val supData = SweeperP2PBean()
        supData.setData(data)
        supData.setType(type)

        if (file.exists()) {
            file.delete()
        }

        return supData
    }

    /**
     * Failures are checked in this order before connecting: ErrorIsNoIPC, ErrorIsConnecting, then
     * ErrorIsNoDevice. After that, the result of connect is passed straight to the callback.
     */
    fun connectDeviceByP2P(devId: String, callback: SweeperP2PCallback?) {
        if (mTuyaSmartCamera==null){
            callback?.onFailure(P2PErrorCode.ErrorIsNoIPC.code)
            return
        }

            mTuyaSmartCamera?.apply {
                if (isConnecting){
                    callback?.onFailure(P2PErrorCode.ErrorIsConnecting.code)
                    return
                }

                //连接设备
                if (TextUtils.isEmpty(devId)){
                    callback?.onFailure(P2PErrorCode.ErrorIsNoDevice.code)
                    return
                }

                this.connect(devId,object :OperationDelegateCallBack{
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        callback?.onSuccess()
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        callback?.onFailure(errCode)
                    }

                })
            }
    }

    /**
     * Teardown runs in this order: cancel downloads, disconnect, then destroy. Clearing the field
     * last makes later calls report ErrorIsNoIPC or return early.
     */
    fun deInitP2PSDK(devId: String) {

        if (mTuyaSmartCamera==null){
            return
        }

        mTuyaSmartCamera!!.apply {

            cancelDownloadAlbumFile(null)

            disconnect(null)

            destroyP2P()
            clearReferenceCount()
            destroyCameraBusiness()

            mTuyaSmartCamera = null
        }

    }

    /**
     * Maps prefixes to types: cleanPath → 1, map → 0, navPath → 3, anything else → -1. For
     * example, "navPath_a" gives 3.
     */
    fun fileType(name:String): Int {

        var type:Int = -1

        if (name.startsWith(CLEANPATH_TAG)){
            type = 1
        }else if (name.startsWith(MAP_TAG)){
            type = 0
        }else if (name.startsWith(NAVPATH_TAG)){
            type = 3
        }

        return type
    }

    fun initP2PSDK(devId: String, context: Context) {

        // Builds <SD path>/Sweeper/Cache/map/ with a trailing separator, which isInCacheDir relies
        // on.
        sweeperCacheFile = (FileUtil.getSDPath(context)
                .toString() + File.separator + "Sweeper"
                + File.separator + "Cache" + File.separator + "map"
                + File.separator)
        FileUtil.createDir(sweeperCacheFile)
        FileUtil.deleteFile(File(sweeperCacheFile))

        if (!TextUtils.isEmpty(devId)){
            // With an empty devId, or when no camera instance is available, mTuyaSmartCamera keeps
            // whatever value it already had.
            val mTuyaCamera = TuyaIPCSdk.getCameraInstance() ?: return
            //通过DeviceId对P2P进行初始化
            mTuyaSmartCamera = mTuyaCamera.createCameraP2P(devId)
        }
    }

    /**
     * Returns silently when there is no camera. Otherwise it reports ErrorIsNoDevice or
     * ErrorIsOffline from the device record before querying the album.
     */
    fun startObserverSweeperDataByP2P(
            devId: String,
            downloadType:DownloadType,
            callback: SweeperP2PCallback?,
            dataCallback: SweeperP2PDataCallback?
    ) {

        if (mTuyaSmartCamera==null){
            return
        }

        val bean = PluginManager.service(ITuyaDevicePlugin::class.java)?.tuyaSmartDeviceInstance?.getDev(devId)
        if (bean==null){
            callback?.onFailure(P2PErrorCode.ErrorIsNoDevice.code)
            return
        }
        if (!bean.isOnline){
            callback?.onFailure(P2PErrorCode.ErrorIsOffline.code)
            return
        }

        mTuyaSmartCamera?.apply {

            if (!this.isConnecting) {
                callback?.onFailure(P2PErrorCode.ErrorIsConnecting.code)
                return
            }

            this.queryAlbumFileIndex(ALBUM_NAME, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    // Parsing and downloading run through TuyaExecutor, so receiveData and the
                    // ErrorIsNoFile failure may arrive on another thread.
                    TuyaExecutor.getInstance().submitCallerRunsPolicy {
                        val datas = JSON.parseObject(data, LocalAlbumData::class.java)
                        val count = datas.count
                        // A count of zero or less means nothing to fetch, and the caller gets
                        // ErrorIsNoFile.
                        if (count > 0) {
                            downSweeperFile(devId, downloadType.type,datas, dataCallback)
                        }else{
                            callback?.onFailure(P2PErrorCode.ErrorIsNoFile.code)
                        }
                    }

                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    L.d(TAG,"queryAlbumFileIndex error")
                    callback?.onFailure(errCode)
                }

            })

            // Fires as soon as the query is issued, before its result arrives, so a caller can get
            // onSuccess followed by onFailure.
            callback?.onSuccess()
        }

    }

    /**
     * Cancels in-progress album downloads and passes the cancel result to the caller. Unlike the
     * other methods, the callback here is required.
     */
    fun stopObserverSweeperDataByP2P(
        callback: SweeperP2PCallback
    ) {
        if (mTuyaSmartCamera==null){
            callback.onFailure(P2PErrorCode.ErrorIsNoIPC.code)
            return
        }
        mTuyaSmartCamera!!.cancelDownloadAlbumFile(object :OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                callback.onSuccess()
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                callback.onFailure(errCode)
            }

        })
    }
}
