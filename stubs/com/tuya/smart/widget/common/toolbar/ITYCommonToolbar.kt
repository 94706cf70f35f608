// Stand-in for the device SDK's toolbar contract and action bean.
package com.tuya.smart.widget.common.toolbar

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.tuya.smart.widget.common.toolbar.bean.ToolbarBean

interface ITYCommonToolbar {
    fun addBackAction(listener: View.OnClickListener): ITYCommonToolbar
    fun addLeftAction(action: ToolbarBean): ITYCommonToolbar
    fun addRightAction(action: ToolbarBean): ITYCommonToolbar
    fun getLeftAction(index: Int): View?
    fun getRightAction(index: Int): View?
    fun removeAllLeftActions(): ITYCommonToolbar
    fun removeAllRightActions(): ITYCommonToolbar
    fun setTitle(title: String): ITYCommonToolbar
    fun setTitle(title: Int): ITYCommonToolbar
    fun getToolbar(): Toolbar?
    fun hideTitleBarLine(): ITYCommonToolbar
    fun setToolbarBackgroundColor(color: Int): ITYCommonToolbar
}
