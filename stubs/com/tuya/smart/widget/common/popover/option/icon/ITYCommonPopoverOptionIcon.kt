// Stand-in for the device SDK's popover option icon contract.
package com.tuya.smart.widget.common.popover.option.icon

import android.graphics.drawable.Drawable

interface ITYCommonPopoverOptionIcon {
    fun getDrawable(): Drawable?
}
