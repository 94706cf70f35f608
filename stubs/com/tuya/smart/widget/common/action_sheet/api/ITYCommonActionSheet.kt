// Stand-in for the device SDK's action sheet contract.
package com.tuya.smart.widget.common.action_sheet.api

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface ITYCommonActionSheet {
    interface OnSelectListener {
        fun onSelect(actionSheet: ITYCommonActionSheet, position: Int, option: CharSequence)
    }

    interface OnCancelListener {
        fun onCancel(actionSheet: ITYCommonActionSheet)
    }

    var title: CharSequence?
    var titleView: View?
    var options: List<CharSequence>
    var customOptionsAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?
    var cancelButtonText: CharSequence?
    var onSelectListener: OnSelectListener?
    var onCancelListener: OnCancelListener?

    fun show()
    fun cancel()
}
