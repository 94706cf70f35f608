package com.quatator.robotlife.device.base.data

/**
 * FirmwareVersionBean starts at NO_UPGRADE unless assigned otherwise.
 */
enum class UpgradeType {
    NO_UPGRADE,     // 无升级
    CAN_UPGRADE,    // 可以升级
    FORCE_UPGRADE   // 需要强制升级
}
