/*
 * Holds one popover option's mutable icon and name, both nullable.
 */
package com.tuya.smart.widget.common.popover.option

import com.tuya.smart.widget.common.popover.option.icon.ITYCommonPopoverOptionIcon

data class TYCommonPopoverOption(
  var icon: ITYCommonPopoverOptionIcon?,
  var name: String?
)
