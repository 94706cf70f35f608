// Stand-in for the device SDK's text popover contract.
package com.tuya.smart.widget.common.popover

interface ITYCommonTextPopover {
    fun setArrowDirection(direction: Int)
    fun setContent(content: String?)
}
