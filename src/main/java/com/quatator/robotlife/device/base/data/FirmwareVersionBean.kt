/*
 * Mutable holder for current and available firmware and MCU versions, upgrade type (default
 * NO_UPGRADE), upgrading flag, description and ignore flag.
 */
package com.quatator.robotlife.device.base.data

class FirmwareVersionBean {

    var currentVersion: String? = null
    var currentMcuVersion: String? = null
    var upgradeVersion: String? = null
    var upgradeMcuVersion: String? = null
    var upgradeType: UpgradeType = UpgradeType.NO_UPGRADE
    var isUpgrading :Boolean = false
    var upgradeDescription:String?=null
    var ignore = false
}
