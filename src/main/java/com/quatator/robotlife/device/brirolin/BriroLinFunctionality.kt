/*
 * Turns the robot's pushed extended-data packets and fetched thing-model properties into updates
 * of the BriroLinDevice's observable values, and reports some changed data points to a server.
 * init registers extendedDataObserver on a DeviceLiveMediaSource, and each packet goes through
 * parseExtendedData. That method reads the packet's type byte and either sends JSON data points to
 * onDataPointUpdate or hands map and path bytes to BriroLinMapImpl. onDataPointUpdate routes each
 * dp id to a parser or handler that posts to the device's LiveData fields. A path that arrives
 * before any map waits in pendingPathData under pathLock until parseMapDataAsync finishes a map
 * and calls parsePendingPath; release undoes init and clears the caches.
 */
package com.quatator.robotlife.device.brirolin

import androidx.core.util.Consumer
import com.alibaba.fastjson.JSON
import com.apkfuns.logutils.LogUtils
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.media.source.ExtendedData
import com.brirolin.core.media.source.impl.live.DeviceLiveMediaSource
import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.DrawSquareBean
import com.quatator.robotlife.bean.FuncSettingBean
import com.quatator.robotlife.device.base.AbstractFunctionality
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration
import com.quatator.robotlife.device.tuya.core.MapDataHelper
import com.quatator.robotlife.device.tuya.data.Mode
import com.quatator.robotlife.device.tuya.data.SensitivityData
import com.quatator.robotlife.device.tuya.data.Status
import com.quatator.robotlife.device.tuya.data.TimerListData
import com.quatator.robotlife.device.tuya.data.WaterGearData
import com.quatator.robotlife.device.tuya.data.WindGearData
import com.quatator.robotlife.uitils.ByteDataUtils.getDataAsByte
import com.quatator.robotlife.uitils.ByteDataUtils.getDataAsBytesWithLength
import com.quatator.robotlife.uitils.CommonUtils
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.TextUtil
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Acts both as the device's functionality and as a BriroLinMessageListener, though its onMessage
 * does nothing.
 */
class BriroLinFunctionality(briroLinDevice: BriroLinDevice) : AbstractFunctionality(briroLinDevice),
    BriroLinMessageListener {
    /**
     * The same device passed to the superclass, kept under its concrete type so BriroLin-only
     * members such as deviceFacade, mapProxy and the scopes can be reached.
     */
    internal val device2 = briroLinDevice

    /**
     * Created in init and stopped in release; it stays null until init runs.
     */
    private var liveMediaSource: DeviceLiveMediaSource? = null

    /**
     * The whole last map packet, header included, whose parse has completed. It is set on the main
     * UI scope only after parseBriroLinMapData calls back, so duplicate detection starts with the
     * packet after the first successful parse.
     */
    internal lateinit var currentMapData: ByteArray

    /**
     * The whole last path packet that was parsed against a map; getCurrentPathData returns an
     * empty array until it is set.
     */
    private lateinit var currentPathData: ByteArray

    /**
     * A path packet received while device2.currentMap was still null, held until a map is parsed;
     * only one is kept, so a newer path replaces an older waiting one.
     */
    private var pendingPathData: ByteArray? = null

    /**
     * Guards pendingPathData and currentPathData, which parsePendingPathData and parsePendingPath
     * can reach from different scopes.
     */
    private val pathLock = Any()

    /**
     * Number of consecutive 0xe7 packets identical to currentMapData since the last parse; any
     * different packet resets it to zero.
     */
    private var sameMapPacketCount: Int = 0

    /**
     * Raw dp 179 text last parsed, so an identical repeat is skipped while partialCleaning still
     * holds rectangles.
     */
    private var lastPartialCleanData: String? = null

    /**
     * Raw dp 190 text last parsed, so an identical repeat is skipped while selectRoomId still
     * holds rooms.
     */
    private var lastSelectRoomCleanData: String? = null

    private val logTag = BriroLinFunctionality::class.java.name

    /**
     * Last dp 4 value reported to the server; starting at -1 makes the first real value get
     * reported.
     */
    private var lastDp4Value: Int = -1

    /**
     * Lateinit, so release must not run before init has assigned it.
     */
    lateinit var extendedDataObserver: Consumer<ExtendedData>

    /**
     * Assigns the observer before subscribing so the source always receives a ready callback;
     * enableProduce(true) makes the source start emitting extended data.
     */
    override fun init() {
        extendedDataObserver = Consumer { extendedData ->
            parseExtendedData(extendedData)
        }

        liveMediaSource = DeviceLiveMediaSource(device2.deviceFacade).apply {
            enableProduce(true)
            LogUtils.d("BriroLinFunctionality, to call observeExtendedData")
            observeExtendedData(extendedDataObserver)
            LogUtils.d("BriroLinFunctionality, successfully call observeExtendedData")
        }
    }


    /**
     * Asks the server for the device's properties with the body
     * {"properties":{},"metadata":{"operation":"get"}}; the reply goes through
     * parseRemoteProperties, which feeds the same onDataPointUpdate path as pushed JSON packets.
     */
    private fun requestThingModel() {
        val requestParams = JSONObject()
        val metaData = JSONObject()
        metaData.put("operation", "get")
        requestParams.put("properties", JSONObject())
        requestParams.put("metadata", metaData)

        Http.build().path("/v2/thing-model/client/${device2.deviceId}")
            .params(requestParams.toString()).post {
                parseRemoteProperties(it)
            }
    }

    /**
     * Lets callers read the path without checking initialization; before any path has been parsed
     * the result is an empty array.
     */
    fun getCurrentPathData(): ByteArray {
        return if (::currentPathData.isInitialized) currentPathData else ByteArray(0)
    }

    /**
     * Both the latest-data and initial-value requests are served by one thing-model fetch.
     */
    override fun getDeviceLatestData() {
        requestThingModel()
    }

    override fun getInitDpValues() {
        requestThingModel()
    }

    /**
     * Clearing the cache makes the next dp 179 value be parsed even if it repeats the last one.
     */
    override fun clearPartialCleanCache() {
        lastPartialCleanData = null
    }

    /**
     * Clearing the cache makes the next dp 190 value be parsed even if it repeats the last one.
     */
    override fun clearSelectRoomCleanCache() {
        lastSelectRoomCleanData = null
    }

    /**
     * Only a 200 reply is handled; any other code, or a null code, leaves every value as it was.
     */
    private fun parseRemoteProperties(remoteData: HttpResponse) {
        LogUtil.d("uploadData", "remoteData = $remoteData")
        val code = remoteData.code
        if (code != null && code == 200) {
            // Expects data to be a JSON object carrying a "properties" object; a reply without it
            // throws JSONException, which this method does not catch.
            val jsonObject = JSONObject(remoteData.data.toString())
            val properties = jsonObject.getJSONObject("properties")
            // Keys look like "dp_14" or "DP_14": the prefix is removed without regard to case, and
            // a suffix that is not an integer yields a null id, which onDataPointUpdate ignores.
            for (key in properties.keys()) {
                val key = key.toString()
                val value = properties[key]
                if (key.startsWith("dp_", ignoreCase = true)) {
                    val dpCode = key.replace("dp_", "", ignoreCase = true)
                    var dpId = dpCode.toIntOrNull()
                    onDataPointUpdate(dpId, value)
                }
            }
        }
    }


    /**
     * Messages from the listener interface are ignored; all device data arrives through extended
     * data or the thing-model request.
     */
    override fun onMessage(name: String, param: String) {

    }

    /**
     * Disables production and detaches the observer from the live source, and clears the pending
     * path, duplicate counter and the dp 179/190 caches. currentMapData and currentPathData are
     * kept, so after a new init identical packets can still be treated as duplicates.
     */
    override fun release() {
        pendingPathData = null
        sameMapPacketCount = 0
        lastPartialCleanData = null
        lastSelectRoomCleanData = null
        liveMediaSource?.apply {
            enableProduce(false)
            unObserveExtendedData(extendedDataObserver)
        }
    }

    /**
     * Runs on device2.singleThreadScope for each new 0xe8 packet. Under pathLock it parks the
     * packet when no map exists yet; otherwise it discards any older pending path and draws this
     * one.
     */
    internal fun parsePendingPathData(extendedData : ByteArray) {
        synchronized(pathLock) {
        val map = device2.currentMap.value
        if(map == null) {
            // keep the path until a map is available
            pendingPathData = extendedData
            LogUploadUtils.d("mapAndPathData pathData pending, currentMap is null deviceId = ${device2.deviceId} len = ${extendedData.size}")
            return
        }

        pendingPathData = null
        // Bytes 0 to 12 end with the package type byte, so the coordinates start at index 13; the
        // whole packet is still stored in currentPathData for duplicate checks.
        val originalCoordinatePath  = extendedData.sliceArray(13 until extendedData.size)
        (device2.mapProxy as BriroLinMapImpl).parseBriroLinPath(originalCoordinatePath, map)
        currentPathData = extendedData
        }
    }

    /**
     * Called after each map parse; when a path is pending and a map now exists it draws that path
     * and records it as current. With no pending path, or still no map, it does nothing.
     */
    internal fun parsePendingPath() {
        synchronized(pathLock) { pendingPathData?.let {
            val map = device2.currentMap.value
            if (map == null) {
                return
            }
            pendingPathData = null
            LogUploadUtils.d("mapAndPathData parse pending path deviceId = ${device2.deviceId} len = ${it.size}")
            val originalCoordinatePath = it.sliceArray(13 until it.size)
            (device2.mapProxy as BriroLinMapImpl).parseBriroLinPath(originalCoordinatePath, map)
            currentPathData = it
        } }
    }

    /**
     * Zero means no fault: a posted alarm is cleared, and when none is set nothing is posted. A
     * nonzero code listed in the ignore list is dropped; otherwise the first enum entry whose id
     * matches the code's text is posted. A code with no matching entry leaves the previous alarm
     * shown.
     */
    private fun handleFaultAlarm(faultAlarm: Number) {
        with(device2) {
            if (faultAlarm != 0) {
                deviceConfigFaultAlarm!!.func_dp_value_enum_ignore.forEach {
                    // Codes are compared as text, so an Int 3 matches an enum value whose toString
                    // is "3".
                    if (faultAlarm.toString() == it.toString()) {
                        return

                    }
                }

                deviceConfigFaultAlarm!!.func_dp_value_enum_list.forEach {
                    if (it.func_id_enum == faultAlarm.toString()) {
                        this.faultAlarm.postValue(it)
                        return
                    }
                }
            } else {
                if (this.faultAlarm.value != null) {
                    this.faultAlarm.postValue(null)
                }
            }
        }
    }

    /**
     * The value is a hex frame flattened by valueToString. With a length field of at least 5 it
     * reads one coordinate pair from four bytes starting at index 4 and stores it divided by 10.
     * Any shorter frame, or unreadable coordinates, clears positionCleaning and posts false.
     */
    private fun parsePositionCleaning(value: String?) {
        with(device2) {
            if (value.isNullOrEmpty()) {
                return
            }
            // Converting through Short keeps the length field as a signed 16-bit number.
            val length = getDataAsByte(value, 2).toInt(16).toShort()
            if (length >= 5) {
                val byteStrings = getDataAsBytesWithLength(value, 4, 4)
                val laserDatas = MapDataHelper.getOneRobotLocationData(byteStrings)
                if (laserDatas != null) {
                    // Coordinates arrive in tenths; for example a raw pair of 125 and -40 becomes
                    // 12.5 and -4.0.
                    positionCleaning = floatArrayOf(laserDatas[0] / 10f, laserDatas[1] / 10f)
                    isPositionCleaning.postValue(true)
                    return
                }
            }
            isPositionCleaning.postValue(false)
            positionCleaning = null
        }
    }

    /**
     * Reads a list of rectangles from a hex frame: the rectangle count sits at index 4, and each
     * rectangle starts with a point-count byte followed by four bytes per point. Frames with a
     * length field under 10 produce no rectangles.
     */
    private fun parseForbiddenZone(value: String?) {
        with(device2) {
            if (value.isNullOrEmpty()) {
                return
            }
            val length = getDataAsByte(value, 2).toInt(16).toShort()
            val floatRectangles = arrayListOf<DrawSquareBean>()
            if (length >= 10) {
                val idCount = getDataAsByte(value, 4).toInt(16)
                var startIndex = 6
                // Each rectangle is added even when some of its points could not be read; their
                // sides keep the defaults of DrawSquareBean.
                for (i in 0 until idCount) {
                    val pointCount = getDataAsByte(value, startIndex).toInt(16)
                    val rectData = DrawSquareBean()
                    for (position in 0 until pointCount) {
                        val byteStrings =
                            getDataAsBytesWithLength(value, startIndex + 1 + position * 4, 4)
                        val laserDatas = MapDataHelper.getOneRobotLocationData(byteStrings)
                        laserDatas ?: continue
                        // Only point 0 (left and top) and point 2 (right and bottom) are used;
                        // with four corner points, points 1 and 3 are read and then ignored.
                        when (position) {
                            0 -> {
                                rectData.left = laserDatas[0] / 10f
                                rectData.top = laserDatas[1] / 10f
                            }
                            2 -> {
                                rectData.right = laserDatas[0] / 10f
                                rectData.bottom = laserDatas[1] / 10f
                            }
                        }
                    }
                    floatRectangles.add(rectData)
                    // Steps past the point-count byte, the points and one more byte; a rectangle
                    // with 4 points moves the next start 18 indices further.
                    startIndex += pointCount * 4 + 1 + 1
                }
            }
            // An empty result replaces the shown zones only when currentMapType is 0 or 99; for
            // other map types the previous zones stay visible.
            if (floatRectangles.isNotEmpty()) {
                forbiddenZone.postValue(floatRectangles)
            } else {
                if (currentMapType.value == 0 || currentMapType.value == 99) {
                    forbiddenZone.postValue(floatRectangles)
                }
            }
        }
    }

    /**
     * dp 120 only triggers this refetch; the map proxy loads and publishes the map list itself.
     */
    private fun requestMultiMaps() {
        device2.mapProxy.getMultiMapsFromCloud()
    }

    /**
     * Reads dp 187 as a hex string of at least 18 characters starting with "AA", with x in
     * characters 8 to 11 and y in characters 12 to 15. Shorter or wrongly headed frames are logged
     * and ignored, and any parse failure is caught and logged.
     */
    private fun parseStuckPoint(status: String?) {
        with(device2) {
            if (status.isNullOrEmpty()) return
            
            try {
                LogUtil.d(logTag, "==tange脱困点 DP 187== $status")

                if (status.length < 18) {
                    LogUtil.e(logTag, "脱困点数据长度非法: ${status.length}")
                    return
                }

                val header = status.substring(0, 2)
                if (!header.equals("AA", ignoreCase = true)) {
                    LogUtil.e(logTag, "脱困点数据帧头错误: $header")
                    return
                }

                val xHex = status.substring(8, 12)

                val yHex = status.substring(12, 16)

                // Both coordinates set to FFFF clear the point instead of marking one.
                if (xHex.equals("FFFF", ignoreCase = true) && yHex.equals("FFFF", ignoreCase = true)) {
                    LogUtil.d(logTag, "tange脱困点: 收到清空指令")
                    stuckPoint.postValue(null)
                    return
                }

                // Each four-digit hex value is read as a signed 16-bit number in tenths: "0064"
                // gives 10.0 and "FF9C" gives 65436, which as a Short is -100, so -10.0.
                val x = xHex.toInt(16).toShort() / 10f
                val y = yHex.toInt(16).toShort() / 10f

                LogUtil.d(logTag, "tange脱困点解析成功: [$x, $y]")
                stuckPoint.postValue(floatArrayOf(x, y))

            } catch (e: Exception) {
                LogUtil.e(logTag, "解析脱困点数据异常: ${e.message}")
            }
        }
    }

    /**
     * The payload of a hex frame "aa" + 2-byte length + command + payload + checksum: the hex text
     * between the command byte and the checksum byte.
     */
    private fun framePayloadHex(frame: String): String {
        // Eight characters cover "aa", the two length bytes and the command byte, and the last two
        // are the checksum. For a 14-character frame the payload is characters 8 to 11; any frame
        // of 10 characters or fewer yields an empty string.
        val end = frame.length - 2
        return if (end > 8) frame.substring(8, end) else ""
    }

    /** dp 158: the no-mop setting, the frame's payload read as a number. */
    private fun convert914ToInt(frame: String): Int = framePayloadHex(frame).toIntOrNull(16) ?: 0

    /** dp 159: the limited-mop setting, the frame's payload read as a number. */
    private fun convert9221ToInt(frame: String): Int = framePayloadHex(frame).toIntOrNull(16) ?: 0

    /** dp 160: the other settings, the frame's payload as it stands. */
    private fun convert9222ToValue(frame: String): String = framePayloadHex(frame)

    /**
     * Removes outer brackets, splits on commas and returns the element at index 4, that is the
     * fifth field, trimmed; with fewer than five fields it returns null.
     */
    private fun extractFourthField(input: String): String? {
        val arr = input.trim('[', ']').split(',')
        return arr.getOrNull(4)?.trim()
    }

    /**
     * Parses the zone-clean rectangles of dp 179. A length field of 10 or more is walked rectangle
     * by rectangle, the count being read at index 5 and the first point-count at index 6. A frame
     * whose rectangles would run past the length field posts false and stops, and a shorter frame
     * posts false and may re-enter zone mode. Exceptions are printed and swallowed, leaving
     * earlier values in place.
     */
    private fun parsePartialClean(partialClean: String?) {
        with(device2) {
            if (partialClean.isNullOrEmpty()) {
                return
            }
            try {
                val length = getDataAsByte(partialClean, 2).toInt(16).toShort()
                val floatRectangles = arrayListOf<DrawSquareBean>()
                if (length >= 10) {
                    val count = getDataAsByte(partialClean, 5).toInt(16)
                    var offset = 6
                    for (i in 0 until count) {
                        // Both checks keep reads inside length + 3 indices. With a length of 22
                        // the limit is 25: a first rectangle of 4 points at offset 6 ends at 23
                        // and fits, but a second rectangle starting at offset 23 would reach 40
                        // and makes the whole frame be rejected.
                        if (offset + 1 >= length + 3) {
                            isPartialClean.postValue(false)
                            return
                        }
                        val oneSquarePointCount = getDataAsByte(partialClean, offset).toInt(16)
                        if (offset + 1 + oneSquarePointCount * 4 > length + 3) {
                            isPartialClean.postValue(false)
                            return
                        }
                        val rectData = DrawSquareBean()
                        for (position in 0 until oneSquarePointCount) {
                            val byteStrings = getDataAsBytesWithLength(partialClean, (offset + 1) + position * 4, 4)
                            val laserDatas = MapDataHelper.getOneRobotLocationData(byteStrings)
                            // A point whose coordinates cannot be read is skipped; only point 0
                            // (left, top) and point 2 (right, bottom) fill the rectangle.
                            laserDatas ?: continue
                            when (position) {
                                0 -> {
                                    rectData.left = laserDatas[0] / 10f
                                    rectData.top = laserDatas[1] / 10f
                                }
                                2 -> {
                                    rectData.right = laserDatas[0] / 10f
                                    rectData.bottom = laserDatas[1] / 10f
                                }
                            }
                        }
                        floatRectangles.add(rectData)
                        // Unlike parseForbiddenZone, the next rectangle starts right after this
                        // one's points, 1 + 4 × point count indices later.
                        offset += 1 + oneSquarePointCount * 4
                    }
                    isPartialClean.postValue(true)
                    partialCleaning.postValue(floatRectangles)
                } else {
                    isPartialClean.postValue(false)
                    // For this exact short frame, while the device is in Mode.Zone, zone clean
                    // mode is entered again on the device's scope.
                    if (partialClean.isNotEmpty() && partialClean == "aa00012929"
                        && mode.value === Mode.Zone
                    ) {
                        scope.launch {
                            enterZoneCleanMode()

                        }
                    }
                }
            } catch (e:Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Drops the first and last characters of the value's text and removes every comma, so
     * "[aa,00,05]" becomes "aa0005". The data point branches pass their string values through it
     * before any frame parsing.
     */
    fun valueToString(str:Any?) :String{
        val inner = str.toString().substring(1, str.toString().length - 1)
        return inner.replace(",", "")
    }

    /**
     * Parses dp 190. A length field under 3 posts an empty room list. When the type byte at index
     * 3 is "14", the count at index 5 is followed by one room id per index from 6 on. Other types
     * change nothing.
     */
    private fun parseSelectRoomClean(selectRoomClean: String?) {
        with(device2) {
            if (selectRoomClean.isNullOrEmpty()) {
                return
            }
            try {
                val length = getDataAsByte(selectRoomClean, 2).toInt(16).toShort()
                if (length < 3) {
                    selectRoomId.postValue(arrayListOf())
                } else {
                    val type = getDataAsByte(selectRoomClean, 3)
                    if ("14".equals(type, ignoreCase = true)) {
                        val count = getDataAsByte(selectRoomClean, 5).toInt(16)
                        val roomIdList = mutableListOf<Int>()
                        
                        for (i in 0 until count) {
                            // Ids are read only below index length + 3: with a length of 5 and a
                            // count of 3, indices 6 and 7 are read and index 8 stops the loop,
                            // posting two rooms.
                            val offset = 6 + i
                            if (offset >= length + 3) break
                            val roomId = getDataAsByte(selectRoomClean, offset).toInt(16)
                            roomIdList.add(roomId)
                        }
                        
                        selectRoomId.postValue(roomIdList)
                        
                        // The mode switches only from the announced count and only while the robot
                        // is working or paused; an idle robot keeps its current mode.
                        if (count > 0) {
                            val currentStatus = status.value
                            if (currentStatus != null && currentStatus.isWorkingOrPause) {
                                mode.postValue(Mode.CleanModeSectorBased)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUploadUtils.e("parseSelectRoomCleanData error: ${e.message}")
            }
        }
    }

    /**
     * Every packet must be longer than 12 bytes, since byte 12 holds the package type. Unknown
     * types are ignored, and any exception from parsing is caught and logged so the observer keeps
     * running.
     */
    private fun parseExtendedData(extendedData: ExtendedData) {
        try {
            if (extendedData.data.size > 12) {
                val pkgType = extendedData.data[12]
                // The type byte is read as unsigned so values such as 0x82 and 0xe6 compare
                // correctly.
                when (pkgType.toUByte().toInt()) {
                    // data points as JSON
                    0x82 -> {
                        // The JSON text starts after the type byte and is decoded with the
                        // platform's default charset.
                        val newData = extendedData.data.copyOfRange(13, extendedData.data.size)

                        val jsonObject = JSONObject(String(newData))
                        // These removals match only the exact upper-case keys, so the same ids
                        // written in lower case would still reach onDataPointUpdate.
                        jsonObject.remove("DP_240")
                        jsonObject.remove("DP_241")
                        // Packets that are empty after the removal, or hold only a tsp/TSP field,
                        // carry no data points and are dropped before logging.
                        if (jsonObject.length() == 0 || jsonObject.length() == 1 && (jsonObject.has("tsp") || jsonObject.has("TSP"))) {
                            return
                        }
                        LogUploadUtils.d("uploadData BriroLinFunctionality extendedDataObserver, devId : ${device2.deviceId} , observer extendedData 2 = ${jsonObject}")
                        
                        for (key in jsonObject.keys()) {
                            val key = key.toString()
                            val value = jsonObject[key]
                            if (key.startsWith("dp_", ignoreCase = true)) {
                                val dpCode = key.replace("dp_", "", ignoreCase = true)
                                var dpId = dpCode.toIntOrNull()
                                onDataPointUpdate(dpId, value)
                            }
                        }
                    }
                    // zipped grid map; the header carries the byte sum of the payload
                    0xe6 -> {
                        // The grid payload starts at byte 112; the expected sum is the fifth comma
                        // field of the text in bytes 1 to 45, read as hex, and is compared with
                        // the sum of the payload's unsigned byte values.
                        if(extendedData.data.size >= 112) {
                            val gridMapData = extendedData.data.sliceArray(112 until extendedData.data.size)
                            var sum = 0
                            gridMapData.forEach {
                                sum += it.toInt() and 0xFF
                            }

                            val raw = extractFourthField(String(extendedData.data.sliceArray(1 until 46)))
                            if(raw != null) {
                                val expectedCheckSum = raw.toInt(16)
                                if (expectedCheckSum == sum) {
                                    (device2.mapProxy as BriroLinMapImpl).unzipMapData(
                                        extendedData.data.sliceArray(
                                            112 until extendedData.data.size
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // map data; identical packets are skipped until a refresh is forced
                    0xe7 -> {
                        // Packets shorter than 112 bytes are ignored entirely.
                        if(extendedData.data.size >= 112) {
                            // The thumbnail refresh is launched for every packet of this type,
                            // before the duplicate check, so it still runs for packets the check
                            // later skips.
                            device2.mainUiScope.launch {
                                refreshMapOnMainUi(extendedData)
                            }
                            // A packet counts as a duplicate only when a map has also been
                            // published; without a map, identical data is parsed again.
                            val isDuplicate = ::currentMapData.isInitialized && extendedData.data.contentEquals(currentMapData)
                            val hasExistingMap = device2.currentMap.value != null
                            if (isDuplicate && hasExistingMap) {
                                sameMapPacketCount += 1
                                // With a limit of 5, the first through fourth identical packets
                                // return early, and the fifth is parsed again and resets the count
                                // to zero.
                                if (sameMapPacketCount < MAP_DUPLICATE_FORCE_REFRESH_AFTER) {
                                    LogUploadUtils.d("mapAndPathData mapData return deviceId = ${device2.deviceId} len = ${extendedData.data.size} (sameCount=$sameMapPacketCount)")
                                    return
                                }
                                LogUploadUtils.d("mapAndPathData mapData force refresh after $sameMapPacketCount identical packets. deviceId = ${device2.deviceId}")
                                sameMapPacketCount = 0
                            } else {
                                sameMapPacketCount = 0
                            }
                            LogUploadUtils.d("mapAndPathData mapData deviceId = ${device2.deviceId} len = ${extendedData.data.size}")
                            val originalData = extendedData.data
                            // Only the bytes after the type byte go to the map parser; the full
                            // packet is kept for the duplicate check once parsing finishes.
                            val constructedData = extendedData.data.sliceArray(13 until extendedData.data.size)
                            device2.singleThreadScope.launch {
                                parseMapDataAsync(constructedData, originalData)
                            }
                        }
                    }
                    // path data
                    0xe8 -> {
                        // A path identical to the last parsed one is skipped. A path still waiting
                        // in pendingPathData has not become currentPathData, so the same bytes
                        // arriving again replace the pending copy.
                        if (!::currentPathData.isInitialized || !extendedData.data.contentEquals(
                                currentPathData
                            )
                        ) {
                            LogUploadUtils.d("mapAndPathData pathData deviceId = ${device2.deviceId} len = ${extendedData.data.size}")
                            val extendedDataData = extendedData.data
                            device2.singleThreadScope.launch {
                                parsePendingPathData(extendedDataData)
                            }
                        } else {
                            LogUploadUtils.d("mapAndPathData pathData return deviceId = ${device2.deviceId} len = ${extendedData.data.size}")
                        }
                    }

                }
            }
        }  catch (e:Exception) {
            LogUtil.d("uploadData", "extendedData exception = $e")
            LogUploadUtils.d(TextUtil.format("brirolin observer extendedData exception, %s",TextUtil.getStackTraceAsString(e)))
        }
    }

    /**
     * parseBriroLinMapData calls back with the parsed map. The follow-up runs on the main UI
     * scope: it records the packet, publishes the map, may stop map listening, and then draws any
     * path that arrived before the map.
     */
    private suspend fun parseMapDataAsync(
        constructedData: ByteArray,
        allData: ByteArray
    ) {
        (device2.mapProxy as BriroLinMapImpl).parseBriroLinMapData(constructedData) {
            device2.mainUiScope.launch {
                currentMapData = allData
                device2.mapProxy.notifyMapUpdateEvent(it)

                // Once more than REAL_TIME_PERIOD has passed since the device facade was created,
                // each further parsed map stops the proxy's listening for map parse events.
                if (System.currentTimeMillis() - device2.deviceFacade.createdAt > Config.DeviceConfig.REAL_TIME_PERIOD) {
                    device2.mapProxy.stopListeningParseMapEvent()
                }
                parsePendingPath()
            }
        }
    }

    /**
     * Checks the unzipped grid data against the same header sum used by 0xe6 packets, but builds
     * the thumbnail from the still-zipped grid bytes; a mismatch or a missing field skips the
     * thumbnail.
     */
    private suspend fun refreshMapOnMainUi(extendedData: ExtendedData) {
        val gridMapData = extendedData.data.sliceArray(112 until extendedData.data.size)
        val mapData = (device2.mapProxy as BriroLinMapImpl).zipMapDataGet(gridMapData)
        var sum = 0
        mapData.forEach {
            sum += it.toInt() and 0xFF
        }

        val raw = extractFourthField(String(extendedData.data.sliceArray(1 until 46)))
        if(raw != null) {
            val expectedCheckSum = raw.toInt(16)
            if(expectedCheckSum == sum) {
                (device2.mapProxy as BriroLinMapImpl).brirolinZippedMapDataThumbnailGet(
                    gridMapData
                )
            }

        }
    }

    /**
     * Enum indexes are one above the raw value: a raw value of 0 matches the entry with index 1,
     * and the posted data keeps the raw value. A null value or no matching entry posts nothing.
     */
    private fun handleSensitivity(value: Any?) {
        val enumList = deviceConfigSensitivity!!.func_dp_value_enum_list
        for (i in 0 until enumList.size) {
            val enumBean = enumList[i]
            val index = enumBean.func_id_enum_index as Int
            if (value != null && (value as Int) + 1 == index) {
                val dataBean = SensitivityData()
                dataBean.selectLevelIndex = value
                dataBean.selectLevelDesc = enumBean.func_id_enum_desc
                dataBean.enumValue = value.toString()
                device2.sensitivity.postValue(dataBean)
                return
            }
        }
    }

    /**
     * Posts the water level for dp 10, dp 101 or the configured water-gear dp. On devices that
     * support the multi-function map and are not M21502, the raw value is shifted down by one, so
     * a raw 0 shows the one-level text and a raw 4 the super level. Other devices map 0 to 3
     * directly. An index outside -1 to 3 posts the data with no description.
     */
    private fun handleWaterGear(value: Any?) {
        with(device2) {
            if (value == null) {
                return
            }
            val dataBean = WaterGearData()
            dataBean.selectLevelIndex = value as Int
            val index : Int
            if (!DeviceFunctionConfiguration.isM21502(device2)
                && DeviceFunctionConfiguration.supportMapMultiFuncDeviceBriroLin(modelName)
            ) {
                index = value - 1
            } else {
                index = value
            }
            when (index) {
                -1 -> dataBean.selectLevelDesc =
                    UIUtils.getString(R.string.text_out_water_one_level)
                0 -> {
                    dataBean.selectLevelDesc = UIUtils.getString(R.string.text_sensitivity_low)
                }
                1 -> {
                    dataBean.selectLevelDesc = UIUtils.getString(R.string.text_clean_custom_water_mid)
                }
                2 -> dataBean.selectLevelDesc = UIUtils.getString(R.string.text_clean_custom_water_high)
                3 -> dataBean.selectLevelDesc = UIUtils.getString(R.string.text_clean_custom_water_super)
            }
            // The enum value is always "101", whatever dp delivered the level.
            dataBean.enumValue = "101"
            waterGear.postValue(dataBean)
        }
    }

    /**
     * Finds the configured wind-gear entry whose index equals the raw value and posts its
     * description with a level icon. Indexes 0 to 3 get icons 1 to 4, and any other matching index
     * uses icon 2. A null value or no match posts nothing.
     */
    private fun handleWindGear(windVal: Any?) {
        with(device2) {
            deviceConfigWindGear!!.func_dp_value_enum_list.forEach {
                val index = it.func_id_enum_index as Int
                if (windVal != null && (windVal as Int) == index) {

                    val resId: Int
                    when (index) {
                        0 -> resId = R.mipmap.icon_level_1
                        1 -> resId =  R.mipmap.icon_level_2
                        2 -> resId =  R.mipmap.icon_level_3
                        3 -> resId =  R.mipmap.icon_level_4
                        else ->
                            resId = R.mipmap.icon_level_2
                    }

                    val desc = it.func_id_enum_desc

                    // The level is reported to the server as dp "14" only when the send
                    // implementation is BriroLinCommandSendImpl and the level differs from the one
                    // last posted.
                    val commandSendImpl = device2.commandSendImpl
                    if (commandSendImpl is BriroLinCommandSendImpl) {
                        val currentValue = deviceValueWindGear.value
                        if (currentValue == null || currentValue.selectLevelIndex != windVal.toInt()) {
                            reportStateToServer("14", windVal)
                        }
                    }

                    val dataBean = WindGearData()
                    dataBean.selectLevelIndex = windVal.toInt()
                    dataBean.selectLevelDesc = desc
                    dataBean.selectLevelImageRes = resId
                    deviceValueWindGear.postValue(dataBean)
                    return
                }
            }
        }
    }

    /**
     * Sends {"device_id": id, "dp": [{dp: value}]} as raw JSON to the machine state endpoint.
     * Success and error are both ignored, so a failed report is not retried.
     */
    private fun reportStateToServer(dp: String, value: Any?) {
        val dpList = listOf(mapOf(dp to value))
        val data = SyncServerData(device2.deviceId, dpList)
        // HTML escaping is disabled so characters such as '<' or '=' are written as they are
        // rather than as Unicode escapes.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val json = try {
            gson.toJson(data)
        } catch (e: Exception) {
            LogUtil.e(logTag, "gson serialize error, fallback to safe string: ${e.message}")
            // If the value cannot be serialized, it is sent as its toString text instead.
            gson.toJson(SyncServerData(device2.deviceId, listOf(mapOf(dp to value.toString()))))
        }
        LogUtil.d(logTag, "===上传设备参数为== $json")
        RestClient.builder()
            .url(Config.URL.MACHINE_STATE_REPORT)
            .raw(json)
            .success { }
            .error { _, _ -> }
            .build()
            .post()
    }

    /**
     * Routes one data point. A null id is dropped. dp 186 is handled and then falls through to the
     * other checks. The configured wind, fault, work-mode, sensitivity and water dps are checked
     * in order before the when, and each of them returns.
     */
    private fun onDataPointUpdate(dp: Int?, value: Any?) {
        if (dp == null) {
            return
        }

        // Roller consumable values are forwarded for every device except M21502.
        if (dp == 186 && !DeviceFunctionConfiguration.isM21502(device2)) {
            (value as? Number)?.let {
                TuyaDeviceHandleUtils.getInstance().updateBriroLinRollerConsumablesValue(it.toInt())
            }
        }

        // dp 14 is the wind level only when a wind-gear configuration exists; without one it goes
        // on to the checks below.
        if (deviceConfigWindGear != null && dp == 14) {
            LogUtil.d(logTag, "==tange吸力== $value")
            handleWindGear(value)
            return
        }

        // A non-numeric fault value is still consumed here and never reaches the when.
        if (deviceConfigFaultAlarm != null && dp == deviceConfigFaultAlarm!!.func_dp_id) {
            if (value is Number) {
                handleFaultAlarm(value)
            }
            return
        }

        // Reports dp "3" when the raw value differs from the current mode's value or no mode is
        // set yet; a non-Int value throws at either cast, so no mode is posted.
        if (deviceConfigWorkModel != null && dp == deviceConfigWorkModel!!.func_dp_id) {
            val commandSendImpl = device2.commandSendImpl
            if (commandSendImpl is BriroLinCommandSendImpl) {
                val currentMode = device2.mode.value
                if (currentMode != null) {
                    if (currentMode.inertialValue != value as Int) {
                        reportStateToServer("3", value)
                    }
                } else {
                    reportStateToServer("3", value)
                }
            }
            // On devices without zone clean support, a reported Zone or Pose mode is posted as
            // Smart.
            val newMode = Mode.convert(value as Int)
            // zone/pose modes fall back to smart mode when zone clean is not supported
            val shownMode = if (!DeviceFunctionConfiguration.supportZoneCleanBriroLin(device2)
                && (newMode == Mode.Zone || newMode == Mode.Pose)
            ) Mode.Smart else newMode
            device2.mode.postValue(shownMode)
            return
        }

        if (deviceConfigSensitivity != null && dp == deviceConfigSensitivity!!.func_dp_id) {
            handleSensitivity(value)
            return
        }

        // dp 101 always means water level, even when the configuration names another water-gear
        // dp.
        if (dp == 101 || (deviceConfigWaterGear != null && dp == deviceConfigWaterGear!!.func_dp_id)) {
            LogUtil.d(logTag, "==tange水量档位== $value")
            handleWaterGear(value)
            return
        }

        // Branches are tried in order and the first match wins. A configured id that is null never
        // equals the non-null dp, and a configured id equal to a later literal takes that dp away
        // from the literal's branch.
        when (dp) {

                // The Int casts here and in the dp 114, 115 and 2 branches throw for other types,
                // and onDataPointUpdate does not catch that.
                deviceConfigCarpetIntelligentRecognition?.func_dp_id -> {
                    device2.carpetIntelligentRecognition.postValue(CommonUtils.intToBoolean(value as Int))
                }

                deviceConfigCarpetBooster?.func_dp_id -> {
                    device2.carpetBooster.postValue(CommonUtils.intToBoolean(value as Int))
                }

                // dp 114 always posts carpet recognition, whatever id the configuration gives it.
                114 -> {
                    device2.carpetIntelligentRecognition.postValue(CommonUtils.intToBoolean(value as Int))
                }

                // Reports dp "5" when the value differs from the current status's value; the
                // status is always posted afterwards.
                5 -> {
                    val commandSendImpl = device2.commandSendImpl
                    if (commandSendImpl is BriroLinCommandSendImpl) {
                        if (device2.status.value?.inertialValue != value) {
                            reportStateToServer("5", value)
                        }
                    }

                    val newStatus = Status.convert(value as Int)
                    
                    // A stuck point from an earlier stop is cleared as soon as the robot works
                    // again.
                    if (newStatus.isWorking) {
                        if (device2.stuckPoint.value != null) {
                            device2.stuckPoint.postValue(null)
                        }
                    }
                    
                    device2.status.postValue(newStatus)
                }

                // Only the value 1 means charging during a resumed clean; any other number posts
                // false, and non-numbers are ignored.
                184 -> {
                    (value as? Number)?.let {
                        val chargingValue = it.toInt()
                        LogUtil.d(logTag, "断点续扫充电中 ${device2.deviceId}, raw=$value, value=$chargingValue")
                        device2.continuityClearCharging.postValue(chargingValue == 1)
                    }
                }

                // As with dp 5, the battery level is reported only when it differs from the posted
                // one, and it is always posted afterwards.
                6 -> {
                    val commandSendImpl = device2.commandSendImpl
                    if (commandSendImpl is BriroLinCommandSendImpl) {
                        if (device2.residualElectricity.value != value) {
                            reportStateToServer("6", value)
                        }
                    }
                    device2.residualElectricity.postValue(value as Int)
                }

                16 -> {
                    val commandSendImpl = device2.commandSendImpl
                    if (commandSendImpl is BriroLinCommandSendImpl) {
                        if (device2.clearArea.value != value) {
                            reportStateToServer("16", value)
                        }
                    }
                    // Non-numeric area or time values are shown as 0 rather than skipped.
                    device2.clearArea.postValue(if (value is Number) {
                        value.toInt()
                    } else {
                        0
                    })
                }

                17 -> {
                    val commandSendImpl = device2.commandSendImpl
                    if (commandSendImpl is BriroLinCommandSendImpl) {
                        if (device2.cleanTime.value != value) {
                            reportStateToServer("17", value)
                        }
                    }
                    device2.cleanTime.postValue(if (value is Number) {
                        value.toInt()
                    } else {
                        0
                    })
                }

                // dp 115 switches map saving on or off through intToBoolean.
                115 -> {
                    device2.switchSaveMap.postValue(CommonUtils.intToBoolean(value as Int))
                }

                // Values shorter than 10 characters leave the forbidden zones unchanged.
                118 -> {
                    if ((value as String).length 
                         >= 10) {
                        parseForbiddenZone(valueToString(value))
                    }
                }

                192 -> {
                }

                // Ignored on devices that support dp 192. A short value posts an empty timer list;
                // a long value is posted only if, after valueToString, it starts with "AA00".
                119 -> {
                    if (!device2.isSupportDp192) {
                        if ((value as String).length 
                             >= 10) {
                            val newVal = valueToString(value)
                            if (newVal.startsWith("AA00", ignoreCase = true)) {
                                val timerListData = TimerListData()
                                timerListData.rawData = newVal
                                device2.timerListData.postValue(timerListData)
                            }
                        } else {
                            val timerListData = TimerListData()
                            device2.timerListData.postValue(timerListData)
                        }
                    }
                }

                // Non-string values pass null, which the parser treats as nothing to do.
                172 -> {
                    parsePositionCleaning(if (value is String) valueToString(value) else null)
                }

                187 -> {
                    parseStuckPoint(if (value is String) valueToString(value) else null)
                }

                // The flattened value is reparsed when it changed or when no rectangles are shown,
                // so a cleared list gets filled again even by a repeated value.
                179 -> {
                    if (DeviceFunctionConfiguration.supportZoneCleanBriroLin(device2)
                        && value != null && value is String
                    ) {
                        val newVal = valueToString(value)
                        if (newVal != lastPartialCleanData
                            || device2.partialCleaning.value.isNullOrEmpty()
                        ) {
                            lastPartialCleanData = newVal
                            parsePartialClean(newVal)
                        }
                    }
                }

                // Same caching rule as dp 179, keyed on the room selection.
                190 -> {
                    if (DeviceFunctionConfiguration.supportSelectZoneCleanBriroLin(device2)
                        && value is String
                    ) {
                        val newVal = valueToString(value)
                        if (newVal != lastSelectRoomCleanData
                            || device2.selectRoomId.value.isNullOrEmpty()
                        ) {
                            lastSelectRoomCleanData = newVal
                            parseSelectRoomClean(newVal)
                        }
                    }
                }

                // The sequence is posted as flattened text with no further parsing; values under
                // 10 characters are ignored.
                191 -> {
                    if (DeviceFunctionConfiguration.supportCleanSequenceBriroLin(device2)
                        && value != null && value is String && value.length 
                        >= 10) {
                        val newVal = valueToString(value)
                        device2.cleaningSequence.postValue(newVal)
                    }
                }

                // dp 120 triggers a refetch of the saved maps from the cloud; its value is not
                // used.
                120 -> {
                    requestMultiMaps()
                }

                // Reports dp "2" when it differs from the posted switchGo value, then posts it as
                // a boolean.
                2 -> {
                    val commandSendImpl = device2.commandSendImpl
                    if (commandSendImpl is BriroLinCommandSendImpl) {
                        if (device2.switchGo.value != value) {
                            reportStateToServer("2", value)
                        }
                    }
                    device2.switchGo.postValue(CommonUtils.intToBoolean(value as Int))
                }

                // dp 125 is posted only for Int values, 1 meaning the robot sits on the charging
                // pile.
                125 -> {
                    if (value is Int) {
                        device2.isOnChargingPile.postValue(value == 1)
                    }
                }

                // Any numeric value is posted as the startup popup type.
                189 -> {
                    (value as? Number)?.let {
                        LogUtil.d(logTag, "==tange设备启动弹窗类型(DP189)== $it")
                        device2.startPopupType.postValue(it.toInt())
                    }
                }

                127 -> {
                    if (value is Int) {
                        device2.isSaveUpdateMap.postValue(value == 1)
                    }
                }

                129 -> {
                    if (value is Int) {
                        device2.mapSaving.postValue(value == 1)
                    }
                }

                // The value is ignored; posting the current time makes every dp 130 event distinct
                // to observers.
                130 -> {
                    device2.fixedCleanFinish.postValue(System.currentTimeMillis())
                }

                // dp 4 is only reported, never posted to the device; the reported value is
                // remembered so repeats are not sent again.
                4 -> {
                    val commandSendImpl = device2.commandSendImpl
                    if (commandSendImpl is BriroLinCommandSendImpl) {
                        if (lastDp4Value != value as Int) {
                            reportStateToServer("4", value)
                            lastDp4Value = value
                        }
                    }
                }

                // Device setters for dp 171, 158, 159, 160 and 175 run on the main UI scope.
                171 -> {
                    if (value is Boolean) {
                        device2.mainUiScope.launch {
                            device2.updateDp171Switch(value)
                        }
                    }
                }

                // At least 14 characters leave at least four hex digits of payload; a payload that
                // is not valid hex becomes 0.
                158 -> {
                    if (value is String && value.length >= 14) {
                        device2.mainUiScope.launch {
                            device2.updateNoMopInfo(convert914ToInt(value))
                        }
                    }
                }
                // At least 16 characters leave at least six hex digits of payload; a payload that
                // is not valid hex becomes 0.
                159 -> {
                    if (value is String && value.length >= 16) {
                        device2.mainUiScope.launch {
                            device2.updateLimitedMopInfo(convert9221ToInt(value))
                        }
                    }
                }
                // Any string is accepted; a frame of 10 characters or fewer passes an empty
                // payload.
                160 -> {
                    if (value is String) {
                        device2.mainUiScope.launch {
                            device2.updateOtherSettingInfo(convert9222ToValue(value))
                        }
                    }
                }

                // Accepts 1, true or "1" as on and other numbers, false or other strings as off;
                // other types are ignored.
                175 -> {
                    val switchOn = when (value) {
                        is Number -> value.toInt() == 1
                        is Boolean -> value
                        is String -> value == "1"
                        else -> null
                    }
                    if (switchOn != null) {
                        device2.mainUiScope.launch {
                            device2.updateDp175Switch(switchOn)
                        }
                    }
                }

                // dp 181 posts the voice package switch and dp 182 the map loading tip, both as
                // Int for any numeric value.
                181 -> {
                    if (value is Number) {
                        device2.voicePackageSwitchValue.postValue(value.toInt())
                    }
                }

                182 -> {
                    if (value is Number) {
                        device2.mapLoadingTip.postValue(value.toInt())
                    }
                }

                // Only map types 0 and 1 are posted; other numbers keep the current type.
                185 -> {
                    (value as? Number)?.let { typeValue ->
                        val currentType = typeValue.toInt()
                        if (currentType == 0 || currentType == 1) {
                            device2.currentMapType.postValue(currentType)
                        }
                    }
                }

                // only handled when the volume setting is configured
                deviceConfigVolumeSet?.let { 183 } -> {
                    // The maximum comes from the configured func_setting JSON each time. An
                    // existing volumeData is updated in place and posted again; when none exists,
                    // null is posted.
                    if (value is Number) {
                        val max = JSON.parseObject(
                            deviceConfigVolumeSet!!.func_setting.toString(),
                            FuncSettingBean::class.java
                        ).max
                        val volumeData = device2.volumeData.value
                        if (volumeData != null) {
                            volumeData.volume = value.toInt()
                            volumeData.maxVolume = max
                        }
                        device2.volumeData.postValue(device2.volumeData.value)
                    }
                }

                // The update runs on the main UI scope and only for Int values.
                deviceConfigBreakClean?.func_dp_id -> {
                    if (value is Int) {
                        device2.mainUiScope.launch {
                            device2.updateBreakClean(value)
                        }
                    }
                }

                // Modes 0 and 1 count as mopping; dp 131 also writes isMopModeCurrent, with only 1
                // meaning mopping, so the later of the two wins.
                173 -> if (value is Int) {
                    device2.sweepMopSwitchMode.postValue(value)
                    device2.isMopModeCurrent.postValue(value == 0 || value == 1)
                }

                131 -> if (value is Int) {
                    device2.isMopModeCurrent.postValue(value == 1)
                }

                // dp 9 and dp 10 reach these handlers only when they are not the configured ids
                // checked before the when.
                9 -> {
                    handleWindGear(value)
                }

                10 -> {
                    handleWaterGear(value)
                }

            else -> {

            }
        }
    }

    /**
     * Gson writes deviceId as "device_id" and dp as "dp", matching the report body.
     */
    private data class SyncServerData(
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("dp") val dp: List<Map<String, Any?>>
    )

    companion object {
        /**
         * Number of identical map packets after which parsing is forced again; the fifth identical
         * packet is reparsed.
         */
        private const val MAP_DUPLICATE_FORCE_REFRESH_AFTER = 5
    }
}
