/*
 * Reads and writes a device's motion-detection area settings and a boolean area state, converting
 * between little-endian byte payloads and the nested MotionDetectArea model. Each public call
 * checks the facade's connection and, if it is down, reports an error at once. Otherwise it sends
 * a numbered instruction, and a companion handler passes the reply to the caller's consumer as
 * success or error. Writes serialize through packageMotionAreaDetectRects and, for polygon types,
 * packageMotionAreaDetectPolygons and getPolygonsData. Reads parse the same layout back with
 * parseRects and parsePolygons: a 14-byte header, then optional rect and polygon sections, each
 * prefixed by a 2-byte count.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.readable
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import java.nio.ByteBuffer

class MotionDetectAreaInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * handleCurrentResponse receives the instance explicitly because parseRects and parsePolygons
     * are private instance functions, which the companion can reach only through an instance.
     */
    companion object {
        private const val TAG = "MotionDetectAreaInstruction_"

        /**
         * Header layout, all little-endian: bytes 4-5 enabled flag, 6-7 area type, 8-11
         * sensitivity, 12 hasZone, 13 excludeZone, the same layout packageMotionAreaDetectRects
         * writes. A failed transport reply passes its code and message through, defaulting to -1
         * and an empty message.
         */
        private fun handleCurrentResponse(
            consumer: Consumer<Resp<MotionDetectArea>>,
            instruction: MotionDetectAreaInstruction,
            resp: Resp<*>
        ) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                data?.apply {
                    // A 12- or 13-byte reply passes this check but still ends in the illegal-size
                    // error below, because the zone bytes at 12 and 13 are required as well.
                    if (size >= 12) {
                        val enabled = Packet.byteArrayToShort_Little(data, 4).toInt() == 1
                        val sensitivity = Packet.byteArrayToInt_Little(data, 8)
                        val areaType = Packet.byteArrayToShort_Little(data, 6)
                        val detect = MotionDetectArea(enabled = enabled, sensitivity = sensitivity)

                        if (data.size > 13) {
                            detect.hasZone = Packet.byteArrayToByte_Little(data, 12) == 1.toByte()
                            detect.excludeZone =
                                Packet.byteArrayToByte_Little(data, 13) == 1.toByte()

                            //TYPE RECTS
                            var chk = areaType.toInt() and 0x03
                            // Unknown type values fall back to POLYCON.
                            var type: MotionaDetectAreaType = if (chk == MotionaDetectAreaType.RECTS.value) {
                                MotionaDetectAreaType.RECTS
                            } else if (chk == MotionaDetectAreaType.POLYCON.value) {
                                MotionaDetectAreaType.POLYCON
                            } else if (chk == MotionaDetectAreaType.RECTSWITHPOLYGON.value) {
                                MotionaDetectAreaType.RECTSWITHPOLYGON
                            } else {
                                MotionaDetectAreaType.POLYCON
                            }
                            // Only the low two bits of the raw value select the type: masking 6
                            // with 0x03 gives 2, RECTSWITHPOLYGON, while 3 takes the POLYCON
                            // fallback.
                            detect.areaType = type

                            // Offset where the polygon section starts: right after the header for
                            // POLYCON, or after the rect section for RECTSWITHPOLYGON, so two
                            // rects give 16 + 2 * 16 = 48.
                            var rectLength = 14 // unit: Bytes
                            if (type == MotionaDetectAreaType.RECTS || type == MotionaDetectAreaType.RECTSWITHPOLYGON) {
                                //If there is identifying AreaType.RECTS ,we must parse it.
                                val list = instruction.parseRects(data,detect.hasZone)
                                // parseRects never returns null, so this always replaces the
                                // default list, possibly with an empty one, which is what lets the
                                // next block assert rects non-null.
                                if (list != null) {
                                    detect.rects = list
                                }
                                if (type == MotionaDetectAreaType.RECTSWITHPOLYGON) {
                                    // Uses the number of rects actually parsed, not the declared
                                    // count, so a truncated rect section moves the polygon offset
                                    // with it.
                                    rectLength = 16 + detect.rects!!.size * 16 // 14 Bytes header + 2 Bytes rect number + 16 Bytes per rect.
                                }
                            }

                            //TYPE POLYON
                            if (type == MotionaDetectAreaType.POLYCON || type == MotionaDetectAreaType.RECTSWITHPOLYGON) {
                                //If there is identifying AreaType.POLYCON ,we must parse it.
                                val list = instruction.parsePolygons(data,detect.hasZone,rectLength)
                                // A null result keeps the default empty list. This happens when
                                // fewer than 2 bytes remain for the count or the remainder is too
                                // short for the declared polygons. For RECTS replies the polygon
                                // section is never read.
                                if (list != null) {
                                    detect.polygons = list
                                }
                            }

                            consumer.accept(Resp.success(detect))
                        } else {
                            consumer.accept(
                                Resp.error(
                                    -1,
                                    "device response with illegal size: ${data.readable()}"
                                )
                            )
                        }
                    } else {
                        consumer.accept(
                            Resp.error(
                                -1,
                                "device response with illegal size: ${data.readable()}"
                            )
                        )
                    }
                } ?: consumer.accept(Resp.error(-1, "data null"))

            } else {
                consumer.accept(
                    Resp.error(
                        resp.code ?: -1,
                        resp.message ?: ""
                    )
                )
            }
        }

        /**
         * The reply must be exactly 8 bytes, and the state is on when the value decoded from byte
         * 4 equals 1. Any other length is an error.
         */
        private fun handleCurrentVisibleResponse(consumer: Consumer<Resp<Boolean>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                data?.apply {
                    if (size == 8) {
                        val enabled = Packet.byteArrayToInt_Little(byteArrayOf(data[4])) == 1
                        consumer.accept(Resp.success(enabled))
                    } else {
                        consumer.accept(
                            Resp.error(
                                -1,
                                "device response with illegal size"
                            )
                        )
                    }
                } ?: consumer.accept(Resp.error(-1, "data null"))

            } else {
                consumer.accept(
                    Resp.error(
                        resp.code ?: -1,
                        resp.message ?: ""
                    )
                )
            }
        }

        /**
         * The first 4 bytes hold a little-endian int status. 0 means the device accepted the
         * setting, and anything else becomes a generic error with code -1. Bytes after the status
         * are ignored.
         */
        private fun handleUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                data?.apply {
                    if (size >= 4) {
                        val result = Packet.byteArrayToInt_Little(data, 0)
                        if (result == 0) {
                            consumer.accept(Ret.success())
                        } else {
                            consumer.accept(Ret.error(-1, "device setting failed."))
                        }
                    } else {
                        consumer.accept(
                            Ret.error(
                                -1,
                                "device response with illegal size"
                            )
                        )
                    }
                } ?: consumer.accept(Ret.error(-1, "data null"))

            } else {
                consumer.accept(
                    Ret.error(
                        resp.code ?: -1,
                        resp.message ?: ""
                    )
                )
            }
        }

        /**
         * Any non-null payload counts as success without being read. Only a null payload or a
         * failed transport reply becomes an error.
         */
        private fun handleUpdateVisibleResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                data?.apply {
                    consumer.accept(Ret.success())
                } ?: consumer.accept(Ret.error(-1, "data null"))

            } else {
                consumer.accept(
                    Ret.error(
                        resp.code ?: -1,
                        resp.message ?: ""
                    )
                )
            }
        }
    }

    /**
     * Sends a zero-filled 8-byte payload; the reply is decoded by handleCurrentResponse.
     */
    fun current(consumer: Consumer<Resp<MotionDetectArea>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(806)
                .data(ByteArray(8))
                .send { resp -> handleCurrentResponse(consumer, this, resp) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * Sends a single zero byte as payload and reads back the boolean decoded by
     * handleCurrentVisibleResponse.
     */
    fun currentVisible(consumer: Consumer<Resp<Boolean>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(828)
                .data(ByteArray(1))
                .send { resp -> handleCurrentVisibleResponse(consumer, resp) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * Chooses the wire layout from areaType. RECTS sends only the header and rect section. POLYCON
     * and RECTSWITHPOLYGON both go through the polygon packager, which adds the rect section
     * whenever rects is non-null. All three enum values are covered, so the empty initial array is
     * always replaced.
     */
    fun update(detect: MotionDetectArea, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            var data = byteArrayOf()
            if (detect.areaType == MotionaDetectAreaType.RECTS) {
                data = packageMotionAreaDetectRects(detect)

            } else if (detect.areaType == MotionaDetectAreaType.POLYCON || detect.areaType == MotionaDetectAreaType.RECTSWITHPOLYGON ) {
                data = packageMotionAreaDetectPolygons(detect)
            }
            deviceFacade.instruct.create(804)
                .data(data)
                .send { resp -> handleUpdateResponse(consumer, resp) }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    /**
     * The flag is encoded by SMsgAVIoctrlSetAreaStateReq.parseContent, and the reply content is
     * not inspected.
     */
    fun updateVisible(visible: Boolean, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(826)
                .data(AVIOCTRLDEFs.SMsgAVIoctrlSetAreaStateReq.parseContent(visible))
                .send { resp -> handleUpdateVisibleResponse(consumer, resp) }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    /*Detect*/
    private fun packageMotionAreaDetectRects(detect: MotionDetectArea): ByteArray {
        // Header of 14 bytes, plus a 2-byte count and 16 bytes per rect when rects is non-null, so
        // an empty non-null list still adds the count. Two rects give 14 + 2 * 16 + 2 = 48.
        val retSize = 14 + (if (detect.rects != null) detect.rects!!.size * 16 + 2 else 0)
        // Each field is turned into little-endian bytes by Packet before being put, so the
        // buffer's big-endian default order never applies.
        val bb = ByteBuffer.allocate(retSize)
        // Bytes 0-3 are always written as 0; the query parser never reads them.
        val result = 0// int
        val enabled: Short = (if (detect.enabled) 1 else 0).toShort()  // short
        val areaType: Short = detect.areaType.value.toShort()   // short
        val sense = detect.sensitivity// int
        val hasZone: Byte = (if (detect.hasZone) 1 else 0).toByte()       // byte
        val excludeZone: Byte = (if (detect.excludeZone) 1 else 0).toByte()  // byte

        var buf = Packet.intToByteArray_Little(result)
        bb.put(buf)
        buf = Packet.shortToByteArray_Little(enabled)
        bb.put(buf)
        buf = Packet.shortToByteArray_Little(areaType)
        bb.put(buf)
        buf = Packet.intToByteArray_Little(sense)
        bb.put(buf)
        buf = byteArrayOf(hasZone)
        bb.put(buf)
        buf = byteArrayOf(excludeZone)
        bb.put(buf)
        // True exactly when rects is non-null, since the rect section then adds at least its
        // 2-byte count.
        if (retSize > 14) {
            buf = Packet.shortToByteArray_Little(detect.rects!!.size.toShort())
            bb.put(buf)

            // Each rect is written as left, top, width and height, which parseRects reads back
            // from offset i * 16.
            detect.rects?.forEach { rect ->
                buf = Packet.intToByteArray_Little(rect.left)
                bb.put(buf)
                buf = Packet.intToByteArray_Little(rect.top)
                bb.put(buf)
                buf = Packet.intToByteArray_Little(rect.width)
                bb.put(buf)
                buf = Packet.intToByteArray_Little(rect.height)
                bb.put(buf)
            }
        }


        return bb.array()
    }

    /**
     * Writes a 2-byte polygon count, then for each polygon a 4-byte point count and 8 bytes per
     * point, x before y. The buffer is sized from each polygon's count field, so count must equal
     * its points list length. More points make ByteBuffer throw BufferOverflowException, and fewer
     * leave zero bytes. Polygons of 3 and 4 points give 2 + 2 * 4 + 7 * 8 = 66 bytes. polygons
     * must be non-null.
     */
    fun getPolygonsData(detect: MotionDetectArea): ByteArray? {
        val pointSize = countPolygonPoints(detect)
        val retSize = 2 + detect.polygons!!.size * 4 + pointSize * 8
        val bb = ByteBuffer.allocate(retSize)
        var buf = Packet.shortToByteArray_Little(detect.polygons!!.size.toShort())
        bb.put(buf)
        detect.polygons?.forEach {
            var point = it.points
            val count = it.count
            buf = Packet.intToByteArray_Little(count)
            bb.put(buf)
            // A null points list writes nothing, leaving zeros in the space its count reserved.
            point?.forEach { pt ->
                val x = pt.x
                val y = pt.y
                val xBuf: ByteArray = Packet.intToByteArray_Little(x)
                val yBuf: ByteArray = Packet.intToByteArray_Little(y)
                bb.put(xBuf)
                bb.put(yBuf)
            }
        }


        return bb.array()
    }


    /**
     * Copies the header and rect section, then overwrites the area-type short at offset 6 with
     * numRects. It becomes 2 (RECTSWITHPOLYGON) when rects is non-null and 1 (POLYCON) otherwise,
     * so the sent type depends on whether rects is null, not on detect.areaType.
     */
    fun packageMotionAreaDetectPolygons(detect: MotionDetectArea): ByteArray {
        var lengthRects = 0
        var numRects = 1
        // MotionDetectArea defaults rects to an empty list, so a payload sent with type 1 needs
        // rects set to null.
        if (detect.rects != null) {
            lengthRects = 2 + detect.rects!!.size * 16
            numRects = 2
        }
        val polygonsData = getPolygonsData(detect)
        val retSize =  lengthRects + (polygonsData?.size ?: 0) + 16
        val retData = ByteArray(retSize)
        val data = packageMotionAreaDetectRects(detect)
        // packageMotionAreaDetectRects always returns at least the 14-byte header, so this branch
        // always runs.
        if (data.isNotEmpty()) {
            System.arraycopy(data, 0, retData, 0, data.size)
            System.arraycopy(Packet.shortToByteArray_Little(numRects.toShort()), 0,retData, 6, 2)
            // Polygon bytes start at data.size. That is offset 14 without a rect section, or 16 +
            // 16 per rect with one, the same offset the parser computes as rectLength.
            System.arraycopy(polygonsData!!, 0, retData,data.size, polygonsData.size)
        }


        return retData
    }

    /**
     * Sums each polygon's declared count, not its points list size. Null entries are skipped,
     * while a null polygons list fails at the non-null assertion.
     */
    private fun countPolygonPoints(detect: MotionDetectArea): Int {
        var result = 0

        if (detect.polygons?.size == 0) {
            return 0
        }

        detect.polygons?.indices!!.let {
            for (index in it) {
                val polygon = detect.polygons?.get(index)
                polygon?.let {
                    result += polygon.count
                }
            }
        }



        return result
    }

    /**
     * Reads the polygon section starting at offset p. It returns null when fewer than 2 bytes
     * remain for the count, or fewer than 12 bytes per declared polygon follow it. Without hasZne
     * the count is taken as 0 and an empty list is returned.
     */
    private fun parsePolygons(data: ByteArray, hasZne: Boolean, p: Int): ArrayList<Polygon>? {
        val byteSize = data.size
        var polygons: ArrayList<Polygon>? = null
        val temp = ArrayList<Polygon>()
        var index = p
        if (index >= 0 && byteSize >= index + 2) {
            val size = if (hasZne) {Packet.byteArrayToShort_Little(data, index)} else 0
            index += 2

            if (byteSize - index >= (size * 12)) {
                //4 Bytes is point's count.
                for (i in 0 until size) {
                    val points = ArrayList<Point>()
                    val polygon = Polygon()
                    if (index + 4 > byteSize) {
                        break
                    }
                    val count = Packet.byteArrayToInt_Little(data,index)
                    polygon.count = count
                    index += 4
                    // Compares count against all bytes still left, so a negative or overrunning
                    // count stops the loop and keeps only the polygons already read.
                    if (count >= 0 && count <= (byteSize - index) / 8) {
                        for (m in 0 until count) {
                            val x = Packet.byteArrayToInt_Little(data,index + m * 8)
                            val y = Packet.byteArrayToInt_Little(data,index + 4 + m * 8)
                            val pt = Point()
                            pt.x = x
                            pt.y = y
                            points.add(pt)
                        }
                    } else {
                        break
                    }
                    polygon.points = points
                    temp.add(polygon)

                    // Moves past this polygon's points. For example, with p = 14 and one 3-point
                    // polygon, the count short is at 14, the point count at 16, the points at 20
                    // to 43, and index ends at 44.
                    index += (count * 8)
                }

                polygons = temp
            }
        }



        return polygons
    }

    /**
     * Reads the count at offset 14 and the 16-byte rects after it, so 1-based rect i starts at i *
     * 16. Without hasZone, below 16 bytes, or with a negative count, the result is empty. A rect
     * running past the end stops the loop: a count of 3 in a 40-byte reply yields one rect, since
     * rect 2 would end at 48.
     */
    private fun parseRects(data: ByteArray, hasZone: Boolean): ArrayList<Rect> {
        val size = if (hasZone && data.size >= 16) {
            //Start index = 14
            Packet.byteArrayToShort_Little(data, 14)
        } else {
            0
        }

        val rects = ArrayList<Rect>()
        if (size > 0) {
            for (i in 1..size) {
                val index = i * 16
                if (index + 16 > data.size) {
                    break
                }
                val left = Packet.byteArrayToInt_Little(data,index)
                val top = Packet.byteArrayToInt_Little(data, index + 4)
                val width = Packet.byteArrayToInt_Little(data, index + 8)
                val height = Packet.byteArrayToInt_Little(data, index + 12)

                var rect = Rect()
                rect.left = left
                rect.top = top
                rect.width = width
                rect.height = height

                rects.add(rect)
            }
        }
        return rects
    }

    /**
     * value is the number carried in the area-type short at offset 6; received values are masked
     * to their low two bits before matching.
     */
    enum class MotionaDetectAreaType(val value: Int) {
        RECTS(0),
        POLYCON(1),
        RECTSWITHPOLYGON(2),
    }

    /**
     * Defaults describe a disabled POLYCON area with empty, non-null rect and polygon lists. The
     * parser replaces a list only when its section decodes.
     */
    data class MotionDetectArea(
        var enabled: Boolean = false,
        var sensitivity: Int = 0,
        var areaType: MotionaDetectAreaType = MotionaDetectAreaType.POLYCON,
        var hasZone: Boolean = false,
        var excludeZone: Boolean = false,
        var rects: List<Rect>? = ArrayList(),
        var polygons: List<Polygon>? = ArrayList(),
    )
    data class Rect(
        var left: Int = 0,
        var top: Int = 0,
        var width: Int = 0,
        var height: Int = 0,
    )
    /**
     * count is written and summed independently of points, so callers keep the two consistent; the
     * parser sets both from the reply.
     */
    data class  Polygon(
        var count: Int = 0, //Point Count
        var points: List<Point>? = ArrayList(),
    )
    data class Point(
        var x: Int = 0,
        var y: Int = 0,
    )
}
