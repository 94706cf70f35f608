// Stand-in for the device SDK's tabs contracts.
package com.tuya.smart.widget.common.tab

import com.tuya.smart.widget.TYTabs
import com.tuya.smart.widget.TYTabsVertical

interface ITYCommonTabs {
    fun getTabs(): TYTabs?
}

interface ITYCommonTabsVertical {
    fun getTabsVertical(): TYTabsVertical?
}
