/*
 * Sends the device's cruise-track requests and decodes its replies. The public calls fall into
 * three groups: queries (ability, all), edits (update, delete) and PTZ commands (auto, select).
 * Queries and edits use the device command API only while the device is connected, and each
 * reports its result through the caller's Consumer. Binary replies go to the companion handlers,
 * which check lengths, read little-endian fields at fixed offsets and build Ability or
 * CruiseTrackResp. sendUpdate writes the same track record layout that onAllResponse reads, so the
 * two must change together.
 */
package com.brirolin.core.universal.instructions

import android.text.TextUtils
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.CustomInputStream
import com.brirolin.base.toolkit.readable
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

/**
 * Holds no state besides deviceFacade, so calls on one instance share nothing but the connection
 * behind it.
 */
class CruiseInstruction(
    private val deviceFacade: DeviceFacade
) {

    companion object {

        private const val TAG = "CruiseInstruction_"

        // Offset of the type field in the track list response header
        private const val DATA_OFFSET = 4

        /**
         * Decodes the reply to command 1142 sent with payload 1: the short at byte 4 is the
         * maximum track count and the short at byte 6 is the track type.
         */
        private fun onAbilityResponse(
            consumer: Consumer<Resp<Ability>>,
            cruise: CruiseInstruction,
            resp: Resp<*>
        ) {
            TGLog.i(TAG, "[ability][response] $resp")
            if (resp.success) {
                // A null payload counts as size 0, so it takes the illegal-size branch.
                val dataSize = (resp.data as ByteArray?)?.size ?: 0
                TGLog.i(TAG, "[ability][response][success] dataSize = $dataSize")
                // Both shorts end by byte 8, so 8 bytes is the minimum. A 6-byte reply is rejected
                // with code -1 rather than read past its end.
                if (dataSize >= 8) {
                    resp.data?.let { data ->
                        val max = Packet.byteArrayToShort_Little(data, 4)
                        val typeValue = Packet.byteArrayToShort_Little(data, 6)
                        // toTrackType throws for any value other than 1 or 2, and it throws here
                        // inside the send callback instead of reporting an error Resp.
                        val type = cruise.toTrackType(typeValue.toInt())
                        TGLog.i(TAG, "[ability][response] max = $max")
                        TGLog.i(TAG, "[ability][response] type = $typeValue")
                        val ability = Ability(max.toInt(), type)
                        TGLog.i(TAG, "[ability][response] success : $ability")
                        consumer.accept(Resp.success(ability))
                    }
                } else {
                    val message = "device response with illegal data size $dataSize"
                    TGLog.i(TAG, "[all][response][error] $message")
                    consumer.accept(Resp.error(-1, message))
                }
            } else {
                // A missing code becomes -1 and a missing message becomes "Unknown Error"; the
                // other handlers use the same defaults.
                val error = Resp.error<Ability>(resp.code ?: -1, resp.message ?: "Unknown Error")
                TGLog.i(TAG, "[ability][response][error] $error")
                consumer.accept(error)
            }
        }

        /**
         * Decodes the track list reply to command 1142 sent with payload 0. The header holds type
         * at 4, count at 6, stay at 8 and active at 10, and track records follow from byte 12.
         */
        private fun onAllResponse(
            consumer: Consumer<Resp<CruiseTrackResp>>,
            cruise: CruiseInstruction,
            resp: Resp<*>
        ) {
            TGLog.i(TAG, "[all][response] $resp")
            if (resp.success) {
                val dataSize = (resp.data as ByteArray?)?.size ?: 0
                // 12 bytes is the smallest reply, a header with no records.
                if (dataSize >= DATA_OFFSET + 8) {
                    resp.data?.let { data ->
                        TGLog.i(TAG, "[all][response] ${data.readable()}")
                        val remain = Packet.byteArrayToShort_Little(data, 8)
                        val count = Packet.byteArrayToShort_Little(data, 6)
                        val type = Packet.byteArrayToShort_Little(data, 4)
                        val action = Packet.byteArrayToShort_Little(data, 10)
                        val trackType = cruise.toTrackType(type.toInt())
                        TGLog.i(TAG, "[all][response]  |__ count = $count")
                        TGLog.i(TAG, "[all][response]  |__ type = $type ($trackType)")
                        TGLog.i(TAG, "[all][response]  |__ stay = $remain")
                        TGLog.i(TAG, "[all][response]  |__ active = $action")
                        val trackList = mutableListOf<Track>()
                        // count only decides whether the loop runs at all; once it runs, records
                        // are read until the data ends, whatever count says.
                        if (count > 0) {
                            TGLog.i(TAG, "[all][response]  |__ track array")
                            var offset = DATA_OFFSET + 8
                            while (offset < data.size) {
                                // Named tracks (type 1) carry a 32-byte name before the three
                                // shorts; type 2 records start directly with the index.
                                val nameSize = if (trackType == TrackType.BY_INDEX_NO_NAME) 0 else 32
                                // Checks that the name and the three shorts fit before the point
                                // count is read from the last of them.
                                if (offset + nameSize + 6 > data.size) {
                                    val message = "device response with illegal track data at offset $offset"
                                    TGLog.i(TAG, "[all][response] $message")
                                    consumer.accept(Resp.error(-1, message))
                                    return
                                }
                                val pspCount =
                                    Packet.byteArrayToShort_Little(data, offset + nameSize + 4)
                                // Record length is the name, three shorts and two bytes per point.
                                // A named track with 3 points gives 32 + 6 + 3*2 = 44 bytes; an
                                // unnamed one with 2 points gives 6 + 4 = 10.
                                val trackLength = nameSize + 6 + pspCount * 2
                                val newSize = trackLength.toInt()
                                // A point count whose high bit is set reads as a negative short.
                                // That value, or a record longer than the bytes left, ends parsing
                                // with an error, and no partial list is delivered.
                                if (pspCount < 0 || newSize > data.size - offset) {
                                    val message = "device response with illegal track data at offset $offset"
                                    TGLog.i(TAG, "[all][response] $message")
                                    consumer.accept(Resp.error(-1, message))
                                    return
                                }
                                val newArray = ByteArray(newSize)
                                System.arraycopy(data, offset, newArray, 0, newSize)
                                TGLog.i(TAG, "[all][response]    |__ from $offset , copy $newSize")
                                TGLog.i(TAG, "[all][response]    |__ ${newArray.readable()}")
                                // Only for logging: it scans for the first zero byte in the
                                // 32-byte name field and decodes the bytes before it as UTF-8.
                                if (nameSize > 0 && newSize >= 32) {
                                    var realNameLength = 0
                                    for (i in 0 until 32) {
                                        if (newArray[i] == 0.toByte()) {
                                            break
                                        }
                                        realNameLength++
                                    }
                                    val realName = ByteArray(realNameLength)
                                    System.arraycopy(newArray, 0, realName, 0, realName.size)
                                    TGLog.i(
                                        TAG,
                                        "[all][response]      |__ realName " + String(
                                            realName, Charsets.UTF_8
                                        )
                                    )
                                }
                                val cis = CustomInputStream.InputStream(newArray)
                                // The Track name comes from the stream, not from the logged
                                // realName bytes.
                                val name = if (nameSize == 0) {
                                    ""
                                } else {
                                    cis.getString(32)
                                }
                                // Read in sequence from the copied record. The action value is
                                // logged but not stored in Track.
                                val index = cis.getUShort()
                                val cAction = cis.getUShort()
                                val cPspCount = cis.getUShort()
                                val pspArray = mutableListOf<Int>()
                                // Point values are read with Packet at their fixed offsets in the
                                // record, not through the stream.
                                if (cPspCount > 0) {
                                    for (index1 in 0 until cPspCount) {
                                        pspArray.add(
                                            Packet.byteArrayToShort_Little(
                                                newArray,
                                                6 + nameSize + index1 * 2
                                            ).toInt()
                                        )
                                    }
                                }
                                TGLog.i(TAG, "[all][response]      |__  name = $name")
                                TGLog.i(TAG, "[all][response]      |__  index = $index")
                                TGLog.i(TAG, "[all][response]      |__  action = $cAction")
                                TGLog.i(TAG, "[all][response]      |__  pspCount = $cPspCount")
                                TGLog.i(TAG, "[all][response]      |__  pspArray = $pspArray")
                                val track = Track(trackType, index.toShort(), pspArray, name)
                                trackList.add(track)
                                // Advances by the whole record, so the next loop pass starts at
                                // the next record's first byte.
                                offset += newSize
                            }
                        }
                        // stay and active come from the header; the list is empty when count is
                        // zero or negative.
                        consumer.accept(
                            Resp.success(
                                CruiseTrackResp(
                                    trackType,
                                    remain.toInt(),
                                    action.toInt(),
                                    trackList,
                                )
                            )
                        )
                    }
                } else {
                    val message = "device response with illegal data size $dataSize"
                    TGLog.i(TAG, "[all][response] $message")
                    consumer.accept(Resp.error(-1, message))
                }
            } else {
                consumer.accept(
                    Resp.error(
                        resp.code ?: -1,
                        resp.message ?: "Unknown Error"
                    )
                )
            }
        }

        /**
         * An edit reply carries no data of interest, so only its success flag and error details
         * are passed on.
         */
        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            TGLog.i(TAG, "[update][response] $resp")
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                val code = resp.code ?: -1
                consumer.accept(Ret.error(code, resp.message ?: "Unknown Error"))
            }
        }

        /**
         * Logs the PTZ result and hands it to the caller unchanged; onAutoResponse does the same.
         */
        private fun onSelectResponse(consumer: Consumer<Ret>, ret: Ret) {
            TGLog.i(TAG, "[select][resp] ret = $ret")
            consumer.accept(ret)
        }

        private fun onAutoResponse(consumer: Consumer<Ret>, ret: Ret) {
            TGLog.i(TAG, "[auto][resp] ret = $ret")
            consumer.accept(ret)
        }
    }

    /**
     * Maps to wire values 1 and 2 in toTrackType and sendUpdate, and decides whether a record has
     * a 32-byte name.
     */
    enum class TrackType {
        BY_INDEX,
        BY_INDEX_NO_NAME,
    }

    /**
     * The record that update and delete encode and that all decodes. presetPointArray values are
     * written as shorts.
     */
    data class Track(
        val type: TrackType,
        val index: Short,
        val presetPointArray: MutableList<Int>,
        val name: String = "",
    )

    /**
     * stay and active are the header shorts at bytes 8 and 10 of the all reply.
     */
    data class CruiseTrackResp(
        val type: TrackType,
        val stay: Int,
        val active: Int,
        val array: List<Track>?,
    )

    /**
     * max is the short at byte 4 and type the short at byte 6 of the ability reply.
     */
    data class Ability(
        val max: Int,
        val type: TrackType,
    )

    /**
     * When the device is not connected, the consumer gets error -1 right away and nothing is sent.
     */
    fun ability(consumer: Consumer<Resp<Ability>>) {
        TGLog.i(TAG, "[ability] ...")
        if (deviceFacade.connected()) {
            // Command 1142 with payload 1 asks for the ability; all sends the same command with
            // payload 0.
            deviceFacade.instruct.create(1142)
                .data(Packet.intToByteArray_Little(1))
                .send {
                    onAbilityResponse(consumer, this, it)
                }
            TGLog.i(TAG, "[ability] Sent")
        } else {
            TGLog.i(TAG, "[ability] device not connected")
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * Unlike ability, all and the edits, it does not check the connection here and builds a new
     * PtzInstruction for each call.
     */
    fun auto(consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[auto]")
        PtzInstruction(deviceFacade).sendPtzLongCmd(9) {
            onAutoResponse(consumer, it)
        }
    }

    /**
     * index is passed as the third argument of PTZ command 10, with 0 as the second.
     */
    fun select(index: Int, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[select] index = $index")
        PtzInstruction(deviceFacade).sendPtzLongCmd(10, 0, index) {
            onSelectResponse(consumer, it)
        }
    }

    fun all(consumer: Consumer<Resp<CruiseTrackResp>>) {
        TGLog.i(TAG, "[all] ")
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(1142)
                .data(Packet.intToByteArray_Little(0))
                .send {
                    onAllResponse(consumer, this, it)
                }
            TGLog.i(TAG, "[all] sent")
        } else {
            TGLog.i(TAG, "[all] device not connected")
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * stay is written into the update header at byte 8.
     */
    fun update(track: Track, stay: Int, consumer: Consumer<Ret>) {
        sendUpdate(false, track, stay, consumer)
    }

    /**
     * Sends the same record with the delete flag set and stay 0.
     */
    fun delete(track: Track, consumer: Consumer<Ret>) {
        sendUpdate(true, track, 0, consumer)
    }

    /**
     * The record is built first and then a 12-byte header is put in front of it. Command 1140 is
     * sent only while connected; otherwise the consumer gets error -1.
     */
    private fun sendUpdate(delete: Boolean, track: Track, stay: Int, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[update] ...")
        TGLog.i(TAG, "[update] delete = $delete")
        TGLog.i(TAG, "[update] track = $track")
        if (deviceFacade.connected()) {
            val nameLength = if (track.type == TrackType.BY_INDEX_NO_NAME) 0 else 32
            // Matches the length formula in onAllResponse. A named track with 2 points needs 32 +
            // 6 + 4 = 42 bytes, so 54 bytes are sent in all.
            val additionalLength = nameLength + 2 + 2 + 2 + track.presetPointArray.size * 2

            val additionalBytes = ByteArray(additionalLength)
            val indexBytes = Packet.shortToByteArray_Little(track.index)
            // The second short holds 1 for delete and 0 for update, where the all reply keeps the
            // action value.
            val typeBytes = Packet.shortToByteArray_Little((if (delete) 1 else 0).toShort())
            val pspCountBytes =
                Packet.shortToByteArray_Little(track.presetPointArray.size.toShort())
            val pspBytes = ByteArray(track.presetPointArray.size * 2)
            track.presetPointArray.indices.forEach { index ->
                val bytes = Packet.shortToByteArray_Little(track.presetPointArray[index].toShort())
                System.arraycopy(
                    bytes,
                    0,
                    pspBytes,
                    index * 2,
                    bytes.size
                )
            }
            // An empty name leaves 32 zero bytes, and shorter names are padded with zeros.
            if (nameLength > 0) {
                val name = ByteArray(32)
                if (!TextUtils.isEmpty(track.name)) {
                    val xNameBytes = track.name.toByteArray(Charsets.UTF_8)
                    val length = xNameBytes.size
                    // Throws to the caller of update or delete before anything is sent; the
                    // consumer is not called.
                    if (length > 32) {
                        throw IllegalArgumentException("The maximum bytes length of \"name\" is 32, which is $length")
                    } else {
                        System.arraycopy(xNameBytes, 0, name, 0, length)
                    }
                }
                TGLog.i(TAG, "[updateInternal] nameBytes ¥" + name.readable())
                System.arraycopy(name, 0, additionalBytes, 0, 32)
            }
            System.arraycopy(
                indexBytes,
                0,
                additionalBytes,
                nameLength,
                indexBytes.size
            )
            System.arraycopy(
                typeBytes,
                0,
                additionalBytes,
                nameLength + 2,
                typeBytes.size
            )
            System.arraycopy(
                pspCountBytes,
                0,
                additionalBytes,
                nameLength + 4,
                pspCountBytes.size
            )
            System.arraycopy(
                pspBytes,
                0,
                additionalBytes,
                nameLength + 6,
                pspBytes.size
            )

            // The header takes bytes 0 to 11 and the track record starts at byte 12, the same
            // place onAllResponse starts its records.
            val bytes = ByteArray(12 + additionalBytes.size)

            val timeBytes = Packet.intToByteArray_Little(0)
            System.arraycopy(timeBytes, 0, bytes, 0, timeBytes.size)

            // The type is written as 2 for unnamed and 1 for named tracks, the same values
            // toTrackType reads.
            val orderBytes =
                Packet.intToByteArray_Little(if (track.type == TrackType.BY_INDEX_NO_NAME) 2 else 1)
            System.arraycopy(orderBytes, 0, bytes, 4, orderBytes.size)

            val updateBytes = Packet.intToByteArray_Little(1)
            System.arraycopy(updateBytes, 0, bytes, 6, updateBytes.size)

            val stayBytes = Packet.intToByteArray_Little(stay)
            System.arraycopy(stayBytes, 0, bytes, 8, stayBytes.size)

            val resetBytes = Packet.intToByteArray_Little(0)
            System.arraycopy(resetBytes, 0, bytes, 10, resetBytes.size)

            // The record is copied last, after all header fields, so its bytes from 12 onward are
            // not overwritten.
            System.arraycopy(additionalBytes, 0, bytes, 12, additionalBytes.size)

            deviceFacade.instruct.create(1140)
                .data(bytes)
                .send {
                    onUpdateResponse(consumer, it)
                }
            TGLog.i(TAG, "[update] Sent.")
        } else {
            TGLog.i(TAG, "[update] device not connected")
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    /**
     * Only 1 and 2 are known; any other value throws IllegalArgumentException.
     */
    private fun toTrackType(typeValue: Int): TrackType {
        return when (typeValue) {
            1 -> TrackType.BY_INDEX
            2 -> TrackType.BY_INDEX_NO_NAME
            else -> throw IllegalArgumentException("Unknown track type value: $typeValue")
        }
    }

    private fun sizeOf(type: TrackType): Int {
        return when (type) {
            TrackType.BY_INDEX, TrackType.BY_INDEX_NO_NAME -> 40
            else -> throw IllegalArgumentException("Unknown")
        }
    }
}
