// Stand-in for the device SDK's popover item click listener.
package com.tuya.smart.widget.common.popover

interface ITYCommonPopoverItemListener {
    fun onItemClick(position: Int, name: String)
}
