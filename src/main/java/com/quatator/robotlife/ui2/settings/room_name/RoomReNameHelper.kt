/*
 * Maps preset room types to name and icon resources, and turns a personalized-cleaning list into
 * the hex command the dialog publishes. modifyRoomInfo builds the updated list without changing
 * its input. createCleaningCustomUploadString serializes that list as a room count, then per room
 * eight numeric fields, a name-length byte and the UTF-8 name in hex. The serialized list is
 * wrapped in a fixed header, a two-byte length and a checksum. Lookups for types outside the table
 * fall back to a custom icon and an empty name.
 */
package com.quatator.robotlife.ui2.settings.room_name

import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.CleaningCustomBean
import com.quatator.robotlife.top.toHexString
import com.quatator.robotlife.uitils.ByteDataUtils

object RoomReNameHelper {

    /**
     * Keys 1 to 9 equal each entry's type, and mapOf keeps insertion order, so getAllRoomInfos
     * lists types 1 through 9.
     */
    private val roomInfoMap = mapOf(
        1 to RoomInfo(type = 1, name = R.string.text_living_room, iconResId = R.mipmap.icon_type_living_room),
        2 to RoomInfo(type = 2, name = R.string.text_dining_room, iconResId = R.mipmap.icon_type_dining_room),
        3 to RoomInfo(type = 3, name = R.string.text_kitchen_room, iconResId = R.mipmap.icon_type_kitchen),
        4 to RoomInfo(type = 4, name = R.string.text_bed_room, iconResId = R.mipmap.icon_type_bedroom),

        5 to RoomInfo(type = 5, name = R.string.text_RoomName_type_5, iconResId = R.mipmap.icon_type_toilet),
        6 to RoomInfo(type = 6, name = R.string.text_RoomName_type_6, iconResId = R.mipmap.icon_type_balcony),
        7 to RoomInfo(type = 7, name = R.string.text_study_room, iconResId = R.mipmap.icon_type_study),
        8 to RoomInfo(type = 8, name = R.string.text_RoomName_type_8, iconResId = R.mipmap.icon_type_cloakroom),
        9 to RoomInfo(type = 9, name = R.string.text_RoomName_type_9, iconResId = R.mipmap.icon_type_entrance_hall)
    )

    fun getAllRoomInfos(): MutableList<RoomInfo> = roomInfoMap.values.toMutableList()

    fun getAllRoomTypes(): List<Int> = roomInfoMap.keys.toList()

    fun getIconResId(type: Int): Int {
        // Unknown types such as 0 or 10 get the custom-room icon.
        return roomInfoMap[type]?.iconResId ?: R.mipmap.icon_room_type_custome

    }

    fun getRoomInfo(type: Int): RoomInfo? {
        return roomInfoMap[type]
    }

    fun getRoomName(type: Int): String {
        return roomInfoMap[type]?.let { UIUtils.getString(it.name) } ?: ""
    }

    fun modifyRoomInfo(
        rooms: List<CleaningCustomBean>,
        id: Int,
        name: String,
        type: Int,
        defaultWindGear: Int
    ): List<CleaningCustomBean> {
        // 1. 查找指定ID的元素
        val roomToModify = rooms.find { it.homeId == id }

        return if (roomToModify != null) {
            // 2. 找到元素 - 修改后返回新列表
            rooms.map { room ->
                if (room.homeId == id) {
                    // 创建修改后的副本
                    CleaningCustomBean(
                        id,
                        room.cleanMode,
                        room.cleanCount,
                        room.suctionLevel,
                        room.waterLevel,
                        room.moppingMode,
                        room.backwashInterval,
                        name,
                        type
                    )
                } else {
                    room // 保持其他元素不变
                }
            }
        } else {
            // 3. 没找到元素 - 返回包含新元素的新列表
            val newRoom = CleaningCustomBean(
                id,
                0,
                "1",
                defaultWindGear.toString(),
                0.toString(),
                0,
                0,
                name,
                type
            )
            rooms + newRoom // 返回新列表（原列表 + 新元素）
        }
    }

    /**
     * @ resetClean 是否重置清扫的默认值 true 是 false 否
     * @ resetRoom 是否重置房间名的默认值 true 是 false 否
     * @ defaultWindGear 风量档建议默认值
     */
    fun createCleaningCustomUploadString(list: List<CleaningCustomBean>, resetClean: Boolean = false, resetRoom: Boolean = false, defaultWindGear: Int, noWater: Boolean): String {
        // Counts 9 per room plus 2, then adds each name's byte count; two rooms named "Ab" and ""
        // give 2*9+2+2+0 = 22.
        val groupCount = list.size * 9 + 1 + 1
        var size = groupCount
        val groupCountStr = list.size.toHexString()
        val builder = StringBuilder()
        builder.append(groupCountStr)
        list.forEach { bean ->
            val homeId = bean.homeId
            val cleanMode = if (resetClean) 0 else bean.cleanMode
            // suctionLevel, waterLevel and cleanCount are strings parsed as decimal integers, and
            // a non-numeric value throws NumberFormatException.
            val suctionLevel = if (resetClean) defaultWindGear else bean.suctionLevel.toInt()
            // L7 机型水量固定为 0
            val model = SharedPrefs.getInstance().deviceModelName
            val waterLevel = if (model != "L7") {
                if (noWater || resetClean) 0 else bean.waterLevel.toInt()
            } else {
                0
            }

            val cleanCount = if (resetClean) 1 else bean.cleanCount.toInt()
            val moppingMode = if (resetClean) 0 else bean.moppingMode
            val backwashInterval = if (resetClean) 0 else bean.backwashInterval
            val roomType = if (resetRoom) {
                0
            } else {
                bean.roomType
            }
            val roomName =
                if (resetRoom) {
                    ""
                } else {
                    // Two hex characters per UTF-8 byte, so "Ab" becomes "4162".
                    StringHexConverter.stringToHex(bean.roomName)
                }

            builder.append(homeId.toHexString())
            builder.append(cleanMode.toHexString())
            builder.append(suctionLevel.toHexString())
            builder.append(waterLevel.toHexString())
            builder.append(cleanCount.toHexString())
            builder.append(moppingMode.toHexString())
            builder.append(backwashInterval.toHexString())
            builder.append(roomType.toHexString())

            // 房间名长度和内容
            builder.append((roomName.length / 2).toHexString())  // 房间名长度
            builder.append(roomName)                                   // 房间名内容
            size += (roomName.length / 2)
        }

        // 生成校验和
        val checkSum: Byte = ByteDataUtils.getCheckSumByte(builder.toString())
        val checkSumhex: String = ByteDataUtils.byteToHex(checkSum)
        // 生成总长度
        val head = byteArrayOf(
            ((size shr 8) and 0xFF).toByte(),
            (size and 0xFF).toByte()
        )
        // size is split big-endian into two bytes, so bits above 0xFFFF are dropped; 22 becomes
        // "0016".
        val headHex: String = StringHexConverter.byteToHex(head)
        // Frame order is AA0001, the two-byte length, 00, the body, then the checksum byte.
        return "AA0001" +
                headHex +
                "00" +
                builder.toString() +
                checkSumhex // 拼接校验和
    }


}
