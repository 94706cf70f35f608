/*
 * Names the integer data-point ids used for robot cleaner functions, from start, charging and
 * suction through map storage, cleaning commands and voice packages to base-station settings.
 */
package com.quatator.robotlife.device.tuya.data

/**
 * Laser - 大多吸尘器
 */
object LaserDP {
    const val SWITCH_GO = 1
    const val SWITCH_CHARGE = 3
    const val STATUS = 5
    const val CLEAN_TIME = 6
    const val CLEAN_AREA = 7
    const val RESIDUAL_ELECTRICITY = 8
    const val SUCTION = 9
    const val CISTERN = 10
    const val SEEK = 11
    const val DIRECTION_CONTROL = 12
    const val RESET_MAP = 13
    const val PATH_DATA = 14
    const val COMMAND_TRANS = 15
    const val REQUEST = 16
    /**
     * Ids are not unique: CLEAN_TIME_P2P and REQUEST are both 16, so an id alone cannot tell which
     * of the two constants it stands for.
     */
    const val CLEAN_TIME_P2P = 16
    const val CLEAN_AREA_P2P = 17
    /**
     * The _P2P ids reuse numbers from the other set: 6 is also CLEAN_TIME, 14 is PATH_DATA and 15
     * is COMMAND_TRANS.
     */
    const val RESET_MAP_P2P = 6
    const val CARPET_BOOSTER_P2P = 14
    const val BREAK_CLEAN = 27
    const val BREAK_CLEAN_P2P = 15
    const val PAUSE = 2
    const val FAULT = 28
    const val MODE = 4
    /**
     * 27 is shared with BREAK_CLEAN, and 26 below serves both VolumeControl and
     * DIRECTION_CONTROL_P2P.
     */
    const val SEEK_P2P = 27
    const val VolumeControl = 26
    const val DIRECTION_CONTROL_P2P = 26
    const val RESIDUAL_ELECTRICITY_P2P = 23
    const val DEVICE_TIMER = 32

    /**
     * From here on every id is 101 or higher, and the ids are not in numeric order, e.g.
     * COMMAND_ALL_CLEAN (104) comes before 102 and 103.
     */
    const val COMMAND_FORBID = 101
    const val COMMAND_ALL_CLEAN = 104  //全屋清扫
    const val COMMAND_PARTIAL_CLEAN = 102  //选区清扫
    const val COMMAND_POSE_CLEAN = 103 //定点清扫
    const val COMMAND_TRANS_P2P = 113
    const val GET_DEVICE_INFO = 110
    const val PROBLEM_REPORT = 111
    const val SWITCH_SAVE_MAP = 112
    /**
     * The cancel ids 108 and 109 sit beside the partial and point cleaning commands 102 and 103.
     */
    const val COMMAND_CANCEL_AREA_CLEANING = 108
    const val COMMAND_CANCEL_POSE_CLEANING = 109

    const val MAP_MANAGE_SWITCH = 106 //地图管理
    const val COMMAND_SCALE_RATIO = 105 //比例尺 同步比例尺到设备

    const val MAP_SAVE_RESULT = 126 // 保存地图结果
    const val MAP_SAVE_UPDATE = 153 // 地图地址
    const val TIMES_TASK = 154 // 定时开关
    const val MAP_SAVE_SWITCH_MARK = 122 // 地图是否保存

    const val CLEANING_CUSTOM = 150 //清扫偏好
    const val CLEANING_CUSTOM_SWITCH = 151 //清扫偏好开关
    const val CLEAN_SEQUENCE = 152 //清扫顺序

    const val DEVICE_MAC = 155 //设备mac
    const val NO_DISTURB = 156 //勿扰
    const val SWEEP_MOP_SWITCH = 157  //是否扫拖模式
    const val BASE_STATION_FUNC_STATUS = 158  //基站功能状态
    const val BASE_STATION_FUNC_SETTING = 159  //基站功能设置

    const val VOICE_PACKAGE_STATUS = 185 // 用户语音包更新状态

    const val CARPET_DETECTION = 173 // 地毯检测开关

    const val MOP_INSTALLATION_STATUS = 171 // 滚刷安装状态

    const val BASE_STATION_CLEANING_FAULT = 160 // 基站清洁故障状态

    const val PERSONALIZED_CLEANING = 181 // 个性化清扫

    const val PERSONALIZED_CLEANING_ROOM_NAME = 183 // 个性化清扫房间名称

    const val REQUEST_DEVICE_DATA = 184 // 请求设备数据

    const val VOICE_CHECK = 120 // 语音检查
    const val COMMAND_CANCEL_ELECTORAL_CLEANING = 119
    const val DEVICE_CHARGING_PILE = 125

    /**
     * 设备/地图类型
     */
    const val DEVICE_MAP_TYPE = 162

    /**
     * 智能感知开关
     */
    const val INTELLIGENT_SENSING_CLEANING = 174

    /**
     * 烘干开关
     */
    const val DRYING_SWITCH = 175

    /**
     * 副刷损耗
     */
    const val ROLLER_CONSUMABLES = 166
}
