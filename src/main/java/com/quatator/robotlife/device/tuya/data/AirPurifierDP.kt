package com.quatator.robotlife.device.tuya.data

/**
 * Data point ids for the air purifier. Declaration order does not follow id order (16 comes after
 * 17, 18 and 19 near the end), so check values, not positions, when adding one.
 */
object AirPurifierDP {
    /** 开关 */
    const val SWITCH = 1
    /** PM2.5 浓度 */
    const val PM25 = 2
    /** 模式 */
    const val MODE = 3
    /** 风速档位 */
    const val FAN_SPEED = 4
    /** 滤芯使用寿命 */
    const val FILTER_LIFE = 5
    /** 负离子清新 */
    const val ANION = 6
    /** 童锁 */
    const val CHILD_LOCK = 7
    /** 指示灯亮度 */
    const val LIGHT = 8
    /** UV功能 */
    const val UV = 9
    /** 滤网重置 */
    const val FILTER_RESET = 11
    /** 室内温度 */
    const val TEMP_INDOOR = 12
    /** 湿度 */
    const val HUMIDITY = 13
    /** TVOC */
    const val TVOC = 14
    /** 累计运行时长 */
    const val RUNTIME_TOTAL = 17
    /** 滤芯剩余天数 */
    const val FILTER_DAYS = 16
    /** 累计净化颗粒物 */
    const val PM_TOTAL = 20
    /** 故障告警 */
    const val FAULT = 22
    /** 温度单位 */
    const val TEMP_UNIT = 23
    /** 定时关机 */
    const val COUNTDOWN_SET = 18
    /** 剩余定时 */
    const val COUNTDOWN_LEFT = 19
    /** 循环静音 */
    const val CYCLE_AIR_MUTE = 28
    /** PM10 */
    const val PM10 = 101
    /** 滤网类型 */
    const val FILTER_TYPE = 102
    /** 音效开关 */
    const val SOUND_SWITCH = 103
}
