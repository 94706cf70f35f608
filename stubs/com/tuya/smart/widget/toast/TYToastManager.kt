// Stand-in for the device SDK's toast builder: keeps the icon it is given.
package com.tuya.smart.widget.toast

import android.content.Context
import android.graphics.drawable.Drawable
import com.tuya.smart.widget.toast.api.ITYToastBuilder

class TYToastManager private constructor(val context: Context) : ITYToastBuilder {
    var icon: Drawable? = null
        private set

    override fun icon(icon: Drawable): ITYToastBuilder = apply { this.icon = icon }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): ITYToastBuilder = TYToastManager(context)
    }
}
