/*
 * Turns raw robot frames into the device's shown map. parseMapData decompresses a map frame, runs
 * it through MapBeautify, splits the cells into area types and room ids, colors them into bitmaps
 * and packs it all into a MapEditInfoBean; parsePath decodes a path frame into map coordinates and
 * the robot's position. updateMapData and notifyMapUpdateEvent publish a parsed bean to
 * device.currentMap on the main thread, and when a map is already shown they carry its robot
 * position over. updatePathData runs path parsing only once a current map exists. Shared state is
 * device.currentMap, MapBeautify's global buffer (guarded by a lock common to all instances for
 * the m350Series models) and pathBeautifyMapBufTof.
 */
package com.quatator.robotlife.device.base

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect

import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.Lz4Util
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.HouseBean
import com.quatator.robotlife.bean.MapDataBean
import com.quatator.robotlife.bean.MapEditInfoBean
import com.quatator.robotlife.device.EquipmentConfig
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.tuya.core.MapDataHelper
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper
import com.quatator.robotlife.device.tuya.data.Status
import com.quatator.robotlife.mapprocessor.FourColorHelper
import com.quatator.robotlife.mapprocessor.MapBeautify
import com.quatator.robotlife.uitils.ByteDataUtils
import com.quatator.robotlife.uitils.LogUploadUtils

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every fetcher acts only on the device it is built with; the interface methods below that have
 * empty bodies do nothing in this class.
 */
abstract class AbstractMapDataFetcher(
    open val device: SweeperDevice
) : IMapDataFetcher {
    /**
     * 地图颜色
     */
    private val wallColor: Int = 0xFF7EE9FF.toInt() //墙 #FF7EE9FF

    /**
     * Used for type-0 cells whose room id is 0.
     */
    private val blankColor: Int = 0xFFC7C7C7.toInt() //未探测区域    #FFC7C7C7

    /**
     * Used for every type-1 cell.
     */
    private val freeColor: Int = 0xFF013B38.toInt() //可行走区域 #FF013B38

    /**
     * Used for every cell whose type is neither 0 nor 1.
     */
    private val defaultColor = UIUtils.getColor(R.color.white)


    /**
     * Because the lock lives in the companion, it is one object for all fetcher instances, so
     * beautification never overlaps across devices in that series.
     */
    companion object {


        /**
         * mapBeautify非线程安全, 该锁用于同步MapBeautify.mapBeautify的调用
         */
        private val beautifyLock = Any()

        /** One byte as two upper-case hex digits, as the raw data logs print it. */
        @JvmStatic
        fun byteToHex(b: Byte): String = "%02X".format(b)

    }

    /**
     * Copy of MapBeautify's raw buffer from the last successful main-map parse on the m350Series
     * models; it is written from the parsing thread, hence volatile, and is never written for
     * other models or map types.
     */
    @Volatile
    var pathBeautifyMapBufTof: ByteArray? = null


    override fun resumeSweeperData() {}
    override fun stopMonitorSweeperData() {}
    override fun getMapManageListData() {}
    override fun getMultiMapsFromCloud() {}
    override fun deleteMultiMapsInCloud() {}
    override fun useMap(
        mapId: Long,
        callback: TuyaDevice.IDeviceHandelResult?
    ) { }

    /**
     * Frame layout: a 13-byte header, then count path points, then the sweep-mode points, each
     * point 4 bytes. The bean must be non-null; updatePathData only calls this once a current map
     * exists.
     */
    private fun parsePath(bytes: ByteArray, bean: MapEditInfoBean?) = try {
        // At least 13 header bytes are needed before any point; smaller frames are only logged.
        if (bytes.size <= 13) {
            LogUploadUtils.e("parsePath pathData size error, size: ${bytes.size}")
        } else {
            LogUtil.d(
                "路径数据字节数组PathData ",
                "Raw path data: ${bytes.joinToString(" ") { byteToHex(it) }}"
            )
            LogUtil.d("PathData", "Raw bytes: ${bytes.contentToString()}")
            val pathPoints = ArrayList<PointF>()
            // 路径点数
            val count =
                readUInt32(byteArrayOf(bytes[5], bytes[6], bytes[7], bytes[8]), 0)
            // Bytes 5-8 give the path point count, big-endian. lz4Len, from bytes 11-12, serves
            // only as the count of sweep-mode points that follow the path points.
            val lz4Len = ByteDataUtils.byte2ToInt(byteArrayOf(bytes[11], bytes[12]))
            LogUtil.d("扫拖模式PathData", "count: $count")
            LogUtil.d("扫拖模式PathData", "lz4len: $lz4Len")
            ///解析清扫模式点坐标
            val startIndex = 13 + 4 * count
            // Sweep-mode points start right after count path points, so with count 3 they start at
            // byte 25. Each is a signed big-endian x then y, kept in raw units with no origin
            // shift or scaling.
            val cleanModelPoints = mutableListOf<PointF>()
            for (i in 0..<lz4Len) {
                // startIndex is a Long because count is, so the index is narrowed back to Int. An
                // index past the end throws, and the outer catch drops the whole frame before
                // device.pathPoints is set.
                val index = (startIndex + i * 4).toInt()
                var x = (((bytes[index].toInt() and 0xFF) shl 8) or
                        (bytes[index + 1].toInt() and 0xFF))
                var y = ((bytes[index + 2].toInt() and 0xFF) shl 8 or
                        (bytes[index + 3].toInt() and 0xFF))
                // 转换为有符号值（-32768 到 32767）
                if (x > 32767) x -= 65536
                if (y > 32767) y -= 65536
                // For bytes FF 9C, x is 65436 and becomes -100.
                cleanModelPoints.add(PointF(x.toFloat(), y.toFloat()))
                LogUtil.d("扫拖模式", "清扫模式点$i : X=$x, Y=$y")
            }
            // Published before the path loop, so these points stay even if the path loop later
            // breaks early.
            device.sweepModePoints = cleanModelPoints

            // 跳过路径类型和点数信息（总共13个字节）
            var pathCount = (bytes.size - 13) / 4
            // With no sweep-mode points, the path count comes from the remaining length, (size -
            // 13) / 4, and the count field is ignored. With them, the count field is used so the
            // sweep-mode bytes are not read as path.
            if (lz4Len != 0) {
                pathCount = count.toInt()
            }
            for (i in 0..<pathCount) {
                val index = 13 + (i * 4)  // 每个点占4个字节
                // Stops at the first point whose 4 bytes would run past the frame; the points
                // before it are kept.
                if (index + 3 >= bytes.size) {
                    LogUtil.e("PathData", "Index out of bounds at point $i")
                    break
                }
                // 读取原始坐标
                var mapX =
                    ((bytes[index + 1].toInt() and 0xFF) + ((bytes[index].toInt() shl 8) and 0xFF00)).toFloat()
                // Same signed big-endian decoding as the sweep-mode points, done here on floats.
                var mapY =
                    ((bytes[index + 3].toInt() and 0xFF) + ((bytes[index + 2].toInt() shl 8) and 0xFF00)).toFloat()
                LogUtil.d(
                    "扫拖模式PathDataPathPoints",
                    "point: $i,Raw X: $mapX, Raw Y: $mapY"
                )

                // 处理负数（大于32767的值需要减去65536）
                if (mapX > 32767) mapX -= 65536f
                if (mapY > 32767) mapY -= 65536f

                // 最终坐标需要除以10
                val finalX = bean!!.mapDataBean.getmMapOx() + mapX / 10
                // Raw values are divided by 10 and offset from the map origin, with y subtracted.
                // With origin (120, 80) and raw (-100, 50), the point is (110, 75).
                val finalY = bean.mapDataBean.getmMapOy() - mapY / 10

                pathPoints.add(PointF(finalX, finalY))

                LogUtil.d("扫拖模式PathDataPathPoints", "转换后坐标: X: $finalX, Y: $finalY")
                // The last decoded point becomes the robot's current position on the bean; if the
                // loop breaks early, the position is left unchanged.
                if (i == pathCount - 1) {
                    bean.deviceCurrentPointX = finalX
                    bean.deviceCurrentPointY = finalY
                }

            }
            // The list replaces the previous path, it is not merged with it.
            device.pathPoints = pathPoints
            LogUploadUtils.d("parsePath Path data size: ${bytes.size} bytes 当前位置: x :" + bean?.deviceCurrentPointX + ", y : " + bean?.deviceCurrentPointY)
            // The bean was changed on the calling thread; only setting currentMap is posted to the
            // main UI scope. When bean is the current map itself, as updatePathData passes it,
            // replaceMapEditInfoBean returns that same bean.
            device.mainUiScope.launch {
                device.currentMap.value = replaceMapEditInfoBean(bean)
            }
        }

    } catch (e: Exception) {
        // Any exception ends here, such as an index overrun or a null bean; the device keeps
        // whatever was already assigned.
        LogUploadUtils.e("parsePath error: $e")
    }


    /**
     * Reads four bytes from offset as a big-endian unsigned value in a Long, so 0xFF in the top
     * byte stays positive; 00 00 01 02 gives 258. There is no bounds check, and the caller passes
     * exactly four bytes.
     */
    private fun readUInt32(data: ByteArray, offset: Int): Long {
        return (
                ((data[offset].toLong() and 0xFF) shl 24) or
                        ((data[offset + 1].toLong() and 0xFF) shl 16) or
                        ((data[offset + 2].toLong() and 0xFF) shl 8) or
                        (data[offset + 3].toLong() and 0xFF)
                )
    }


    /**
     * 新地图与当前地图长度一致时返回新地图，
     * 否则复用当前地图并更新设备当前位置
     */
    fun replaceMapEditInfoBean(mapEditInfoBean: MapEditInfoBean?): MapEditInfoBean? {
        // With no current map there is nothing to reuse, so the new bean, possibly null, is
        // returned.
        val currentMap = device.currentMap.value ?: return mapEditInfoBean
        val mapBytes: ByteArray = currentMap.mapData

        //判断历史地图长度与新地图长度一致，则返回新地图
        if (mapEditInfoBean?.mapData != null && mapBytes.size == mapEditInfoBean.mapData!!.size) {
            return mapEditInfoBean
        }

        // Otherwise the current bean is reused in place and only takes over the position; a null
        // argument keeps the old position.
        currentMap.deviceCurrentPointX = mapEditInfoBean?.deviceCurrentPointX ?: currentMap.deviceCurrentPointX
        currentMap.deviceCurrentPointY = mapEditInfoBean?.deviceCurrentPointY ?: currentMap.deviceCurrentPointY

        return currentMap
    }

    /**
     * Suspends: parsing runs on the caller's dispatcher and only publishing switches to Main.
     * Returns the device in every branch.
     */
    suspend fun updateMapData(data: ByteArray, forceRefresh: Boolean = false): SweeperDevice? {
        // 如果使用了地图管理的地图，则不刷新地图，除非是正在扫地，或者智能过程中
        val currentSweeperMapType = device.currentMapType.value
        // Parses unless all of these hold: map type is 1, no forced refresh, a map-manager map is
        // in use, and the status is neither Smart nor Cleaning. A null map type always parses.
        if (currentSweeperMapType == null || currentSweeperMapType != 1 || forceRefresh || device.getCurrentUsedMapFromMapManager() == null || device.statusValue == Status.Smart || device.statusValue == Status.Cleaning) {
            val mapEditInfoBeans = ArrayList<MapEditInfoBean>()
            val result = parseMapData(data, device.selectRoomId.value, mapEditInfoBeans)
            withContext(Dispatchers.Main) {
                if (device is TuyaDevice) {
                    // Set before the result is checked, so it turns true even when parsing failed.
                    device.mapDataReady.value = true
                }
                if (result != 0 && mapEditInfoBeans.isNotEmpty()) {
                    val currentMapEditInfoBean: MapEditInfoBean? = device.currentMap.value
                    if (currentMapEditInfoBean != null) {
                        // parseMapData sets no position, so the new bean inherits the previous
                        // robot position until the next path frame.
                        mapEditInfoBeans[0].deviceCurrentPointX =
                            currentMapEditInfoBean.deviceCurrentPointX
                        mapEditInfoBeans[0].deviceCurrentPointY =
                            currentMapEditInfoBean.deviceCurrentPointY
                    }

                    // Records whether a map was shown before this one.
                    mapEditInfoBeans[0].lastMapHaveContent = device.currentMap.value != null

                    device.currentMap.value = mapEditInfoBeans[0]
                } else {

                    // A frame exactly mapMinSize long fails the size check in parseMapData and
                    // here clears the shown map; other failures keep the shown map.
                    if (data.size == this@AbstractMapDataFetcher.device.mapMinSize && device is TuyaDevice) {
                        if (device.currentMap.value != null) {
                            LogUploadUtils.e("updateMapData map is null, clear currentMap")
                            device.currentMap.value = null
                        }

                    }
                    LogUploadUtils.e("updateMapData parseMapData error, result: $result, map size: ${mapEditInfoBeans.size}")
                }
            }
            return device
        } else {
            // The frame is dropped without parsing, but readiness is still signalled.
            withContext(Dispatchers.Main) {
                device.mapDataReady.value = true
            }
            LogUploadUtils.e("使用地图管理地图，不刷新地图")
            return device

        }
    }

    /**
     * While true, a map update also marks the map data as ready.
     */
    @Volatile
    var listeningParseMapEvent = true

    /**
     * Shows a freshly parsed map: it keeps the robot's last position until the next path frame.
     * Runs on the main thread.
     */
    fun notifyMapUpdateEvent(mapEditInfoBean: MapEditInfoBean) {
        val currentMapEditInfoBean: MapEditInfoBean? = device.currentMap.value
        if (currentMapEditInfoBean != null) {
            mapEditInfoBean.deviceCurrentPointX = currentMapEditInfoBean.deviceCurrentPointX
            mapEditInfoBean.deviceCurrentPointY = currentMapEditInfoBean.deviceCurrentPointY
        }
        mapEditInfoBean.lastMapHaveContent = currentMapEditInfoBean != null
        device.currentMap.value = mapEditInfoBean
        // Readiness is raised only while listening and only if it is not already true; after
        // stopListeningParseMapEvent this method still publishes the map.
        if (listeningParseMapEvent && device.mapDataReady.value != true) {
            device.mapDataReady.value = true
        }
    }

    fun stopListeningParseMapEvent() {
        // One-way: nothing in this class sets the flag back to true.
        listeningParseMapEvent = false
    }

    fun updatePathData(data: ByteArray): SweeperDevice {
        // Path points are placed relative to the current map's origin, so path frames that arrive
        // before any map are ignored.
        if (device.currentMap.value == null) {
            LogUploadUtils.e("currentMap null , do not updatePathData")
        } else {
            parsePath(data, device.currentMap.value)
        }
        return device
    }

    /**
     *
     * 返回值: 0为失败，1为成功
     */
    fun parseMapData(bytes: ByteArray, selectRoomId: List<Int>?, parsedMap: MutableList<MapEditInfoBean>, mapType: IMapDataFetcher.MapType = IMapDataFetcher.MapType.MAIN): Int {
        try {
            // Frames no longer than mapMinSize are rejected before the header is read.
            if (bytes.size <= device.mapMinSize) {
                LogUploadUtils.e("in MapImpl.parseMapData, bytes size小于389")
                return 0
            }
            val startTime = System.currentTimeMillis()

            // The compressed payload starts at byte 24. Bytes 22-23 are passed to byte2ToInt in
            // the order 23, 22, and checkMapByteData derives lz4len from that value and the frame
            // size.
            val headerLength = 26 - 2
            val lz4Length = byteArrayOf(bytes[23], bytes[22])

            val lz4len = ByteDataUtils.checkMapByteData(
                bytes.size,
                ByteDataUtils.byte2ToInt(
                    lz4Length
                )
            )
            val pixLength = headerLength + lz4len
            // Rejects frames whose header plus compressed length is longer than the frame.
            if (pixLength > bytes.size) {
                LogUploadUtils.e("in MapImpl.parseMapData, lz4len + headerLength 大于 bytes.size. lz4len:$lz4len, headerLength:$headerLength, bytes.size:${bytes.size}")
                return 0
            }

            // Header fields are unsigned big-endian 16-bit pairs: width at 4-5, height at 6-7,
            // origin at 8-11 and dock at 14-17. The last four are divided by 10 with integer
            // truncation, so a raw 1234 gives 123.
            val width = ((bytes[5].toInt() and 0xFF) + ((bytes[4].toInt() shl 8) and 0xFF00))
            val height = ((bytes[7].toInt() and 0xFF) + ((bytes[6].toInt() shl 8) and 0xFF00))
            val mapOx = ((bytes[9].toInt() and 0xFF) + ((bytes[8].toInt() shl 8) and 0xFF00)) / 10
            val mapOy = ((bytes[11].toInt() and 0xFF) + ((bytes[10].toInt() shl 8) and 0xFF00)) / 10
            val dockX = ((bytes[15].toInt() and 0xFF) + ((bytes[14].toInt() shl 8) and 0xFF00)) / 10
            val dockY = ((bytes[17].toInt() and 0xFF) + ((bytes[16].toInt() shl 8) and 0xFF00)) / 10

            //地图数据长度
            val mapLength =
                (bytes[18].toLong() shl 24 and 0xFF000000) + (bytes[19].toLong() shl 16 and 0xFF0000L) +
                        (bytes[20].toLong() shl 8 and 0xFF00L) + (bytes[21].toInt() and 0xFF)

            // Bytes 18-21 hold the expected decompressed length, big-endian. The whole rest of the
            // frame after the header goes to the decompressor, not just lz4len bytes.
            val array = bytes.copyOfRange(headerLength, bytes.size)

            //解压数据
            val mapBuf: ByteArray = try {
                // A decompression error returns 0 after logging and sending a tracking event.
                Lz4Util.safeDecompressorByte(array, 500000)
            } catch (e: Exception) {
                LogUploadUtils.e("in MapImpl.parseMapData, safeDecompressorByte执行失败, message: ${e.message}")
                LogUploadUtils.uploadTrackEventLog("api_exception", "self", "map data decompress", "in MapImpl.parseMapData, safeDecompressorByte执行失败, message: ${e.message}")
                return 0
            }

            // A decompressed size that differs from bytes 18-21 drops the frame.
            if (mapBuf.size.toLong() != mapLength) {
                val errorMsg = "map decompressed data length is not equal to pix_len, pix_len = $mapLength, decompressed data length = ${mapBuf.size}"
                LogUploadUtils.e(errorMsg)
                LogUploadUtils.uploadTrackEventLog("app_state", "map", "", errorMsg)
                return 0
            }

            // 分区地图要求 mapBuf.size >= width*height, 否则丢弃该帧
            val expectedSize = width.toLong() * height
            if (LaserSweeperMapProtocolHelper.isDivisional(bytes[0]) && mapBuf.size < expectedSize) {
                LogUploadUtils.e("invalid brirolin divisional map, drop frame: version=${bytes[0].toInt() and 0xFF}, width=$width, height=$height, expected=$expectedSize, actual=${mapBuf.size}, mapLength=$mapLength")
                return 0
            }

            // Only for BRIROLIN_MAP_MANAGER frames with version byte 1, this is a byte-by-byte
            // copy of the decompressed cells mapped through convertMapDot; otherwise it is null.
            val parseMapByteArray: ByteArray? = if (mapType == IMapDataFetcher.MapType.BRIROLIN_MAP_MANAGER && bytes[0].toInt() == 1) {
                val original = ByteArray(mapBuf.size)
                for (c in mapBuf.indices) {
                    val columnDot: Int = MapBeautify.convertMapDot("", mapBuf[c].toInt() and 0xFF)
                    original[c] = columnDot.toByte()
                }
                original
            } else {
                null
            }


            // 地图版本，传给mapBeautify后用于后续解析
            val mapVersion = byteArrayOf(bytes[0])
            // Passed to MapBeautify; true only for BRIROLIN_MAP_MANAGER frames with version 0.
            val showSmallBitmap = mapType == IMapDataFetcher.MapType.BRIROLIN_MAP_MANAGER && bytes[0].toInt() == 0
            // 激光扫地机M350地图解析时此次加锁
            val inDeviceSeries = EquipmentConfig.isInDeviceSeries(device.modelName, EquipmentConfig.m350Series)
            var pathBuf: ByteArray? = null
            // For the m350Series models, the MapBeautify call and the buffer save and restore all
            // happen under the shared lock; other models call it without locking.
            val beautifiedBuf: ByteArray = if (inDeviceSeries) synchronized(beautifyLock) {
                var bufToUse: ByteArray? = null
                // MapBeautify内部用的是同一个buf, 会被重复修改, 会导致地图编辑数据错误, 需要在地图管理时使用单独的buf
                if (mapType != IMapDataFetcher.MapType.MAIN) {
                    MapBeautify.rawBeautifiedMapBufTof?.let {
                        bufToUse = it.copyOf()    // 先保存当前的buf, 解析后恢复
                    }
                }
                // The finally restores the saved buffer even if mapBeautify throws, so a
                // map-manager parse leaves the main map's buffer as it was. When nothing was
                // saved, it restores null.
                val result = try {
                    MapBeautify.mapBeautify(
                        mapBuf,
                        bytes[0],
                        height,
                        width,
                        device.modelName,
                        device.equipmentData.submodel,
                        device,
                        mapVersion,
                        showSmallBitmap,
                        mapType == IMapDataFetcher.MapType.MAIN
                    )
                } finally {
                    if (mapType != IMapDataFetcher.MapType.MAIN) {
                        MapBeautify.rawBeautifiedMapBufTof = bufToUse
                    }
                }
                // 主地图时复制美化后的buf
                pathBuf = MapBeautify.rawBeautifiedMapBufTof?.let {
                    // Copied inside the lock so a later parse cannot change it; for other map
                    // types pathBuf stays null.
                    if (mapType == IMapDataFetcher.MapType.MAIN) {
                        it.copyOf()
                    } else {
                        null
                    }
                }
                result
            } else MapBeautify.mapBeautify(
                mapBuf,
                bytes[0],
                height,
                width,
                device.modelName,
                device.equipmentData.submodel,
                device,
                mapVersion,
                showSmallBitmap,
                mapType == IMapDataFetcher.MapType.MAIN
            )


            // rgbBuf colors the full map. The background buffer exists only for the main map and
            // gives rooms gray or selection colors.
            val rgbBuf = IntArray(width * height)
            // 分区地图编辑：背景（仅主地图）
            val rgbBackgroundBuf: IntArray? = if (mapType == IMapDataFetcher.MapType.MAIN) {
                IntArray(width * height)
            } else {
                null
            }

            // roomInfo gets each cell's 2-bit type and roomInfoS its room id. -1 marks cells with
            // no id, which every cell of a non-divisional map keeps.
            val roomInfo = ByteArray(width * height)
            val roomInfoS = IntArray(width * height) { -1 }

            val roomInfoSetS = mutableSetOf<Int>()
            var houses: ArrayList<HouseBean> = arrayListOf()
            // Divisional maps hold one byte per cell: the low 2 bits are the type and the upper 6
            // bits the room id, since `and` binds before `shr` here. Byte 0x1C gives type 0 and
            // room 7. Only ids 5 to 31 become houses, one per distinct id, and cells past
            // beautifiedBuf keep type 0 and id -1.
            if (LaserSweeperMapProtocolHelper.isDivisional(mapVersion[0])) {
                for (i in 0 until width * height) {
                    if (i < beautifiedBuf.size) {
                        val mapBufType = beautifiedBuf[i].toInt() and 0x03
                        val roomId = beautifiedBuf[i].toInt() and 0xFC shr 2
                        roomInfo[i] = mapBufType.toByte()
                        roomInfoS[i] = roomId
                        if (5 <= roomId && roomId < 32) roomInfoSetS.add(roomId)
                    }
                }

                val arrayList: ArrayList<HouseBean> = arrayListOf()
                for (roomTypeId in roomInfoSetS) {
                    // Each house starts with width - 1, 0, height - 1, 0 given twice, the same
                    // start values as boundingBox, before the MapDataHelper calls receive it.
                    arrayList.add(HouseBean(roomTypeId, width - 1, 0, height - 1, 0, width - 1, 0, height - 1, 0))
                }

                houses = arrayList
            } else {
                // Other maps pack four cells per byte, high bits first, so byte 0xE4 gives types
                // 3, 2, 1, 0. For the m350Series models the byte count is rounded down, so when
                // w*h is not a multiple of 4 the last cells keep type 0.
                val bufLength: Int = if (EquipmentConfig.isInDeviceSeries(this.device.modelName, EquipmentConfig.m350Series)) {
                    width * height / 4
                } else {
                    (width * height + 3) / 4   // 长度需要加三，否则无法取到最后一个字节
                }

                for (i in 0 until bufLength) {
                    val mapBufType0 = (beautifiedBuf[i].toInt() and 0xC0) shr 6
                    val mapBufType1 = (beautifiedBuf[i].toInt() and 0x30) shr 4
                    val mapBufType2 = (beautifiedBuf[i].toInt() and 0x0C) shr 2
                    val mapBufType3 = beautifiedBuf[i].toInt() and 0x03

                    if (EquipmentConfig.isInDeviceSeries(this.device.modelName, EquipmentConfig.m350Series)) {
                        roomInfo[i * 4] = mapBufType0.toByte()
                        roomInfo[i * 4 + 1] = mapBufType1.toByte()
                        roomInfo[i * 4 + 2] = mapBufType2.toByte()
                        roomInfo[i * 4 + 3] = mapBufType3.toByte()
                    } else {
                        roomInfo[i * 4] = mapBufType0.toByte()

                        // Apart from M350, the last byte fills only the cells that exist, so roomInfo
                        // is never written past w*h. For w*h = 10: bufLength is 3, bytes 0 and 1 fill
                        // cells 0-7, and byte 2 fills cells 8 and 9.
                        if (i * 4 + 1 < roomInfo.size) roomInfo[i * 4 + 1] = mapBufType1.toByte()
                        if (i * 4 + 2 < roomInfo.size) roomInfo[i * 4 + 2] = mapBufType2.toByte()
                        if (i * 4 + 3 < roomInfo.size) roomInfo[i * 4 + 3] = mapBufType3.toByte()
                    }
                }
            }


            // 地图包围盒: [minX, maxX, minY, maxY]
            val boundingBox = intArrayOf(width - 1, 0, height - 1, 0)


            // boundingBox starts inverted, so the first type-0 or type-1 cell sets both ends, and
            // with no such cell the box stays inverted. Cell idx maps to x = idx % width and y =
            // idx / width, so idx 205 on width 100 is (5, 2).
            for (idx in 0 until width * height) {
                // 分区地图编辑：遍历时计算地图包围盒
                val roomType = roomInfo[idx].toInt()
                if (roomType == 0 || roomType == 1) { //边界或可行走区域
                    val x = idx % width
                    val y = idx / width
                    boundingBox[0] = min(boundingBox[0], x)
                    boundingBox[1] = max(boundingBox[1], x)
                    boundingBox[2] = min(boundingBox[2], y)
                    boundingBox[3] = max(boundingBox[3], y)
                    MapDataHelper.dealRoomInfo4XY(roomInfoS, idx, houses, x, y)
                }
            }

            // Maps each room id to a color index; a null map or a missing id falls back to index 0
            // below.
            val fourColorMap = FourColorHelper.getFourColorMap(roomInfo, roomInfoS, width, height, mapVersion[0])
            LogUtil.d("FourColorDiag", "AbstractMapDataFetcher (首页) fourColorMap: $fourColorMap")

            //渲染颜色：根据区域类型和房间号渲染不同颜色
            for (idx in 0 until width * height) {
                // For type 0 cells, id 0 is blank, ids outside 5-31 (including -1) are walls, and
                // ids 5-31 are rooms. rgbBuf gives rooms COLOR_HIGHLIGHT; the background uses
                // COLOR_SELECT for ids in selectRoomId and COLOR_GRAY for the rest.
                if (roomInfo[idx].toInt() == 0) {       // 分区地图编辑：房间
                    val roomTypeId = roomInfoS[idx]
                    if (roomTypeId < 5 || roomTypeId >= 32) {
                        if (roomTypeId == 0) {
                            // 空白区块
                            rgbBuf[idx] = blankColor
                            rgbBackgroundBuf?.set(idx, blankColor)
                        } else {
                            // 墙面、非清扫区域
                            rgbBuf[idx] = wallColor
                            rgbBackgroundBuf?.set(idx, wallColor)
                        }
                    } else {
                        val colorIndex = fourColorMap?.get(roomTypeId) ?: 0
                        rgbBuf[idx] = FourColorHelper.COLOR_HIGHLIGHT[colorIndex]
                        // 分区地图编辑：渲染背景, 选中的房间使用选中色
                        rgbBackgroundBuf?.set(idx, if (selectRoomId?.contains(roomTypeId) == true) FourColorHelper.COLOR_SELECT[colorIndex] else FourColorHelper.COLOR_GRAY[colorIndex])
                    }
                } else if (roomInfo[idx].toInt() == 1) { // 可行走区域
                    rgbBuf[idx] = freeColor   //可以走的区块
                    rgbBackgroundBuf?.set(idx, freeColor)
                } else { // 不可行区域
                    rgbBuf[idx] = defaultColor
                    rgbBackgroundBuf?.set(idx, defaultColor)
                }
            }

            // Room extents and label points are worked out after coloring, from the same roomInfo
            // and roomInfoS arrays.
            MapDataHelper.setHouseDataMinMaxX(houses, height, width, roomInfo, roomInfoS)
            MapDataHelper.setHouseDataMinMaxY(houses, height, width, roomInfo, roomInfoS)

            // 为每个房间计算最优label位置
            MapDataHelper.updateRoomLabelPoints(houses, roomInfo, roomInfoS, width, height)

            // Center of the bounding box: with x from 100 to 300, the center x is 200. For an
            // inverted box the x is (w-1)/2.
            val dotXY: FloatArray = floatArrayOf(
                (boundingBox[1] - boundingBox[0]) / 2.0f + boundingBox[0],// 分区地图编辑：计算newMo的x坐标
                (boundingBox[3] - boundingBox[2]) / 2.0f + boundingBox[2]//计算newMo的y坐标
            )
            val newMo: FloatArray = dotXY

            val room = 5 //用来定位四个矩形边到其他矩形边需要的距离
            // The crop origin is the box's top-left pulled back by room cells and clamped at 0.
            val resX = max(boundingBox[0] - room, 0)//用来在地图中定位矩形的位置
            val resY = max(boundingBox[2] - room, 0)


            val needX: Int // 地图裁剪范围&bitmap大小
            val needY: Int


            var intX = boundingBox[0]
            var intY = boundingBox[2]
            val mapSize = 600
            // When mapSize - span - resX is at least 2*room, the crop width is the span plus room
            // on each side, capped at the map edge. Example: x from 100 to 300 gives resX 95, and
            // 600 - 200 - 95 = 305, so needX = min(210, width - 95). Otherwise it is intX when
            // span + resX is 0, and 0 in every other case.
            needX = if (mapSize - (boundingBox[1] - boundingBox[0]) - resX >= room * 2) {
                min(boundingBox[1] - boundingBox[0] + room * 2, width - resX)
            } else if (boundingBox[1] - boundingBox[0] + resX == 0) {
                intX
            } else {
                0
            }

            // Same rule applied on y.
            needY = if (mapSize - (boundingBox[3] - boundingBox[2]) - resY >= room * 2) {
                min(boundingBox[3] - boundingBox[2] + room * 2, height - resY)
            } else if (boundingBox[3] - boundingBox[2] + resY == 0) {
                intY
            } else {
                0
            }

            var bitmap: Bitmap? = null
            var bitmap1: Bitmap? = null
            var mapBitmapContent: Bitmap? = null
            // Bitmap errors are only logged. createBitmap rejects a zero crop size, which leaves
            // mapBitmapContent null while bitmap and bitmap1 are kept.
            try {
                bitmap = Bitmap.createBitmap(rgbBuf, width, height, Bitmap.Config.ARGB_8888)
                // 分区地图编辑：生成一个只有背景的bitmap
                if (mapType == IMapDataFetcher.MapType.MAIN) {
                    // The background bitmap and the cropped content exist only for the main map.
                    bitmap1 = rgbBackgroundBuf?.let { Bitmap.createBitmap(it, width, height, Bitmap.Config.ARGB_8888) }
                    mapBitmapContent = Bitmap.createBitmap(bitmap, resX, resY, needX, needY)
                }

            } catch (e: Exception) {
                LogUploadUtils.d("map data createBitmap error msg = $e")
            }


            // The version is stored unsigned; roomInfo and roomInfoS are kept only for the main
            // map.
            val mapDataBean = MapDataBean(
                mapVersion[0].toInt() and 0xFF,
                mapOx, mapOy,
                dockX, dockY,
                width, height,
                houses,
                if (mapType == IMapDataFetcher.MapType.MAIN) roomInfo else null,
                if (mapType == IMapDataFetcher.MapType.MAIN) roomInfoS else null
            )

            // 分区地图编辑：记录地图内容区域
            mapDataBean.contentArea = Rect(boundingBox[0], boundingBox[2], boundingBox[1], boundingBox[3])

            // The bean keeps the raw frame, and replaceMapEditInfoBean compares its length to
            // decide whether to reuse the shown map.
            val mapEditInfoBean =
                MapEditInfoBean(
                    bytes, parseMapByteArray,
                    bitmap, bitmap1,
                    boundingBox, newMo,
                    mapDataBean
                )
            mapEditInfoBean.mapBitmapContent = mapBitmapContent
            mapEditInfoBean.cutBitmapX = resX
            mapEditInfoBean.cutBitmapY = resY
            mapEditInfoBean.cutBitmapWidth = needX
            mapEditInfoBean.cutBitmapHeight = needY

            // 仅M350系列主地图保存美化后的buf副本
            if (mapType == IMapDataFetcher.MapType.MAIN && inDeviceSeries) {
                // Set only after every earlier step has succeeded, so a failed parse leaves the
                // previous copy in place.
                this.pathBeautifyMapBufTof = pathBuf
            }

            // Success appends exactly one bean; every early return leaves parsedMap unchanged.
            parsedMap.add(mapEditInfoBean)
            val endTime = System.currentTimeMillis()
            LogUploadUtils.d("${if (mapType == IMapDataFetcher.MapType.MAIN) "主地图" else "地图管理"} parseMapData耗时: ${endTime - startTime}ms, mapOx:$mapOx, mapOy:$mapOy, chargeX:$dockX, chargeY:$dockY mapLength:$mapLength")
            return 1
        } catch (e: UnsatisfiedLinkError) {
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch; other
            // Errors still propagate.
            LogUploadUtils.e("JNI library loading error: $e")
            return 0
        } catch (e: Exception) {
            // Any other exception returns 0 without logging, for example an index past the frame
            // or an undersized beautifiedBuf.
            return 0
        }
    }

}
