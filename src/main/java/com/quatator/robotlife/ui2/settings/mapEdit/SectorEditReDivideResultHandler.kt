/*
 * Reports the result of a region re-divide request to SectorEditActivity: an error shows a generic
 * operation-failed message through handleSaveFailure, and success resets the sectors on the map.
 */
package com.quatator.robotlife.ui2.settings.mapEdit

import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.device.tuya.core.TuyaDevice

/**
 * 重新分割区域的结果回调
 */
class SectorEditReDivideResultHandler(
    private val activity: SectorEditActivity
) : TuyaDevice.IDeviceHandelResult {
    override fun onError(code: String?, error: String?) {
        activity.handleSaveFailure(
            UIUtils.getString(R.string.operation_fail)
        )
    }

    override fun onSuccess() {
        activity.binding.map.resetSector()
    }
}
