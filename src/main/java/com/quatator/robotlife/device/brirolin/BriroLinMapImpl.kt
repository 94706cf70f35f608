/*
 * Turns raw map and path bytes from a BriroLin sweeper into MapEditInfoBean objects and path
 * points, and stores them in the device's LiveData fields. Offline snapshots, cloud map lists, LZ4
 * path frames and zipped archives all pass through the inherited parseMapData into a list, and the
 * first parsed bean is used. State is shared only through the device: currentMap, pathPoints,
 * skipPathPointData, the multi-map lists and their pull flags. Path parsing should run after
 * currentMap is set, because it reads the map width from currentMap and writes the robot's last
 * position back into it.
 */
package com.quatator.robotlife.device.brirolin

import android.graphics.PointF
import android.util.Log

import com.quatator.library.utils.LogUploadUtils
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.Lz4Util
import com.quatator.robotlife.bean.MapEditInfoBean
import com.quatator.robotlife.bean.MapInfoBean
import com.quatator.robotlife.bean.BriroLinOfflineMapData
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.base.AbstractMapDataFetcher
import com.quatator.robotlife.device.base.IMapDataFetcher
import com.quatator.robotlife.device.tuya.core.MapDataHelper
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.device.tuya.data.MapPullingState
import com.quatator.robotlife.mapprocessor.MapBeautify
import com.quatator.robotlife.uitils.ByteDataUtils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import java.util.zip.ZipInputStream

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Most methods read or write the bound device's LiveData fields or coroutine scopes, so any change
 * to those fields affects every method here.
 */
class BriroLinMapImpl(override val device: BriroLinDevice) : AbstractMapDataFetcher(device) {
    override fun initializeSweeperData() {
    }

    override fun release() {

    }

    /**
     * 解析离线地图，保存至device的currentMap
     */
    fun applyOfflineMapData(offlineMapData: BriroLinOfflineMapData, shouldApply: () -> Boolean, onComplete: Runnable) {
        // Parsing runs on singleThreadScope, away from Main. shouldApply is checked on Main before
        // parsing, before writing, before the path and before onComplete, so a caller can cancel
        // between any two steps. After a cancel, onComplete is not run.
        device.singleThreadScope.launch {
            if (!withContext(Dispatchers.Main){ shouldApply() }) return@launch
            val mapInfoList = ArrayList<MapEditInfoBean>()
            parseMapData(offlineMapData.mapData, null, mapInfoList)
            val mapEditInfoBean = mapInfoList.firstOrNull()
            // When no map parses, onComplete still runs, without a shouldApply check, so the
            // caller is not left waiting.
            if (mapEditInfoBean == null) {
                withContext(Dispatchers.Main){ onComplete.run() }
                return@launch
            } else {
                // Forbidden zones, area, time and map are set in one Main block with .value, so
                // observers see all four changes from the same snapshot.
                val applied = withContext(Dispatchers.Main) {
                    if (!shouldApply()) {
                        false
                    } else {
                        device.forbiddenZone.value = MapDataHelper.getForbidDrawSquareBean(offlineMapData.forbidData).filterNotNull()
                        device.clearArea.value = offlineMapData.cleanArea
                        device.cleanTime.value = offlineMapData.cleanTime
                        device.currentMap.value = mapEditInfoBean
                        true
                    }
                }
                if (!applied) return@launch

                // Path data is parsed after the map has been set.
                if (offlineMapData.pathData.isNotEmpty()) {
                    if (withContext(Dispatchers.Main){ shouldApply() }) {
                        parseBriroLinPath(offlineMapData.pathData, mapEditInfoBean)
                    } else {
                        return@launch
                    }
                }

                withContext(Dispatchers.Main){
                    if (shouldApply()){
                        onComplete.run()
                    }
                }
            }
        }
    }


    override fun getMultiMapsFromCloud() {
        device.scope.launch {
            // This check and the set below stop overlapping pulls. The finally block always
            // returns the state to Done, even after a failure or cancellation.
            if (device.mmMapPullingState == MapPullingState.Pulling) {
                LogUploadUtils.d("getMultiMapsFromCloud blocked: already in Pulling state. deviceId = ${device.deviceId}")
                return@launch
            }
            device.mmMapListPullFailed = false
            device.mmMapPullingState = MapPullingState.Pulling
            try {
                delay(1000)

                (device.mmMapsRealData.value as MutableList<MapEditInfoBean>?)?.clear()
                (device.mmMapsInDevice.value as MutableList<MapInfoBean>?)?.clear()
                // 记录查询是否成功，一旦为true便不再被false覆盖
                val queryFinished = Ref.ObjectRef<Boolean>()

                // A true result sticks, and false is stored only while nothing has been recorded.
                // For example, the callbacks false, true, false leave true. A null value means the
                // query never reported.
                fun storeQueryResult(z: Boolean) {
                    if (z || queryFinished.element == null) {
                        queryFinished.element = z
                    }
                }

                // 如果mapList查询中抛出异常，认为并未成功请求获取
                val mapList = BriroLinMapManager.getLatestMapData(
                    deviceId = device.deviceId,
                    onQueryResult = ::storeQueryResult
                )
                // The pull counts as failed only when the query reported false and no map came
                // back. A query that never reported (null) is not treated as failed.
                device.mmMapListPullFailed = queryFinished.element == false && mapList.isEmpty()
                LogUploadUtils.d("getMultiMapsFromCloud: query success = ${queryFinished.element}, mapList size = ${mapList.size}, deviceId = ${device.deviceId}")

                val mapEditInfoList: MutableList<MapEditInfoBean> = ArrayList()
                val mapInfoList: MutableList<MapInfoBean> = ArrayList()
                mapList.forEach {
                    // The length field sits at offsets 22–23 of a 24-byte header, so shorter
                    // frames are skipped instead of being indexed out of range.
                    if (it.mapData.size < 24) {
                        LogUploadUtils.d("getMultiMapsFromCloud mapData too small: ${it.mapData.size}, mapId: ${it.id}")
                        return@forEach
                    }
                    val header =
                        byteArrayOf(
                            it.mapData[23],
                            it.mapData[22]
                        )
                    // Bytes 23 and 22 are passed in that order to byte2ToInt. The frame is then
                    // cut to the 24-byte header plus byteLength, which drops any trailing bytes.
                    val byteLength = ByteDataUtils.checkMapByteData(it.mapData.size, ByteDataUtils.byte2ToInt(header))
                    val realMapByte = it.mapData.copyOfRange(0, 24 + byteLength)
                    val mapInfoBean = ArrayList<MapEditInfoBean>()
                    // Any nonzero result code is accepted, and only the first bean is kept. The
                    // name is built from the id, so id 5 becomes "map5". A state of 1 marks the
                    // map in use.
                    if (parseMapData(realMapByte, null, mapInfoBean, IMapDataFetcher.MapType.BRIROLIN_MAP_MANAGER) != 0){
                        if (mapInfoBean.isNotEmpty()) {
                            mapInfoBean[0].mapID = it.id
                            mapInfoBean[0].mapName = "map${it.id}"
                            mapInfoBean[0].isUseMap = if (it.state==1) true else false
                            mapInfoBean[0].forbidData = it.forbidData
                            mapEditInfoList.add(mapInfoBean[0])
                            mapInfoList.add(
                                MapInfoBean(it.id, it.state, "map${it.id}", "", "")
                            )
                        }
                    }
                }
                // Update results, even if list is empty
                device.mmMapsInDevice.postValue(mapInfoList)
                // postValue can be called from the coroutine's thread. Empty lists are still
                // posted, so observers drop the maps cleared above.
                device.mmMapsRealData.postValue(mapEditInfoList)
            } catch (e: Throwable) {
                // java.util.concurrent.CancellationException is the type that kotlinx coroutine
                // cancellation uses, so the cancellation check below catches coroutine cancels.
                LogUploadUtils.d("getMultiMapsFromCloud crashed with exception: ${e.message}, stacktrace = ${Log.getStackTraceString(e)}")
                device.mmMapListPullFailed = true
                if (e is CancellationException) {
                    throw e // cancellation must propagate
                }
            } finally {
                device.mmMapPullingState = MapPullingState.Done
            }
        }
    }

    override fun deleteMultiMapsInCloud() {

    }

    /**
     * The map id is sent as its decimal string, and the callback is passed on unchanged.
     */
    override fun useMap(mapId: Long, callback: TuyaDevice.IDeviceHandelResult?) {
        device.commandSendImpl.publishUseMap(mapId.toString(), callback)
    }

    /**
     * 解析TanGe路径数据
     * @param mapEditInfoBean 对应的地图
     */
    fun parseBriroLinPath(pathData: ByteArray, mapEditInfoBean: MapEditInfoBean) {
        val mapBufByte = pathBeautifyMapBufTof
        // The device is used through its SweeperDevice type, which supplies pathPoints and
        // currentMap.
        val parsedPath: SweeperDevice = device
        LogUtil.d("uploadData", "parseBriroLinPath len =  ${pathData.size}")
        // Frames of 13 bytes or fewer are ignored entirely, and nothing is posted for them.
        if (pathData.size > 13) {
            device.pathByteArray.postValue(pathData)
            // 使用 LZ4 解压缩
            val decompressed = try {
                // Output is capped at 500000 bytes. A decompression failure becomes null, which
                // leaves the path untouched apart from pathByteArray.
                Lz4Util.safeDecompressorByte(pathData, 500000)
            } catch (e: Exception) {
                LogUploadUtils.d("in MapImpl.parseBriroLinPath, safeDecompressorByte执行失败, message: ${e.message}")
                null
            }
            // The decompressed layout puts a skip block at bytes 500–999 and path points from byte
            // 1000 on. Under 1000 bytes there are no points, so the method returns.
            if (decompressed == null || decompressed.size < 1000) {
                LogUploadUtils.d("in MapImpl.parseBriroLinPath, safeDecompressorByte return size : ${decompressed?.size}")
                return
            }

            val skipPathData = decompressed.slice(500..999).toByteArray()
            LogUploadUtils.d("cleaning path original data skipPathData = ${skipPathData.contentToString()}")

            // 计算后续4字节数据的结束位置，提取后续有效数据
            val skipDataLength = (skipPathData[0].toInt() and 0xFF) * 256 + (skipPathData[1].toInt() and 0xFF)
            val skipPathStartIndex = 502
            val endIndex = skipPathStartIndex + skipDataLength * 4
            if (endIndex <= decompressed.size) {
                val skipPathIndexData = decompressed.slice(502 until endIndex).toByteArray()
                val skipIndexList = mutableListOf<Int>()

                // 解析每4个字节表示的索引范围
                for (i in skipPathIndexData.indices) {
                    val pathIndex = i * 4
                    // 确保有足够的字节来读取路径索引
                    if (i * 4 + 4 > skipPathIndexData.size) {
                        break
                    }
                    // Each range is a big-endian start and end, and both ends are included. For
                    // example, 00 05 00 07 adds 5, 6 and 7. An end below the start adds nothing.
                    val preSkipIndex = ((skipPathIndexData[pathIndex].toInt() and 0xFF) * 256) + (skipPathIndexData[pathIndex + 1].toInt() and 0xFF)
                    val postSkipIndex = ((skipPathIndexData[pathIndex + 2].toInt() and 0xFF) * 256) + (skipPathIndexData[pathIndex + 3].toInt() and 0xFF)

                    for (j in preSkipIndex until postSkipIndex + 1) {
                        skipIndexList.add(j)
                    }
                }
                device.skipPathPointData.postValue(skipIndexList.toList())
                LogUploadUtils.d("cleaning path data skipPathIndexList = $skipIndexList")
            }

            // 获取并解析实际路径数据
            val actualPathData = decompressed.slice(1000 until decompressed.size).toByteArray()
            val tempPathPoints = mutableListOf<PointF>()

            // 每两个字节表示一对坐标点
            for (i in 0 until actualPathData.size / 2) {
                val pointIndex = i * 2
                // 确保有足够的字节来读取坐标点
                if (pointIndex + 1 >= actualPathData.size) {
                    LogUploadUtils.d("parseBriroLinPath realPath Index out of bounds at point $i")
                    break
                }

                // Signed bytes are mapped to 0–255, so a byte of -1 becomes 255.0.
                val pointX = actualPathData[pointIndex].toFloat().let { if (it < 0) it + 256 else it }
                val pointY = actualPathData[pointIndex + 1].toFloat().let { if (it < 0) it + 256 else it }

                tempPathPoints.add(PointF(pointX, pointY))
            }

            // Without a map buffer the raw points are used. The map width falls back to 256 when
            // currentMap or its data bean is missing.
            val optimizedPathPoints = if (mapBufByte != null) {
                val mapWidth = parsedPath.currentMap.value?.mapDataBean?.map_width ?: 256
                MapBeautify.pathBeautify(mapBufByte, tempPathPoints, mapWidth, device.modelName, null)
            } else {
                LogUploadUtils.d("parseBriroLinPath use original path, tofMapBuf is null deviceId = ${device.deviceId}")
                tempPathPoints
            }

            parsedPath.pathPoints = optimizedPathPoints!!.toMutableList()
            // The last path point is taken as the robot's current position.
            val lastPoint = parsedPath.pathPoints.lastOrNull()
            val lastPointStr = lastPoint?.let { "(${it.x}, ${it.y})" } ?: "null"
            LogUploadUtils.d("parseBriroLinPath currentMap deviceId = ${device.deviceId}, pathPoints size = ${parsedPath.pathPoints.size}, lastPoint = $lastPointStr , tempPathPoints = ${tempPathPoints.size}")

            // The map is updated on the main scope so currentMap.value is set on the main thread.
            // If currentMap is null, the bean passed in is used instead. The map object is changed
            // in place and then set again, which notifies observers.
            device.mainUiScope.launch {
                val updatedMap = (device.currentMap.value ?: mapEditInfoBean).also { mapInfo ->
                    lastPoint?.let { point ->
                        mapInfo.deviceCurrentPointX = point.x
                        mapInfo.deviceCurrentPointY = point.y
                    }
                }
                device.currentMap.value = updatedMap
            }
        }
    }

    /**
     * Parses a map frame and hands the parsed map to onParsed; a frame that does not parse is
     * dropped.
     */
    fun parseBriroLinMapData(data: ByteArray, onParsed: (MapEditInfoBean) -> Unit) {
        val mapInfoList = ArrayList<MapEditInfoBean>()
        // The selected room id is passed to the parser. Only result code 1 counts as parsed here,
        // which is stricter than the nonzero check used for cloud maps.
        if (parseMapData(data, device.selectRoomId.value, mapInfoList) == 1) {
            mapInfoList.firstOrNull()?.let(onParsed)
        }
    }

    /**
     * The map file ("now/map") of a zipped grid map, or an empty array when the data holds none.
     */
    fun zipMapDataGet(zipArray: ByteArray): ByteArray {
        return try {
            // use closes the stream. Entries are read until the first file named "now/map", and
            // readBytes then reads only that entry. A corrupt archive, or any other exception,
            // gives an empty array.
            ZipInputStream(ByteArrayInputStream(zipArray)).use { zip ->
                generateSequence { zip.nextEntry }
                    .firstOrNull { !it.isDirectory && it.name == "now/map" }
                    ?.let { zip.readBytes() } ?: ByteArray(0)
            }
        } catch (e: Exception) {
            LogUploadUtils.d("zipMapDataGet failed ${e.message}")
            ByteArray(0)
        }
    }

    /**
     * Parses the map of a zipped grid map as a small (map-manager) map, for a thumbnail; null
     * when it holds no map that parses.
     */
    fun brirolinZippedMapDataThumbnailGet(zipArray: ByteArray): MapEditInfoBean? {
        val mapData = zipMapDataGet(zipArray)
        if (mapData.isEmpty()) return null
        val mapInfoList = ArrayList<MapEditInfoBean>()
        // The result code is ignored. An unparsed map leaves the list empty, and the method
        // returns null.
        parseMapData(mapData, null, mapInfoList, IMapDataFetcher.MapType.BRIROLIN_MAP_MANAGER)
        return mapInfoList.firstOrNull()
    }

    /**
     * Both streams are opened on the caller's thread but read and closed inside the coroutine.
     */
    fun unzipMapData(zipArray: ByteArray) {
        val byteArrayInputStream = ByteArrayInputStream(zipArray)
        val zipInputStream = ZipInputStream(byteArrayInputStream)
        device.scope.launch {
            generateSequence { zipInputStream.nextEntry }.forEach { entry ->
                if (!entry.isDirectory) {
                    // 读取压缩包中的文件内容
                    val buffer = ByteArray(1024)
                    val outputStream = ByteArrayOutputStream()
                    var length: Int
                    // read returns -1 at the end of the current entry, which ends the copy of that
                    // entry.
                    while (zipInputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                    val fileContent = outputStream.toByteArray()

                    // 处理文件内容
                    when (entry.name) {
                        "now/map" -> {
                            // The job is awaited before the next entry is read, so entries are
                            // processed one at a time in archive order.
                            val job = async {
                                updateMapData(fileContent)
                            }
                            job.await()
                        }
                        "now/path" -> {
                            val job = async{
                                // 前面补齐13个0字节
                                val updatepathBinArray = ByteArray(fileContent.size + 13)
                                for (i in updatepathBinArray.indices) {
                                    updatepathBinArray[i] = 0.toByte()
                                }
                                // The file content lands after the 13 leading zero bytes, so a
                                // 200-byte file becomes 213 bytes, with the original at offsets
                                // 13–212.
                                System.arraycopy(fileContent, 0, updatepathBinArray, 13, fileContent.size)
                                updatePathData(updatepathBinArray)
                            }
                            job.await()
                        }
                    }
                }
                zipInputStream.closeEntry()
            }
            // mapDataReady is set on Main after every entry is handled, and only when it is false.
            // A null value is left as it is.
            withContext(Dispatchers.Main) {
                if (device.mapDataReady.value == false) {
                    device.mapDataReady.value = true
                }
            }
            zipInputStream.close()
            byteArrayInputStream.close()
        }
    }
}
