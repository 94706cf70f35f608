/*
 * Lists robot cleaner states, each with a string code and an integer code, and groups them through
 * derived flags for working, returning to charge, charging, pausing and base-station tasks. The
 * companion convert functions map a reported code back to a state, and the flags are then read
 * from that state. Several flags combine others, so changing one set also changes
 * isReturnChargingOrWorking or isWorkingOrPause.
 */
package com.quatator.robotlife.device.tuya.data

/**
 * 扫地机状态
 */
enum class Status(val value: String, val inertialValue: Int) {
    Standby("standby", 0),
    Smart("smart", 1),
    Cleaning("cleaning", 6),
    Paused("paused", 8),
    /**
     * PosUnreachable is the first entry with integer code -99, so convert(-99) returns it even
     * though RelocatingRecharge, DustCollection, CONTINUITY_CLEAR_CHARGING and RelocatingPause
     * share that code; those are reached only through their string codes.
     */
    PosUnreachable("pos_unarrive", -99),
    GotoCharge("goto_charge", 4),
    Charging("charging", 5),
    ChargeDone("charge_done", 7),
    Sleep("sleep", 11),
    Relocating("relocating", 10),
    RelocatingRecharge("relocating_reharge", -99),
    RechargePaused("recharing_paused", 19),
    DustCollection("dust_collection", -99),
    WashMap("wash_mop", 15),
    GotoWash("goto_wash", 13),
    WashPaused("wash_paused", 14),
    FastmapingStatus("fastmaping", 17),
    FASTMAPINGPAUSED("fastmaping_paused", 18),
    CONTINUITY_CLEAR_CHARGING("continuity_clear_charging", -99),
    Drying("drying", 16),
    RelocatingPause("relocating_pause",-99),
    WallClean("wall_follow_clean", 2),
    NonPlannedModeRecharge("没有", 12),
    SpotClean("spot_clean",3),


    ;

    /**
     * 是否正在工作
     */
    val isWorking: Boolean
        get() = this == Relocating || this == Smart || this == Cleaning || this == PosUnreachable||this==GotoWash || this == FastmapingStatus||this==WallClean||this==SpotClean

    /**
     * 是否是清扫中
     */
    val isCleaningTask: Boolean
        get() = this != Standby && this != Charging && this != ChargeDone&&this!=Sleep&&this!=Drying

    /**
     * 是否正在回充
     */
    val isReturnCharging: Boolean
        get()  = (this == RelocatingRecharge || this == GotoCharge||this==NonPlannedModeRecharge)

    /**
     * Covers both active and paused fast mapping; only FastmapingStatus also counts as working.
     */
    val isFastMapping: Boolean
        get() = (this == FastmapingStatus || this == FASTMAPINGPAUSED)

    /**
     * 是否正在清除集尘盒 或者清洗拖布
     */
    val buttonUnClickAbleStatus: Boolean
        get() = this == DustCollection||this==WashMap

    /**
     * 是否正在回充或正在工作
     */
    val isReturnChargingOrWorking: Boolean
        get() =isReturnCharging || isWorking

    /**
     * 是否正在工作或暂停
     */
    val isWorkingOrPause: Boolean
        get() = isWorking || pausedStatus

    /**
     * 是否是休眠
     */
    val isSleep: Boolean
        get() = this == Sleep

    /**
     * 是否正在充电
     */
    val isCharging: Boolean
        get() = this == Charging || this == CONTINUITY_CLEAR_CHARGING

    /**
     * RelocatingPause is counted by neither isWorking nor pausedStatus, so this is the only flag
     * here that singles it out.
     */
    val isRelocatingPause: Boolean
        get() = this == RelocatingPause

    /**
     * 是否正在洗拖布
     */
    val isWashMap: Boolean
        get() = this == WashMap

    /**
     * 是否是暂停
     */
    val isPaused: Boolean
        get() = this == Paused

    /**
     * 是否是暂停(包括洗拖布暂停)
     */
    val pausedStatus: Boolean
        get() = isPaused || isWashPaused

    /**
     * Unlike pausedStatus, this counts RechargePaused and leaves out WashPaused: for WashPaused,
     * pausedStatus is true but canNotOperate is false.
     */
    val canNotOperate: Boolean
        get() = isPaused || isRechargePaused
    /**
     * 是否是回充暂停
     */
    val isRechargePaused: Boolean
        get() = this == RechargePaused

    /**
     * 是否是正在前往洗拖布的路上
     */
    val isGotoWash: Boolean
        get() = this == GotoWash

    /**
     * 是否是洗拖布暂停
     */
    val isWashPaused: Boolean
        get() = this == WashPaused

    /**
     * 是否是只能清扫的状态 没有参与回充的 也没有洗拖布流程的
     */
    val isBackwashOrOnlyCleaning: Boolean
        get()=this== Standby||this== Sleep||this== GotoCharge||this== RechargePaused||this== Relocating||this==NonPlannedModeRecharge


    companion object {
        @JvmStatic
        fun convert(value: String) = entries.firstOrNull { it.value == value } ?: Standby

        @JvmStatic
        fun convert(value: Int) = entries.firstOrNull { it.inertialValue == value } ?: Standby
    }
}
