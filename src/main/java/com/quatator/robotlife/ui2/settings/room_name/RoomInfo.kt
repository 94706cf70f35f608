/*
 * Describes one room for the rename screen: a type code, a string resource id that the adapter
 * shows as the name, and an optional icon resource.
 */
package com.quatator.robotlife.ui2.settings.room_name

/**
 * 房间信息数据类
 */
data class RoomInfo(
    val id: Int = -1, //id
    val type: Int, // 房间类型
    val name: Int, // 房间名称
    val iconResId: Int? = null // 图标资源ID
) {
    /**
     * Room type codes run from 1 to 9.
     */
    companion object {
        const val TYPE_LIVING_ROOM = 1
        const val TYPE_DINING_ROOM = 2
        const val TYPE_KITCHEN = 3
        const val TYPE_BEDROOM = 4
        const val TYPE_TOILET = 5
        const val TYPE_BALCONY = 6
        const val TYPE_STUDY = 7
        const val TYPE_CLOAKROOM = 8
        const val TYPE_ENTRANCE_HALL = 9
    }
}
