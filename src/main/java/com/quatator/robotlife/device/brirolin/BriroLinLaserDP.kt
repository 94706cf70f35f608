package com.quatator.robotlife.device.brirolin

/**
 * Numeric ids for BriroLin laser device properties and commands, listed out of numeric order. Every
 * value here is distinct, so each id maps back to one name. Reusing a value would make two names
 * indistinguishable. These are const vals, so callers inline the number at compile time and must
 * be rebuilt after a value changes.
 */
object BriroLinLaserDP {
    // 通用属性
    const val WATER_SCTION = 101

    const val SWITCH_GO = 2 //遥控指令
    const val DIRECTION_CONTROL = 4 //方向控制

    const val MODE = 3 //模式
    const val SUCTION = 14 //吸力大小
    const val STATUS = 5 // 状态
    const val BATTERY_PERCENTAGE = 6 //电池电量


    const val SEEK = 13 //寻找

    const val CLEAN_RECORD = 15 //清洁记录

    const val CLEAN_AREA = 16 //清洁面积

    const val CLEAN_TIME = 17 //清洁时间

    const val FAULT = 18 //错误

    const val MAP_CONFIG = 19 //地图配置

    const val IS_BIND = 128

    const val SAVE_MAP_RESULT = 129

    const val FIXED_CLEAN_FINISH = 130

    const val SWEEP_MOP_SWITCH = 131

    const val UNBIND_AND_DELETE_DATA = 126

    const val SAVE_MAP_UPDATE = 127 //保存地图更新

    const val RESET_MAP = 117

    const val CREATE_NEW_MAP = 116 //创建新地图

    const val DEVICE_MAP_TYPE = 185

    const val SWITCH_SAVE_MAP = 115

    const val CHARGING_PILE = 125 //回桩模式

    const val CLEAN_SEQUENCE = 191 //清洁顺序

    const val TIMING_TASK = 119

    const val FORBIDDEN_ZONE = 118

    //定时任务功能下的选中房间清扫
    const val TIMING_TASK_ROOM = 192


    const val BUMP_SENSITIVITY_CONTROL = 111

    const val CARPET_BOOSTER_SWITCH = 112

    //地毯检测开关
    const val CARPET_DETECTION_SWITCH = 114

    const val MAP_MANAGER_REFRESH = 120

    const val MAP_MANAGER_DELETE_MAP = 121

    const val MAP_MANAGER_USE_MAP = 122

    const val COMMAND_PARTIAL_CLEAN = 179

    //拖地模式
    const val SWITCH_MOPPING_MODE = 173

    const val MOP_INSTALLATION_STATUS = 171

    const val FIXED_POINT_CLEANING = 172

    const val BREAK_CLEAN = 174

    const val BASE_STATION_LACK_WATER_REMINDER = 175

    const val VOICE_PACKAGE_SWITCH = 181

    const val PAUSE = 180

    //地图功能下的指定房间清扫
    const val SELECT_ROOM_CLEAN = 190

    const val START_POPUP_TYPE = 189

    const val MAP_LOADING_TIP = 182

    //设备音量设置
    const val DEVICE_VOLUME = 183

    const val ROLLER_CONSUMABLES = 186

    const val TRAP_POINT = 187

    const val CONTINUITY_CLEAR_CHARGING = 184

    const val BASE_STATION_FUNC_STATUS = 158

    const val BASE_STATION_FUNC_SETTING = 159

    const val BASE_STATION_CLEANING_FAULT = 160
}
