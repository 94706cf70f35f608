/*
 * Builds and parses the byte payloads for a device's preset-point commands and sends them through
 * the facade's instruct builder. Command 1106 with a little-endian int argument of 0 lists the
 * stored presets, and with 1 it asks for the preset ability. Command 1108 writes or deletes one
 * preset. PresetType selects one of four record layouts, which PresetPoint.fromBytes and bytes()
 * convert, while the companion handlers decode device replies and hand a Resp or Ret to the
 * caller's Consumer. The methods that send (all, ability, update and delete) first check the
 * connection and report code -1 at once when it is down.
 */
package com.brirolin.core.universal.instructions

import android.text.TextUtils
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.CustomInputStream
import com.brirolin.core.backend.service.ep.TaggedLogger
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.PresetInstruction.PresetType.BY_INDEX
import com.brirolin.core.universal.instructions.PresetInstruction.PresetType.BY_INDEX_NO_NAME
import com.brirolin.core.universal.instructions.PresetInstruction.PresetType.BY_POSITION
import com.brirolin.core.universal.instructions.PresetInstruction.PresetType.BY_POSITION_NO_NAME
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet.byteArrayToInt_Little
import com.tg.appcommon.android.Packet.byteArrayToShort_Little
import com.tg.appcommon.android.Packet.intToByteArray_Little
import com.tg.appcommon.android.Packet.shortToByteArray_Little
import com.tg.appcommon.android.TGLog

class PresetInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * Holds the latest non-null listener; the frame callback reads this field each time it fires,
     * so it calls whatever listener is current then.
     */
    private var presetPointListener: Consumer<Int>? = null

    /**
     * Result of the ability query: max is the device's preset capacity and type is the record
     * layout it uses for presets.
     */
    data class Ability(
        val max: Int,
        val type: PresetType,
    )

    /**
     * Result of the list query; every entry in array is decoded with the single type read from the
     * reply header.
     */
    data class PresetPointResp(
        val type: PresetType,
        val array: List<PresetPoint>?,
    )

    /**
     * The wire value of a type is ordinal + 1 (1 to 4), both when sending and in presetTypeOf, so
     * reordering these constants changes what is sent and how replies are read.
     */
    enum class PresetType {
        BY_INDEX,
        BY_POSITION,
        BY_INDEX_NO_NAME,
        BY_POSITION_NO_NAME,
    }

    /**
     * Which of index, name and coordinate are filled depends on type: name only for the BY_INDEX
     * and BY_POSITION layouts, coordinate only for the two BY_POSITION layouts.
     */
    data class PresetPoint(
        val type: PresetType,

        /** not lower than 1 */
        val index: Short?,

        /** byte <= 32 */
        val name: String?,

        val coordinate: Coordinate?,
    ) {

        companion object {

            /****************************************************************************************************
             * int16 index;
             * char name[32];
             ****************************************************************************************************/
            fun fromBytes(
                type: PresetType,
                byteArray: ByteArray,
            ): PresetPoint {
                // Expects at least itemSizeOf(type) bytes. The first 2 bytes are read and
                // discarded, and the index is read unsigned and then narrowed to Short, so values
                // above 32767 come back negative.
                when (type) {
                    BY_INDEX -> {
                        // 2 + 34 = 36
                        val stream = CustomInputStream.InputStream(byteArray)
                        // byte[2] pro
                        stream.getUShort()
                        // byte[2] index
                        val index = stream.getUShort().toShort()
                        // byte[32] name
                        val name = stream.getString(32)
                        return PresetPoint(type, index, name, null)
                    }

                    // Coordinates are read straight from byteArray at absolute offsets 4, 8 and 12
                    // as little-endian IEEE float bits, not through the stream, so the stream (at
                    // offset 4 after the index) must skip 12 bytes to land on the name at offset
                    // 16; 16 + 32 = 48 bytes.
                    BY_POSITION -> {
                        // 2 + 2 + 12 + 32 = 48
                        val stream = CustomInputStream.InputStream(byteArray)
                        // byte[2] pro
                        stream.getUShort()
                        // byte[2] index
                        val index = stream.getUShort().toShort()
                        // byte[4] coordinate.x
                        val x = Float.fromBits(byteArrayToInt_Little(byteArray, 4))
                        // byte[4] coordinate.y
                        val y = Float.fromBits(byteArrayToInt_Little(byteArray, 8))
                        // byte[4] coordinate.z
                        val z = Float.fromBits(byteArrayToInt_Little(byteArray, 12))
                        // skip 12 bytes
                        stream.skip(12)
                        // byte[32] name
                        val name = stream.getString(32)
                        return PresetPoint(type, index, name, Coordinate(x, y, z))
                    }

                    // Only the 4-byte prefix is read; the resulting point has neither name nor
                    // coordinate.
                    BY_INDEX_NO_NAME -> {
                        // 2 + 2 = 4
                        val stream = CustomInputStream.InputStream(byteArray)
                        // byte[2] pro
                        stream.getUShort()
                        // byte[2] index
                        val index = stream.getUShort().toShort()
                        return PresetPoint(type, index, null, null)
                    }

                    // Same absolute-offset float reads as BY_POSITION, but nothing follows the
                    // coordinates, so the stream is not advanced past them.
                    BY_POSITION_NO_NAME -> {
                        // 2 + 2 + 12 = 16
                        val stream = CustomInputStream.InputStream(byteArray)
                        // byte[2] pro
                        stream.getUShort()
                        // byte[2] index
                        val index = stream.getUShort().toShort()
                        // byte[4] coordinate.x
                        val x = Float.fromBits(byteArrayToInt_Little(byteArray, 4))
                        // byte[4] coordinate.y
                        val y = Float.fromBits(byteArrayToInt_Little(byteArray, 8))
                        // byte[4] coordinate.z
                        val z = Float.fromBits(byteArrayToInt_Little(byteArray, 12))
                        return PresetPoint(type, index, null, Coordinate(x, y, z))
                    }

                    else -> throw IllegalArgumentException("Unknown")
                }
            }
        }

        /**
         * Encodes the record in the layout fromBytes reads: 2 zero bytes, a 2-byte little-endian
         * index, then coordinates and/or a 32-byte name depending on type. Throws
         * IllegalArgumentException for a non-positive index or a name over 32 bytes.
         */
        fun bytes(): ByteArray {
            // A null index passes this check (treated as 1) but is encoded below as 0.
            if ((index ?: 1) <= 0) {
                throw IllegalArgumentException("index can not lower than 1")
            }
            val pro: ByteArray = shortToByteArray_Little(0)
            val index: ByteArray = shortToByteArray_Little(this.index ?: 0)
            val x = coordinate?.x ?: 0f
            val y = coordinate?.y ?: 0f
            val z = coordinate?.z ?: 0f
            // Computed for every type even though the index-only layouts drop it; the container
            // sizes below use coordinateBytes.size, so the record length follows whatever length
            // parseContent returns.
            val coordinateBytes: ByteArray = AVIOCTRLDEFs.Tcis_SetPtzPosReq.parseContent(x, y, z)
            val name = ByteArray(32)
            // Kotlin's toByteArray() encodes UTF-8, so the 32 limit is in bytes, not characters:
            // 11 three-byte characters make 33 bytes and throw. Shorter names are zero-padded, and
            // a name of exactly 32 bytes fills the field with no terminating zero.
            if (!TextUtils.isEmpty(this.name)) {
                val temp = this.name?.toByteArray() ?: ByteArray(0)
                val size = temp.size
                if (size > 32) {
                    throw IllegalArgumentException("The maximum bytes length of \"name\" is 32, which is $size")
                }
                System.arraycopy(temp, 0, name, 0, size)
            }
            return when (type) {
                BY_INDEX -> {
                    // 2 + 2 + 32 = 36, matching itemSizeOf(BY_INDEX).
                    val containerSize = pro.size + index.size + 32
                    val container = ByteArray(containerSize)
                    var offset = 0
                    // byte[2] pro
                    System.arraycopy(pro, 0, container, offset, pro.size)
                    offset += pro.size
                    // byte[2] index
                    System.arraycopy(index, 0, container, offset, index.size)
                    offset += index.size
                    // byte[32] name
                    System.arraycopy(name, 0, container, offset, 32)
                    container
                }

                BY_POSITION -> {
                    // With 12 coordinate bytes this is 2 + 2 + 12 + 32 = 48, matching
                    // itemSizeOf(BY_POSITION); the coordinate precedes the name, as in fromBytes.
                    val containerSize = pro.size + index.size + 32 + coordinateBytes.size
                    val container = ByteArray(containerSize)
                    var offset = 0
                    // byte[2] pro
                    System.arraycopy(pro, 0, container, offset, pro.size)
                    offset += pro.size
                    // byte[2] index
                    System.arraycopy(index, 0, container, offset, index.size)
                    offset += index.size
                    // byte[12] coordinate
                    System.arraycopy(coordinateBytes, 0, container, offset, coordinateBytes.size)
                    offset += coordinateBytes.size
                    // byte[32] name
                    System.arraycopy(name, 0, container, offset, 32)
                    container
                }

                BY_INDEX_NO_NAME -> {
                    // 2 + 2 = 4 bytes; name and coordinate are ignored for this type.
                    val containerSize = pro.size + index.size
                    val container = ByteArray(containerSize)
                    var offset = 0
                    // byte[2] pro
                    System.arraycopy(pro, 0, container, offset, pro.size)
                    offset += pro.size
                    // byte[2] index
                    System.arraycopy(index, 0, container, offset, index.size)
                    container
                }

                BY_POSITION_NO_NAME -> {
                    // 2 + 2 + 12 = 16 bytes with 12 coordinate bytes, matching
                    // itemSizeOf(BY_POSITION_NO_NAME).
                    val containerSize = pro.size + index.size + coordinateBytes.size
                    val container = ByteArray(containerSize)
                    var offset = 0
                    // byte[2] pro
                    System.arraycopy(pro, 0, container, offset, pro.size)
                    offset += pro.size
                    // byte[2] index
                    System.arraycopy(index, 0, container, offset, index.size)
                    offset += index.size
                    // byte[12] coordinate
                    System.arraycopy(coordinateBytes, 0, container, offset, coordinateBytes.size)
                    container
                }

                else -> throw IllegalArgumentException("Unknown")
            }
        }
    }


    /**
     * Sends command 1106 with argument 0; the reply is decoded by handleAllResponse into a list of
     * points.
     */
    fun all(consumer: Consumer<Resp<PresetPointResp>>) {
        TGLog.i(LOG_TAG, "[all] ")
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(1106)
                .data(intToByteArray_Little(0))
                .send { resp -> handleAllResponse(consumer, this, resp) }
            TGLog.i(LOG_TAG, "[all] sent")
        } else {
            TGLog.i(LOG_TAG, "[all] device not connected")
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * Uses the same command 1106 as all but with argument 1; the reply is decoded by
     * handleAbilityResponse.
     */
    fun ability(consumer: Consumer<Resp<Ability>>) {
        TGLog.i(LOG_TAG, "[ability] ...")
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(1106)
                .data(intToByteArray_Little(1))
                .send { resp -> handleAbilityResponse(consumer, this, resp) }
            TGLog.i(LOG_TAG, "[ability] Sent")
        } else {
            TGLog.i(LOG_TAG, "[ability] device not connected")
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * Update and delete share one payload builder and differ only in the flag written into the
     * record's first two bytes.
     */
    fun update(
        presetPoint: PresetPoint,
        consumer: Consumer<Ret>,
    ) {
        sendPresetCommand(false, presetPoint, consumer)
    }

    fun delete(
        presetPoint: PresetPoint,
        consumer: Consumer<Ret>,
    ) {
        sendPresetCommand(true, presetPoint, consumer)
    }

    /**
     * A null listener is ignored and leaves the previous one active. When cameraDoNotUseMe is
     * null, the listener is stored but no frame callback is registered.
     */
    fun setOnPresetPointReachedListener(listener: Consumer<Int>?) {
        TGLog.i(LOG_TAG, "[setOnPresetPointReachedListener] $listener")
        if (listener != null) {
            this.presetPointListener = listener
            deviceFacade.cameraDoNotUseMe?.setOnFrameType3ArriveCallback { index ->
                TGLog.i(LOG_TAG, "[On-Preset-Point-Reached] index = $index")
                presetPointListener?.accept(index)
            }
        }
    }

    /**
     * Payload: 4 zero bytes, a 2-byte count of 1, a 1-byte type value, a zero byte, then one
     * record. For a BY_INDEX point that is 8 + 36 = 44 bytes. If presetPoint.bytes() throws, the
     * exception leaves this method and the consumer is not called.
     */
    private fun sendPresetCommand(
        delete: Boolean,
        presetPoint: PresetPoint,
        consumer: Consumer<Ret>,
    ) {
        TGLog.i(LOG_TAG, "[update] ...")
        TGLog.i(LOG_TAG, "[update] delete = $delete")
        TGLog.i(LOG_TAG, "[update] presetPoint = $presetPoint")
        if (deviceFacade.connected()) {
            // byte[2] count;
            val count: ByteArray = shortToByteArray_Little(1)
            // byte[1] type;
            // byte[1] pro;
            val typeValue = presetPoint.type.ordinal + 1
            val type: ByteArray = presetPoint.bytes()
            TGLog.i(LOG_TAG, "[update] count = $count")
            TGLog.i(LOG_TAG, "[update] typeValue = $typeValue")
            // For delete, the record's first two bytes, zero otherwise, become the little-endian
            // value 4, i.e. bytes [4, 0]; the rest of the record is sent unchanged.
            if (delete) {
                val deleteFlag: ByteArray = shortToByteArray_Little(0b100)
                TGLog.i(LOG_TAG, "[update][delete] deleteFlagBytes = ${deleteFlag.contentToString()}")
                System.arraycopy(deleteFlag, 0, type, 0, deleteFlag.size)
            }
            // 8 = 4 leading bytes + 2-byte count + 1-byte type value + 1 zero byte.
            val data = ByteArray(8 + type.size)
            // byte[4] pro;
            val pro: ByteArray = intToByteArray_Little(0)
            System.arraycopy(pro, 0, data, 0, pro.size)
            val dataOffset = 4
            System.arraycopy(count, 0, data, dataOffset, count.size)
            // The type value sits at offset 6, and offset 7 stays zero, so the record starts at
            // offset 8.
            data[dataOffset + 2] = typeValue.toByte()
            data[dataOffset + 3] = 0
            System.arraycopy(type, 0, data, dataOffset + 4, type.size)
            deviceFacade.instruct
                .create(1108)
                .data(data)
                .send { resp -> handleUpdateResponse(consumer, resp) }
            TGLog.i(LOG_TAG, "[update] Sent.")
        } else {
            TGLog.i(LOG_TAG, "[update] device not connected")
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    /**
     * Inverse of ordinal + 1. An unknown value throws; inside the reply handlers that exception is
     * thrown out of the send callback and the consumer is not called.
     */
    private fun presetTypeOf(typeValue: Int): PresetType {
        return when (typeValue) {
            1 -> BY_INDEX
            2 -> BY_POSITION
            3 -> BY_INDEX_NO_NAME
            4 -> BY_POSITION_NO_NAME
            else -> throw IllegalArgumentException("Unknown preset type value: $typeValue")
        }
    }

    // size in bytes of one preset point entry of the given type
    private fun itemSizeOf(type: PresetType): Int {
        return when (type) {
            BY_INDEX -> 36
            BY_POSITION -> 48
            BY_INDEX_NO_NAME -> 4
            BY_POSITION_NO_NAME -> 16
            else -> throw IllegalArgumentException("Unknown")
        }
    }

    companion object {
        internal const val LOG_TAG = "PresetInstruction_"

        /**
         * Size of the list reply header: a 2-byte count followed by a 2-byte type value.
         */
        private const val HEADER_SIZE: Int = 4

        /****************************************************************************************************
         * content: Ability
         *
         * max: The maximum number of preset points supported by the device
         ****************************************************************************************************/
        private fun handleAbilityResponse(
            consumer: Consumer<Resp<Ability>>,
            instruction: PresetInstruction,
            resp: Resp<*>,
        ) {
            TGLog.i(LOG_TAG, "[ability][response] $resp")
            if (resp.success) {
                val bytes = resp.data as ByteArray?
                val dataSize = bytes?.size ?: 0
                TGLog.i(LOG_TAG, "[ability][response][success] dataSize = $dataSize")
                if (dataSize >= 12) {
                    // byte[2] pro
                    // byte[2] max
                    val max = byteArrayToShort_Little(bytes, 4).toInt()
                    // byte[2] type
                    // byte[2] pro1
                    val typeValue = byteArrayToShort_Little(bytes, 6).toInt()
                    val type = instruction.presetTypeOf(typeValue)
                    // byte[4] flag
                    val flag = byteArrayToInt_Little(bytes, 8)
                    TGLog.i(LOG_TAG, "[ability][response] max = $max")
                    TGLog.i(LOG_TAG, "[ability][response] type = $typeValue")
                    TGLog.i(LOG_TAG, "[ability][response] presetType = $type")
                    TGLog.i(LOG_TAG, "[ability][response] flag = $flag")
                    val ability = Ability(max, type)
                    TGLog.i(LOG_TAG, "[ability][response] success : $ability")
                    consumer.accept(Resp.success(ability))
                } else {
                    val msg = "device response with illegal data size $dataSize"
                    TaggedLogger.concatAndLog("[all][response][error] ", msg, LOG_TAG)
                    consumer.accept(Resp.error(-1, msg))
                }
            } else {
                val errorCode = resp.code ?: -1
                val message = resp.message ?: "Unknown Error"
                val response = Resp.error<Ability>(errorCode, message)
                TGLog.i(LOG_TAG, "[ability][response][error] $response")
                consumer.accept(response)
            }
        }

        /**
         * After the 4-byte header, records are sliced at offsets 4, 4 + size, 4 + 2·size and so
         * on, until the data ends; count only decides whether any slicing happens at all. A failed
         * Resp passes its code and message on, defaulting to -1 and "Unknown Error".
         */
        private fun handleAllResponse(
            consumer: Consumer<Resp<PresetPointResp>>,
            instruction: PresetInstruction,
            resp: Resp<*>,
        ) {
            TGLog.i(LOG_TAG, "[all][response] $resp")
            if (resp.success) {
                val bytes = resp.data as ByteArray?
                val dataSize = bytes?.size ?: 0
                if (dataSize >= HEADER_SIZE) {
                    // When dataSize is at least HEADER_SIZE, bytes cannot be null, so this branch
                    // is taken.
                    if (bytes != null) {
                        // byte[2] count
                        val count: Short = byteArrayToShort_Little(bytes, 0)
                        // byte[2] type
                        val typeValue: Short = byteArrayToShort_Little(bytes, 2)
                        val presetType = instruction.presetTypeOf(typeValue.toInt())
                        val eachItemSize = instruction.itemSizeOf(presetType)
                        TGLog.i(LOG_TAG, "[all][response] bytes length = ${bytes.size}")
                        TGLog.i(LOG_TAG, "[all][response] count = $count")
                        TGLog.i(LOG_TAG, "[all][response] type = $typeValue")
                        TGLog.i(LOG_TAG, "[all][response] presetType = $presetType")
                        TGLog.i(LOG_TAG, "[all][response] eachItemSize = $eachItemSize")
                        val list = ArrayList<PresetPoint>()
                        // count is a signed Short, so a header value of 0x8000 or more reads as
                        // negative and yields an empty list reported as success.
                        if (count > 0) {
                            // byte[x] array
                            TGLog.i(LOG_TAG, "[all][response] convert bytes ...")
                            // The loop is bounded by the byte length, not by count. Example:
                            // BY_POSITION with 100 bytes gives records at 4 and 52. With 120 bytes
                            // a third slice would start at 100 and end at 148, past the end, so
                            // the loop stops there and the partial bytes are dropped.
                            for (index in HEADER_SIZE until bytes.size step eachItemSize) {
                                val next = index + eachItemSize
                                if (next > bytes.size) {
                                    TGLog.e(LOG_TAG, "[all][response] |__ position $index -> ${bytes.size - 1} (out of bounds)")
                                    break
                                }
                                val temp = ByteArray(eachItemSize)
                                TGLog.i(LOG_TAG, "[all][response] |__ position $index -> ${next - 1}")
                                System.arraycopy(bytes, index, temp, 0, eachItemSize)
                                val item = PresetPoint.fromBytes(presetType, temp)
                                TGLog.i(LOG_TAG, "[all][response]   |__ item = $item")
                                list.add(item)
                            }
                        }
                        val result = PresetPointResp(presetType, list)
                        consumer.accept(Resp.success(result))
                    }
                } else {
                    val msg = "device response with illegal data size $dataSize"
                    TaggedLogger.concatAndLog("[all][response] ", msg, LOG_TAG)
                    consumer.accept(Resp.error(-1, msg))
                }
            } else {
                val errorCode = resp.code ?: -1
                val message = resp.message ?: "Unknown Error"
                consumer.accept(Resp.error(errorCode, message))
            }
        }

        /**
         * When ResponseChecker.check returns true the caller gets Ret.success(); otherwise it gets
         * the reply's code and message, defaulting to -1 and "Unknown Error".
         */
        private fun handleUpdateResponse(
            consumer: Consumer<Ret>,
            resp: Resp<*>,
        ) {
            if (ResponseChecker.check(consumer, "\$consumer", "[update][response] ", resp, LOG_TAG)) {
                consumer.accept(Ret.success())
            } else {
                val errorCode = resp.code ?: -1
                val message = resp.message ?: "Unknown Error"
                consumer.accept(Ret.error(errorCode, message))
            }
        }
    }
}
