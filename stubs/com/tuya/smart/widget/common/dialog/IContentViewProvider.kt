// Stand-in for the device SDK's dialog content contract.
package com.tuya.smart.widget.common.dialog

import android.content.Context
import android.view.View

interface IContentViewProvider {
    fun getContentView(context: Context): View
}
