// Stand-in for the device cloud SDK (no cloud or device here): the state and helpers that the
// file transfer functions of this package share. No BLE device is reachable, so every send to a
// device fails through the send listener.
package com.calverex.sdk.device.filetrans

import com.calverex.smart.android.ble.api.DataCustomChannelSpeedListener
import com.calverex.smart.android.ble.api.OnBleSendChannelListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.device.filetrans.FileInfoModel
import com.calverex.smart.sdk.device.filetrans.FileResponse
import com.calverex.smart.sdk.device.filetrans.FileStatusInfo
import com.calverex.smart.sdk.device.filetrans.ReqType
import com.calverex.smart.sdk.device.filetrans.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Hears the progress and outcome of each file transfer. */
interface FileTransferListener {
    fun onFileTransfer(devId: String, statusInfo: FileStatusInfo)
}

/** The BLE link to the device; no device is connected here. */
object BleChannel {
    fun send(devId: String, data: ByteArray, listener: OnBleSendChannelListener) {
        listener.onFailure(-1, "BLE device $devId is not connected")
    }

    fun upload(devId: String, fileInfo: FileInfoModel, listener: DataCustomChannelSpeedListener) {
        listener.onFail(-1, "BLE device $devId is not connected")
    }
}

object FileTransfer {
    val timeoutJobs: MutableMap<String, Job> = ConcurrentHashMap()
    val deleteCallbackMap: MutableMap<String, Job> = ConcurrentHashMap()
    val deleteMutex = Mutex()
    val listCallbackMap: MutableMap<String, Job> = ConcurrentHashMap()
    val listMutex = Mutex()

    @Volatile
    var deviceApOpen = false

    fun releaseDeviceAp() {
        deviceApOpen = false
    }

    suspend fun sendBleData(deviceId: String, data: ByteArray, timeoutMillis: Long): Result<Unit> =
        com.calverex.sdk.device.filetrans.sendBleData(devId = deviceId, data = data, timeout = timeoutMillis, expectResponse = true)

    suspend fun reportBleError(
        deviceId: String,
        timeoutType: String,
        errorType: String,
        mutex: Mutex,
        callbackMap: MutableMap<String, Job>,
        resultCallback: IThingResultCallback<*>,
        isTimeout: Boolean
    ) = handleBleError(callbackMap, mutex, deviceId, isTimeout, timeoutType, errorType, resultCallback)
}

/** The device of the current transfer. */
@Volatile
var devId: String = ""

@Volatile
var fileTransferListener: FileTransferListener? = null

val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Uploads in order; the first is the one being sent. */
val pendingUploads: MutableList<FileInfoModel> = CopyOnWriteArrayList()
val pendingCallbacks: MutableMap<String, Job> = ConcurrentHashMap()
val callbackMutex = Mutex()
val fileReadyCallbacks: MutableMap<String, Job> = ConcurrentHashMap()
val fileReadyMutex = Mutex()

/** The callback waiting behind each pending marker job, until the device answers. */
private val waitingCallbacks: MutableMap<Job, IThingResultCallback<*>> = ConcurrentHashMap()

suspend fun registerCallback(map: MutableMap<String, Job>, mutex: Mutex, id: String, callback: IThingResultCallback<*>) {
    val marker = Job()
    waitingCallbacks[marker] = callback
    mutex.withLock { map.put(id, marker) }?.let { waitingCallbacks.remove(it); it.cancel() }
}

suspend fun removeCallback(map: MutableMap<String, Job>, mutex: Mutex, id: String) {
    mutex.withLock { map.remove(id) }?.let { waitingCallbacks.remove(it); it.cancel() }
}

suspend fun unregisterCallbacks(map: MutableMap<String, Job>, mutex: Mutex, id: String) = removeCallback(map, mutex, id)

suspend fun completeWithError(
    devId: String,
    timeoutCode: String,
    errorCode: String,
    mutex: Mutex,
    map: MutableMap<String, Job>,
    callback: IThingResultCallback<*>,
    isTimeout: Boolean
) = FileTransfer.handleBleError(map, mutex, devId, isTimeout, timeoutCode, errorCode, callback)

/** Sends data over BLE; a send that the link neither confirms nor fails in time is a timeout. */
suspend fun sendBleData(devId: String, data: ByteArray, timeout: Long, expectResponse: Boolean = true): Result<Unit> =
    suspendCancellableCoroutine { continuation ->
        val timeoutJob = scope.launch {
            delay(timeout)
            if (continuation.isActive) {
                continuation.resumeWith(Result.success(Result.failure(IOException("BLE send timeout"))))
            }
        }
        L.d("ThingFileTransfer", "sendBleData: ${data.size} bytes to $devId, expectResponse: $expectResponse")
        BleChannel.send(devId, data, BleSendListener(devId, timeoutJob, continuation))
    }

/**
 * A response packet of the device: type, code, then the file id as text. It completes the callback
 * waiting for the device.
 */
suspend fun handleUdpPack(data: ByteArray, devId: String) {
    if (data.size < 2) {
        return
    }
    val response = FileResponse(data[0], String(data, 2, data.size - 2), data[1])
    val marker = callbackMutex.withLock { pendingCallbacks.remove(devId) } ?: return
    marker.cancel()
    @Suppress("UNCHECKED_CAST")
    (waitingCallbacks.remove(marker) as? IThingResultCallback<List<FileResponse>>)?.onSuccess(listOf(response))
}

/** Queues the upload; it is sent at once when no other upload is in flight. */
fun startUpload(fileInfo: FileInfoModel) {
    pendingUploads.add(fileInfo)
    if (pendingUploads.size == 1) {
        sendUpload(fileInfo)
    }
}

private fun sendUpload(fileInfo: FileInfoModel) {
    BleChannel.upload(devId, fileInfo, BleUploadListener(fileInfo, fileInfo.fileName ?: ""))
}

fun reportUploadFailure(fileInfo: FileInfoModel, message: String) {
    L.e("ThingFileTransfer", message)
    pendingUploads.remove(fileInfo)
    fileTransferListener?.onFileTransfer(
        devId,
        FileStatusInfo().apply {
            status = Status.Failure
            fileId = fileInfo.fileId
            fileSize = fileInfo.fileSize
            reqType = ReqType.PUT
            fileType = fileInfo.fileType
            progress = 0
        }
    )
    pendingUploads.firstOrNull()?.let { sendUpload(it) }
}

/** The upload in flight is done: it leaves the queue and the next one is sent. */
suspend fun notifyUploadSuccess() {
    pendingUploads.removeFirstOrNull()
    L.i("ThingFileTransfer", "upload done, ${pendingUploads.size} uploads pending")
    pendingUploads.firstOrNull()?.let { sendUpload(it) }
}
