package com.quatator.robotlife.device.tuya

/**
 * 基站命令
 */
enum class BaseStationCommand(val value:Int) {

    /**
     * 开始集尘
     */
    START_DUST_COLLECTION(1),

    /**
     * 开始清洗
     */
    START_WASH_MOP(2),

    /**
     * 开始回洗
     */
    START_BACK_WASH_MOP(3),

    /**
     * 停止回洗
     */
    STOP_BACK_WASH_MOP(4),

    /**
     * 停止
     */
    STOP(5)
}
